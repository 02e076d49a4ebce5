/*
 * Shows a bottom sheet that asks whether to cancel a subscription and then shows that it was
 * cancelled. The cancel button sends the subscription id to cancelMandate on an activity-scoped
 * ManageSubViewModel. The loading observer shows or hides loadingView. When cancelResult reports
 * success, the dialog calls subCancelled(false) and switches its own views to the cancelled state.
 * The isCancelling argument only picks which of the two states shows first.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.CancelSubscriptionBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.settings.manage_subscription.viewmodel.ManageSubViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.HashMap

/**
 * subCancelled is called with false only after a successful cancel result; message fills
 * messageText unchanged.
 */
class CancelSubscriptionDialog(
    var isCancelling: Boolean = false,
    var message: String = "",
    var subscriptionId: String = "",
    var subCancelled: (Boolean) -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding: CancelSubscriptionBinding

    // activityViewModels shares one view model instance with the hosting activity and its other
    // fragments, so the cancel state outlives this dialog.
    private val viewModel: ManageSubViewModel by activityViewModels()

    private fun observeViewModel() {
        // A result whose status is false changes nothing, so the prompt stays open and the user
        // can try again.
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            binding.run {
                if (it.status) {
                    subCancelled.invoke(false)
                    updateViews(false)
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    // For example, true shows cancellingView with the cancel_subscription image and the question
    // title, while false shows cancelledView, the done image and the cancelled title.
    private fun updateViews(isCancelling: Boolean) {
        binding.run {
            imageView.setImageResource(
                if (isCancelling) R.drawable.cancel_subscription else R.drawable.cancel_subscription_done
            )

            cancellingView.isVisible = isCancelling
            cancelledView.isVisible = !isCancelling

            titleText.text = if (isCancelling) "Cancel \n Subscription?" else "Subscription \n Cancelled"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.cancel_subscription, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.DialogAnimation
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CancelSubscriptionBinding.bind(view)

        binding.messageText.text = message

        // In the cancelled state the whole cancelledView acts as a close button.
        binding.cancelledView.setOnClickListener { v ->
            v.disableViewTemporarily()
            dismiss()
        }

        binding.keepButton.setOnClickListener { v ->
            v.disableViewTemporarily()
            dismiss()
        }

        binding.cancelButton.setOnClickListener { v ->
            v.disableViewTemporarily()
            // The request is a map with a single subscription_id entry.
            val map: HashMap<String, Any?> = HashMap()
            map["subscription_id"] = subscriptionId

            viewModel.cancelMandate(map)
        }

        // The observers are registered before updateViews runs. LiveData only delivers once the
        // view is started, so a stored successful cancelResult from an earlier cancel would switch
        // the initial state to the cancelled view.
        observeViewModel()
        updateViews(isCancelling)
    }
}
