package com.dalvonex.app.models.entities;

/**
 * Holds one row of a profile-completion list: an int icon, a title, a type string and a completed
 * flag. Its fields are public and also have getters and setters, so either path reads and writes
 * the same state.
 */
public class ProfileCompletionRV {
    public String title;
    public String type;
    public int icon;
    public boolean hasCompleted;

    /**
     * The argument order differs from the field order, and title and type are both Strings, so
     * swapping them still compiles.
     */
    public ProfileCompletionRV(int icon, String title, boolean hasCompleted, String type) {
        this.icon = icon;
        this.title = title;
        this.hasCompleted = hasCompleted;
        this.type = type;
    }

    public boolean getHasCompleted() {
        return hasCompleted;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setHasCompleted(boolean hasCompleted) {
        this.hasCompleted = hasCompleted;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
