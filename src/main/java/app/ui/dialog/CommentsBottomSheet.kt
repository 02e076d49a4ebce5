/*
 * A full-screen dialog, anchored to the bottom of the screen, offers two selectable cards for
 * buying Comments. Each card shows a count from a payment-info list and a price from the
 * constructor's commentsCount pairs. When the view is created, the list is read from the shared
 * view model's cache, or else requested from the home view model with the device country code and
 * cached when it arrives. Tapping a card restyles both cards and records its index; the header
 * passes that index to onClick and dismisses, while the bottom layout only dismisses.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.dalvonex.app.R
import app.binding.CardListBinding
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.base.viewmodel.HomeFragmentViewModel
import app.util.disableViewTemporarily
import app.util.getCountryCode
import app.util.showTemporaryMessage

class CommentsBottomSheet(
    private val isComment: Boolean = false,
    var commentsCount: List<Pair<String, String>>? = null,
    var onClick: ((tab: Int) -> Unit)? = null
) : DialogFragment() {

    private var _binding: CardListBinding? = null
    /**
     * Throws if touched outside the window between onViewCreated and onDestroyView, since _binding
     * is null there.
     */
    private val binding get() = _binding!!

    val sharedViewModel: SharedViewModel by activityViewModels()
    private val viewModel: HomeFragmentViewModel by activityViewModels()

    var cart: List<PaymentInfoModel> = emptyList()
    /**
     * Starts at 1 because onViewCreated styles card two as selected, with the 3dp background and
     * white text, matching what selectTab2 sets.
     */
    private var currentTab = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PopupDialogs)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens here before inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.card_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window size and gravity are set in onStart because the dialog window exists by then;
        // MATCH_PARENT on both axes plus BOTTOM gravity makes it fill the screen and slide in with
        // the bottom sheet animation.
        dialog?.window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.BottomSheetAnimation
            attributes = params
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Only read by the error observer; while true, each ErrorResponse produces a temporary
     * message.
     */
    private var pageCall = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = CardListBinding.bind(view)

        // A cached response skips the network request, so the list is ready before the card texts
        // below are filled.
        if (sharedViewModel.subscriptionAndNotes != null) {
            cart = sharedViewModel.subscriptionAndNotes!!.extra_invites
        } else {
            val params = HashMap<String, Any>().apply {
                put("device_locale", getCountryCode(requireContext()))
            }
            viewModel.fetchPaymentInfo(params)
            viewModel.error.observe(viewLifecycleOwner, Observer {
                if (pageCall && it is ErrorResponse) {
                    // A backend error with a non-empty message shows that message; any other error
                    // shows the generic something_wrong string.
                    if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                        showTemporaryMessage(requireContext(), binding.root, it.message)
                    } else showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        getString(R.string.something_wrong)
                    )
                }
            })
            viewModel.loading.observe(viewLifecycleOwner, Observer {})
            viewModel.paymentInfo.observe(viewLifecycleOwner, Observer {
                (it as? SubscriptionAndNotesResponse)?.let {
                    // Storing the response on the activity-scoped shared view model lets the next
                    // opening of this dialog take the cached branch above.
                    sharedViewModel.subscriptionAndNotes = it
                    cart = it.extra_invites
                }
            })
        }

        val sample = if (!isComment) {
            "Sending Comments are the best way to express yourself on Lumora."
        } else {
            "You are out of Comments. Sending Comments are the best way to express yourself on Lumora."
        }

        binding.includedTwo.root.background =
            resources.getDrawable(R.drawable.rounded_corners_3dp)
        binding.includedOne.root.background =
            resources.getDrawable(R.drawable.rounded_corners_6dp)

        //Tab1
        binding.includedOne.apply {
            countText.setTextColor(Color.BLACK)
            amountText.setTextColor(Color.BLACK)
            labelText.setTextColor(Color.BLACK)
        }

        //Tab2
        binding.includedTwo.apply {
            countText.setTextColor(Color.WHITE)
            amountText.setTextColor(Color.WHITE)
            labelText.setTextColor(Color.WHITE)
        }

        binding.footerText.text = sample
        // Card one shows the first list entry's count, or stays blank when the list is empty.
        binding.includedOne.countText.text = if (cart.isEmpty()) "" else cart[0].count.toString()
        // Prices are crossed between the cards: card one takes the second pair and card two the
        // first. For [("a","5"), ("b","9")], card one shows "9.00" and card two "5.00"; with only
        // one pair, card one falls back to "0.00".
        binding.includedOne.amountText.text =
            if (commentsCount.isNullOrEmpty() || commentsCount!!.size <= 1) "0.00" else commentsCount!![1].second + ".00"
        binding.includedOne.labelText.text = "Comments"
        // Card two needs at least two list entries, otherwise its count stays blank.
        binding.includedTwo.countText.text = if (cart.size <= 1) "" else cart[1].count.toString()
        binding.includedTwo.amountText.text =
            if (commentsCount.isNullOrEmpty()) "0.00" else commentsCount!![0].second + ".00"
        binding.includedTwo.labelText.text = "Comments"

        binding.includedOne.root.setOnClickListener { selectTab1(it) }
        binding.includedTwo.root.setOnClickListener { selectTab2(it) }
        binding.bottomLayout.setOnClickListener { onCloseClick(it) }
        binding.headerText.setOnClickListener { onConfirmClick(it) }
    }

    private fun selectTab1(view: View?) {
        binding.apply {
            includedOne.root.background = resources.getDrawable(R.drawable.rounded_corners_3dp)
            includedTwo.root.background = resources.getDrawable(R.drawable.rounded_corners_6dp)
            includedOne.apply {
                countText.setTextColor(Color.WHITE)
                amountText.setTextColor(Color.WHITE)
                labelText.setTextColor(Color.WHITE)
            }
            includedTwo.apply {
                countText.setTextColor(Color.BLACK)
                amountText.setTextColor(Color.BLACK)
                labelText.setTextColor(Color.BLACK)
            }
        }
        // Index 0 means card one; onConfirmClick passes this value to onClick.
        currentTab = 0
    }

    private fun selectTab2(view: View?) {
        binding.apply {
            includedTwo.root.background = resources.getDrawable(R.drawable.rounded_corners_3dp)
            includedOne.root.background = resources.getDrawable(R.drawable.rounded_corners_6dp)
            includedOne.apply {
                countText.setTextColor(Color.BLACK)
                amountText.setTextColor(Color.BLACK)
                labelText.setTextColor(Color.BLACK)
            }
            includedTwo.apply {
                countText.setTextColor(Color.WHITE)
                amountText.setTextColor(Color.WHITE)
                labelText.setTextColor(Color.WHITE)
            }
        }
        currentTab = 1
    }

    private fun onCloseClick(view: View) {
        view.disableViewTemporarily()
        // Calling dismiss after the state is saved would throw, so the dialog simply stays open in
        // that case.
        if (!isStateSaved) dismiss()
    }

    private fun onConfirmClick(view: View) {
        view.disableViewTemporarily()
        // The callback receives the selected index before the dialog is dismissed, and receives 1
        // if no card was tapped.
        onClick?.invoke(currentTab)
        if (!isStateSaved) dismiss()
    }
}
