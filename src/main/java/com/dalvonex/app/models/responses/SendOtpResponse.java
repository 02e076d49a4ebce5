/*
 * Holds the result of an OTP send request as read by Gson: a status, a message, a support URL, two
 * error-kind flags, and the mobile number and phone code. There are no setters, so the values come
 * only from deserialization.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class SendOtpResponse {

    @SerializedName("status")
    private boolean status;
    /**
     * The boolean flags default to false when their keys are missing, so absence reads the same as
     * an explicit false.
     */
    @SerializedName("is_unknown_asn")
    private boolean is_unknown_asn;
    @SerializedName("message")
    private String message;
    @SerializedName("zendesk_url")
    private String zendesk_url;
    @SerializedName("is_backend_error")
    private boolean is_backend_error;
    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("phone_code")
    private String phone_code;


    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public String getZendesk_url() {
        return zendesk_url;
    }

    public boolean isIs_unknown_asn() {
        return is_unknown_asn;
    }

    public boolean isIs_backend_error() {
        return is_backend_error;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getPhone_code() {
        return phone_code;
    }
}
