/*
 * Reads a place's display name and type from a LocationIQ response, and with no setters, both come
 * only from parsing.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class LocationIQResponse {

    @SerializedName("display_name")
    private String display_name;

    @SerializedName("type")
    private String type;

    public String getDisplay_name() {
        return display_name;
    }

    public String getType() {
        return type;
    }
}
