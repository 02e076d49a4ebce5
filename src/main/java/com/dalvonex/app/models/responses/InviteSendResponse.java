/*
 * Carries the result of sending an invite: a status flag, how many daily invites remain and a
 * timer value, each read from the JSON key named in its annotation.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class InviteSendResponse {

    @SerializedName("daily_invites_left")
    private int daily_invites_left;

    /**
     * An int with no unit fixed here, and 0 when the key is missing.
     */
    @SerializedName("invite_timer")
    private int invite_timer;

    @SerializedName("status")
    private boolean status;

    public int getDaily_invites_left() {
        return daily_invites_left;
    }

    public int getInvite_timer() {
        return invite_timer;
    }

    public boolean isStatus() {
        return status;
    }

    /*********************setters ****************/
    public void setDaily_invites_left(int daily_invites_left) {
        this.daily_invites_left = daily_invites_left;
    }

    public void setInvite_timer(int invite_timer) {
        this.invite_timer = invite_timer;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
