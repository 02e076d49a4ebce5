/*
 * Runs subscription cancellation and purchase restoration through the repository and publishes
 * each result as LiveData. cancelSubscription and restorePurchase each collect an ApiResponse flow
 * in viewModelScope, toggling one shared loading flag and routing failures to a single error
 * LiveData. restorePurchase2 starts from the billing side: it registers a listener on the
 * BillingManager singleton, asks it to query all purchases, and passes the fetched list back into
 * restorePurchase. clearRestoreResult sets the restore result to null, and observers then receive
 * that null.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.PurchaseListHash
import kotlinx.coroutines.launch
import app.util.BillingManager
import app.util.PurchaseListener
import com.dalvonex.app.ui.splashScreen.SplashActivity
import com.android.billingclient.api.Purchase

class ManageSubViewModel(val repository: Repository): ViewModel() {

    private val _restorePurchaseResult = MutableLiveData<BooleanResponse>()
    val restorePurchaseResultLive: LiveData<BooleanResponse> = _restorePurchaseResult

    private val _cancelSubscriptionResult = MutableLiveData<BooleanResponse>()
    val cancelSubscriptionState: LiveData<BooleanResponse> = _cancelSubscriptionResult

    private val _errorResult = MutableLiveData<ErrorResponse>()
    private val errorState: LiveData<ErrorResponse> = _errorResult

    /**
     * Shared by cancellation and restore, so a Success or Error from either call sets it false
     * even if the other is still loading.
     */
    private val _loadingResult = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loadingResult

    fun cancelSubscription(hashMap: HashMap<String,String>) {
        viewModelScope.launch {
            // The map goes to the repository unchanged; no keys are checked here.
            repository.cancelMandatePayment(hashMap).collect{response->
                when(response){
                    is ApiResponse.Success -> {
                        _cancelSubscriptionResult.value = response.data
                        _loadingResult.value = false
                    }
                    is ApiResponse.Loading->{
                        _loadingResult.value = true
                    }
                    is ApiResponse.Error->{
                        _loadingResult.value = false
                        _errorResult.value = response.errorResponse
                    }
                }
            }
        }
    }

    fun restorePurchase(purchases: List<PurchaseListHash>) {
        viewModelScope.launch {
            // The list is sent as given; nothing here handles an empty list separately.
            repository.restorePurchase(purchases).collect{response->
                when(response){
                    is ApiResponse.Success -> {
                        _restorePurchaseResult.value = response.data
                        _loadingResult.value = false
                    }
                    is ApiResponse.Loading->{
                        _loadingResult.value = true
                    }
                    is ApiResponse.Error->{
                        _loadingResult.value = false
                        _errorResult.value = response.errorResponse
                    }
                }
            }
        }
    }

    fun clearRestoreResult(){
        // Observers are notified with null, so they must handle a null value before reading the
        // response.
        _restorePurchaseResult.value = null
    }

    /**
     * Restores what the store holds: the billing client's purchases, once fetched, go to restorePurchase;
     * the other billing answers still reach the host activity.
     */
    fun restorePurchase2() {
        // Read once, before the listener is built; if it is null, every forwarded billing callback
        // is skipped by the safe calls below.
        val host = SplashActivity.getInstance()
        // The anonymous listener captures this ViewModel, so the fetched purchases are restored
        // through its repository and LiveData.
        BillingManager.getInstance().setListener(object : PurchaseListener {
            override fun onPurchasesUpdated(purchases: List<Purchase>) { host?.onPurchasesUpdated(purchases) }
            override fun onPurchaseComplete(purchaseToken: String, productId: String, withprice: Boolean) { host?.onPurchaseComplete(purchaseToken, productId, withprice) }
            override fun onPurchaseUpdate(externalTransactionId: String, replacementMode: Int, prorationMode: Int, isSubscription: Boolean) {
                host?.onPurchaseUpdate(externalTransactionId, replacementMode, prorationMode, isSubscription)
            }
            // Each fetched list starts a new restorePurchase call, whose outcome lands in
            // restorePurchaseResultLive and the shared loading flag.
            override fun onPurchasesFetched(purchaseList: List<PurchaseListHash>) = restorePurchase(purchaseList)
        })
        // Registering the listener first means the results of this query have a listener to reach.
        BillingManager.getInstance().queryAllPurchases()
    }
}
