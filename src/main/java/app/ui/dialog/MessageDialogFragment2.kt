/*
 * Full-screen transparent dialog showing a message and two buttons, each of which runs its
 * optional action and then dismisses. Its content comes from the constructor properties. The view
 * is bound in onViewCreated and released in onDestroyView.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.MessageDialogBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R

class MessageDialogFragment2(
    var message: String = "",
    var leftButtonText: String = "",
    var rightButtonText: String = "",
    var leftAction: ( () -> Unit)? = null,
    var rightAction: (() -> Unit)? = null
) : DialogFragment() {

    private var _binding: MessageDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.message_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            // Animation
            layoutParams.windowAnimations = R.style.Dialog_Slide
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = MessageDialogBinding.bind(view)
        with(binding) {
            messageText.text = message
            // An empty message hides the text view instead of leaving a blank line.
            messageText.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE

            // A tap on the root outside the buttons closes the dialog without running either
            // action.
            root.setOnClickListener {
                if(!isStateSaved) {
                    dismiss()
                }
            }

            leftButton.text = leftButtonText
            // The action runs before the state check, so it runs even after state is saved.
            // Calling dismiss after that point would throw IllegalStateException from the fragment
            // transaction.
            leftButton.setOnClickListener {
                disableViewTemporarily(it)
                //action
                leftAction?.let { it() }
                // skip dismiss once the state is saved
                if(!isStateSaved) {
                    dismiss()
                }
            }

            rightButton.text = rightButtonText
            rightButton.setOnClickListener {
                disableViewTemporarily(it)
                // action
                rightAction?.let { it() }

                // skip dismiss once the state is saved
                if(!isStateSaved) {
                    dismiss()
                }
            }
        }
    }
}
