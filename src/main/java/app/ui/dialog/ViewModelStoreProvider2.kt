/*
 * Returns the host activity's view model store, so view models are kept at activity scope.
 */
package app.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
