/*
 * Shows a full-screen card dialog anchored to the bottom, with a title, message, image and one
 * action button. The button runs onButtonClick and then closes the dialog, and a tap on the root
 * outside the card closes it without the callback. The three strings are saved in
 * onSaveInstanceState and read back in onCreateView, before onViewCreated copies them into the
 * views. imageRes and the callback are not saved, so after recreation the image falls back to
 * image_8 and the button only dismisses.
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
import app.binding.CardBinding
import app.util.disableViewTemporarily

class MessageDialogFragment(
    var titleText: String = "",
    var messagetext: String = "",
    var buttonText: String = "",
    var imageRes: Int = R.drawable.image_8,
    var onButtonClick: (() -> Unit?)? = null
) : DialogFragment() {

    /**
     * Null outside the span from onViewCreated to onDestroyView.
     */
    private var binding: CardBinding? = null
    private val requireBinding: CardBinding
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
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Restores the strings under the same keys onSaveInstanceState writes. Each falls back to
        // an empty string if its key is missing.
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("title", "")
            messagetext = savedInstanceState.getString("message", "")
            buttonText = savedInstanceState.getString("buttonText", "")
        }


        // attachToRoot is false because DialogFragment attaches the view itself.
        return inflater.inflate(R.layout.card, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the three strings are stored. The image and the callback cannot go into this Bundle as
     * they are held here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", titleText)
        outState.putString("message", messagetext)
        outState.putString("buttonText", buttonText)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.windowAnimations = R.style.AppTheme_Slide
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CardBinding.bind(view)
        val binding = requireBinding

        // messagetext is shown in captionText and titleText in footerText.
        binding.captionText.text = messagetext
        binding.footerText.text = titleText
        binding.imageView.setImageResource(imageRes)
        binding.actionButton.apply {
            text = buttonText
            setOnClickListener { onConfirmClick(it) }
        }

        // The card has its own listener, so a tap on the card is consumed there and does not reach
        // the root's dismiss.
        binding.root.setOnClickListener { onCancelClick(it) }
        binding.cardView.setOnClickListener { onLinkClick(it) }
    }

    /**
     * The callback runs before dismiss(), so it sees the dialog still attached.
     */
    private fun onConfirmClick(view: View) {
        view.disableViewTemporarily()
        onButtonClick?.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Has no other action, so in effect the card only absorbs taps that would otherwise close the
     * dialog.
     */
    private fun onLinkClick(view: View) {
        view.disableViewTemporarily()
    }
}
