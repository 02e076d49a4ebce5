/*
 * Gson model of a profile photo with comment and reaction counts. It uses the same
 * "image_url"-to-url mapping as FbPost, but has no caption.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class FbProfilePhoto {

    /**
     * The int counts default to 0 when their keys are missing, so a missing count reads the same
     * as a real zero.
     */
    @SerializedName("total_comments")
    private int totalComments;

    @SerializedName("total_reactions")
    private int totalReactions;

    @SerializedName("image_url")
    private String url;

    public int getTotalComments() {
        return totalComments;
    }

    public int getTotalReactions() {
        return totalReactions;
    }

    public String getUrl() {
        return url;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public void setTotalReactions(int totalReactions) {
        this.totalReactions = totalReactions;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
