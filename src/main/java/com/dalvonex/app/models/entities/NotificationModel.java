/*
 * Plain mutable holder for the data of one notification, filled through its setters. It has no
 * annotations or constructor logic, so each String starts as null and each int as 0 until set.
 * Both getters and setters pass values through unchanged.
 */
package com.dalvonex.app.models.entities;

public class NotificationModel {
    private String actionSpecificData;
    private String agora_token;
    private String app_id;
    private String avatar;
    private String bigImageUrl;
    private String channel_name;
    /**
     * conversation_id, duration, id and uid are separate ints. A value of 0 cannot be told apart
     * from one that was never set.
     */
    private int conversation_id;
    private int duration;
    private String first_name;
    private String iconImageUrl;
    private int id;
    private String message;
    /**
     * receiver_avatar and avatar are two independent strings; setting one does not change the
     * other.
     */
    private String receiver_avatar;
    private String ref;
    private String title;
    private String type;
    private int uid;
    private String url;

    /**
     * Returned exactly as stored, with no decoding; any structure inside the string is left to the
     * caller.
     */
    public String getActionSpecificData() {
        return actionSpecificData;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getConversation_id() {
        return conversation_id;
    }

    public int getDuration() {
        return duration;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiver_avatar() {
        return receiver_avatar;
    }

    public String getRef() {
        return ref;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setActionSpecificData(String actionSpecificData) {
        this.actionSpecificData = actionSpecificData;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setConversation_id(int conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiver_avatar(String receiver_avatar) {
        this.receiver_avatar = receiver_avatar;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
