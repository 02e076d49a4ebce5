package unnamed;

import com.dalvonex.app.models.responses.ContactListInfo;

/** Told by ContactListAdapter when a row's checkbox is toggled. */
public interface HideContactsListener {
    void onContactHideToggled(ContactListInfo contact);
}
