package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the contacts list, as startContacts writes them. */
data class ContactsListFragmentArgs(val fromOnboarding: Boolean, val fromNotification: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactsListFragmentArgs = ContactsListFragmentArgs(bundle.getBoolean("isPermissionAllowed"), bundle.getBoolean("canImportContacts"))
    }
}
