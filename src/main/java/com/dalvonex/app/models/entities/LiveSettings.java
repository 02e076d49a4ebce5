/*
 * Keeps one process-wide settings object holding the always_online and dont_show_connected_members
 * flags, which Gson can fill from JSON.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class LiveSettings {

    private static LiveSettings liveSettings;

    /**
     * Creates the shared instance lazily on the first call. It checks for null again while holding
     * a lock on the class, so threads that both saw null before entering do not each build an
     * instance. A new instance starts with both flags false.
     */
    public static LiveSettings getLiveSettings() {
        if (liveSettings == null) {
            synchronized (LiveSettings.class) {
                if (liveSettings == null) {
                    liveSettings = new LiveSettings();
                }
            }
        }
        return liveSettings;
    }

    /**
     * Replaces the shared instance that getLiveSettings returns. Passing null makes the next
     * getLiveSettings call build a new default instance.
     */
    public static void setLiveSettings(LiveSettings liveSettings) {
        LiveSettings.liveSettings = liveSettings;
    }

    @SerializedName("always_online")
    private boolean always_online;

    @SerializedName("dont_show_connected_members")
    private boolean dont_show_connected_members;

    public boolean isAlways_online() {
        return always_online;
    }

    public boolean isDont_show_connected_members() {
        return dont_show_connected_members;
    }

    public void setAlways_online(boolean always_online) {
        this.always_online = always_online;
    }

    public void setDont_show_connected_members(boolean dont_show_connected_members) {
        this.dont_show_connected_members = dont_show_connected_members;
    }
}
