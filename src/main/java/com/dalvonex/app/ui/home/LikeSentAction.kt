/*
 * Records that a like was sent, both on the fragment and in DataStore, then sends a like for the
 * shown profile.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.data.dataStore.DataStore

internal class LikeSentAction(private val fragment: ViewProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.likeStatus = true
        fragment.dataStore.setValue(DataStore.HAS_SENT_LIKE, true)
        fragment.likeProfile(fragment.profile.general_information.ref_id)
    }
}
