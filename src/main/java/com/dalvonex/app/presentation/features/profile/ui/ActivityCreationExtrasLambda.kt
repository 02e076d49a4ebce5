/*
 * Supplies CreationExtras for a ViewModel tied to the host activity, using the caller's producer
 * and falling back to the activity's defaults.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasLambda(
  private val producer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {
  /**
   * requireActivity throws when the fragment is detached.
   */
  override fun invoke(): CreationExtras =
    producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
