/*
 * Supplies the host activity's default ViewModel factory on demand; requireActivity throws when
 * the fragment is detached at call time.
 */
package com.dalvonex.app.ui.home.matches

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ChatFragmentActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
