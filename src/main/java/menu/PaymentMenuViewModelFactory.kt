/*
 * Lets a ViewModelProvider build PaymentMenuViewModel, whose constructor needs arguments. The
 * factory holds the three dependencies until the provider calls create.
 */
package menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.menu.PaymentMenuViewModel
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel

/** Builds the profile tab's PaymentMenuViewModel over the activity's shared and payment view models. */
class PaymentMenuViewModelFactory(
    private val sharedViewModel: SharedViewModel,
    private val paymentViewModel: PaymentViewModel,
    private val repository: Repository
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so every request gets a PaymentMenuViewModel. The unchecked cast is
     * not checked at runtime, so asking for another class fails only where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PaymentMenuViewModel(sharedViewModel, paymentViewModel, repository) as T
}
