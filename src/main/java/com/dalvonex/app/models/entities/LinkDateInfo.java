/*
 * Holds a plan message, a reply message and the is_date_reply_receiver flag as Gson parses them
 * from JSON. The flag is a primitive, so a missing key reads as false and cannot be told apart
 * from an explicit false.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class LinkDateInfo {

    @SerializedName("plan_message")
    private String plan_message;

    @SerializedName("is_date_reply_receiver")
    private boolean is_date_reply_receiver;

    @SerializedName("reply_message")
    private String reply_message;

    public String getPlan_message() {
        return plan_message;
    }

    public String getReply_message() {
        return reply_message;
    }

    public boolean isIs_date_reply_receiver() {
        return is_date_reply_receiver;
    }

    public void setIs_date_reply_receiver(boolean is_date_reply_receiver) {
        this.is_date_reply_receiver = is_date_reply_receiver;
    }

    public void setPlan_message(String plan_message) {
        this.plan_message = plan_message;
    }

    public void setReply_message(String reply_message) {
        this.reply_message = reply_message;
    }

}
