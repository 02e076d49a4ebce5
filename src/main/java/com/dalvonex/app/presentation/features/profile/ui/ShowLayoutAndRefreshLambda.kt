/*
 * Shows the shimmer placeholder first and then reloads the profile, so the placeholder is visible
 * before loading begins.
 */
package com.dalvonex.app.presentation.features.profile.ui

import android.view.View

/**
 * Shows loading view and calls [ViewProfileFragment.loadProfile].
 */
private class ShowLayoutAndRefreshLambda(
  private val fragment: ViewProfileFragment
) : () -> Unit {
  override fun invoke() {
    fragment.binding.shimmerParent.visibility = View.VISIBLE
    fragment.loadProfile()
  }
}
