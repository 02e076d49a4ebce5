/*
 * Shows a bottom sheet with two buttons: the first runs onCancel and the second runs onConfirm,
 * and each then closes the sheet. The fragment sets its theme in onCreate, inflates the
 * button_pair layout in onCreateView, stretches the window in onStart and attaches the listeners
 * in onViewCreated.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.ButtonPairBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionDialog(
    var onConfirm: (() -> Unit)? = null,
    var onCancel: (() -> Unit)? = null,
) : BottomSheetDialogFragment() {

    private lateinit var binding: ButtonPairBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, or the theme is not applied.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops the window title so only the inflated layout shows.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.button_pair, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The attributes are changed on a copy and then assigned back, because the window only
        // picks up the new full-screen size and animation on assignment.
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.DialogAnimation
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ButtonPairBinding.bind(view)
        binding.run {
            // Either callback may be null, and then the button only dismisses; the callback always
            // runs before dismiss.
            firstButton.setOnClickListener { v ->
                v.disableViewTemporarily()
                onCancel?.invoke()
                dismiss()
            }

            secondButton.setOnClickListener { v ->
                v.disableViewTemporarily()
                onConfirm?.invoke()
                dismiss()
            }
        }
    }
}
