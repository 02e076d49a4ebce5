/*
 * Stores the HAS_VIEW_SENT_PASS flag as true before calling handlePassSent, so the flag is already
 * saved when that method runs.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.data.dataStore.DataStore

/**
 * Sets HAS_VIEW_SENT_PASS and invokes [ViewProfileFragment.handlePassSent].
 */
class MarkViewSentPassLambda(
  private val fragment: ViewProfileFragment
) : () -> Unit {
  override fun invoke() {
    fragment.dataStore.setValue(DataStore.HAS_VIEW_SENT_PASS, true)
    fragment.handlePassSent()
  }
}
