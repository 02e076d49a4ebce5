/*
 * Parses a reply carrying a list of image URLs from img_url, a message and a status flag.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageResponse {

    @SerializedName("img_url")
    private List<String> imageUrl;

    @SerializedName("message")
    private String message;

    /**
     * This is a boxed Boolean, so getStatus returns null when status is absent. Only the URL list
     * has a setter.
     */
    @SerializedName("status")
    private Boolean status;

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }
}
