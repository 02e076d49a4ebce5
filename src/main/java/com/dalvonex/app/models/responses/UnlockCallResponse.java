/*
 * Reads two separate call flags, call_enabled and can_call, plus a video call message from the
 * JSON; with no setters, the values are fixed once Gson has filled them.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class UnlockCallResponse {

    @SerializedName("call_enabled")
    private boolean call_enabled;

    @SerializedName("can_call")
    private boolean can_call;

    @SerializedName("video_call_message")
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
