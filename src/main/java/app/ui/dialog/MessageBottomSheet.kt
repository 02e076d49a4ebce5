/*
 * Shows a bottom sheet with a main message, a sub-message, a confirm button and a dismiss button,
 * with the texts and the confirm action taken from the constructor properties. onCreateDialog
 * builds the sheet with the rounded theme and, once it is shown, sets it to full height, expands
 * it and stops it from being swiped away. onViewCreated binds the inflated layout, fills in the
 * texts, wires both buttons and starts observing readyState from the activity-scoped view model. A
 * confirm tap only runs onButtonClick and leaves the sheet open; only the dismiss button closes it
 * from inside.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.ConfirmSheetBinding
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class MessageBottomSheet(
    var onButtonClick: () -> Unit ={},
    var mainText: String = "",
    var subText: String = "",
    var buttonText: String = "",
    ) : HiltBottomSheetFragmentFour() {

    // Assigned in onViewCreated, so reading it any earlier throws.
    private lateinit var binding: ConfirmSheetBinding

    // Scoped to the host activity, so it is the same instance the activity and its other fragments
    // use.
    val viewModel: SharedViewModel by activityViewModels()

    private var isLoading: Boolean = true

    private fun observeLoading() {
        // Tied to viewLifecycleOwner, so this must run after the view exists and observation stops
        // when the view is destroyed; each emitted value overwrites isLoading.
        viewModel.readyState.observe(viewLifecycleOwner, Observer { loading ->
            isLoading = loading

        })
    }

    override fun getTheme(): Int = R.style.top_rounded_bottom_sheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // The container is looked up only once the dialog is shown, when its view hierarchy is in
        // place.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // With hiding disabled, dragging the sheet down cannot collapse it out of view.
                behavior.isHideable = false
                // The height is set before expanding, so the expanded state covers the whole
                // parent.
                setFullHeight(sheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        return dialog
    }

    private fun setFullHeight(view: View) {
        // The existing params object is changed and set back so the view lays itself out again.
        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A window feature has to be requested before the dialog's content is set, which is why it
        // happens in onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.confirm_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ConfirmSheetBinding.bind(view)
        observeLoading()
        binding.mainText.text = mainText
        binding.subText.text = subText
        binding.confirmButton.text = buttonText
        binding.confirmButton.setOnClickListener {

            // The sheet stays open after this call; closing it is up to the callback.
            onButtonClick()

        }

        binding.dismissButton.setOnClickListener {
            dismiss()
        }


    }

}
