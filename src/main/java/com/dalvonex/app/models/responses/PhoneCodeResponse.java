/*
 * Holds the phone code entries from "phonecodes" and a "signature" string. The list can be
 * replaced through its setter, but the signature can only be read, and both are null when their
 * keys are missing.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PhoneCodeResponse {

    @SerializedName("phonecodes")
    private List<ItemValues> phoneCodes;

    @SerializedName("signature")
    private String signature;

    public List<ItemValues> getPhoneCodes() {
        return phoneCodes;
    }

    public String getSignature() {
        return signature;
    }

    /*****************setters *****************/
    public void setPhoneCodes(List<ItemValues> phoneCodes) {
        this.phoneCodes = phoneCodes;
    }
}
