package com.dalvonex.app.models.entities;

/**
 * Bundles a Photo with its position and a badge flag for one image row. Every value is set in the
 * constructor and the Photo is held by reference, so changes made to it elsewhere show up here.
 */
public class ProfileImageRV {
    public Photo photo;
    public boolean show_concierge_badge;
    public int position;

    public ProfileImageRV(Photo photo, int position, boolean show_concierge_badge) {
        this.photo = photo;
        this.position = position;
        this.show_concierge_badge = show_concierge_badge;
    }

    public Photo getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShow_concierge_badge() {
        return show_concierge_badge;
    }
}
