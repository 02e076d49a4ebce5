package hidecontactsdi;

import com.dalvonex.app.presentation.features.settings.hide_contacts.ui.HiddenContactsListFragment;

/**
 * Fills the dependencies of a HiddenContactsListFragment. HiddenContactsListFragmentBase calls it on attach.
 */
public interface HiddenContactsListComponent {
    void inject(HiddenContactsListFragment instance);
}
