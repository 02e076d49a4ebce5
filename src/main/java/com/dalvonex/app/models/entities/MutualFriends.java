/*
 * Gson model for one mutual friend, with an avatar, first name and ref string. Every field stays
 * null when its key is absent, and setters overwrite values without checks.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class MutualFriends {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("ref")
    private String ref;

    public String getAvatar() {
        return avatar;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getRef() {
        return ref;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
