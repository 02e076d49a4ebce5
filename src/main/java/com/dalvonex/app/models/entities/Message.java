/*
 * Gson model for a single chat message.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Every field uses a wrapper type, so a key absent from the JSON stays null instead of becoming 0
 * or false. Callers must null-check before unboxing the date, id or unread flag.
 */
public class Message {
    @SerializedName("avatar_initiator")
    private String avatarInitiator;
    @SerializedName("avatar_partner")
    private String avatarPartner;
    /**
     * Long, read as a JSON number. The unit and epoch cannot be seen here.
     */
    @SerializedName("date")
    private Long date;
    @SerializedName("id")
    private Integer id;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private String type;
    @SerializedName("unread")
    private Boolean unread;


    public String getAvatarInitiator() {
        return avatarInitiator;
    }

    public String getAvatarPartner() {
        return avatarPartner;
    }

    public Long getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public Boolean getUnread() {
        return unread;
    }

    public void setAvatarInitiator(String avatarInitiator) {
        this.avatarInitiator = avatarInitiator;
    }

    public void setAvatarPartner(String avatarPartner) {
        this.avatarPartner = avatarPartner;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Setters store values without checks, so null is accepted for each field.
     */
    public void setUnread(Boolean unread) {
        this.unread = unread;

    }
}
