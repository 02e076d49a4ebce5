package com.dalvonex.app.models.responses;

import unnamed.b88;

public class UnlockCallResponse {

    /**
     * call_enabled and can_call are separate flags, and both read false when not set.
     */
    @b88("call_enabled")
    private boolean call_enabled;

    @b88("can_call")
    private boolean can_call;

    /**
     * The message may be null.
     */
    @b88("video_call_message")
    private String video_call_message;

    public String getVideo_call_message() {
        return video_call_message;
    }

    public boolean isCall_enabled() {
        return call_enabled;
    }

    public boolean isCan_call() {
        return can_call;
    }

}
