package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import billing.PurchaseSuccessListener
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel

/**
 * Offers the boost plans held in SharedViewModel.boostPlans. The tapped plan's index goes to the opener, which
 * starts the purchase; when the payment flow reports the purchase through SharedViewModel, the opener's success
 * callback runs.
 */
class BoostDialogFragment : DialogFragment(), PurchaseSuccessListener {
    val sharedViewModel: SharedViewModel by activityViewModels()
    private var onPlanSelected: ((Int) -> Unit)? = null
    private var onPurchaseSuccess: (() -> Unit)? = null

    fun setOnPlanSelected(callback: (Int) -> Unit) {
        onPlanSelected = callback
    }

    fun setOnPurchaseSuccess(callback: () -> Unit) {
        onPurchaseSuccess = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val labels = sharedViewModel.boostPlans.map { "${it.boost_count ?: it.count} Boosts for ${it.amount_str}" }
        return AlertDialog.Builder(requireContext())
            .setTitle("Boost your profile")
            .setItems(labels.toTypedArray()) { _, index ->
                sharedViewModel.purchaseSuccessListener = this
                onPlanSelected?.invoke(index)
            }
            .setNegativeButton("Not now", null)
            .create()
    }

    override fun onPurchaseSuccess() {
        onPurchaseSuccess?.invoke()
    }
}
