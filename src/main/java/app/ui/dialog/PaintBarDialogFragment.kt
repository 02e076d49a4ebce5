/*
 * Shows one DisplayPaintBarPopup as a full-screen dialog anchored to the bottom of the window,
 * with its image loaded by Picasso and its fields copied into text views. The popup and both
 * callbacks can come from the setters as well as from the constructor. onViewCreated binds the
 * view and calls updateUI, which either fills the layout and wires two buttons or dismisses the
 * dialog. Each button hands control to its callback first and then dismisses, skipping dismiss()
 * once state is saved.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.SummaryBinding2
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.DisplayPaintBarPopup
import com.squareup.picasso.Picasso

class PaintBarDialogFragment(
    private var tellMoreButtonClick: (String) -> Unit = {},
    private var secondaryCallback: (() -> Unit)? = null
) : DialogFragment() {

    private var binding: SummaryBinding2? = null
    private val b: SummaryBinding2 get() = binding!!
    // setPaintBarPopup must run before the view is created; otherwise updateUI dismisses the
    // dialog.
    private lateinit var paintBarPopup: DisplayPaintBarPopup


    private fun updateUI() {
        if (!::paintBarPopup.isInitialized) {
            if (!isStateSaved) dismiss()
            return
        }
        val popup = paintBarPopup
        // With an empty event name nothing is bound and no click listeners are set. dismiss() is skipped
        // once state is saved.
        if (popup.event_name.isEmpty()) {
            if (!isStateSaved) dismiss()
            return
        }

        // Picasso loads image_url asynchronously and sets it on iconImage when the image arrives.
        Picasso.get()
            .load(popup.image_url)
            .into(b.iconImage)

        b.textTwo.text = popup.event_date
        b.textThree.text = popup.event_subtext
        b.textFour.text = popup.invited_text
        b.textFive.text = popup.event_location
        // textSix shows button_text_1 and opens the event URL below; textOne shows button_text_2
        // and runs the secondary callback.
        b.textSix.text = popup.button_text_1
        b.textSeven.text = popup.event_name
        b.textOne.text = popup.button_text_2


        b.textSix.setOnClickListener { view ->
            onTellMoreClicked(view)
        }

        b.textOne.setOnClickListener { view ->
            onSecondaryClicked(view)
        }
    }
    private fun onTellMoreClicked(view: View) {
        view.disableViewTemporarily()
        // The URL is handed to the callback before dismiss(), so the callback runs even if dismiss() is then
        // skipped.
        tellMoreButtonClick(paintBarPopup.event_url)

        if (!isStateSaved) {
            dismiss()
        }
    }

    private fun onSecondaryClicked(view: View) {
        view.disableViewTemporarily()
        // When secondaryCallback is null, this button only dismisses the dialog.
        secondaryCallback?.invoke()

        // dismiss() would throw once state is saved, so in that case the dialog is left open.
        if (!isStateSaved) {
            dismiss()
        }
    }

    // These setters replace whatever the constructor supplied. The click handlers read the
    // callback fields at click time, so a change made before a click still applies.
    fun setSecondaryCallback(callback: (() -> Unit)?) {
        secondaryCallback = callback
    }

    fun setPaintBarPopup(paintBarPopup: DisplayPaintBarPopup){
        this.paintBarPopup = paintBarPopup
    }

    fun setTellMoreCallback(callback: (String) -> Unit) {
        tellMoreButtonClick = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Inflates the layout here because this fragment passes no layout id to DialogFragment.
        return inflater.inflate(R.layout.dialog_paint_bar, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width  = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // The animation style and the bottom gravity are set together with the size in
            // onStart, once the dialog window exists.
            params.windowAnimations = R.style.DialogOneAnimation
            attributes = params
            setGravity(android.view.Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be set before updateUI, which reads every view through b.
        binding = SummaryBinding2.bind(view)
        updateUI()
    }
}
