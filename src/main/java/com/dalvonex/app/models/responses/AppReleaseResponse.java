/*
 * Gson model that adds app-level flags, an age, text fields, a nested user record and a review
 * warning to the shared fields it inherits from BooleanResponse, so callers read status and
 * message from the same object. Primitive flags and age stay false or 0 when their keys are
 * missing, while String and object fields stay null.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.data.model.ReviewWarning;

import com.google.gson.annotations.SerializedName;

public class AppReleaseResponse extends BooleanResponse {



    public boolean getEnableInstagramConnection() {
        return enable_instagram_connection;
    }

    /**
     * Read only through getEnableInstagramConnection, declared above the field; the class has no
     * setter for it.
     */
    @SerializedName("enable_instagram_connection")
    private boolean enable_instagram_connection;

    @SerializedName("show_concierge_icon")
    private boolean show_concierge_icon;

    /**
     * Like is_boost_active below, this flag has a getter but no setter in this class.
     */
    @SerializedName("is_boost_available")
    private boolean is_boost_available;

    public boolean isShow_concierge_icon() {
        return show_concierge_icon;
    }

    public void setShow_concierge_icon(boolean show_concierge_icon) {
        this.show_concierge_icon = show_concierge_icon;
    }

    public boolean isIs_boost_available() {
        return is_boost_available;
    }

    public boolean isIs_boost_active() {
        return is_boost_active;
    }

    @SerializedName("is_boost_active")
    private boolean is_boost_active;
    @SerializedName("age")
    private int age;
    @SerializedName("has_mobile_number")
    private boolean has_mobile_number;
    /**
     * Read through its getter only; null when the key is absent.
     */
    @SerializedName("zendesk_url")
    private String zendesk_url;
    @SerializedName("about")
    private String about;

    public String getAbout() {
        return about;
    }


    /**
     * The JSON key user maps to a Registration object, which is null if the response omits it.
     */
    @SerializedName("user")
    private Registration registration;

    /**
     * Exposed by a getter whose name drops the use_ prefix; defaults to false when absent.
     */
    @SerializedName("use_firebase_face_recognition")
    private boolean use_firebase_face_recognition;

    public boolean getFirebaseFaceRecognition() {
        return use_firebase_face_recognition;
    }

    @SerializedName("review_warning")
    private ReviewWarning reviewWarning;

    public String getZendesk_url() {
        return zendesk_url;
    }

    public boolean isHas_mobile_number() {
        return has_mobile_number;
    }

    public void setHas_mobile_number(boolean has_mobile_number) {
        this.has_mobile_number = has_mobile_number;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Registration getRegistration() {
        return registration;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }

    public ReviewWarning getReviewWarning() {
        return reviewWarning;
    }

    public void setReviewWarning(ReviewWarning reviewWarning) {
        this.reviewWarning = reviewWarning;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
