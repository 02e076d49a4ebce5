/*
 * Sends a like on the current profile after setting the fragment flag and storing that a like has
 * been sent.
 */
package app.discover

import com.dalvonex.app.data.dataStore.DataStore

internal class SendLikeAction(private val fragment: DiscoverFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.dppEnabled = true
        // Both flags are set before onLikeRefReady, so that call already sees them.
        fragment.dataStore.setValue(DataStore.HAS_SENT_LIKE, true)
        val refId = fragment.currentProfile.general_information.ref_id
        fragment.onLikeRefReady(refId)
    }
}
