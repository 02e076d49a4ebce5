/*
 * Writes true to the HAS_ACCEPT_NOTE flag in the data store before calling the fragment's
 * acceptProfile.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.data.dataStore.DataStore

class ViewProfileFragmentAcceptNoteAction(private val fragment: ViewProfileFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.dataStore.setValue(DataStore.HAS_ACCEPT_NOTE, true)
        fragment.acceptProfile()
    }
}
