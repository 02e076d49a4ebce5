/*
 * Shows a full-screen claim popup whose texts come from popupStrings. Its main button either asks
 * the activity-scoped FreeBiesViewModel to claim the campaign named by identifier, or, when
 * extraRequests is not positive, runs fallbackAction and shows the failure texts at once.
 * observeViewModel is started from onViewCreated. It turns each claim response into a success or
 * failure view and each loading value into the visibility of layoutTwo. On success, the new total
 * of extra requests is passed back to the caller through addCommentsToUser.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.dalvonex.app.R
import app.binding.ButtonCardBinding
import com.dalvonex.app.data.response.FreebiePopupStrings
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.presentation.common.viewmodel.FreeBiesViewModel

/**
 * With every default left in place, the layout keeps its inflated texts, and buttonOne goes
 * straight to the failure branch, because extraRequests is 0.
 */
class FreebiePopupDialog(
    var extraRequests: Int = 0,
    var identifier: String = "",
    var popupStrings: FreebiePopupStrings? = null,
    var addCommentsToUser: ((Int) -> Unit) = {},
    var fallbackAction: (() -> Unit)? = null
) : DialogFragment() {
    private lateinit var binding: ButtonCardBinding

    // The view model is shared with the host activity. Because LiveData hands its latest value to
    // a new observer, a response already held there is shown as soon as observeViewModel runs.
    private val viewModel by activityViewModels<FreeBiesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.button_card, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.windowAnimations = R.style.AnimHorizontalZoom
            // Reassigning the edited params to the window's attributes applies the full-screen
            // size and the animation.
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ButtonCardBinding.bind(view)
        binding.layoutOne.setOnClickListener(::onCloseClick)
        binding.imageTwo.setOnClickListener(::onCancelClick)
        // The empty handler makes taps on the card do nothing, while taps on layoutOne close the
        // dialog.
        binding.cardView.setOnClickListener(::onNoOpClick)
        binding.buttonTwo.setOnClickListener(::onDismissClick)
        // When popupStrings is null, the layout's own texts stay in place.
        popupStrings?.run {
            binding.textThree.text = popup.title
            binding.textOne.text = popup.bottom_message_1
            binding.textTwo.text = popup.bottom_message_2
            binding.buttonOne.text = popup.cta
        }
        binding.buttonOne.setOnClickListener { onRetryClick(binding, it) }
        observeViewModel()
    }

    private fun onCloseClick(view: View) = dismiss()
    private fun onCancelClick(view: View) = dismiss()
    private fun onNoOpClick(view: View) {}
    private fun onDismissClick(view: View) = dismiss()
    private fun onRetryClick(buttonCard: ButtonCardBinding, view: View) {
        // The button is hidden in both branches, so it cannot start a second claim.
        buttonCard.buttonOne.visibility = View.GONE
        // Claim only when extra requests are available, otherwise show the failure state
        if (extraRequests > 0) viewModel.claimCampaign(identifier)
        else {
            // The caller's fallback runs before the dialog switches to the failure texts and the
            // dismiss button.
            fallbackAction?.invoke()
            buttonCard.imageTwo.visibility = View.GONE
            popupStrings?.apply {
                buttonCard.textThree.text = popup_failure.title
                buttonCard.imageOne.setImageResource(R.drawable.ic_failure)
                buttonCard.textOne.text = popup_failure.bottom_message_1
                buttonCard.textTwo.text = popup_failure.bottom_message_2
                buttonCard.buttonTwo.text = popup_failure.cta
            }
            buttonCard.buttonTwo.visibility = View.VISIBLE
        }

    }
    private fun observeViewModel() {
        viewModel.response.observe(viewLifecycleOwner) { data ->
            val it = data as BooleanResponse?
            binding.run {
                // A null response changes nothing, so the view stays in its current state.
                if (it == null) return@run
                else if (it.status) {
                    // The caller receives the new total of extra requests reported by the server.
                    addCommentsToUser(it.total_extra_requests)
                    imageTwo.visibility = View.GONE
                    // For example, invite_given 3 selects ic_play, while 0 or 11 falls back to
                    // ic_profile.
                    imageOne.setImageResource(it.invite_given.getIconRes())
                    popupStrings?.apply {
                        textThree.text = popup_success.title
                        // For example, a message "aisle requests added" with invite_given 2
                        // becomes "2 requests added".
                        textOne.text = popup_success.bottom_message_1.formatPopupText(it.invite_given)
                        textTwo.text = popup_success.bottom_message_2
                        buttonTwo.text = popup_success.cta
                    }
                    buttonTwo.visibility = View.VISIBLE
                } else {
                    imageTwo.visibility = View.GONE
                    imageOne.setImageResource(R.drawable.ic_failure)
                    popupStrings?.apply {
                        textThree.text = popup_failure.title
                        textOne.text = popup_failure.bottom_message_1
                        textTwo.text = popup_failure.bottom_message_2
                        buttonTwo.text = popup_failure.cta
                    }
                    buttonTwo.visibility = View.VISIBLE
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            // layoutTwo is shown while loading is true and hidden when it is false.
            binding.layoutTwo.isVisible = it
        }
    }

    // Replaces the "aisle" placeholder with the given count
    private fun String.formatPopupText(count: Int) = if (contains("aisle")) replace("aisle", count.toString()) else this

    companion object {
        /**
         * Values 1 to 10 each map to their own drawable. Any other value, including 0 and
         * negatives, gets the ic_profile default.
         */
        fun Int.getIconRes(): Int = when (this) {
            1 -> R.drawable.ic_connect
            2 -> R.drawable.ic_message
            3 -> R.drawable.ic_play
            4 -> R.drawable.ic_profile2
            5 -> R.drawable.ic_pin
            6 -> R.drawable.ic_heart
            7 -> R.drawable.ic_redirect
            8 -> R.drawable.ic_dot3_white
            9 -> R.drawable.ic_pop
            10 -> R.drawable.ic_photo_light
            else -> R.drawable.ic_profile
        }
    }

}
