/*
 * Supplies the host activity's ViewModelStore, scoping view models to the activity; throws if the
 * fragment is detached.
 */
package com.dalvonex.app.ui.home.matches

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ChatFragmentActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
