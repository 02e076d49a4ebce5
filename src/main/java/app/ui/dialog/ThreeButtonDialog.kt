/*
 * Shows three texts in a full-screen dialog with a transparent window background and offers three
 * tap targets, each running its own optional callback before dismissing. titleText both shows
 * buttonText and acts as the second target, while the layout root is the third. The binding lives
 * from onCreateView to onDestroyView and is reached through b, which throws outside that span.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.StatsRowBinding
import com.dalvonex.app.R

class ThreeButtonDialog(
    var mainText : String ="",
    var subText: String ="",
    var buttonText : String ="",
    var onFirstClick: (() -> Unit)? = null,
    var onSecondClick: (() -> Unit)? = null,
    var onThirdClick: (() -> Unit)? = null,
    ) : DialogFragment() {

    private var binding: StatsRowBinding? = null
    private val b get() = binding!!

    /**
     * The dialog's look comes from this style rather than from setStyle.
     */
    override fun getTheme(): Int = R.style.Theme_AisleDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to container here; the dialog attaches the root itself.
        binding = StatsRowBinding.inflate(inflater, container, false)

        return b.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the layout fills the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT

        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window background means only the layout's own drawing is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        b.hintText.text = mainText
        b.subtitleText.text = subText
        b.titleText.text = buttonText

        // A null callback is skipped, but dismiss() still runs.
        b.labelText.setOnClickListener {
            onFirstClick?.invoke()
            dismiss()
        }

        b.titleText.setOnClickListener {
            onSecondClick?.invoke()
            dismiss()
        }
        // labelText and titleText handle their own taps, so this fires only for taps on parts of
        // the layout that no clickable child takes.
        b.root.setOnClickListener {
            onThirdClick?.invoke()
            dismiss()
        }

    }


}
