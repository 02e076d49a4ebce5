/*
 * Holds the signed-in user's registration and profile state as Gson maps it from JSON, plus one
 * process-wide copy in a static field. getInstance fills that field lazily from PrefsManager under
 * the key "USER_REGISTRATION_INFO". updateRegistration writes the same key and the field together,
 * while setRegistration swaps only the in-memory copy. Most members are plain accessors; a few
 * getters derive values: the application stage enum from its raw string, a verified flag from the
 * status string, and profile and photo completeness from local flags and the photo count.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.data.model.ReviewWarning;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.dalvonex.app.data.enum_.ApplicationStage;
import unnamed.PrefsManager;

public class Registration {

    /**
     * Cached instance shared by getInstance, setRegistration and updateRegistration; null until
     * one of them fills it, and setting it back to null makes the next getInstance read
     * PrefsManager again.
     */
    private static Registration registration;

    /**
     * Mapped from the JSON key "id", not "user_id".
     */
    @SerializedName("id")
    private int user_id;

    /**
     * Kept as the raw string the server sends and turned into an enum only in
     * getApplication_stage; the default is the first stage's name, so a fresh object reports the
     * first stage.
     */
    @SerializedName("application_stage")
    private String application_stage = ApplicationStage.general_information_stage_1.toString();

    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("age")
    private int age;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("ref")
    private String ref;

    @SerializedName("gender")
    private String gender;

    @SerializedName("video_information_urls")
    private VideoInformation video_information_urls;

    @SerializedName("your_story_form_url")
    private String your_story_form_url;

    @SerializedName("has_mobile_number")
    private boolean has_mobile_number;


    @SerializedName("use_fb_photos")
    private boolean use_fb_photos;

    /**
     * Mapped from "first_login_after_approval" and exposed through isFirstLogin/setFirstLogin.
     */
    @SerializedName("first_login_after_approval")
    private boolean firstLogin;

    @SerializedName("percentage_profile_complete")
    private int percentage_profile_complete;

    @SerializedName("profile_complete_without_selfie")
    private int profile_complete_without_selfie;

    @SerializedName("selfie_verification_allowed")
    private boolean selfie_verification_allowed;

    @SerializedName("use_firebase_face_recognition")
    private boolean use_firebase_face_recognition;

    /**
     * Mapped from the JSON key "message" and read through getMessage.
     */
    @SerializedName("message")
    private String errorMessage;

    /**
     * Raw status string; getUserVerificationStatus compares it against
     * ProfileVerifyState.verified, while getVerificationStatus returns it unchanged.
     */
    @SerializedName("verification_status")
    private String verification_status;

    @SerializedName("profile_state")
    private String profile_state;

    @SerializedName("selfie_verification_message")
    private String selfie_verification_message;

    @SerializedName("zendesk_url")
    private String zendesk_url;

    @SerializedName("show_concierge_icon")
    private boolean show_concierge_icon;

    @SerializedName("is_boost_active")
    private boolean is_boost_active;

    @SerializedName("is_boost_available")
    private boolean is_boost_available;

    @SerializedName("is_backend_error")
    private boolean is_backend_error;

    @SerializedName("enable_instagram_connection")
    private boolean enable_instagram_connection;

    private boolean hasInterests;

    private boolean hasTraits;

    private boolean hasMyStory;

    private boolean hasVoicePrompt;

    /**
     * Second flag checked by getProfileCompetion; the other has* flags are only stored and
     * returned.
     */
    private boolean hasIceBreaker;

    private boolean hasPhilosophy;

    private boolean hasRelationShip;

    private boolean showMandatoryCompleteProfilePopup;

    private List<Photo> photoList;

    @SerializedName("selfie_gesture")
    private String selfie_gesture;

    @SerializedName("display_watch_clip")
    private boolean display_watch_clip;

    @SerializedName("instagram_username")
    private String instagramUsername;


    /**
     * Mapped from "about"; getAbout turns null into an empty string.
     */
    @SerializedName("about")
    private String userStory;

    /**
     * Mapped from "status_v1" and read only through isStatus.
     */
    @SerializedName("status_v1")
    private boolean status;

    @SerializedName("provider")
    private String provider;

    @SerializedName("review_warning")
    private ReviewWarning reviewWarning;


    /**
     * Returns the cached instance if there is one, otherwise loads it from PrefsManager. When
     * PrefsManager yields null, a new default object is returned without being stored, so each
     * such call gives a different instance and changes made to it survive only if the caller
     * passes it to setRegistration or updateRegistration.
     */
    public static Registration getInstance() {
        if (registration == null) {
            synchronized (Registration.class) {
                // Reads the same key that updateRegistration writes, so the object seen here is
                // the one last saved there.
                registration = PrefsManager.getInstance().getObject("USER_REGISTRATION_INFO", Registration.class);
                // This fallback is not assigned to the static field, leaving it null for the next
                // call.
                if (registration == null)
                    return new Registration();
            }
        }
        return registration;
    }

    /**
     * Changes only the in-memory copy and does not write to PrefsManager, so a later null in the
     * field makes getInstance return the last object saved by updateRegistration instead.
     */
    public static void setRegistration(Registration registrationReference) {
        registration = registrationReference;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Maps the raw stage string to ApplicationStage; only the five names in the switch are
     * recognised. A null or any other string, for example "videos", falls back to
     * general_information_stage_1.
     */
    public ApplicationStage getApplication_stage() {
        // Needed because a switch on a null String throws NullPointerException.
        if (application_stage == null) {
            return ApplicationStage.general_information_stage_1;
        }
        switch (application_stage) {
            case "general_information_stage_1":
                return ApplicationStage.general_information_stage_1;
            case "general_information_stage_2":
                return ApplicationStage.general_information_stage_2;
            case "general_information_stage_3":
                return ApplicationStage.general_information_stage_3;
            case "general_information_stage_4":
                return ApplicationStage.general_information_stage_4;
            case "photos":
                return ApplicationStage.photos;
            default:
                return ApplicationStage.general_information_stage_1;
        }
    }


    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getProvider() {
        return provider;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYour_story_form_url() {
        return your_story_form_url;
    }

    public void setYour_story_form_url(String your_story_form_url) {
        this.your_story_form_url = your_story_form_url;
    }

    public boolean isUse_fb_photos() {
        return use_fb_photos;
    }

    public boolean getFirebaseFaceRecognition() {
        return use_firebase_face_recognition;
    }

    public boolean isHas_mobile_number() {
        return has_mobile_number;
    }

    public String getMessage() {
        return errorMessage;
    }

    /**
     * True only when the status string equals ProfileVerifyState.verified's toString; a null or
     * any other value, such as "pending", gives false.
     */
    public boolean getUserVerificationStatus() {
        return verification_status != null && verification_status.equals(ProfileVerifyState.verified.toString());
    }

    public String getVerificationStatus() {
        return verification_status;
    }

    public void setVerificationStatus(String verification_status) {
        this.verification_status = verification_status;
    }

    public VideoInformation getVideo_information_urls() {
        return video_information_urls;
    }

    public int get_percentage_profile_complete() {
        return percentage_profile_complete;
    }

    public void setPercentage_profile_complete(int percentage_profile_complete) {
        this.percentage_profile_complete = percentage_profile_complete;
    }

    public boolean isSelfie_verification_allowed() {
        return selfie_verification_allowed;
    }

    public void setSelfie_verification_allowed(boolean selfie_verification_allowed) {
        this.selfie_verification_allowed = selfie_verification_allowed;
    }

    /**
     * Requires hasIceBreaker, hasTraits and exactly four photos; interests, story, voice prompt,
     * philosophy and relationship flags play no part. With both flags set, three or five photos
     * still give false.
     */
    public boolean getProfileCompetion() {
        return hasIceBreaker && hasTraits && photoList != null && photoList.size() == 4;
    }

    public int getProfile_complete_without_selfie() {
        return profile_complete_without_selfie;
    }

    public void setProfile_complete_without_selfie(int profile_complete_without_selfie) {
        this.profile_complete_without_selfie = profile_complete_without_selfie;
    }

    public String getProfile_state() {
        return profile_state;
    }

    public void setSelfie_verification_message(String selfie_verification_message) {
        this.selfie_verification_message = selfie_verification_message;
    }

    public String getSelfie_verification_message() {
        return selfie_verification_message;
    }

    public void setProfile_state(String profile_state) {
        this.profile_state = profile_state;
    }

    public boolean isShowMandatoryCompleteProfilePopup() {
        return showMandatoryCompleteProfilePopup;
    }

    public void setShowMandatoryCompleteProfilePopup(boolean showMandatoryCompleteProfilePopup) {
        this.showMandatoryCompleteProfilePopup = showMandatoryCompleteProfilePopup;
    }

    public String getZendesk_url() {
        return zendesk_url;
    }

    public boolean isShow_concierge_icon() {
        return show_concierge_icon;
    }

    public boolean isIs_boost_active() {
        return is_boost_active;
    }

    public boolean isIs_boost_available() {
        return is_boost_available;
    }

    public boolean isIs_backend_error() {
        return is_backend_error;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isHasInterests() {
        return hasInterests;
    }

    public void setHasInterests(boolean hasInterests) {
        this.hasInterests = hasInterests;
    }

    public boolean isHasTraits() {
        return hasTraits;
    }

    public void setHasTraits(boolean hasTraits) {
        this.hasTraits = hasTraits;
    }

    public boolean isHasMyStory() {
        return hasMyStory;
    }

    public void setHasMyStory(boolean hasMyStory) {
        this.hasMyStory = hasMyStory;
    }

    public boolean isHasVoicePrompt() {
        return hasVoicePrompt;
    }

    public void setHasVoicePrompt(boolean hasVoicePrompt) {
        this.hasVoicePrompt = hasVoicePrompt;
    }

    public boolean isHasIceBreaker() {
        return hasIceBreaker;
    }

    public void setHasIceBreaker(boolean hasIceBreaker) {
        this.hasIceBreaker = hasIceBreaker;
    }

    public boolean isHasPhilosophy() {
        return hasPhilosophy;
    }

    public void setHasPhilosophy(boolean hasPhilosophy) {
        this.hasPhilosophy = hasPhilosophy;
    }

    public boolean isHasRelationShip() {
        return hasRelationShip;
    }

    public void setHasRelationShip(boolean hasRelationShip) {
        this.hasRelationShip = hasRelationShip;
    }

    /**
     * Exactly four photos count as complete: a null list or a list of 3 or 5 gives false.
     */
    public boolean isHasPhotos() {
        return photoList != null && photoList.size() == 4;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public String getSelfie_gesture() {
        return selfie_gesture;
    }

    public void setSelfie_gesture(String selfie_gesture) {
        this.selfie_gesture = selfie_gesture;
    }

    public boolean isDisplay_watch_clip() {
        return display_watch_clip;
    }


    public boolean getEnableInstagramConnection() {
        return enable_instagram_connection;
    }

    public String getInstagramUsername() {
        return instagramUsername;
    }

    public void setInstagramUsername(String instagramUsername) {
        this.instagramUsername = instagramUsername;
    }

    /**
     * Never returns null, so callers can use the result as text directly.
     */
    public String getAbout() {
        return userStory == null ? "" : userStory;
    }

    public void setAbout(String story) {
        userStory = story;

    }

    /**
     * Sets the cached instance first and then saves it under "USER_REGISTRATION_INFO", so both
     * this process and a later getInstance after the cache is cleared see the same object.
     */
    public static void updateRegistration(Registration registration) {
        Registration.registration = registration;
        PrefsManager.getInstance().put("USER_REGISTRATION_INFO", registration);
    }

    public ReviewWarning getReviewWarning() {
        return reviewWarning;
    }

    public void setReviewWarning(ReviewWarning reviewWarning) {
        this.reviewWarning = reviewWarning;
    }

}
