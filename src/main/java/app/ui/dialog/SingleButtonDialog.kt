/*
 * Shows the title layout in a full-width dialog pinned to the bottom of the screen, where tapping
 * titleText runs the optional onConfirm and then dismisses. The binding is created in
 * onViewCreated and cleared in onDestroyView, so the b accessor is valid only between those two
 * calls.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.TitleBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R

class SingleButtonDialog(
    var onConfirm: (() -> Unit)? = null,
) : DialogFragment() {

    private var binding: TitleBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, when binding is null.
     */
    private val b get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogCorners)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.title, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.CustomDialogAnimation
            it.attributes = params
            // Bottom gravity keeps the content anchored to the lower edge of the screen.
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind, because onCreateView inflated title.
        binding = TitleBinding.bind(view)

        b.titleText.setOnClickListener {
            // Runs before onConfirm and dismiss(), so it reaches the button before the callback does.
            disableViewTemporarily(it)
            // A null onConfirm is skipped, and the dialog still closes.
            onConfirm?.invoke()
            this.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding onto views that no longer exist.
        binding = null
    }
}
