/*
 * Shows a full-screen dialog with an icon, a main text, a sub text and two buttons, all supplied
 * through the constructor. The style is set in onCreate, the title bar is removed in onCreateView,
 * and the window size and animation are set in onStart. Either button calls its optional callback
 * and then dismisses the dialog, so a null callback only closes it.
 */
package app.ui.dialog

import com.dalvonex.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.TwoButtonBinding
import app.util.disableViewTemporarily

class TwoButtonDialog(
    var iconRes: Int = 0,
    var main_text: String = "",
    var sub_text: String = "",
    var button1Text: String = "",
    var button2Text: String = "",
    var button1Callback: (() -> Unit)? = null,
    var button2Callback: (() -> Unit)? = null,
) : DialogFragment() {

    /**
     * Bound in onViewCreated from the view inflated by layout id, so it is not ready before then.
     */
    private lateinit var binding: TwoButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, or the fullscreen style would not
        // apply.
        setStyle(STYLE_NORMAL, R.style.dialog_fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.two_button, container,false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.apply {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.windowAnimations = R.style.DialogAnimation

            // Assigning the attributes back to the window is what makes the width, height and
            // animation changes take effect.
            attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TwoButtonBinding.bind(view)
        binding.icon.setImageResource(iconRes)
        binding.mainText.text = main_text
        binding.subText.text = sub_text
        binding.button1.text = button1Text
        binding.button2.text = button2Text

        // The tapped view goes through disableViewTemporarily before the callback runs and before
        // the dialog closes.
        binding.button1.setOnClickListener {
            it.disableViewTemporarily()
            button1Callback?.let { it() }
            dismiss()
        }
        binding.button2.setOnClickListener {
            it.disableViewTemporarily()
            button2Callback?.let { it() }
            dismiss()
        }
        // tapping outside the buttons acts like the second button
        binding.root.setOnClickListener {
            it.disableViewTemporarily()
            button2Callback?.let { it() }
            dismiss()
        }
    }
}
