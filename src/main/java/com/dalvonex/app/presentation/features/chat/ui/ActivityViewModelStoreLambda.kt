/*
 * View models from this store are scoped to the activity and shared by its fragments;
 * requireActivity throws if the fragment is detached.
 */
package com.dalvonex.app.presentation.features.chat.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the fragment's activity.
 */
class ActivityViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
