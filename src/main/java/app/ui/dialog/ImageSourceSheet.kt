/*
 * Presents a bottom sheet with two text rows, one for the camera and one for the gallery, and each
 * row passes its tap to its own callback before closing. onCreate sets the style, onCreateView
 * inflates the layout, onStart widens the window to the full screen, and onViewCreated binds the
 * rows and attaches their listeners. No state is saved, so an instance rebuilt by the framework
 * has both callbacks null and its rows only close it.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.DividedRowBinding
import com.dalvonex.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.disableViewTemporarily
/**
 * Bottom sheet offering camera or gallery as the image source. Either callback may be null, in
 * which case the tap only runs dismiss().
 */
class ImageSourceSheet(
    var onCameraClick: (() -> Unit)? = null,
    var onGalleryClick: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var binding: DividedRowBinding? = null
    /**
     * Throws when read outside the span from onViewCreated to onDestroyView, because binding is
     * null there.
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

        return inflater.inflate(R.layout.bottom_sheet_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed views are not kept alive.
        binding = null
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
                // No gravity is set here, so placement is left to the style and the bottom-sheet
                // dialog.
                it.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DividedRowBinding.bind(view)
        with(b) {
            titleLabel.apply {
                // Both labels use fixed text, not string resources.
                text = "Upload from Camera"
                // Each option calls disableViewTemporarily, then its callback, then dismiss(), in that order.
                setOnClickListener {
                    it.disableViewTemporarily()
                    onCameraClick?.invoke()
                    dismiss()
                }
            }
            valueLabel.apply {
                text = "Upload from Gallery"
                setOnClickListener {
                    it.disableViewTemporarily()
                    onGalleryClick?.invoke()
                    dismiss()
                }
            }
        }
    }
}
