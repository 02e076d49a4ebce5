/*
 * Shows a full-screen sheet anchored to the bottom. Its icon, heading, body text and action label
 * depend on the flags pauseAccount and publicProfile, and tapping the action runs onConfirm.
 * onCreate picks the style, onCreateView restores the flags and inflates the layout, onStart
 * stretches the window, and onViewCreated binds the views and wires the taps. The binding exists
 * only from onViewCreated to onDestroyView, and an instance rebuilt by the framework closes at
 * once instead of binding.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.CardItemBinding2
import com.dalvonex.app.R
import app.util.disableViewTemporarily
class AccountPrivacySheet(
    var pauseAccount: Boolean = false,
    var publicProfile: Boolean = false,
    var onConfirm: (() -> Unit)? = null,

) : DialogFragment() {

    private var binding: CardItemBinding2? = null
    /**
     * Non-null view of the binding: it throws if read before onViewCreated assigns binding or
     * after onDestroyView clears it.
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

        // The flags are restored before the view is bound, though onViewCreated closes a recreated
        // sheet. The keys must match onSaveInstanceState.
        savedInstanceState?.let {
            // getBoolean returns false for an absent key, which is the same value as the
            // constructor defaults.
            pauseAccount = it.getBoolean("pauseAccount")
            publicProfile = it.getBoolean("publicProfile")
        }
        return inflater.inflate(
            R.layout.category_header,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views, so any later read of b throws.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the two flags are written here, and the onConfirm callback is not stored.
        outState.putBoolean("pauseAccount", pauseAccount)
        outState.putBoolean("publicProfile", publicProfile)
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
                // Assigning the edited attributes back is what applies the size and the animation
                // to the window.
                it.attributes = params
                it.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated by the framework, it has lost onConfirm: it closes instead of offering a confirm that changes nothing.
        if (savedInstanceState != null) return dismiss()
        binding = CardItemBinding2.bind(view)
        with(b) {
            root.setOnClickListener { dismiss() }
            // With pauseAccount true, the sheet shows the hide_profile icon and heading,
            // deactivate_account_content and the deactivate label, whatever publicProfile is. With
            // pauseAccount false, publicProfile true picks make_private_content and false picks
            // make_public_content. In both of those cases the icon, the heading and the
            // make_private label stay the same.
            imageView.setImageResource(
                if (pauseAccount) R.drawable.hide_profile
                else R.drawable.hide_account_icon
            )
            durationText.setText(
                getString(
                    if (pauseAccount) R.string.hide_profile
                    else R.string.hide_account
                )
            )
            artistText.text = if (pauseAccount) {
                getString(R.string.deactivate_account_content)
            } else {
                if (publicProfile) {
                    getString(R.string.make_private_content)
                } else {
                    getString(R.string.make_public_content)
                }
            }

            titleText.setText(
                getString(
                    if (pauseAccount) R.string.deactivate
                    else R.string.make_private
                )
            )
            // onConfirm runs before dismiss(), and a null callback still reaches dismiss().
            titleText.setOnClickListener {
                it.disableViewTemporarily()
                onConfirm?.invoke()
                dismiss()
            }
            // A click listener makes the card consume its own taps, so taps inside the card never
            // reach the root or coverLayout handlers that call dismiss().
            cardLayout.setOnClickListener { it.disableViewTemporarily() }
            coverLayout.setOnClickListener { dismiss() }
        }
    }
}
