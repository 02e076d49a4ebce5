package hidecontactsdi;

import com.dalvonex.app.presentation.features.settings.hide_contacts.ui.ContactsListFragment;

/**
 * Fills the dependencies of a ContactsListFragment. ContactsListFragmentBase calls it on attach.
 */
public interface ContactsListComponent {
    void inject(ContactsListFragment instance);
}
