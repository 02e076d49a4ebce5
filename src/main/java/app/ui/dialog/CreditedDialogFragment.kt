/*
 * Shows a full-screen, bottom-anchored confirmation dialog after invites or boosts are credited.
 * The constructor properties choose its text: invites picks between invite and boost wording,
 * boosts picks singular or plural, and message fills the second label. The layout is inflated in
 * onCreateView, bound in onViewCreated and unbound in onDestroyView, so the binding exists only
 * between those two calls. Tapping the container closes the dialog, while tapping the first label
 * runs callback and then closes it.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.StatsRowBinding2
import com.dalvonex.app.R

class CreditedDialogFragment(
    var message: String = "",
    var invites: Boolean = false,
    var boosts: Int = 0,
    var callback: (() -> Unit)? = null
) : DialogFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: StatsRowBinding2? = null
    private fun requireBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A window feature must be requested before the dialog's content is set, so this cannot
        // move to onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.stats_row, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set here because the dialog's window exists by now; MATCH_PARENT
        // on both axes fills the screen.
        val dialog = this.dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT

            val window = dialog.window
            if (window != null) {
                val params: WindowManager.LayoutParams = window.attributes
                params.width = width
                params.height = height
                params.windowAnimations = R.style.DialogAnimation
                window.attributes = params
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = StatsRowBinding2.bind(view)

        // For example, boosts = 2 gives "Boosts credited successfully", while 1 or 0 gives the
        // singular wording.
        val message =
            if (boosts > 1) "Boosts credited successfully" else "Boost credited successfully"
        // When invites is false this shows the invite wording; when true it shows the boost
        // wording chosen above.
        requireBinding().fourthLabel.text = if (!invites) "Invites credited successfully" else message
        requireBinding().thirdLabel.text = if (invites) "We will prioritize your profile for 3 days in your area. Get seen by 20x more people." else "Sending Invites are the best way to express yourself on Examplia."
        requireBinding().secondLabel.text = this.message
        requireBinding().container.setOnClickListener { onCloseClick() }
        requireBinding().firstLabel.setOnClickListener { onActionClick() }
    }

    private fun onCloseClick() {
        // Dismissing after the state is saved throws IllegalStateException, so the dialog simply
        // stays open in that case.
        if (!isStateSaved)
            dismiss()
    }

    private fun onActionClick() {
        this.callback?.invoke()
        if (!isStateSaved)
            dismiss()
    }
}
