/*
 * Inflates a view binding for this fragment's layout in onCreateView and drops it in
 * onDestroyView, so the binding exists only between those two callbacks.
 */
package com.dalvonex.app.presentation.features.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalvonex.app.R
import app.binding.BadgeBinding

class MaintenanceFragment : MaintenanceFragmentBase(R.layout.badge) {

    private var binding: BadgeBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    private val viewBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BadgeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
