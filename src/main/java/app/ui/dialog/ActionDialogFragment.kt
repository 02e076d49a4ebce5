/*
 * Shows a full-screen dialog from card_2 that slides up from the bottom, where a tap on its button
 * or anywhere on its root runs an optional callback and then closes it. The binding is created in
 * onViewCreated and cleared in onDestroyView, so requireBinding works only between those two
 * calls. Window size, animation and gravity are set in onStart, once the dialog window exists.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.R
import app.binding.CardBinding2

/**
 * onClick lives only in a field, so after recreation it is null and taps only reach dismiss().
 */
class ActionDialogFragment(
    var onClick: (() -> Unit?)? = null
) : DialogFragment() {

    /**
     * Null before onViewCreated and after onDestroyView, so the fragment does not keep the old
     * view tree alive.
     */
    private var binding: CardBinding2? = null
    /**
     * Throws IllegalStateException when read outside the view's lifetime.
     */
    private val requireBinding: CardBinding2
        get() = checkNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // Drops the title bar before the inflated view is placed in the window, as requestFeature
        // requires.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.card_2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            // MATCH_PARENT in both directions makes the window fill the screen, and gravity BOTTOM
            // anchors it for the slide animation.
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.windowAnimations = R.style.AppTheme_Slide
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CardBinding2.bind(view)
        val binding = requireBinding

        // The button and the root both run onClick and then dismiss(), so any tap closes the dialog the
        // same way.
        binding.button.setOnClickListener { onPrimaryClick(it) }
        binding.root.setOnClickListener { onSecondaryClick(it) }
    }


    private fun onPrimaryClick(view: View) {
        onClick?.invoke()
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        onClick?.invoke()
        dismiss()
    }

}
