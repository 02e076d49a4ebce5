/*
 * Holds two URLs from one response, a presigned URL and an image URL, both read-only strings that
 * are null when absent.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class PresignedUrlResponse {
    @SerializedName("presigned_url")
    private String presigned_url;

    @SerializedName("image_url")
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public String getPresigned_url() {
        return presigned_url;
    }
}
