/*
 * Wraps a list of contacts under the JSON key "contact_data" so the whole list is sent or read as
 * one Gson object. The list reference is stored and returned as given, with no copy.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.models.responses.ContactListInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostContacts {
    @SerializedName("contact_data")
    private List<ContactListInfo> mContactData;

    public List<ContactListInfo> getContactData() {
        return mContactData;
    }

    public void setContactData(List<ContactListInfo> mContactData) {
        this.mContactData = mContactData;
    }
}
