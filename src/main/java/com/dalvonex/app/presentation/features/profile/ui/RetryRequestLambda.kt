/*
 * Callback that reloads the profile by asking the fragment to fetch it again.
 */
package com.dalvonex.app.presentation.features.profile.ui

/**
 * Calls [ViewProfileFragment.loadProfile].
 */
private class RetryRequestLambda(
  private val fragment: ViewProfileFragment
) : () -> Unit {
  override fun invoke() {
    fragment.loadProfile()
  }
}
