/*
 * Represents one linked member that is both parsed by Gson and stored through Realm, since the
 * class extends RealmObject. For each persisted value, the public getter or setter goes through a
 * realmGet$ or realmSet$ accessor, which reads or writes the matching plain field of this
 * instance. introInfo is the exception: its getter and setter use the field directly.
 * createRealmObject copies values from another instance into this one, one field at a time.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LinkedUserModel extends RealmObject {

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("can_send_message")
    private boolean can_send_message;

    /**
     * Filled from the link_time key even though the Java name is date; getDate and setDate read
     * and write this value.
     */
    @SerializedName("link_time")
    private String date;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("is_rose_sender")
    private boolean is_rose_sender;

    @SerializedName("link_type")
    private String link_type;

    @SerializedName("ref")
    private String ref;

    @SerializedName("unread")
    private boolean unread;

    /**
     * Parsed from message_info. Unlike the other fields, it has no realmGet$ or realmSet$ pair, so
     * it is read and written as a plain field.
     */
    @SerializedName("message_info")
    private IntroInfo introInfo;

    /**
     * Copies seven values from the given instance: avatar, ref, first_name, link_type,
     * can_send_message, is_rose_sender and date. unread and introInfo are not copied and keep
     * whatever this instance already holds. A null argument throws NullPointerException on the
     * first read.
     */
    public void createRealmObject(LinkedUserModel linkedUserModel) {
        this.realmSet$avatar(linkedUserModel.realmGet$avatar());
        this.realmSet$ref(linkedUserModel.realmGet$ref());
        this.realmSet$first_name(linkedUserModel.realmGet$first_name());
        this.realmSet$link_type(linkedUserModel.realmGet$link_type());
        this.realmSet$can_send_message(linkedUserModel.realmGet$can_send_message());
        this.realmSet$is_rose_sender(linkedUserModel.realmGet$is_rose_sender());
        this.realmSet$date(linkedUserModel.realmGet$date());
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getDate() {
        return realmGet$date();
    }

    public String getFirst_name() {
        return realmGet$first_name();
    }

    public IntroInfo getIntroInfo() {
        return introInfo;
    }

    public String getLink_type() { return realmGet$link_type();
    }

    public String getRef() {
        return realmGet$ref();
    }

    public boolean isCan_send_message() {
        return realmGet$can_send_message();
    }

    public boolean isIs_rose_sender() {
        return realmGet$is_rose_sender();
    }

    public boolean isUnread() { return realmGet$unread();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setCan_send_message(boolean can_send_message) {
        realmSet$can_send_message(can_send_message);
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setFirst_name(String first_name) {
        realmSet$first_name(first_name);
    }

    public void setIntroInfo(IntroInfo introInfo) {
        this.introInfo = introInfo;
    }

    public void setIs_rose_sender(boolean is_rose_sender) {
        realmSet$is_rose_sender(is_rose_sender);
    }

    public void setLink_type(String link_type) {
        realmSet$link_type(link_type);
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public void setUnread(boolean unread) {
        realmSet$unread(unread);
    }

    /**
     * Each realmGet$ and realmSet$ method from here down reads or assigns one plain field of this
     * object; the public getters and setters above route through them.
     */
    public String realmGet$avatar() {
        return this.avatar;
    }

    public boolean realmGet$can_send_message() {
        return this.can_send_message;
    }

    public String realmGet$date() {
        return this.date;
    }

    public String realmGet$first_name() {
        return this.first_name;
    }

    public boolean realmGet$is_rose_sender() {
        return this.is_rose_sender;
    }

    public String realmGet$link_type() {
        return this.link_type;
    }

    public String realmGet$ref() {
        return this.ref;
    }

    public boolean realmGet$unread() {
        return this.unread;
    }

    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    public void realmSet$can_send_message(boolean value) {
        this.can_send_message = value;
    }

    public void realmSet$date(String value) {
        this.date = value;
    }

    public void realmSet$first_name(String value) {
        this.first_name = value;
    }

    public void realmSet$is_rose_sender(boolean value) {
        this.is_rose_sender = value;
    }

    public void realmSet$link_type(String value) {
        this.link_type = value;
    }

    public void realmSet$ref(String value) {
        this.ref = value;
    }

    public void realmSet$unread(boolean value) {
        this.unread = value;
    }

}
