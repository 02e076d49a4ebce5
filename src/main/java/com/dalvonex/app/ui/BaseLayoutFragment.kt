package com.dalvonex.app.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController

/**
 * Base of the older screens that show one layout and handle the back press themselves: the
 * system back calls [handleBack], which by default goes up in the nav graph.
 */
abstract class BaseLayoutFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBack() }
    }

    open fun handleBack() {
        findNavController().navigateUp()
    }
}
