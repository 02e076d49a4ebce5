/*
 * Shows the confirm sheet as a full-window bottom sheet that, on a confirm click, runs an optional
 * callback and then dismisses itself. The view is inflated in onCreateView, bound in onViewCreated
 * and released in onDestroyView. onStart sizes the window, and setOnActionCallback can replace the
 * callback at any time.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.R
import app.binding.ConfirmSheetBinding
import app.util.disableViewTemporarily
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The callback is optional. With none set, a confirm click only runs dismiss().
 */
class ActionSheetFragment(private var onActionCallback: (() -> Unit)? = null) : BottomSheetDialogFragment() {
    
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: ConfirmSheetBinding? = null
    
    private fun onConfirmClicked(v: View) {
        v.disableViewTemporarily()
        // The callback runs before dismiss(), while the sheet is still showing.
        onActionCallback?.invoke()
        dismiss()
    }
    
    fun setOnActionCallback(callback: (() -> Unit)?) {
        this.onActionCallback = callback
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.confirm_sheet, container, false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Changing the attributes object alone does not apply it. Assigning it back to the
            // window is what applies the new size and animation.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.Animation_Menu
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ConfirmSheetBinding.bind(view)
        binding!!.confirmButton.setOnClickListener(::onConfirmClicked)
    }
}
