/*
 * Backs a payment menu screen. It copies subscription, invite and verification flags from the
 * shared view model into LiveData. A tap on a boost, invite, concierge, plus or premium card
 * becomes one of three things: a product event, a plan-list navigation, or a payment-info fetch
 * followed by that navigation. Flags are read at construction and again in refreshState, which
 * also republishes the profile card and reloads own info. Purchase results arrive through an
 * observer registered forever on the payment view model and removed in onCleared, and analytics
 * events go out through the repository inside viewModelScope.
 */
package app.payment.menu

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.profile.SubscriptionCardListener
import app.profile.SubscriptionCardProvider
import app.util.Event
import app.util.prepareResizedImage
import app.util.NavigationEvent
import app.util.PaymentEvent
import app.util.formatUtcDate
import app.util.getCountryCode
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel
import kotlinx.coroutines.launch

/**
 * The shared view model is both the source of every flag shown here and the place this class
 * writes back plan lists, boost state and remaining requests. As the SubscriptionCardListener, it
 * turns card tab selections into tabSelection events.
 */
class PaymentMenuViewModel(
    private val sharedViewModel: SharedViewModel,
    private val paymentViewModel: PaymentViewModel,
    private val repository: Repository
) : ViewModel(), SubscriptionCardListener {


    // LiveData
    private val _premiumStatus = MutableLiveData<Boolean>()
    val premiumStatus: LiveData<Boolean> = _premiumStatus

    /**
     * Copied from sharedViewModel.canSendInvites, separately from isEligible, which follows
     * canAccessInvites.
     */
    private val _canSendInvites = MutableLiveData<Boolean>()
    val canSendInvites: LiveData<Boolean> = _canSendInvites

    /**
     * Set only while canAccessInvites is true; when access is lost it keeps whatever limit it last
     * held.
     */
    private val _inviteLimit = MutableLiveData<Int>()
    val inviteLimit: LiveData<Int> = _inviteLimit

    private val _isEligible = MutableLiveData<Boolean>()
    val isEligible: LiveData<Boolean> = _isEligible


    /**
     * The negation of hasSubscription, so a user with any subscription reads false here.
     */
    private val _isFreeUser = MutableLiveData<Boolean>()
    val isFreeUser: LiveData<Boolean> = _isFreeUser

    private val _hasAislePlus = MutableLiveData<Boolean>()
    val hasAislePlus: LiveData<Boolean> = _hasAislePlus

    private val _menuClickEvent = MutableLiveData<Event<Unit>>()
    val menuClickEvent: LiveData<Event<Unit>> = _menuClickEvent

    private val _extraInvitesEvent = MutableLiveData<Event<Unit>>()
    val extraInvitesEvent: LiveData<Event<Unit>> = _extraInvitesEvent

    private val _conciergeEvent = MutableLiveData<Event<Unit>>()
    val conciergeEvent: LiveData<Event<Unit>> = _conciergeEvent

    private val _aislePlusEvent = MutableLiveData<Event<Unit>>()
    val aislePlusEvent: LiveData<Event<Unit>> = _aislePlusEvent

    private val _premiumEvent = MutableLiveData<Event<Unit>>()
    val premiumEvent: LiveData<Event<Unit>> = _premiumEvent

    /**
     * Carries the remaining boost count and its label, for example ResultMessage(3, " Boosts",
     * "").
     */
    private val _boostEvent = MutableLiveData<Event<ResultMessage>>()
    val boostEvent: LiveData<Event<ResultMessage>> = _boostEvent

    /**
     * Carries the extra invite count as text in the third field, with zero and an empty label in
     * the first two.
     */
    private val _extraInviteEvent = MutableLiveData<Event<ResultMessage>>()
    val extraInviteEvent: LiveData<Event<ResultMessage>> = _extraInviteEvent

    private val _menuNavigation = MutableLiveData<Event<NavigationEvent>>()
    val menuNavigation: LiveData<Event<NavigationEvent>> = _menuNavigation

    private val _mediaResults = MutableLiveData<List<Any>>()
    val mediaResults: LiveData<List<Any>> = _mediaResults

    private val _tabSelection = MutableLiveData<Event<Int>>()
    val tabSelection: LiveData<Event<Int>> = _tabSelection

    /**
     * Holds the raw data of the last successful payment-info fetch; it is private and not exposed
     * to the UI.
     */
    private var _paymentInfo = MutableLiveData<Any?>()
    private var paymentInfo: LiveData<Any?> = _paymentInfo

    /**
     * Written by sendEventRequest and fetchPaymentInfo on error responses or thrown exceptions.
     */
    private var _errorState = MutableLiveData<ErrorResponse>()
    private var errorState: LiveData<ErrorResponse> = _errorState

    private val _verificationState = MutableLiveData<String>()
    val verificationState: LiveData<String> = _verificationState

    private val _trialAccess = MutableLiveData<Boolean>()
    val trialAccess: LiveData<Boolean> = _trialAccess

    /**
     * fetchPaymentInfo sets it true before its request and false on success, error or exception.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    private val loadingState: LiveData<Boolean> = _loadingState


    // Dependencies
    private val imageUploader = SubscriptionCardProvider(sharedViewModel)

    // State
    private var selectedTab: Int = 0
    /**
     * Kept so onCleared can remove this exact instance; an observer added with observeForever has
     * no lifecycle owner, so it stays attached until removed.
     */
    private var eventObserver: Observer<Event<*>>? = null


    // Initialize
    init {
        // The flags are set before refreshFlags and the observer, so every LiveData has a value
        // before any payment result is handled.
        _premiumStatus.value = sharedViewModel.hasPremiumSubscription
        _canSendInvites.value = sharedViewModel.canSendInvites
        _hasAislePlus.value = sharedViewModel.hasPlusSubscription
        _isFreeUser.value = !sharedViewModel.hasSubscription
        _verificationState.value = sharedViewModel.verificationStatus
        _trialAccess.value = sharedViewModel.hasTrialAccess
        refreshFlags()
        // Registering here means results posted to paymentViewModel.booleanResult reach
        // handleEvent for as long as this view model exists.
        observePaymentEvents()
    }

    // ========== PRIVATE FUNCTIONS ==========

    private fun refreshFlags() {
        // With canAccessInvites true and inviteLimit 5, isEligible becomes true and inviteLimit 5;
        // with it false, only isEligible changes, to false.
        if (sharedViewModel.canAccessInvites) {
            _isEligible.value = true
            _inviteLimit.value = sharedViewModel.inviteLimit
        } else {
            _isEligible.value = false
        }

    }

    private fun observePaymentEvents() {
        eventObserver = Observer { event ->
            handleEvent(event)
        }
        // eventObserver was assigned on the lines just above, so the non-null assertion holds
        // here.
        paymentViewModel.booleanResult.observeForever(eventObserver!!)
    }


    private fun handleBoostResponse(response: BooleanResponse) {
        // Only "extra_invite" takes the invite branch; any other payment_type, including null, is
        // handled as a boost result.
        when (response.payment_type) {
            "extra_invite" -> {
                // A count of zero or less emits nothing and leaves the shared profile copies
                // untouched.
                if (response.extra_invites > 0) {
                    val extra = response.extra_invites.toString()

                    // The new count is written into both ownInfo and topProfile so either copy
                    // shows the same remaining requests; a null copy is skipped.
                    sharedViewModel.ownInfo?.let { info ->
                        info.daily_requests_left = response.extra_invites
                    }

                    sharedViewModel.topProfile?.let { info ->
                        info.daily_requests_left = response.extra_invites
                    }

                    // For extra_invites 3 this posts ResultMessage(0, "", "3").
                    _extraInviteEvent.value = Event(
                        ResultMessage(
                            0,
                            "",
                            extra
                        )
                    )
                }
            }
            else -> {
                // Default is boost
                if (response.boost_left > 0) {
                    // Set before posting so a later publishProfile reports the card as boosting.
                    sharedViewModel.isBoostActive = true
                    sharedViewModel.subscriptionAndNotes?.let { info ->
                        info.boost_plan_v1.boost_left = response.boost_left
                    }

                    // A boost_left of 1 gives " Boost" and 2 or more gives " Boosts"; zero never
                    // gets here because of the check above.
                    val text = when {
                        response.boost_left >= 2 -> " Boosts"
                        else -> " Boost"
                    }

                    _boostEvent.value = Event(
                        ResultMessage(
                            response.boost_left,
                            text,
                            ""
                        )
                    )
                }
            }
        }
    }



    private fun handleEvent(event: Event<*>) {
        // Content that is not a PaymentEvent makes the safe cast yield null, and the event is
        // dropped.
        val paymentEvent = event.content as? PaymentEvent ?: return

        // Only BoostResult is acted on; any other PaymentEvent passes through this when with no
        // effect.
        when (paymentEvent) {
            is PaymentEvent.BoostResult -> handleBoostResponse(paymentEvent.response)
        }
    }


    // ========== PUBLIC FUNCTIONS ==========

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    /**
     * The metadata map always holds session_id; each other key is added only when its argument is
     * non-empty. For example, logEvent("menu_open", openedFrom = "profile") sends metadata
     * {session_id, tab_name = profile}.
     */
    fun logEvent(
        eventName: String,
        error: String = "",
        openedFrom: String = "",
        source: String = "",
        verificationStatus: String = ""
    ) {
        try {
            val metadata = HashMap<String, Any?>()
            metadata["session_id"] = sharedViewModel.sessionId
            if (error.isNotEmpty()) metadata["error"] = error
            if (verificationStatus.isNotEmpty()) metadata["verification_status"] = verificationStatus
            if (openedFrom.isNotEmpty()) metadata["tab_name"] = openedFrom
            if (source.isNotEmpty()) metadata["source"] = source

            val params = HashMap<String, Any?>()
            params["event_type"] = eventName
            // The timestamp is the current time in milliseconds, formatted by formatUtcDate.
            params["occurred_at"] = formatUtcDate(System.currentTimeMillis())
            params["metadata"] = metadata
            // A null userId is sent as an empty string, so the key is always present.
            params["user_id"] = sharedViewModel.userId ?: ""

            sendEventRequest(params)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * session_id is written into the caller's own map, so the caller sees that key afterwards, and
     * a session_id they set is overwritten.
     */
    fun logEventWithMeta(eventType: String, metaHashMap: HashMap<String, Any?>) {
        try {
            metaHashMap["session_id"] = sharedViewModel.sessionId
            val params = HashMap<String, Any?>()
            params["event_type"] = eventType
            params["occurred_at"] = formatUtcDate(System.currentTimeMillis())
            params["metadata"] = metaHashMap
            params["user_id"] = sharedViewModel.userId ?: ""
            sendEventRequest(params)
        } catch (e: Exception) {
            println(e)
        }
    }

    private fun sendEventRequest(params: HashMap<String, Any?>) {
        // The request runs in viewModelScope, is cancelled when the view model is cleared, and the
        // caller never waits for it.
        viewModelScope.launch {
            try {
                // Success responses are ignored; only errors and the Loading state reach LiveData.
                repository.createEvent(params).collect { response ->
                    when (response) {
                        is com.dalvonex.app.domain.model.ApiResponse.Success -> {
                        }
                        is com.dalvonex.app.domain.model.ApiResponse.Error -> {
                            _errorState.value = response.errorResponse
                        }
                        is com.dalvonex.app.domain.model.ApiResponse.Loading -> {
                            _loadingState.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                // A thrown exception becomes an ErrorResponse carrying its message, or a fixed
                // fallback when the message is null.
                _errorState.value = ErrorResponse(
                    "",
                    e.message ?: "Failed to send event",
                    false
                )
            }
        }
    }

    /**
     * The params are cast to HashMap<String, String> for the repository; every caller here passes
     * only a device_locale entry. onPlans runs only after a Success has stored the plan lists, so
     * the navigation it triggers reads the fresh lists.
     */
    private fun fetchPaymentInfo(params: HashMap<String, Any?>, onPlans: () -> Unit) {
        // Loading is raised before the coroutine starts, so observers see it without waiting for
        // the first emission. The plans are kept as home keeps them, then onPlans takes the tapped
        // card's next step.
        _loadingState.value = true
        viewModelScope.launch {
            try {
                repository.getPaymentInfo(params as HashMap<String, String>).collect { response ->
                    when (response) {
                        is com.dalvonex.app.domain.model.ApiResponse.Success -> {
                            _paymentInfo.value = response.data
                            _loadingState.value = false
                            response.data.run {
                                // show_weekly picks the weekly variant for concierge, premium and
                                // plus plans. Extra invite and boost plans have one list each and
                                // are stored as they come.
                                sharedViewModel.conciergePlans = if (show_weekly) concierge_subscription_plan_with_weekly else concierge_subscription_plan
                                sharedViewModel.premiumPlans = if (show_weekly) subscription_plans_with_weekly else subscription_plans
                                sharedViewModel.plusPlans = if (show_weekly) plus_plans_with_weekly else aisle_plus_plans
                                sharedViewModel.extraInvitePlans = extra_invites
                                sharedViewModel.boostPlans = boost_plan_v1.plans
                            }
                            // This runs once per Success emission, so a flow that emits Success
                            // twice also navigates twice.
                            onPlans()
                        }
                        is com.dalvonex.app.domain.model.ApiResponse.Error -> {
                            _errorState.value = response.errorResponse
                            _loadingState.value = false
                        }
                        is com.dalvonex.app.domain.model.ApiResponse.Loading -> {
                            _loadingState.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                _errorState.value = ErrorResponse(
                    "",
                    e.message ?: "Failed to fetch payment info",
                    false
                )
                // On an exception onPlans is skipped, so no navigation follows a failed fetch.
                _loadingState.value = false
            }
        }
    }

    /**
     * This repeats init's flag reads and then republishes the profile card from the cached shared
     * state at once. fetchOwnInfo then republishes it when the server answers.
     */
    fun refreshState() {
        _premiumStatus.value = sharedViewModel.hasPremiumSubscription
        _canSendInvites.value = sharedViewModel.canSendInvites
        _hasAislePlus.value = sharedViewModel.hasPlusSubscription
        _isFreeUser.value = !sharedViewModel.hasSubscription
        _verificationState.value = sharedViewModel.verificationStatus
        _trialAccess.value = sharedViewModel.hasTrialAccess
        refreshFlags()
        publishProfile()
        fetchOwnInfo()
    }

    /**
     * Nothing runs until the returned LiveData is observed; each call builds a new flow and a new
     * LiveData.
     */
    fun uploadImage(context: Context, imageUri: Uri, resize: Boolean) = flow {
        val params = prepareResizedImage(context, imageUri, resize)
        emitAll(repository.uploadImage(params, true))
    }.asLiveData()

    fun verifySelfie(
        params: HashMap<String, Any?>,
        aes_key: String,
        aes_iv: String,
        isEncrypted: Boolean
    ) = flow {
        // The params are cast to HashMap<String, Any>, and the key, IV and encryption flag go to
        // the repository unchanged.
        emitAll(repository.verifySelfie(params as HashMap<String, Any>, aes_key, aes_iv, isEncrypted))
    }.asLiveData()

    fun loadMediaResults(context: Context, constant: String?) {
        // This runs synchronously and replaces the whole list in mediaResults.
        val mediaData = imageUploader.getCardsForPlan(context, constant)
        _mediaResults.value = mediaData
    }

    // ========== EVENT NAVIGATION ==========
    private fun navigateMenuTab(currentTab: Int) {
        val availablePlans = sharedViewModel.boostPlans
        // With 3 boost plans, tab 3 returns without an event, while tab 1 sends the full list with
        // plans[1] as the current tab.
        if (currentTab >= availablePlans.size) return
        _menuNavigation.value = Event(
            NavigationEvent.MenuTab(
                menuTitle = "Menu Tab",
                plans = availablePlans,
                currentTab = availablePlans[currentTab],
                tabPos = currentTab
            )
        )
    }

    private fun navigateAisleTab(currentTab: Int) {
        // The plan at currentTab is taken from extraInvitePlans, and the full list goes with it.
        _menuNavigation.value = Event(
            NavigationEvent.AisleTab(
                menuTitle = "Menu Tab",
                plans = sharedViewModel.extraInvitePlans,
                currentTab = sharedViewModel.extraInvitePlans[currentTab],
                tabPos = currentTab
            )
        )
    }

    /**
     * Passed to fetchPaymentInfo as a callback, it reads boostPlans at call time and so sees the
     * plans the fetch just stored.
     */
    private fun navigateBoost() {
        val availablePlans = sharedViewModel.boostPlans
        _menuNavigation.value = Event(
            NavigationEvent.PlanList(
                plans = availablePlans,
                isPlusPremiumPlan = false,
                cardType = "boost"
            )
        )
    }

    private fun navigateExtraInvites() {
        _menuNavigation.value = Event(
            NavigationEvent.PlanList(
                plans = sharedViewModel.extraInvitePlans,
                isPlusPremiumPlan = false,
                cardType = "extra_invites"
            )
        )
    }

    // ========== EVENT SELECTORS (for UI) ==========
    fun checkInviteAccess(context: Context) {
        // This works with boost data in priority order. Loaded product details fire
        // menuClickEvent, cached boostPlans open the plan list, and otherwise payment info is
        // fetched and navigateBoost runs after it.
        when {
            sharedViewModel.boostProductDetails.isNotEmpty() -> {
                _menuClickEvent.value = Event(Unit)
            }
            sharedViewModel.boostPlans.isNotEmpty() -> {
                navigateBoost()
            }
            else -> {

                // The device country code is the only request parameter, sent as device_locale.
                val locale = getCountryCode(context)
                val params = hashMapOf<String, Any?>()
                params.put("device_locale", locale)

                fetchPaymentInfo(params, ::navigateBoost)
            }
        }
    }

    /**
     * Same order as the boost check: concierge product details, then cached concierge plans, then
     * a fetch; the list is marked isPlusPremiumPlan.
     */
    fun checkConciergeAccess(context: Context) {
        when {
            sharedViewModel.conciergeProductDetails.isNotEmpty() -> {
                _conciergeEvent.value = Event(Unit)
            }
            sharedViewModel.conciergePlans.isNotEmpty() -> {
                _menuNavigation.value = Event(
                    NavigationEvent.PlanList(
                        plans = sharedViewModel.conciergePlans,
                        isPlusPremiumPlan = true,
                        cardType = "concierge"
                    )
                )
            }
            else -> {

                val locale = getCountryCode(context)
                val params = hashMapOf<String, Any?>()
                params.put("device_locale", locale)

                // The lambda reads conciergePlans only after the fetch has stored them, and its
                // positional arguments match the named ones above.
                fetchPaymentInfo(params) { _menuNavigation.value = Event(NavigationEvent.PlanList(sharedViewModel.conciergePlans, true, "concierge")) }
            }
        }
    }

    /**
     * Same order for extra invites; the plan list is not marked as a plus or premium plan.
     */
    fun checkExtraInvitesAccess(context: Context) {
        when {
            sharedViewModel.extraInviteProductDetails.isNotEmpty() -> {
                _extraInvitesEvent.value = Event(Unit)
            }
            sharedViewModel.extraInvitePlans.isNotEmpty() -> {
                navigateExtraInvites()
            }
            else -> {

                val locale = getCountryCode(context)
                val params = hashMapOf<String, Any?>()
                params.put("device_locale", locale)

                fetchPaymentInfo(params, ::navigateExtraInvites)
            }
        }
    }

    /**
     * Same order for plus plans, with cardType "aisle_plus" and isPlusPremiumPlan true.
     */
    fun checkAislePlusAccess(context: Context) {
        when {
            sharedViewModel.plusProductDetails.isNotEmpty() -> {
                _aislePlusEvent.value = Event(Unit)
            }
            sharedViewModel.plusPlans.isNotEmpty() -> {
                _menuNavigation.value = Event(
                    NavigationEvent.PlanList(
                        plans = sharedViewModel.plusPlans,
                        isPlusPremiumPlan = true,
                        cardType = "aisle_plus"
                    )
                )
            }
            else -> {

                val locale = getCountryCode(context)
                val params = hashMapOf<String, Any?>()
                params.put("device_locale", locale)

                fetchPaymentInfo(params) { _menuNavigation.value = Event(NavigationEvent.PlanList(sharedViewModel.plusPlans, true, "aisle_plus")) }
            }
        }
    }

    /**
     * Same order for premium plans, with cardType "premium" and isPlusPremiumPlan true.
     */
    fun checkPremiumAccess(context: Context) {
        when {
            sharedViewModel.premiumProductDetails.isNotEmpty() -> {
                _premiumEvent.value = Event(Unit)
            }
            sharedViewModel.premiumPlans.isNotEmpty() -> {
                _menuNavigation.value = Event(
                    NavigationEvent.PlanList(
                        plans = sharedViewModel.premiumPlans,
                        isPlusPremiumPlan = true,
                        cardType = "premium"
                    )
                )
            }
            else -> {

                val locale = getCountryCode(context)
                val params = hashMapOf<String, Any?>()
                params.put("device_locale", locale)

                fetchPaymentInfo(params) { _menuNavigation.value = Event(NavigationEvent.PlanList(sharedViewModel.premiumPlans, true, "premium")) }
            }
        }
    }

    fun selectMenuTab(currentTab: Int) {
        navigateMenuTab(currentTab)
    }

    fun selectAisleTab(currentTab: Int) {
        navigateAisleTab(currentTab)
    }

    // ========== SUBSCRIPTION CARD LISTENER ==========
    override fun onTabSelected(position: Int) {
        // The card listener's selection is forwarded unchanged as the tab position.
        _tabSelection.value = Event(position)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the instance registered in observePaymentEvents; if it was never set, the let
        // skips the call.
        eventObserver?.let { paymentViewModel.booleanResult.removeObserver(it) }
    }

    // ========== PROFILE CARD ==========
    private val _userName = MutableLiveData<String?>()
    private val _profileImage = MutableLiveData<String?>()
    private val _isVerified = MutableLiveData<Boolean>()
    private val _showEnhanceBanner = MutableLiveData<Boolean>()
    private val _profileCompletion = MutableLiveData<Int?>()
    private val _isBoostAvailable = MutableLiveData<Boolean>()
    private val _isBoosting = MutableLiveData<Boolean>()

    /**
     * Each getter returns its backing LiveData typed as read-only.
     */
    fun userName(): LiveData<String?> = _userName
    fun profileImage(): LiveData<String?> = _profileImage
    fun isVerified(): LiveData<Boolean> = _isVerified
    fun showEnhanceBanner(): LiveData<Boolean> = _showEnhanceBanner
    fun profileCompletion(): LiveData<Int?> = _profileCompletion
    fun isBoostAvailable(): LiveData<Boolean> = _isBoostAvailable
    fun isBoosting(): LiveData<Boolean> = _isBoosting

    /** The card shows the shared state that the server's own info fills (name, photo, verification, completion, boost). */
    private fun publishProfile() {
        _userName.value = sharedViewModel.firstName
        // The first image's photo is used when there is one. Otherwise, when ownInfo, the image
        // list, its first entry or that photo is missing, the avatar is shown.
        _profileImage.value = sharedViewModel.ownInfo?.image_list?.firstOrNull()?.photo ?: sharedViewModel.avatar
        _isVerified.value = sharedViewModel.isVerified
        _showEnhanceBanner.value = sharedViewModel.isProfileIncomplete
        _profileCompletion.value = sharedViewModel.percentageProfileComplete
        _isBoostAvailable.value = sharedViewModel.canShowBoost
        _isBoosting.value = sharedViewModel.isBoostActive
    }

    /** Reloads own info, as the menu screen does, and shows the card again from the answer. */
    private fun fetchOwnInfo() {
        viewModelScope.launch {
            repository.getOwnInfo().collect { response ->
                if (response is com.dalvonex.app.domain.model.ApiResponse.Success) {
                    // The answer is stored before publishProfile runs, because publishProfile
                    // reads ownInfo for the photo. Responses other than Success are ignored.
                    sharedViewModel.ownInfo = response.data
                    publishProfile()
                    // The plan cards follow the active plan of the answer (the tab loads them with its context).
                    sharedViewModel.mediaLoadRequests.value = response.data.active_plan_type
                }
            }
        }
    }

    fun saveScrollPosition(position: Int) {
        // The position is kept in the shared view model rather than in this one.
        sharedViewModel.scrollPosition = position
    }
}
