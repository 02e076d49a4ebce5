/*
 * Carries an Instagram account reply: a message, a boolean status and an InstaUser. Each has a
 * getter and a setter that read or replace the field directly.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.InstaUser;

import com.google.gson.annotations.SerializedName;

public class InstagramAccountResponse {

    @SerializedName("message")
    private String message;

    /**
     * This is a primitive, so a reply without status reads as false, the same as an explicit
     * false.
     */
    @SerializedName("status")
    private boolean status;
    // true or false

    @SerializedName("instauser")
    private InstaUser instaUser;

    public InstaUser getInstaUser() {
        return instaUser;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setInstaUser(InstaUser instaUser) {
        this.instaUser = instaUser;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
