/*
 * Supplies the host activity's ViewModelStore, so ViewModels kept there live with the activity
 * rather than the fragment.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreLambda(
  private val fragment: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
