package unnamed;

import com.dalvonex.app.models.responses.ContactListInfo;

/** The hidden list's side of a toggled row (UnHideFragment). */
public interface UnHideView extends HideContactsListener {
    void onContactSelected(ContactListInfo contact);

    @Override
    default void onContactHideToggled(ContactListInfo contact) {
        onContactSelected(contact);
    }
}
