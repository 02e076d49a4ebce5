package com.dalvonex.app.models.entities;

import unnamed.JsonName;

/**
 * Both strings stay null when their JSON key is absent.
 */
public class LocationModel {
    @JsonName("full")
    private String full;
    @JsonName("summary")
    private String summary;

    public String getFull() {
        return full;
    }

    public String getSummary() {
        return summary;
    }
}
