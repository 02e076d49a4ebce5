/*
 * Carries one invitation that Gson parses from JSON, filling each field from its annotated key and
 * building nested values such as work, general information, photos, interests, story and
 * preferences from their own classes. A field whose key is missing keeps its Java default: null
 * for objects, lists and the boxed inviteId and statusExist, 0 for age, and false for unread and
 * isRepeat. Callers read the data through getters. Only getLastName and getPrefix replace null
 * with an empty string, so every other object getter can return null.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Invite {

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("ref")
    private String ref;

    @SerializedName("city_name")
    private String city_name;

    @SerializedName("country_code")
    private String country_code;

    @SerializedName("date")
    private String date;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("age")
    private int age;

    @SerializedName("unread")
    private boolean unread;

    @SerializedName("work")
    private Work work;

    @SerializedName("general_information")
    private GeneralInformation general_information;

    @SerializedName("instagram_images")
    private List<String> instagram_images;

    @SerializedName("user_interests")
    private List<Interests> user_interests;

    @SerializedName("photos")
    private List<Photo> photos;

    /**
     * distance and expiresInDays are kept as the strings received, with no numeric parsing or unit
     * handling here; a caller that needs a number has to parse them itself.
     */
    @SerializedName("distance")
    private String distance;

    @SerializedName("expires_in_days")
    private String expiresInDays;

    @SerializedName("story")
    private StoryModel storyModel;

    /**
     * This is a boxed Boolean, so a missing key leaves null, which differs from an explicit false.
     * Unboxing it in a boolean expression while it is null throws NullPointerException.
     */
    @SerializedName("status_exist")
    private Boolean statusExist;

    @SerializedName("invitation_type")
    private String invitation_type;

    @SerializedName("reply_message")
    private String reply_message;

    @SerializedName("message_v1")
    private String message_v1;

    /**
     * Like statusExist, this is boxed: an invitation without an id key yields null here, and
     * assigning getInviteId() to an int would then throw NullPointerException.
     */
    @SerializedName("id")
    private Integer inviteId;

    /**
     * Filled from the is_repeat key. Its accessors drop the is prefix from the field name, so they
     * are isRepeat() and setRepeat(boolean).
     */
    @SerializedName("is_repeat")
    private boolean isRepeat;

    @SerializedName("preferences")
    private List<Preference> preferences;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDate() {
        return date;
    }

    public String getDistance() {
        return distance;
    }

    public String getExpiresInDays() {
        return expiresInDays;
    }

    public String getFirstName() {
        return firstName;
    }

    public GeneralInformation getGeneral_information() {
        return general_information;
    }

    public List<String> getInstagram_images() {
        return instagram_images;
    }

    public String getInvitation_type() {
        return invitation_type;
    }

    public Integer getInviteId() {
        return inviteId;
    }

    /**
     * Turns a null last name into an empty string, so a caller can join it after the first name
     * without a null check. For example, first name plus a space plus this value gives the first
     * name and a trailing space, rather than the text "null" from string concatenation.
     */
    public String getLastName() {
        if (lastName == null) {
            return "";
        }

        return lastName;
    }

    public String getMessage_v1() {
        return message_v1;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<Preference> getPreferences() {
        return preferences;
    }

    /**
     * Returns an empty string for a null prefix, for the same reason as getLastName: the value can
     * be prepended directly without producing the text "null".
     */
    public String getPrefix() {
        if (prefix == null) {
            return "";
        }

        return prefix;
    }

    public String getRef() {
        return ref;
    }

    public String getReply_message() {
        return reply_message;
    }

    public Boolean getStatusExist() {
        return statusExist;
    }

    public StoryModel getStoryModel() {
        return storyModel;
    }

    public List<Interests> getUser_interests() {
        return user_interests;
    }

    public Work getWork() {
        return work;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public boolean isUnread() {
        return unread;
    }


    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExpiresInDays(String expiresInDays) {
        this.expiresInDays = expiresInDays;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGeneral_information(GeneralInformation general_information) {
        this.general_information = general_information;
    }

    public void setInstagram_images(List<String> instagram_images) {
        this.instagram_images = instagram_images;
    }

    public void setInvitation_type(String invitation_type) {
        this.invitation_type = invitation_type;
    }

    public void setInviteId(Integer inviteId) {
        this.inviteId = inviteId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMessage_v1(String message_v1) {
        this.message_v1 = message_v1;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setPreferences(List<Preference> preferences) {
        this.preferences = preferences;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public void setReply_message(String reply_message) {
        this.reply_message = reply_message;
    }

    public void setStatusExist(Boolean statusExist) {
        this.statusExist = statusExist;
    }

    public void setStoryModel(StoryModel storyModel) {
        this.storyModel = storyModel;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUser_interests(List<Interests> user_interests) {
        this.user_interests = user_interests;
    }

    public void setWork(Work work) {
        this.work = work;
    }
}
