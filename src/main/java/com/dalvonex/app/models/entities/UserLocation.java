/*
 * Gson sends these coordinates under their JSON keys; a value never set goes out as 0.0, since a
 * double cannot be null.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/** Body of user/location. */
public class UserLocation {
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
