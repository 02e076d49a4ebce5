/*
 * Read-only Gson model with an avatar string and a live flag; without setters, only
 * deserialization fills them.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class OwnRoom {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("is_live")
    private boolean is_live;

    public String getAvatar() {
        return avatar;
    }

    public boolean isIs_live() {
        return is_live;
    }
}
