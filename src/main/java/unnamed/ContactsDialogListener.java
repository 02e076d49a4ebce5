package unnamed;

import com.dalvonex.app.models.responses.ContactListInfo;

/** The contacts list's side of a toggled row (ContactsFragment). */
public interface ContactsDialogListener extends HideContactsListener {
    void onContactToggled(ContactListInfo contact);

    @Override
    default void onContactHideToggled(ContactListInfo contact) {
        onContactToggled(contact);
    }
}
