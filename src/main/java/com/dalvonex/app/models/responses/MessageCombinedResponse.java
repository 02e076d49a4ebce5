/*
 * Combines several messaging-screen parts in one response: a refresh duration, a nested
 * LinkedUserResponse under "active_linked_users", a nested MessageListResponse under
 * "conversations", a subscription flag, a connection count and an avatar string. Gson builds the
 * nested objects from the JSON objects found at those keys.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class MessageCombinedResponse {
    /**
     * Has a getter but no setter, and is read through getRefreshDuration.
     */
    @SerializedName("refresh_duration")
    private int refresh_duration;


    @SerializedName("active_linked_users")
    private LinkedUserResponse activeLinkedUsers;


    /**
     * Null when the "conversations" key is absent, so a chain such as
     * getMessageListResponse().getMessages() needs a null check at each level.
     */
    @SerializedName("conversations")
    private MessageListResponse messageListResponse;


    @SerializedName("has_subscription")
    private boolean has_subscription;

    /**
     * A primitive int, so 0 when the key is absent, and it has no setter.
     */
    @SerializedName("total_connections_count")
    private int total_connections_count;

    @SerializedName("like_received_avatar")
    private String like_received_avatar;

    public LinkedUserResponse getActiveLinkedUsers() {
        return activeLinkedUsers;
    }


    public int getRefreshDuration() {
        return refresh_duration;
    }

    public String getLike_received_avatar() {
        return like_received_avatar;
    }

    public int getTotal_connections_count() {
        return total_connections_count;
    }

    public boolean isHas_subscription() {
        return has_subscription;
    }

    public MessageListResponse getMessageListResponse() {
        return messageListResponse;
    }


    /*************************Setters**************************/


    public void setActiveLinkedUsers(LinkedUserResponse activeLinkedUsers) {
        this.activeLinkedUsers = activeLinkedUsers;
    }


    public void setHas_subscription(boolean has_subscription) {
        this.has_subscription = has_subscription;
    }

    public void setMessageListResponse(MessageListResponse messageListResponse) {
        this.messageListResponse = messageListResponse;
    }


}
