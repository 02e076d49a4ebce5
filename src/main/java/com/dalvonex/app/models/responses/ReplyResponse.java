/*
 * Carries a reply result read by Gson: a status flag and a numeric timer, each with a getter and a
 * setter.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class ReplyResponse {

    /**
     * Parsed as a double, so fractional values in the JSON are kept.
     */
    @SerializedName("timer")
    private double timer;

    @SerializedName("status")
    private boolean status;

    public double getTimer() {
        return timer;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTimer(double timer) {
        this.timer = timer;
    }
}
