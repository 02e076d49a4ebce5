/*
 * Holds a phone number and its phone code as separate strings, from "mobile_number" and
 * "phone_code", plus an error flag, and all three fields have setters.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberResponse {

    @SerializedName("mobile_number")
    private String phoneNumber;

    @SerializedName("phone_code")
    private String phoneCode;


    /**
     * False when the key is absent, so a response without it reads as no error.
     */
    @SerializedName("error")
    private boolean error;

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isError() {
        return error;
    }

    /**************setters**************************/
    public void setError(boolean error) {
        this.error = error;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
