/*
 * Action that sets the incognito flag, stores that a pass was sent, then records a pass for the
 * current profile's ref_id.
 */
package app.discover

import com.dalvonex.app.data.dataStore.DataStore

internal class SendPassAction(private val discover: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        discover.setIncognitoFlag(true)
        discover.dataStore.setValue(DataStore.HAS_SENT_PASS, true)
        discover.recordPass(discover.currentProfile.general_information.ref_id)
    }
}
