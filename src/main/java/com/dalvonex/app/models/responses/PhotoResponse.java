/*
 * Carries a user's photo list from "images" along with self-verification data: whether
 * verification is required, how many attempts remain and a selfie URL.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.Photo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PhotoResponse {
    @SerializedName("images")
    private List<Photo> photos;

    @SerializedName("self_verification_required")
    private boolean self_verification_required;

    /**
     * A primitive int, so an absent key reads as 0 attempts left.
     */
    @SerializedName("attempts_left")
    private int attempts_left;

    /**
     * Null when the key is absent, and setSelfie_url can overwrite it.
     */
    @SerializedName("selfie_url")
    private String selfie_url;

    public int getAttempts_left() {
        return attempts_left;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public boolean isSelf_verification_required() {
        return self_verification_required;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setSelfie_url(String selfie_url) {
        this.selfie_url = selfie_url;
    }
}
