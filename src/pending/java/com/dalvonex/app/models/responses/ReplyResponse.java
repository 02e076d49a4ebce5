package com.dalvonex.app.models.responses;

import unnamed.b88;

public class ReplyResponse {

    /**
     * timer is a double, so fractional values are kept, and it reads 0.0 until set.
     */
    @b88("timer")
    private double timer;

    @b88("status")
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
