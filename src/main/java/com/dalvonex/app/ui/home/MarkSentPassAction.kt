/*
 * Stores the HAS_VIEW_SENT_PASS flag as true in DataStore, then asks the fragment to confirm
 * passing the profile.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.data.dataStore.DataStore

internal class MarkSentPassAction(private val fragment: ViewProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.dataStore.setValue(DataStore.HAS_VIEW_SENT_PASS, true)
        fragment.confirmPassProfile()
    }
}
