/*
 * Holds an answer text, a reply text and a boolean, read by Gson from the message, reply_message
 * and is_reply_receiver keys. The answer field is bound to the message key, and the boolean stays
 * false when its key is absent.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class IntroInfo {

    @SerializedName("message")
    private String answer;

    @SerializedName("reply_message")
    private String reply_message;

    @SerializedName("is_reply_receiver")
    private boolean is_intro_reply_receiver;

    public String getAnswer() {
        return answer;
    }

    public String getReply_message() {
        return reply_message;
    }

    public boolean isIs_intro_reply_receiver() {
        return is_intro_reply_receiver;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setIs_intro_reply_receiver(boolean is_intro_reply_receiver) {
        this.is_intro_reply_receiver = is_intro_reply_receiver;
    }

    public void setReply_message(String reply_message) {
        this.reply_message = reply_message;
    }
}
