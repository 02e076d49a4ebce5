package com.dalvonex.app.models.entities;

import unnamed.b88;

/**
 * Read-only: it has no setters, so both values come only from the avatar and is_live keys.
 */
public class OwnRoom {

    @b88("avatar")
    private String avatar;
    @b88("is_live")
    private boolean is_live;

    public String getAvatar() {
        return avatar;
    }

    public boolean isIs_live() {
        return is_live;
    }
}
