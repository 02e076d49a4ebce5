/*
 * Read-only holder of four strings for the aisle_concierge, five_points_someone, safety_tips and
 * selfie_verification keys; with no setters, Gson fills them by reflection and any absent key
 * leaves null.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class VideoInformation
{
    @SerializedName("aisle_concierge")
    private String aisle_concierge;

    @SerializedName("five_points_someone")
    private String five_points_someone;

    @SerializedName("safety_tips")
    private String safety_tips;

    @SerializedName("selfie_verification")
    private String selfie_verification;

    public String getAisle_concierge ()
    {
        return aisle_concierge;
    }

    public String getFive_points_someone ()
    {
        return five_points_someone;
    }

    public String getSafety_tips ()
    {
        return safety_tips;
    }

    public String getSelfie_verification ()
    {
        return selfie_verification;
    }
}
