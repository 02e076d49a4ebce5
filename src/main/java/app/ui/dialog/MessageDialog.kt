/*
 * Shows a configurable bottom-sheet message with an image, two texts, up to two buttons and an
 * optional learn-more link. All content comes from constructor fields and is copied into the views
 * in onViewCreated. The clickedButton flag links the buttons to onDismiss: after a button tap,
 * onDismiss skips onDismissCallback. Any other dismissal, including a tap on the learn-more link,
 * does run onDismissCallback. The link opens a web view through the navigation controller and then
 * dismisses the dialog.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActionsBinding
import app.navigation.AppDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.dalvonex.app.R

/**
 * showLearnMore both shows titleText and turns learnMoreText into a link that opens learnMoreLink.
 */
class MessageDialog(
    var imageRes: Int = 0,
    var main_text: String = "",
    var sub_text: String = "",
    var button1_text: String = "",
    var button2_text: String = "",
    var onPrimaryClick: (() -> Unit)? = null,
    var onSecondaryClick: (() -> Unit)? = null,
    var onDismissCallback: (() -> Unit)? = null,
    var showLearnMore: Boolean = false,
    var learnMoreText: String = "",
    var learnMoreLink: String = "",
    var hideSecondaryButton: Boolean = false
) : HiltBottomSheetFragmentTwo() {

    private lateinit var binding: ActionsBinding
    lateinit var navController: NavController

    /**
     * Set to true by a button tap just before dismiss, and read and reset by onDismiss.
     */
    private var clickedButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.actions, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: tapping firstButton sets the flag, so this runs only the else branch and resets
        // the flag; a swipe-down leaves the flag false, so onDismissCallback runs.
        if (!clickedButton) {
            onDismissCallback?.invoke()
        } else {
            clickedButton = false
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.DialogAnimation
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ActionsBinding.bind(view)
        // Looked up once the view exists; the link's click handler uses it later.
        navController = NavHostFragment.findNavController(this)

        val clickableSpan = object : ClickableSpan() {
            // The navigation runs before dismiss. clickedButton stays false, so onDismissCallback
            // also fires.
            override fun onClick(view: View) {
                val navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.nav_enter)
                    .setPopExitAnim(R.anim.nav_pop_exit)
                    .build()

                val navDirection = AppDirections.actionOpenWebView(learnMoreLink, true)
                navController.navigate(navDirection, navOptions)
                dismiss()
            }
            // Because super is not called, the span only adds an underline and does not apply the
            // default link colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        binding.run {
            imageView.setImageResource(imageRes)
            subtitleText.text = main_text
            footerText.text = sub_text

            firstButton.text = button1_text
            secondButton.text = button2_text

            titleText.isVisible = showLearnMore

            // Only the second button can be hidden; the first one always shows.
            if (hideSecondaryButton) {
                secondButton.visibility = View.GONE
            }

            if (showLearnMore) {
                val spannedString = SpannableString(learnMoreText)
                // The span covers the whole text, from 0 to its length, so a tap anywhere on
                // titleText follows the link.
                spannedString.setSpan(
                    clickableSpan,
                    0,
                    learnMoreText.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                titleText.text = spannedString
                // Without LinkMovementMethod, a TextView does not pass taps on to the
                // ClickableSpan.
                titleText.movementMethod = LinkMovementMethod()
            }

            // The callback runs first. The flag is then set before dismiss so that onDismiss sees
            // it.
            firstButton.setOnClickListener {
                onPrimaryClick?.invoke()
                clickedButton = true
                dismiss()
            }

            secondButton.setOnClickListener {
                onSecondaryClick?.invoke()
                clickedButton = true
                dismiss()
            }
        }
    }
}
