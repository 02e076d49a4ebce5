/*
 * Records in the fragment's data store that the note was accepted, then resumes the fragment's
 * like-match handling.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.data.dataStore.DataStore

class AcceptNoteAction(
    val fragment: ViewProfileFragment
): Function0<Unit> {

    override fun invoke() {
        fragment.dataStore
            .setValue(
                DataStore.HAS_ACCEPT_NOTE,
                true
            )
        fragment.handleLikeMatch()
    }
}
