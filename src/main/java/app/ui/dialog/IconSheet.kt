/*
 * Shows a single drawable in a full-screen overlay dialog. The caller passes the drawable through
 * setIcon; onCreate applies DialogTheme, onStart stretches the window, and onViewCreated puts the
 * drawable into the overlay image.
 */
package app.ui.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.ImageOverlayBinding
import com.dalvonex.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class IconSheet : BottomSheetDialogFragment() {
    /**
     * setIcon must run before onViewCreated, or no image is shown
     * in the overlay.
     */
    private lateinit var icon: Drawable
    private var binding: ImageOverlayBinding? = null
    /**
     * Throws NullPointerException if read before onViewCreated assigns binding.
     */
    private val b get() = binding!!

    fun setIcon(icon: Drawable) {
        this.icon = icon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style; the theme must be set here, before the dialog is
        // created.
        this.setStyle(0, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.image_overlay, container, false)
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.DialogAnimation
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ImageOverlayBinding.bind(view)
        // Checking isInitialized avoids an UninitializedPropertyAccessException when setIcon was
        // never called; the image then keeps its layout default.
        if (::icon.isInitialized) b.overlayImage.setImageDrawable(icon)
    }
}
