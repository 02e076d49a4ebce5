/*
 * Shows a full-screen dialog anchored to the bottom, with a message and one button whose texts
 * come from the constructor. The two strings are saved in onSaveInstanceState and read back in
 * onCreateView, so a recreated dialog shows the same text. onConfirm is not saved, however, so it
 * is null after recreation. Tapping the button runs onConfirm and closes the dialog, while tapping
 * the bar around it only closes.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.DialogActionsBinding
import com.dalvonex.app.R
import app.util.disableViewTemporarily
class MessageDialog2(
    var message: String = "",
    var buttonText: String = "",
    var onConfirm: (() -> Unit)? = null
) : DialogFragment() {

    private var binding: DialogActionsBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView, and any read outside that span throws.
     */
    private val b get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.requestFeature(1)

        savedInstanceState?.let {
            // The second argument is returned when a key is missing, which is the same value as
            // the constructor default.
            message = it.getString("message", "")
            buttonText = it.getString("buttonText", "")
        }
        return inflater.inflate(R.layout.category_pop_up, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
        // These keys must match the two read in onCreateView, or the restored text falls back to
        // the default.
        outState.putString("buttonText", buttonText)
    }

    override fun onStart() {
        super.onStart()
        val dialog = super.getDialog()
        if (dialog != null) {
            val window = dialog.window
            window?.let {
                val params = it.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                params.windowAnimations = R.style.DialogAnimation
                it.attributes = params
                it.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogActionsBinding.bind(view)
        with(b) {
            // The text is set once, so changing message or buttonText later does not update a view
            // already shown.
            messageText.text = message
            confirmButton.apply {
                text = buttonText
                setOnClickListener {
                    it.disableViewTemporarily()
                    onConfirm?.invoke()
                    // onConfirm always runs, but dismiss() is skipped once the fragment state has been
                    // saved.
                    if (!isStateSaved) dismiss()
                }
            }
            // A tap on the bar outside the button takes the same dismiss() path without calling
            // onConfirm.
            buttonBar.setOnClickListener {
                it.disableViewTemporarily()
                // dismiss() commits a fragment transaction, which throws IllegalStateException
                // once state is saved. The check avoids that and leaves the dialog open instead.
                if (!isStateSaved) dismiss()
            }
        }
    }
}
