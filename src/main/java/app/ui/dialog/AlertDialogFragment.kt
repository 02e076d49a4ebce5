package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.SwitchPanelBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R

/**
 * A DialogFragment that displays an alert dialog with a title, subtitle, and two buttons.
 *
 *
 * This fragment provides a customizable alert dialog with options for a title,
 * a subtitle, and two click listeners for each button.
 */
class AlertDialogFragment : DialogFragment() {

    /**
     * These fields are not saved in the fragment's state. After recreation they are null, so the
     * texts are blank and the buttons only dismiss.
     */
    var title: String? = null // Title text for the alert dialog.
    var subtitle: String? = null // Subtitle text for the alert dialog.
    var leftButtonText: String? = null // Text for the left button.
    var rightButtonText: String? = null // Text for the right button.
    var leftAction: (() -> Unit)? = null // Click listener for the left button.
    var rightAction: (() -> Unit)? = null // Click listener for the right button.
    private var _binding: SwitchPanelBinding? = null // Binding instance for the layout views.
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws.
     */
    private val binding get() = _binding!! // Getter for the non-nullable binding instance.

    /**
     * Sets the dialog's theme.
     *
     * This method specifies a custom theme for the dialog.  It overrides the default theme used
     * by DialogFragments.
     *
     * @return The theme resource ID to be applied to the dialog.  This should be a valid style resource ID.
     */
    override fun getTheme() = R.style.Theme_Alert

    /**
     * Called to have the fragment create and return the [View] associated with its UI.
     *
     * This callback inflates the layout using the provided [LayoutInflater]. This is when the view's
     * hierarchy is created and you should perform any one-time initialization of the views here.
     *
     * @param inflater The [LayoutInflater] object that can be used to inflate any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     * The fragment should not add the view itself, but this can be used to generate the [ViewGroup.LayoutParams]
     * of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     * saved state.
     * @return Returns the [View] for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        _binding = SwitchPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called when the view previously created by [onCreateView] has been detached from the fragment.
     * The next time the fragment needs to be displayed, a new view will be created.
     *
     * The reference to the binding is set to null to avoid memory leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called when the fragment becomes visible to the user.
     *
     * Sets the window animation and makes the dialog window fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes?.windowAnimations = R.style.Dialog_Slide
            // A full-screen window lets the container cover the whole screen, so a tap anywhere
            // outside the panel content reaches its dismiss listener.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     *
     * This method performs the necessary action when the view's hierarchy has been created and
     * before any state is restored.
     *
     * @param view The View returned by [onCreateView]. This view should be set up but
     *             not yet attached to the screen.
     * @param savedInstanceState If non-null, this fragment is being re-created from a
     *                           previous saved state as given here. Use this to restore
     *                           the fragment's previous state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Set the Title
            titleText.text = title

            // Set the Sub Title
            subtitleText.text = subtitle
            // A null or empty subtitle removes the line from the layout instead of leaving a blank
            // gap.
            subtitleText.visibility = if(subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Set button text
            firstButton.text = leftButtonText
            secondButton.text = rightButtonText

            // Dismiss dialog on click outside of its content
            container.setOnClickListener {
                // dismiss() commits a fragment transaction and throws after state is saved. In
                // that case the dialog is left open.
                if(!isStateSaved) {
                    dismiss()
                }
            }

            // First button click
            firstButton.apply {
                text = leftButtonText
                setOnClickListener{ v ->
                    disableViewTemporarily(v)
                    // The action runs first and still runs when dismissal is skipped. Dismiss
                    // happens only after it returns.
                    leftAction?.let { it() }
                    // Dismiss unless the state is already saved
                    if(!isStateSaved) {
                        dismiss()
                    }
                }
            }

            // Second button click
            secondButton.apply {
                text = rightButtonText
                setOnClickListener { v ->
                    disableViewTemporarily(v)
                    rightAction?.let { it() }
                    // Dismiss unless the state is already saved
                    if(!isStateSaved) {
                        dismiss()
                    }
                }
            }
        }

        // A transparent window background leaves only the layout visible. The dialog and its
        // window already exist by the time the view is created.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
