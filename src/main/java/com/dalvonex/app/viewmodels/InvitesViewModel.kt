/*
 * A ViewModel that turns the repository's flows of ApiResponse values into LiveData for the
 * screen: invites and likes, a likes list, the user's own info, a Cashfree order, and a payment
 * result. Each fetch method launches a coroutine in viewModelScope, collects one repository flow
 * and maps Loading, Success and Error to writes on a loading flag, a data field or the error
 * field. Most calls share the one error field, and the payment calls share paymentResult, so a
 * later response overwrites an earlier one. The clear methods set one field to null, and observers
 * receive that null.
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
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

/**
 * The repository is public, and each fetch method calls exactly one of its flow-returning
 * functions.
 */
class InvitesViewModel(val repository: Repository) : ViewModel() {
    private val ownInfoMutable: MutableLiveData<OwnInfo> = MutableLiveData()
    val ownInfo: LiveData<OwnInfo> = ownInfoMutable

    private val invitesAndLikesMutable: MutableLiveData<InvitesResponse> = MutableLiveData()
    val invitesAndLikes: LiveData<InvitesResponse> = invitesAndLikesMutable

    private val likesListMutable: MutableLiveData<InvitesResponse> = MutableLiveData()
    val likesList: LiveData<InvitesResponse> = likesListMutable

    private val paymentResultMutable : MutableLiveData<BooleanResponse> = MutableLiveData()
    val paymentResult : LiveData<BooleanResponse> = paymentResultMutable

    private val cashfreeOrderMutable : MutableLiveData<CashFreeResponse> = MutableLiveData()
    val cashfreeOrder : LiveData<CashFreeResponse> = cashfreeOrderMutable

    private val errorMutable: MutableLiveData<ErrorResponse> = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = errorMutable

    /**
     * Starts at false, so an observer sees a value before any request runs.
     */
    private val loadingMutable: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    fun clearInvitesAndLikes(){
        invitesAndLikesMutable.value = null
    }

    fun clearLikesList(){
        likesListMutable.value = null
    }

    fun clearPaymentResult(){
        paymentResultMutable.value = null
    }

    fun clearCashfreeOrder(){
        cashfreeOrderMutable.value = null
    }

    fun clearError(){
        errorMutable.value = null
    }

    fun getInvitesAndLikes(params: HashMap<String, Any>) {
        viewModelScope.launch{
            try {
                repository.getInvitesAndLikesList(params).collect { response ->
                    when (response) {
                        is ApiResponse.Success -> {
                            // Setting value directly needs the main thread, and viewModelScope
                            // runs on the main dispatcher, so the direct writes in the other
                            // branches also happen there.
                            withContext(Dispatchers.Main) {
                                // The cast lets a null data become a null value; data of another
                                // type throws ClassCastException, which the catch below turns into
                                // an empty ErrorResponse.
                                invitesAndLikesMutable.value = (response.data as InvitesResponse?)
                                loadingMutable.value = false

                            }
                        }
                        is ApiResponse.Error -> {
                            // postValue queues the error for a later main-thread pass, so
                            // observers see loading become false before the error arrives.
                            errorMutable.postValue(response.errorResponse)
                            loadingMutable.value = false
                        }
                        is ApiResponse.Loading -> {
                            loadingMutable.value = true

                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the flow or the cast ends collection; the error carries two
                // empty strings and false, and loading is reset so a spinner does not stay on.
                errorMutable.postValue(ErrorResponse("", "", false))
                loadingMutable.postValue(false)            }
        }
    }

    fun getOwnInfo(){
        viewModelScope.launch {
            // Unlike getInvitesAndLikes, this has no try/catch and leaves the loading flag
            // untouched for every outcome.
            repository.getOwnInfo().collect{ response ->
                when(response){
                    is ApiResponse.Loading ->{

                    }
                    is ApiResponse.Success ->{
                        ownInfoMutable.value = response.data
                    }
                    is ApiResponse.Error ->{
                        errorMutable.value = response.errorResponse
                    }
                }
            }
        }
    }

    fun getLikesList(params: HashMap<String, String>){
        viewModelScope.launch(){
            repository.getLikesList(params).collect{ response ->
                when(response){
                    is ApiResponse.Loading ->{

                    }
                    is ApiResponse.Success ->{
                        withContext(Dispatchers.Main) {
                            // The same cast as in getInvitesAndLikes, but here a wrong type is not
                            // caught inside this coroutine.
                            likesListMutable.value = (response.data as InvitesResponse?)
                        }

                    }
                    is ApiResponse.Error ->{
                        errorMutable.value = response.errorResponse
                    }
                }
            }
        }
    }

    fun getMarkSeen(){
        viewModelScope.launch{
            // All three outcomes are discarded, so no LiveData changes and observers get no signal
            // of whether marking as seen succeeded.
            repository.markInvitesAndLikesSeen().collect{ response ->
                when(response){
                    is ApiResponse.Loading ->{

                    }
                    is ApiResponse.Success ->{

                    }
                    is ApiResponse.Error ->{

                    }
                }
            }
        }
    }

    fun getCashfreeOrderId(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.getCashFreeOrderId(params).collect{ response ->
                when(response){
                    is ApiResponse.Loading ->{
                        loadingMutable.value = true
                    }
                    is ApiResponse.Success ->{
                        // Loading is cleared before the order is set, so a loading observer fires
                        // first and then the order observer.
                        loadingMutable.value = false
                        cashfreeOrderMutable.value = response.data
                    }
                    is ApiResponse.Error ->{
                        errorMutable.value = response.errorResponse
                        loadingMutable.value = false
                    }
                }
            }
        }
    }

    fun confirmCashfreePayment(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.confirmCashFreePayment(params).collect{ response ->
                when(response){
                    is ApiResponse.Loading ->{
                        loadingMutable.value = true
                    }
                    is ApiResponse.Success ->{
                        loadingMutable.value = false
                        // verifyGooglePayments writes this same field, so an observer of
                        // paymentResult cannot tell whether Cashfree confirmation or Google
                        // verification produced the value.
                        paymentResultMutable.value = response.data
                    }
                    is ApiResponse.Error ->{
                        errorMutable.value = response.errorResponse
                        loadingMutable.value = false
                    }
                }
            }
        }
    }

    fun verifyGooglePayments(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.verifyGooglePayment(params).collect{ response ->
                when(response){
                    is ApiResponse.Loading ->{
                        loadingMutable.value = true
                    }
                    is ApiResponse.Success ->{
                        loadingMutable.value = false
                        // A null data clears any earlier payment result, and a data object that is
                        // not a BooleanResponse throws here.
                        paymentResultMutable.value = (response.data as BooleanResponse?)
                    }
                    is ApiResponse.Error ->{
                        errorMutable.value = response.errorResponse
                        loadingMutable.value = false
                    }
                }
            }
        }
    }
}
