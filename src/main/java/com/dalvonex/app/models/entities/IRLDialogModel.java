/*
 * Carries an event id, a title, a message and a list of image URLs read by Gson from the event_id,
 * title, message and image_urls keys. Only getters are exposed.
 */
package com.dalvonex.app.models.entities;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class IRLDialogModel {

    @SerializedName("event_id")
    private int eventId;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("image_urls")
    private List<String> photos;

    public int getEventId() {
        return eventId;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getTitle() {
        return title;
    }
}
