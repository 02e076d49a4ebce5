/*
 * Yields the host activity's ViewModelStore, so view models are scoped to the activity, not the
 * fragment.
 */
package app.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
