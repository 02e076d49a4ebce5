/*
 * Gson model for fixed profile texts: the likes_finished_text string and a TitleMessageModel read
 * from the JSON key popup_message and exposed as titleMessageModel. Either one is null when absent
 * from the JSON, and both can be replaced through their setters.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.data.model.TitleMessageModel;
import com.google.gson.annotations.SerializedName;

public class ConstantProfileMessages {
    @SerializedName("likes_finished_text")
    private String likes_finished_text;
    @SerializedName("popup_message")
    private TitleMessageModel titleMessageModel;

    public String getLikes_finished_text() {
        return likes_finished_text;
    }

    public TitleMessageModel getTitleMessageModel() {
        return titleMessageModel;
    }

    public void setLikes_finished_text(String likes_finished_text) {
        this.likes_finished_text = likes_finished_text;
    }

    public void setTitleMessageModel(TitleMessageModel titleMessageModel) {
        this.titleMessageModel = titleMessageModel;
    }
}
