/*
 * Carries a story id and its about text, filled by Gson from the story_id and about keys; a
 * missing story_id stays 0.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class StoryModel {
    @SerializedName("about")
    private String about;
    @SerializedName("story_id")
    private int story_id;

    public String getAbout() {
        return about;
    }

    public int getStory_id() {
        return story_id;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setStory_id(int story_id) {
        this.story_id = story_id;
    }
}
