package hidecontactsdi;

import com.dalvonex.app.presentation.features.settings.hide_contacts.ui.HideContactsFragment;

/**
 * Fills the dependencies of a HideContactsFragment. HideContactsFragmentBase calls it on attach.
 */
public interface HideContactsComponent {
    void inject(HideContactsFragment instance);
}
