/*
 * Parses a response that carries a status flag and message, ban and backend-error flags, a support
 * URL, two feature flags and optional details of an older account in a nested OlderAccount object.
 * The class has getters only, so its values come from deserialization alone.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;


    @SerializedName("is_banned")
    private boolean is_banned;

    @SerializedName("is_backend_error")
    private boolean is_backend_error;

    @SerializedName("zendesk_url")
    private String zendesk_url;

    @SerializedName("enable_instagram_connection")
    private boolean enable_instagram_connection;

    @SerializedName("use_firebase_face_recognition")
    private boolean use_firebase_face_recognition;

    /**
     * Null when the JSON has no "older_account" object.
     */
    @SerializedName("older_account")
    private OlderAccount olderAccount;


    public boolean getEnableInstagramConnection(){
        return enable_instagram_connection;
    }

    public boolean getFirebaseFaceRecognition(){
        return use_firebase_face_recognition;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIs_banned() {
        return is_banned;
    }

    public String getZendesk_url() {
        return zendesk_url;
    }

    public OlderAccount getOlderAccount() {
        return olderAccount;
    }

    public boolean isIs_backend_error() {
        return is_backend_error;
    }

    /**
     * A non-static inner class that holds an older account's reference string, avatar and
     * submission date, each kept as a raw string with no date parsing.
     */
    public class OlderAccount {
        @SerializedName("ref")
        private String ref;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("submission_date")
        private String submission_date;

        public String getAvatar() {
            return avatar;
        }

        public String getRef() {
            return ref;
        }

        public String getSubmission_date() {
            return submission_date;
        }
    }
}
