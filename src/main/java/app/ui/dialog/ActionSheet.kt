/*
 * Shows up to three tappable text rows in a bottom sheet, each with an optional callback.
 * onViewCreated copies the texts into the row layout and wires each click to a handler that
 * throttles the view, runs the callback and dismisses the sheet. Texts are read only there, so
 * they must be set first; callbacks are read at click time.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.RowBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionSheet(private var firstActionText: String = "",
                  private var secondActionText: String = "",
                  private var thirdActionText: String = "",
                  private var firstCallback: (() -> Unit)? = null,
                  private var secondCallback: (() -> Unit)? = null,
                  private var thirdCallback: (() -> Unit)? = null) : BottomSheetDialogFragment() {

    private var binding: RowBinding? = null
    /**
     * Throws NullPointerException if read before onViewCreated assigns binding.
     */
    private val b get() = binding!!

    /**
     * Throttling runs before the callback, and dismiss() runs even when no callback is set.
     */
    private fun onFirstActionClick(view: View) {
        disableViewTemporarily(view)
        firstCallback?.invoke()
        dismiss()
    }

    /**
     * Same order as the first action: throttle, optional callback, then dismiss.
     */
    private fun onSecondActionClick(view: View) {
        disableViewTemporarily(view)
        secondCallback?.invoke()
        dismiss()
    }

    private fun onThirdActionClick(view: View) {
        disableViewTemporarily(view)
        thirdCallback?.invoke()
        dismiss()
    }

    /**
     * Callback setters take effect even while the sheet is shown, since the handlers read the
     * field on each click.
     */
    fun setFirstCallback(newCallback: (() -> Unit)?) {
        firstCallback = newCallback
    }

    /**
     * Text setters only matter before onViewCreated; later changes are not pushed to the visible
     * row.
     */
    fun setFirstActionText(newText: String) {
        firstActionText = newText
    }

    fun setSecondCallback(newCallback: (() -> Unit)?) {
        secondCallback = newCallback
    }

    fun setSecondActionText(newText: String) {
        secondActionText = newText
    }

    fun setThirdCallback(newCallback: (() -> Unit)?) {
        thirdCallback = newCallback
    }

    fun setThirdActionText(newText: String) {
        thirdActionText = newText
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops the dialog title bar; requestFeature has to happen before content is added to the
        // window.
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.row, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width and height and applies DialogAnimation; reassigning
        // attributes makes the window apply the edited params.
        this.dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.DialogAnimation
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RowBinding.bind(view)
        b.firstText.text = firstActionText

        b.firstText.setOnClickListener { onFirstActionClick(it) }
        b.secondText.text = secondActionText
        b.secondText.setOnClickListener{ onSecondActionClick(it) }
        // Only the third row hides when empty: with the default empty string it is GONE and takes
        // no space, while the first two rows show even if blank.
        b.thirdText.visibility = if(thirdActionText.length > 0) { View.VISIBLE} else {View.GONE}
        b.thirdText.text = thirdActionText
        b.thirdText.setOnClickListener{ onThirdActionClick(it) }
    }

}
