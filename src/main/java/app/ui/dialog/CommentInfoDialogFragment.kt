/*
 * Shows a full-screen dialog from item_action that shows either a fixed explainer about comments
 * or, when hasCustomText is true, the caller's title, message and image. The layout id passed to
 * the DialogFragment constructor lets super.onCreateView inflate the view, and onViewCreated then
 * binds and fills it. A tap on the root or on the action button runs onClick, and neither tap
 * dismisses the dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.R
import app.binding.ItemActionBinding

class CommentInfoDialogFragment(
    var hasCustomText: Boolean = false,
    var title: String = "",
    private val message: String = "",
    var imageRes: Int = -1,
    var onClick: (() -> Unit?)? = null
) : DialogFragment(R.layout.item_action) {

    /**
     * lateinit, so any read before onViewCreated throws.
     */
    private lateinit var binding: ItemActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops the title bar before the view is attached, as requestFeature requires.
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Inflates item_action from the layout id given to the constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            // Only width and height are changed here; no animation or gravity is set.
            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ItemActionBinding.bind(view)


        binding.root.setOnClickListener { onCloseClick(it) }

        // When hasCustomText is false, all three views use fixed defaults and imageRes, title and
        // message are ignored. Note that title goes into subtitleText and message goes into
        // titleText.
        binding.iconView.setImageResource(if(hasCustomText) imageRes else R.drawable.image_31)
        binding.subtitleText.text = if(hasCustomText) title else "Comments"
        binding.titleText.text = if(hasCustomText) message else "Comments are the best way to match with Amberly members. They are a gateway to express your admiration and personality. It's a chance for everyone, including free users, to see your genuine efforts and match with you immediately."

        binding.actionButton.setOnClickListener { onSecondaryClick(it) }

    }

    /**
     * Runs onClick without dismissing, the same as the action button.
     */
    private fun onCloseClick(view: View) {
        onClick?.invoke()
    }

    private fun onSecondaryClick(view: View) {
        onClick?.invoke()
    }

}
