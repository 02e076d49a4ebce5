/*
 * Holds a header string and a list of title/message entries read by Gson from header and
 * message_list, with setters so the object can also be built or changed by hand.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.data.model.TitleMessageModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SafetyTipsResponse {
    @SerializedName("header")
    private String header;
    @SerializedName("message_list")
    private List<TitleMessageModel> messageList;

    public String getHeader() {
        return header;
    }

    public List<TitleMessageModel> getMessageList() {
        return messageList;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMessageList(List<TitleMessageModel> messageList) {
        this.messageList = messageList;
    }
}
