/*
 * Holds a received-likes summary as Gson fills it from JSON: an avatar string and two texts, all
 * kept exactly as sent. Any counts inside the texts are not parsed into numbers here, and absent
 * keys stay null.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class LikesReceived  {
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("likes_count_text")
    private String likes_count_text;

    @SerializedName("total_likes_text")
    private String total_likes_text;

    public String getAvatar() {
        return avatar;
    }

    public String getLikes_count_text() {
        return likes_count_text;
    }

    public String getTotal_likes_text() {
        return total_likes_text;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLikes_count_text(String likes_count_text) {
        this.likes_count_text = likes_count_text;
    }

    public void setTotal_likes_text(String total_likes_text) {
        this.total_likes_text = total_likes_text;
    }
}
