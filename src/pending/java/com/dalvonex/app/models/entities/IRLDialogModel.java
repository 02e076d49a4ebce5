package com.dalvonex.app.models.entities;

import java.util.List;

import unnamed.ApiField;

/**
 * Event dialog content. "image_urls" is read into photos as plain URL strings and stays null if
 * absent.
 */
public class IRLDialogModel {

    @ApiField("event_id")
    private int eventId;

    @ApiField("title")
    private String title;

    @ApiField("message")
    private String message;

    @ApiField("image_urls")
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
