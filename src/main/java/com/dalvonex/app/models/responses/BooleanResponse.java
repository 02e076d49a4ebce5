/*
 * Base Gson model for server replies, holding a status flag and a message plus many optional
 * flags, counters and strings; AppReleaseResponse extends it. Fields are filled by their
 * SerializedName keys, and any key the response omits leaves a primitive at false or 0 and an
 * object field at null. Several fields have only a getter, and no getter here derives or checks
 * anything.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class BooleanResponse {

    /**
     * The getter sits above its field; is_backend_error has no setter.
     */
    public boolean isIs_backend_error() {
        return is_backend_error;
    }

    @SerializedName("is_backend_error")
    private boolean is_backend_error;

    @SerializedName("message")
    private String message;

    @SerializedName("link")
    private String link;

    /**
     * Primitive, so a reply without a status key reads as false, the same as an explicit false.
     */
    @SerializedName("status")
    private boolean status;

    /**
     * A boxed Boolean, unlike the other flags: an absent key leaves null, which lets callers tell
     * missing apart from false, but unboxing it in a plain boolean context then throws
     * NullPointerException.
     */
    @SerializedName("invalid_account")
    private Boolean invalidAccount;

    /**
     * An int, so a missing conversation_id reads as 0 rather than null.
     */
    @SerializedName("conversation_id")
    private int conversation_id;

    @SerializedName("giftcard_received")
    private boolean giftcard_received;

    /**
     * Kept as a raw string; this class does not convert it to ProfileState, so unknown values pass
     * through unchanged.
     */
    @SerializedName("profile_state")
    private String profile_state;

    /**
     * Stored as received; no range is enforced here.
     */
    @SerializedName("percentage_profile_complete")
    private int percentage_profile_complete;

    @SerializedName("version")
    private String version;

    @SerializedName("is_pending")
    private boolean isPending;

    @SerializedName("is_disapproved")
    private boolean isDisapproved;

    @SerializedName("refresh_profile_list")
    private boolean refresh_profile_list;

    @SerializedName("mandatory")
    private boolean mandatory;

    public boolean isAlready_verified() {
        return already_verified;
    }

    public void setAlready_verified(boolean already_verified) {
        this.already_verified = already_verified;
    }

    @SerializedName("already_verified")
    private boolean already_verified;

    public boolean isMandatory() {
        return mandatory;
    }


    /**
     * A separate int from percentage_profile_complete, with its own getter and setter; this class
     * does not relate the two.
     */
    @SerializedName("profile_complete_without_selfie")
    private int profile_complete_without_selfie;

    @SerializedName("selfie_verification_allowed")
    private boolean selfie_verification_allowed;

    public boolean isSelfie_verification_allowed() {
        return selfie_verification_allowed;
    }

    @SerializedName("self_verification_required")
    private boolean self_verification_required;

    /**
     * Reads as 0 both when the server sends 0 and when the key is missing.
     */
    @SerializedName("attempts_left")
    private int attempts_left;

    /**
     * verification_status and selfie_gesture are plain strings, with no parsing into
     * ProfileVerifyState or any other type.
     */
    @SerializedName("verification_status")
    private String verification_status;

    @SerializedName("selfie_gesture")
    private String selfie_gesture;


    @SerializedName("payment_type")
    private String payment_type;

    /**
     * boost_left and extra_invites are ints taken as sent; no lower bound is applied.
     */
    @SerializedName("boost_left")
    private int boost_left;

    @SerializedName("extra_invites")
    private int extra_invites;

    @SerializedName("hide_friends")
    private boolean hide_friends;

    public boolean isFaith_deal_breaker() {
        return faith_deal_breaker;
    }

    /**
     * Like language_deal_breaker below, a getter-only flag that defaults to false when absent.
     */
    @SerializedName("faith_deal_breaker")
    private boolean faith_deal_breaker;

    @SerializedName("language_deal_breaker")
    private boolean language_deal_breaker;

    public boolean isLanguage_deal_breaker() {
        return language_deal_breaker;
    }

    public boolean isGiftcard_received() {
        return giftcard_received;
    }

    public String getSelfie_gesture() {
        return selfie_gesture;
    }

    public void setSelfie_gesture(String selfie_gesture) {
        this.selfie_gesture = selfie_gesture;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public int getAttempts_left() {
        return attempts_left;
    }

    public String getVerification_status() {
        return verification_status;
    }

    public boolean isSelf_verification_required() {
        return self_verification_required;
    }

    public int getExtra_invites() {
        return extra_invites;
    }

    public void setExtra_invites(int extra_invites) {
        this.extra_invites = extra_invites;
    }

    public boolean isRefresh_profile_list() {
        return refresh_profile_list;
    }

    public boolean isHide_friends() {
        return hide_friends;
    }

    public void setHide_friends(boolean hide_friends) {
        this.hide_friends = hide_friends;
    }

    public int getProfile_complete_without_selfie() {
        return profile_complete_without_selfie;
    }

    public void setProfile_complete_without_selfie(int profile_complete_without_selfie) {
        this.profile_complete_without_selfie = profile_complete_without_selfie;
    }

    public int getBoost_left() {
        return boost_left;
    }

    public int getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(int conversation_id) {
        this.conversation_id = conversation_id;
    }


    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean getInvalidAccount() {
        return invalidAccount;
    }

    public void setInvalidAccount(Boolean invalidAccount) {
        this.invalidAccount = invalidAccount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getProfile_state() {
        return profile_state;
    }

    public void setProfile_state(String profile_state) {
        this.profile_state = profile_state;
    }

    public int getPercentage_profile_complete() {
        return percentage_profile_complete;
    }

    public void setPercentage_profile_complete(int percentage_profile_complete) {
        this.percentage_profile_complete = percentage_profile_complete;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
