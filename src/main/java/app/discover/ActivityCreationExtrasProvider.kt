/*
 * Supplies CreationExtras for a view model, preferring the optional provider and otherwise using
 * the host activity's default extras.
 */
package app.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(private val provider: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val creationExtras = provider?.invoke()
        // Reached only when no provider was given; requireActivity throws if the fragment is
        // detached.
        if (creationExtras == null) {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
        return creationExtras
    }
}
