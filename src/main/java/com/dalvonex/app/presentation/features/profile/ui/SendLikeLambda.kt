/*
 * Records in the fragment and in the data store that a like was sent, then sends the concierge
 * like for the shown profile's ref_id.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.data.dataStore.DataStore

/**
 * Sends a like for the current profile.
 */
class SendLikeLambda(
  private val fragment: ViewProfileFragment
) : () -> Unit {
  override fun invoke() {
    fragment.hasSentLike = true
    fragment.dataStore.setValue(DataStore.HAS_SENT_LIKE, true)
    fragment.sendConciergeLike(fragment.profile.general_information.ref_id)
  }
}
