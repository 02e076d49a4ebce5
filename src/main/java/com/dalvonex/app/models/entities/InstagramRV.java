/*
 * Bundles a list of image URLs with three flags, all set once through the constructor and readable
 * through both the public fields and the getters.
 */
package com.dalvonex.app.models.entities;

import java.util.List;

public class InstagramRV {

    public boolean isInstagramConnected;

    public List<String> instagram_images;

    public boolean lockProfile;

    public boolean showInstagram;

    /**
     * The argument order differs from the field order, with isInstagramConnected last, so callers
     * pass list, lock, show, then connected.
     */
    public InstagramRV(List<String> instagram_images, boolean lockProfile, boolean showInstagram,
                       boolean isInstagramConnected) {
        this.instagram_images = instagram_images;
        this.lockProfile = lockProfile;
        this.showInstagram = showInstagram;
        this.isInstagramConnected = isInstagramConnected;
    }

    public List<String> getInstagram_images() {
        return instagram_images;
    }

    public boolean isInstagramConnected() {
        return isInstagramConnected;
    }

    public boolean isLockProfile() {
        return lockProfile;
    }

    public boolean isShowInstagram() {
        return showInstagram;
    }

}
