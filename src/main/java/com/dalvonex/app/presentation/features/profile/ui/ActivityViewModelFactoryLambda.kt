/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built as the activity
 * itself would build them.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryLambda(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  /**
   * Throws if the fragment is detached.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
