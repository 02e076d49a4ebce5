/*
 * Holds account settings as Gson maps them: profile visibility, contact opt-outs, distance and
 * worldwide search, delete reasons, interest choices, an ad flag and two lock flags. One shared
 * instance sits in a static field that only setSettingsModel fills. getInstance returns that
 * instance, or a new default object when none has been set.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization skips the static settingsModel field, and writing an instance throws
 * NotSerializableException if its ReportOptions list entries or its Interested value are not
 * Serializable.
 */
public class SettingsModel implements Serializable {

    /**
     * Shared instance; stays null until setSettingsModel is called.
     */
    private static SettingsModel settingsModel;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("faq_link")
    private String faq_link;

    @SerializedName("is_profile_public")
    private boolean is_profile_public;

    @SerializedName("hide_first_name")
    private boolean hide_first_name;

    @SerializedName("profile_link")
    private String profile_link;

    @SerializedName("instagram_username")
    private String instagram_username;

    @SerializedName("is_sms_unsubscribed")
    private boolean is_sms_unsubscribed;

    @SerializedName("is_email_unsubscribed")
    private boolean is_email_unsubscribed;

    @SerializedName("distance_limit")
    private int distance_limit;

    @SerializedName("worldwide_search_enabled")
    private boolean worldwide_search_enabled;

    /**
     * Mapped from "delete_reasons"; may be null when the JSON lacks it.
     */
    @SerializedName("delete_reasons")
    private List<ReportOptions> deleteReasons;

    /**
     * Mapped from "interested_in".
     */
    @SerializedName("interested_in")
    private Interested interested;

    @SerializedName("show_ad")
    private boolean show_ad;

    /**
     * This flag and the next have getters but no setters, so they only change through JSON
     * mapping.
     */
    @SerializedName("lock_faith_preference")
    private boolean lock_faith_preference;

    @SerializedName("lock_mother_tongue_preference")
    private boolean lock_mother_tongue_preference;


    /**
     * Until setSettingsModel has run, every call returns a new default object that is not stored,
     * so changes made to it are lost.
     */
    public static SettingsModel getInstance() {
        if (settingsModel == null) {
            synchronized (SettingsModel.class) {
                if (settingsModel == null)
                    return new SettingsModel();
            }
        }
        return settingsModel;
    }

    /**
     * Synchronized on the class, the same lock used inside getInstance.
     */
    public static synchronized void setSettingsModel(SettingsModel settingsModel) {
        SettingsModel.settingsModel = settingsModel;
    }


    public String getFaq_link() {
        return faq_link;
    }

    public void setFaq_link(String faq_link) {
        this.faq_link = faq_link;
    }

    public boolean isIs_profile_public() {
        return is_profile_public;
    }

    public void setIs_profile_public(boolean is_profile_public) {
        this.is_profile_public = is_profile_public;
    }

    public String getProfile_link() {
        return profile_link;
    }

    public void setProfile_link(String profile_link) {
        this.profile_link = profile_link;
    }

    public String getInstagram_username() {
        return instagram_username;
    }

    public void setInstagram_username(String instagram_username) {
        this.instagram_username = instagram_username;
    }

    public boolean isIs_sms_unsubscribed() {
        return is_sms_unsubscribed;
    }

    public void setIs_sms_unsubscribed(boolean is_sms_unsubscribed) {
        this.is_sms_unsubscribed = is_sms_unsubscribed;
    }

    public boolean isIs_email_unsubscribed() {
        return is_email_unsubscribed;
    }

    public void setIs_email_unsubscribed(boolean is_email_unsubscribed) {
        this.is_email_unsubscribed = is_email_unsubscribed;
    }

    public int getDistance_limit() {
        return distance_limit;
    }

    public void setDistance_limit(int distance_limit) {
        this.distance_limit = distance_limit;
    }

    public boolean isWorldwide_search_enabled() {
        return worldwide_search_enabled;
    }

    public void setWorldwide_search_enabled(boolean worldwide_search_enabled) {
        this.worldwide_search_enabled = worldwide_search_enabled;
    }

    public List<ReportOptions> getDeleteReasons() {
        return deleteReasons;
    }

    public void setDeleteReasons(List<ReportOptions> deleteReasons) {
        this.deleteReasons = deleteReasons;
    }

    public Interested getInterested() {
        return interested;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public boolean isHide_first_name() {
        return hide_first_name;
    }

    public void setHide_first_name(boolean hide_first_name) {
        this.hide_first_name = hide_first_name;
    }

    public void setInterested(Interested interested) {
        this.interested = interested;
    }

    public boolean isShow_ad() {
        return show_ad;
    }

    public void setShow_ad(boolean show_ad) {
        this.show_ad = show_ad;
    }

    public boolean getLockFaithPreference() {
        return lock_faith_preference;
    }

    public boolean getLockMotherTonguePreference() {
        return lock_mother_tongue_preference;
    }
}
