/*
 * Shows one image, loaded by Glide from imageUrl, in a full-screen dialog with a transparent
 * window background. The layout comes from the constructor's layout resource and is bound in
 * onViewCreated, after which getBinding is usable. Either the close button or a tap on the image
 * that no second finger interrupted dismisses the dialog. Both paths skip dismiss once state is
 * saved, because dismissing then throws.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.ImageDialogBinding
import com.dalvonex.app.R
import com.bumptech.glide.Glide

class ImageDialog(var imageUrl: String? = null) : DialogFragment(R.layout.image_dialog) {

    private var binding: ImageDialogBinding? = null

    /**
     * Throws IllegalStateException if read before onViewCreated has set binding.
     */
    private val getBinding: ImageDialogBinding
        get() = checkNotNull(binding)

    /**
     * Set by ACTION_DOWN on the image and cleared when a second pointer goes down; ACTION_UP
     * dismisses only while it is true.
     */
    private var pressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.app_Dialog_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog's content view is set, so it
        // happens here rather than in onViewCreated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            attributes.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Writing the changed params back is what resizes the window to fill the screen.
                setAttributes(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ImageDialogBinding.bind(view)

        getBinding.closeButton.setOnClickListener { onCloseClick(it) }
        Glide.with(requireContext()).load(imageUrl).into(getBinding.imageView)
        getBinding.imageView.setOnTouchListener { v, event -> onTouch(v, event) }

        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun onCloseClick(view: View) {
        if(!isStateSaved) {
            dismiss()
        }
    }

    // Dismisses on a single-finger tap; a second finger going down cancels it
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                return false
            }

            MotionEvent.ACTION_POINTER_2_DOWN -> {
                pressed = false
                return false
            }
        }
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (pressed && !isStateSaved) {
                    dismiss()
                }
            }
        }
        // Never consumes the event, so the image view's own touch handling still runs.
        return false
    }
}
