/*
 * Parses a contact-list reply into hidden and visible lists of ContactListInfo plus an import
 * flag. The getters and setters read and replace each field directly.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchContactList {

    @SerializedName("hidden_contacts")
    private List<ContactListInfo> mHiddenContacts;

    /**
     * This is a boxed Boolean, so getmContactImported returns null when is_contact_imported is
     * missing. Unboxing that result straight into a boolean would then throw NullPointerException.
     */
    @SerializedName("is_contact_imported")
    private Boolean mContactImported;

    @SerializedName("visible_contacts")
    private List<ContactListInfo> mVisibleContacts;

    public List<ContactListInfo> getHiddenContacts() {
        return mHiddenContacts;
    }

    public List<ContactListInfo> getVisibleContacts() {
        return mVisibleContacts;
    }

    public Boolean getmContactImported() {
        return mContactImported;
    }

    public void setHiddenContacts(List<ContactListInfo> hiddenContacts) {
        mHiddenContacts = hiddenContacts;
    }

    public void setVisibleContacts(List<ContactListInfo> visibleContacts) {
        mVisibleContacts = visibleContacts;
    }

    public void setmContactImported(Boolean mContactImported) {
        this.mContactImported = mContactImported;
    }
}
