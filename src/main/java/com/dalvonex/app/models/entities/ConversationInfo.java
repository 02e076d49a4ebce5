/*
 * Stores one conversation's wingman data as a Realm-persisted object that Gson fills from JSON
 * through the @SerializedName keys. To copy an instance into this one, call createRealmObject,
 * which sets all four fields through the setters.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ConversationInfo extends RealmObject {

    /**
     * The JSON keys match the field names exactly, so renaming a field alone leaves
     * deserialization unchanged.
     */
    @SerializedName("conversation_id")
    private int conversation_id;

    @SerializedName("wingman_message")
    private String wingman_message;

    @SerializedName("wingman_option_other")
    private int wingman_option_other;

    @SerializedName("wingman_option_own")
    private int wingman_option_own;

    public ConversationInfo() {

    }

    /**
     * Copies the id, message and both option values from the given instance through the setters,
     * so a managed Realm object is written through its accessors rather than its raw fields. The
     * argument must not be null, because its first getter call would throw a NullPointerException.
     */
    public void createRealmObject(ConversationInfo conversationInfo) {
        setConversation_id(conversationInfo.getConversation_id());
        setWingman_message(conversationInfo.getWingman_message());
        setWingman_option_own(conversationInfo.getWingman_option_own());
        setWingman_option_other(conversationInfo.getWingman_option_other());
    }

    public int getConversation_id() {
        return conversation_id;
    }

    public String getWingman_message() {
        return wingman_message;
    }

    public int getWingman_option_other() {
        return wingman_option_other;
    }

    public int getWingman_option_own() {
        return wingman_option_own;
    }

    public void setConversation_id(int conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setWingman_message(String wingman_message) {
        this.wingman_message = wingman_message;
    }

    public void setWingman_option_other(int wingman_option_other) {
        this.wingman_option_other = wingman_option_other;
    }

    public void setWingman_option_own(int wingman_option_own) {
        this.wingman_option_own = wingman_option_own;
    }
}
