/*
 * Read-only Gson model with two location strings, full and summary; both stay null when their keys
 * are absent.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class LocationModel {
    @SerializedName("full")
    private String full;
    @SerializedName("summary")
    private String summary;

    public String getFull() {
        return full;
    }

    public String getSummary() {
        return summary;
    }
}
