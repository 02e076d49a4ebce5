/*
 * Holds one contact: a name, an array of phone numbers and an id read from JSON, plus a local hide
 * flag.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class ContactListInfo {

    @SerializedName("name")
    private String mName;

    @SerializedName("phone_numbers")
    private String[] mPhoneNumbers;

    @SerializedName("id")
    private Integer mId;

    /**
     * Not annotated and initialised to false, so a newly built instance starts unhidden; the
     * setter takes a Boolean, so null can be stored and getHide would then return null.
     */
    private Boolean isHide = false;

    public Boolean getHide() {
        return isHide;
    }

    public void setHide(Boolean hide) {
        isHide = hide;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * Returns the array itself; despite the singular method name it holds every number.
     */
    public String[] getPhoneNumber() {
        return mPhoneNumbers;
    }

    public void setPhoneNumber(String[] mMobile) {
        this.mPhoneNumbers = mMobile;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer mId) {
        this.mId = mId;
    }
}
