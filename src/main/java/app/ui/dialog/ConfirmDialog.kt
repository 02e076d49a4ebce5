/*
 * Shows a full-screen confirmation dialog anchored to the bottom of the screen with a slide
 * animation, and runs an optional callback when its subtitle text is tapped. The layout is
 * inflated in onCreateView and bound in onViewCreated. The window is sized and placed in onStart,
 * and the binding is released in onDestroyView, so binding may only be read between onViewCreated
 * and onDestroyView.
 */
package app.ui.dialog

import com.dalvonex.app.R
import app.binding.ItemActionBinding
import app.util.disableViewTemporarily

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

class ConfirmDialog(
    var onConfirm: (() -> Unit)? = null
) : DialogFragment()
{

    private var _binding: ItemActionBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because the backing field is
     * null outside that window.
     */
    private val binding get() = _binding!!

    private fun onConfirmClick(v: View)
    {
        v.disableViewTemporarily()
        // A null callback is skipped, but the dialog still closes.
        onConfirm?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Window features must be requested before content is attached, which is why this happens
        // here rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.item_action, container, false)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart()
    {
        super.onStart()
        val window = dialog?.window

        val layoutParams = window?.attributes

        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        layoutParams?.windowAnimations = R.style.BottomDialogAnimation
        // The attributes are written back so the window applies the full-screen size and the
        // animation style.
        window?.attributes = layoutParams
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        _binding = ItemActionBinding.bind(view)

        binding.subtitleText.setOnClickListener(::onConfirmClick)
    }
}
