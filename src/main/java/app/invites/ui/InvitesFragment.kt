/*
 * Shows the likes tab: a two-column grid of people who liked the user, received comments
 * (invites), a row of sort filters, paging, a boost purchase entry point and a Cashfree payment
 * flow. InvitesViewModel LiveData results are stored by observers in the activity-scoped
 * SharedViewModel. refreshInviteList copies each fresh response into one of three per-sort buckets
 * ("all", "recently_active", every other key), and loadOwnInfo pushes the bucket for the current
 * sort key into LikesAdapter. Own info must be loaded before invites are fetched, and the filter
 * list must be built before a sort option can be applied. Cached lists, cursors, the sort key and
 * listeners live in SharedViewModel, so they outlive this fragment's view.
 */
package app.invites.ui

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.LikesAdapter
import app.ui.adapter.SortOptionAdapter
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.SortOptions
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.invites.viewmodel.InvitesViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.cashfree.pg.core.api.CFSession
import dagger.hilt.android.AndroidEntryPoint
import databinding.RefreshListBinding
import app.ui.dialog.BoostDialogFragment
import app.ui.dialog.CommentInfoDialogFragment
import app.ui.dialog.CreditedDialogFragment
import dialog.LikesFilterTooltipDialog
import app.ui.dialog.MessageDialog2
import java.util.Currency
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.AppDirections
import app.util.CashfreeCheckout
import app.util.createGridSpacingDecoration
import app.util.Logger
import app.util.PaymentCallback
import app.util.dpToPixels
import app.util.formatUtcDate
import app.util.getTabName
import app.util.logException
import app.util.AppUtils.openCustomTab
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import app.util.showToast
/**
 * Hilt injects the dialogs, DataStore and EventLogger fields below before onViewCreated runs, so
 * they can be used in any lifecycle callback.
 */
@AndroidEntryPoint
class InvitesFragment : BaseFragment(R.layout.refresh_list_databinding) {

    /**
     * Fragment-scoped; it does the network calls and exposes each result as LiveData that this
     * fragment clears after handling, so a result is not processed twice.
     */
    private val inviteViewModel: InvitesViewModel by viewModels()
    /**
     * Activity-scoped, so the cached invites, cursors, sort option and registered listeners
     * survive view recreation and are shared with anything else using the same activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; every navigation call from adapter callbacks and payment handling
     * relies on it being set.
     */
    private lateinit var navController: NavController
    /**
     * Non-null only between onViewCreated and onDestroyView; the many binding!! accesses assume
     * they run inside that window.
     */
    var binding: RefreshListBinding?=null
        private set
    /**
     * Throws if read before onViewCreated or after onDestroyView, because it unwraps binding.
     */
    val viewBinding: RefreshListBinding
        get() = binding!!
    /**
     * Only assigned in setupFilterList when sort options exist; applySortOption calls it, so a
     * sort can only be applied after a non-empty filter list has been built.
     */
    private lateinit var filterAdapter: SortOptionAdapter
    /**
     * First set to a placeholder in onViewCreated, then replaced by a fully wired adapter in
     * setupAdapter on every fetchInvites pass that has own info and no callback.
     */
    private lateinit var inviteAdapter: LikesAdapter
    /**
     * Kept so loadOwnInfo can remove the previous spacing decoration before adding a new one;
     * without this, spacing would stack on each reload.
     */
    private var itemDecoration: RecyclerView.ItemDecoration ?= null

    /**
     * True from onResume to onPause; showFilterTooltip checks it so the tooltip is not shown on a
     * paused screen.
     */
    var isViewResumed = false
        private set

    /**
     * Follows SharedViewModel.viewActiveState; the invite, upgrade and like callbacks do nothing
     * while it is false.
     */
    var isActive = true

    // selects the plan list and the plan used when a payment is started
    private var isExtraPlanSelected = false
    /**
     * Together with isExtraPlanSelected, it picks the plan in startPayment. Nothing in this class
     * reassigns either one, so startPayment reads premiumPlans[1].
     */
    private var selectedPlanIndex = 1

    /**
     * Each injected dialog is one reused instance; its fields and callbacks are overwritten just
     * before every show.
     */
    @Inject
    lateinit var boostInviteSuccessDialog: CreditedDialogFragment
    @Inject lateinit var buyBoostDialog: BoostDialogFragment
    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var experimentDialog: CommentInfoDialogFragment
    @Inject
    lateinit var genericOneButtonDialog: MessageDialog2
    /**
     * Used for single named analytics events, while logEvent sends structured events through the
     * view model.
     */
    @Inject lateinit var eventLogger: EventLogger


    // get current price so that we can use it for purchase trackers
    private var priceAndCurrency: Pair<String,String> = Pair("0","INR")


    /**
     * Copies the latest invitesResponse into the bucket for the current sort key, replacing the
     * bucket's contents and cursor. Keys are matched case-insensitively, and every key other than
     * "all" and "recently_active" shares the "other" bucket. For example, "nearby" and any other
     * key both overwrite otherInvites. It requires invitesResponse to be non-null.
     */
    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    private fun refreshInviteList() {
        if (sharedViewModel.sortOption.equals("all", true)) {
            sharedViewModel.allInvites.clear()
            sharedViewModel.allLikes.clear()
            // The cursor is stored per bucket, so switching sorts later resumes paging where that
            // sort left off.
            sharedViewModel.nextCursorAll = sharedViewModel.invitesResponse!!.nextCursor
            sharedViewModel.allInvites.addAll(sharedViewModel.invitesResponse!!.invites)
            sharedViewModel.allLikes.addAll(sharedViewModel.invitesResponse!!.users)

        } else if (sharedViewModel.sortOption.equals("recently_active", true)) {
            sharedViewModel.recentlyActiveInvites.clear()
            sharedViewModel.recentlyActiveLikes.clear()
            sharedViewModel.nextCursorActive = sharedViewModel.invitesResponse!!.nextCursor
            sharedViewModel.recentlyActiveInvites.addAll(sharedViewModel.invitesResponse!!.invites)
            sharedViewModel.recentlyActiveLikes.addAll(sharedViewModel.invitesResponse!!.users)
        } else {
            sharedViewModel.otherInvites.clear()
            sharedViewModel.otherLikes.clear()
            sharedViewModel.nextCursorOther = sharedViewModel.invitesResponse!!.nextCursor
            sharedViewModel.otherInvites.addAll(sharedViewModel.invitesResponse!!.invites)
            sharedViewModel.otherLikes.addAll(sharedViewModel.invitesResponse!!.users)
        }
    }

    /**
     * Decides what to do on each pass. Without own info, it only requests it, and the ownInfo
     * observer then calls back with null. With a callback, it runs only that callback; refresh
     * uses this path. Otherwise, it rebuilds the adapter and either fetches invites or renders the
     * cached response. If own info is missing, a passed callback is not run.
     */
    private fun fetchInvites(onLoadingStateSet: (() -> Unit)? = null) {
        if (sharedViewModel.ownInfo == null) {
            inviteViewModel.loadOwnInfo()
        } else  {
            if (onLoadingStateSet == null) {
                // Rebuilt on each pass so the adapter picks up the current boost, trial and sort
                // values from SharedViewModel.
                setupAdapter()
                if (sharedViewModel.invitesResponse == null) {
                    val map = hashMapOf<String, Any>(
                        "sort_by" to sharedViewModel.sortOption
                    )
                    // The push-notification flag is consumed here: it is sent once with the next
                    // fetch and then reset, so later fetches are not attributed to the
                    // notification.
                    if(sharedViewModel.hasClickedLikesTabPN){
                        map["opened_from_pn"] = true
                        sharedViewModel.hasClickedLikesTabPN = false
                    }

                    inviteViewModel.fetchInvitesAndLikes(HashMap(map))
                }
                else {
                    // A cached response with no invites is refetched only when the server reported
                    // pending invitations. For example, 0 invites with pendingInvitationCount 2
                    // triggers a fetch, while 0 with 0 reuses the cache.
                    if (sharedViewModel.invitesResponse!!.invites.isEmpty() && sharedViewModel.pendingInvitationCount > 0) {
                        val map = hashMapOf<String, Any>(
                            "sort_by" to sharedViewModel.sortOption
                        )
                        if(sharedViewModel.hasClickedLikesTabPN){
                            map["opened_from_pn"] = true
                            sharedViewModel.hasClickedLikesTabPN = false
                        }
                        inviteViewModel.fetchInvitesAndLikes(
                            HashMap(map)
                        )
                    } else {
                        // Renders the cached response and buckets without a network call.
                        loadOwnInfo()
                    }
                }
            } else {
                onLoadingStateSet()
            }
        }
    }

    /**
     * Passes a copy of the map, holding the completed order id, to confirmCashFreePayment;
     * startPayment's completion callback is its only caller.
     */
    private fun logEventMap(map: HashMap<String, Any>) {
        inviteViewModel.confirmCashFreePayment(HashMap(map))
    }

    /**
     * Wraps caller data as "metadata" inside an envelope with the event type, the current time
     * formatted as UTC, and user_id when SharedViewModel has one. If userId is null, the key is
     * left out rather than sent as null.
     */
    private fun logEvent(eventType: String, map: HashMap<String, Any>) {
        val logData = hashMapOf<String, Any>(
            "event_type" to eventType,
            "occurred_at" to formatUtcDate(System.currentTimeMillis())
        )

        sharedViewModel.userId?.let { logData["user_id"] = it }
        logData["metadata"] = map

        inviteViewModel.createEvent(HashMap(logData))
    }


    /**
     * Builds the real LikesAdapter with its callbacks, attaches it to a two-column grid, and wires
     * scroll and pull-to-refresh. Calling it again replaces the adapter. Each call also adds
     * another scroll listener to mainList, because scroll listeners accumulate.
     */
    private fun setupAdapter() {
        inviteAdapter = LikesAdapter(
            requireContext(),
            isBoosting = sharedViewModel.isBoostActive,
            canBoost = sharedViewModel.isFreeTrial,
            selectedFilterKey = sharedViewModel.sortOption,
            inviteClicked = {if (isActive) {
                // This callback always opens the first invite in invitesResponse, whichever invite
                // row was tapped.
                eventLogger.trackEvent("opened_comments")
                val profile = sharedViewModel.invitesResponse!!.invites.first()
                sharedViewModel.viewProfile = profile
                sharedViewModel.reportOptions = sharedViewModel.invitesResponse!!.report_options
                val action = AppDirections.openProfileDetails(
                    false, false, false, profile.general_information.ref_id, -1, true,
                    false, false, false, false, profile.reply_id, isFromSearch = false
                )
                navController.navigate(action)}
            },
            upgradeAccount = {if (isActive) {
                // initialPage 1 is passed when SharedViewModel.hasLikes is true, and 0 otherwise;
                // the same choice is made when a locked like is tapped.
                val action = if (sharedViewModel.hasLikes) AppDirections.openPremiumScreen(
                    openCommentsTab = 0, tabValue = "likes_tab", initialPage = 1
                ) else AppDirections.openPremiumScreen(openCommentsTab = 0, tabValue = "likes_tab", initialPage = 0)
                navController.navigate(action)}
            },
            showPopup = {
                val dialog = experimentDialog
                dialog.hasCustomText = false
                dialog.title = "Comments"
                dialog.imageRes = R.drawable.comment_description_icon
                dialog.onClick = {
                    dialog.dismiss()
                }
                showDialogSafely(dialog, childFragmentManager, "Comments Popup")
                eventLogger.trackEvent("open_comments_i")
            },
            onScroll = {
                if (!inviteAdapter.hasMore) {
                    // hasMore works as an in-flight guard here: setting it true before requesting
                    // blocks repeated scroll triggers. It is set back to false by the likes and
                    // invites observers, by errors, and by loadingState changes.
                    inviteAdapter.hasMore = true
                    loadNextPage()
                }
            },
            buyBoost = {
                if (sharedViewModel.isBoostActive) {
                    val dialog = genericOneButtonDialog
                    dialog.message = "Your profile is currently being Boosted"
                    dialog.buttonText = "Okay"
                    dialog.onConfirm = {
                        dialog.dismiss()
                    }
                    showDialogSafely(dialog, childFragmentManager, "GenericOneButtonDialog")
                }else if (sharedViewModel.boostProductDetails.isNotEmpty()){
                    val dialog = buyBoostDialog
                    dialog.setOnPurchaseSuccess {
                        // Marks the adapter as boosting right away, without waiting for a reload.
                        inviteAdapter.updateBoosting(true)
                    }
                    // The purchase starts only when the dialog's activity is a SplashActivity;
                    // with any other host the safe cast yields null and the selection is ignored.
                    dialog.setOnPlanSelected { index ->
                        (dialog.activity as? SplashActivity)?.startBoostPurchase(
                            source = "Likes tab",
                            plans = dialog.sharedViewModel.boostPlans,
                            selectedPlan = dialog.sharedViewModel.boostPlans[index],
                            selectedPlanIndex = index
                        )
                    }
                    showDialogSafely(dialog, childFragmentManager, "BuyBoostDialog")
                }else if(sharedViewModel.boostPlans.isNotEmpty()){
                    (activity as? SplashActivity)?.queryPlanProducts(sharedViewModel.boostPlans,false,trackSource = "boost")
                }
            },
            likeClicked = {pos, canSeeProfile ->
                if (isActive) {
                    eventLogger.trackEvent("opened_likes_tab")
                    // A like opens the profile when the response allows profile viewing or the
                    // adapter reports this tile as viewable; otherwise the premium screen opens.
                    if(sharedViewModel.invitesResponse?.can_see_profile == true || canSeeProfile){
                        // The position indexes invitesResponse.users; applySortOption keeps that
                        // list in sync with the shown bucket, so positions match the visible
                        // tiles.
                        val profile = sharedViewModel.invitesResponse!!.users[pos]
                        sharedViewModel.viewProfile = profile
                        sharedViewModel.reportOptions = sharedViewModel.invitesResponse!!.report_options
                        // sequence is one-based: a tap on adapter position 0 logs sequence 1.
                        // impression_source is "PN" while the notification flag is still set,
                        // otherwise the name of the previously shown tab.
                        val map = hashMapOf<String, Any>(
                            "session_id" to sharedViewModel.sessionId,
                            "sequence" to pos + 1,
                            "tab_name" to "likes_tab",
                            "ref_id" to profile.general_information.ref_id,

                            "impression_source" to (if (sharedViewModel.hasClickedLikesTabPN) "PN" else getTabName(
                                sharedViewModel.previousTab.value
                            ))
                        )
                        logEvent("profile_clicked", map)
                        val action = AppDirections.openProfileDetails(
                            true, false, false, profile.general_information.ref_id, -1, true,
                            false, false, false, true, position = pos, isFromSearch = false
                        )
                        navController.navigate(action)
                    }else{
                        val action = if (sharedViewModel.hasLikes) AppDirections.openPremiumScreen(
                            openCommentsTab = 0, tabValue = "likes_tab", initialPage = 1
                        ) else AppDirections.openPremiumScreen(openCommentsTab = 0, tabValue = "likes_tab", initialPage = 0)
                        navController.navigate(action)
                    }
                }
            }
        )

        val mainList = binding!!.mainList
        mainList.adapter = inviteAdapter

        val layoutManager = GridLayoutManager(activity, 2)

        // View type 1 takes one of the two columns, so two such tiles share a row. Every other
        // type spans both columns, such as headers, filters and invites.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mainList.adapter!!.getItemViewType(position)) {
                    1 -> 1
                    else -> 2
                }
            }
        }

        mainList.layoutManager = layoutManager

        // Switches the header text by whether adapter position 1 is on screen. For example,
        // positions 0 to 5 visible gives "Comments", while 4 to 9 gives "Likes You". The cast
        // needs a LinearLayoutManager, and GridLayoutManager is one.
        binding!!.mainList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Get location of the RecyclerView on the screen
                val location = IntArray(2)
                recyclerView.getLocationInWindow(location)

                // Get LinearLayoutManager to access visible item positions
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Determine which items are currently visible
                if (firstVisibleItemPosition <= 1 && 1 <= lastVisibleItemPosition) {
                    binding!!.messageText.text = "Comments"
                } else {
                    binding!!.messageText.text = "Likes You"
                }
            }
        })


        // Delegates to likesTabListener so swipe refresh and external refresh share one path. The
        // spinner is stopped at once because loading is then shown through the adapter's isLoading
        // state.
        binding!!.refreshLayout.setOnRefreshListener {
            sharedViewModel.likesTabListener?.onRefresh()
            binding!!.refreshLayout.isRefreshing = false
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadOwnInfo() {
        println("On resume")
        inviteAdapter.isLoading = false
        // Pairs each sort option with whether it is the current one. For example, options [all,
        // nearby] with sortOption "nearby" give [(all,false),(nearby,true)]. Missing sort_options
        // give an empty list, and setupFilterList then hides the filter row.
        val editingList = sharedViewModel.invitesResponse!!.sort_options?.map { it to (it.key == sharedViewModel.sortOption) }?.toMutableList() ?: mutableListOf()
        inviteAdapter.updateFilterList(editingList)
        inviteAdapter.updatePremium(sharedViewModel.invitesResponse?.can_see_profile ?: false)
        inviteAdapter.updateLikesLimit(sharedViewModel.invitesResponse?.no_of_tiles_to_display ?: 0)
        // Copies are passed so the tooltip and the filter adapter each hold their own list,
        // separate from the one given to inviteAdapter.
        showFilterTooltip(editingList.toMutableList())
        setupFilterList(editingList.toMutableList())
        if (sharedViewModel.sortOption.equals("all", true)) {
            inviteAdapter.updateData(sharedViewModel.allInvites, sharedViewModel.allLikes)
        } else if (sharedViewModel.sortOption.equals("recently_active", true)) {
            inviteAdapter.updateData(
                sharedViewModel.recentlyActiveInvites,
                sharedViewModel.recentlyActiveLikes
            )
        } else {
            inviteAdapter.updateData(sharedViewModel.otherInvites, sharedViewModel.otherLikes)
        }

        if(inviteAdapter.likesYouList.isNullOrEmpty()) {
            binding!!.emptyLayout.visibility = View.GONE
        }

        inviteAdapter.badgeCount = sharedViewModel.likesCount
        // The subscription text is chosen by likesCount: a count above 0 shows
        // subscribed_likes_display_text, while 0 or less shows no_likes_message.
        inviteAdapter.subscriptionDisplayText = if(sharedViewModel.likesCount > 0){
            sharedViewModel.invitesResponse!!.subscribed_likes_display_text
        }else {sharedViewModel.invitesResponse!!.no_likes_message}
        inviteAdapter.reviewCount = sharedViewModel.pendingInvitationCount
        itemDecoration?.let {
            binding!!.mainList.removeItemDecoration(it)
        }
        // The grid spacing uses one column when there is exactly one invite and two otherwise,
        // with 8dp spacing converted to pixels for this device.
        itemDecoration = createGridSpacingDecoration(
            itemsInRow = if (inviteAdapter.invitesList.size != 1) 2 else 1,
            gridSpacing = dpToPixels(8,requireContext()),
            includeEdge = false,
            topOversize = 2
        )
        binding!!.mainList.addItemDecoration(itemDecoration!!)

        // A full refresh is used because filters, data, counts and decoration may all have changed
        // together.
        inviteAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupFilterList(editingList : List<Pair<SortOptions, Boolean>>?) {
        if (!editingList.isNullOrEmpty()) {
            binding!!.emptyLayout.visibility = View.GONE
            binding!!.secondaryList.visibility = View.VISIBLE
            filterAdapter = SortOptionAdapter(editingList.toMutableList()) { filter ->
                applySortOption(filter)
            }
            binding!!.filterList.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = filterAdapter
            }
        } else {
            binding!!.secondaryList.visibility = View.GONE
            binding!!.emptyLayout.visibility = View.VISIBLE
        }
    }

    // shows the filter tooltip once, while the fragment is resumed and filters exist
    private fun showFilterTooltip(filters: List<Pair<SortOptions, Boolean>>) {
        lifecycleScope.launch {
            val tooltipShown = dataStore.getValue(DataStore.HAS_LIKES_FILTERING_TOOLTIP_SHOWN, false)
            if (!tooltipShown && filters.isNotEmpty() && isViewResumed) {
                dataStore.setValue(DataStore.HAS_LIKES_FILTERING_TOOLTIP_SHOWN, true)
                val tooltip = LikesFilterTooltipDialog()
                tooltip.setFilters(filters)
                // A filter chosen in the tooltip takes the same path as a tap in the filter row.
                tooltip.setOnFilterSelected {
                    applySortOption(it)
                }
                showDialogSafely(tooltip, childFragmentManager, "Likes Filter Tooltip")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isViewResumed = false
        // Unregisters the payment listener so payment requests are only handled while this screen
        // is resumed.
        sharedViewModel.purchaseListener = null

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        isViewResumed = true

        // A pending refresh, for example one set by boostCallback, drops the cached response and
        // buckets, so the fetchInvites call below goes to the network instead of the cache.
        if (sharedViewModel.refreshNeeded) {
            sharedViewModel.invitesResponse = null
            sharedViewModel.clearInvites()
            sharedViewModel.refreshNeeded = false
        }

        // Registered on every resume and cleared in onPause, so SharedViewModel only reaches this
        // fragment while it is in the foreground.
        sharedViewModel.purchaseListener = 
            object : SharedViewModel.ChatListener {
                override fun onPaymentRequested(params: HashMap<String,Any>) {
                    // Adds the amount and currency from the last known plan price. toBigDecimal
                    // throws if the first value is not numeric. Currency.getInstance throws for an
                    // unknown ISO code. With the default ("0","INR"), it sends amount "0" and
                    // currency "INR".
                    val amt = priceAndCurrency.first.toBigDecimal()
                    val currency = Currency.getInstance(priceAndCurrency.second)
                    params["amount"] = amt.toString()
                    params["currency"] = currency.toString()
                    inviteViewModel.fetchCashFreeOrderId(HashMap(params))
                }
                // The plan indexes passed here are ignored; startPayment picks the plan from this
                // fragment's own fields.
                override fun onPaymentTokenReceived(info: String, selectedPlanIndex: Int, selectedPremiumIndex: Int, hasSelected: Boolean) {
                    startPayment(info)
                }
            }
        

        fetchInvites()

        val loadingState = sharedViewModel.loadingState
        // Shows the loading bar while SharedViewModel reports loading. Tying it to
        // viewLifecycleOwner stops updates after the view is destroyed.
        loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding!!.loadingBar.visibility = View.VISIBLE
            } else {
                binding!!.loadingBar.visibility = View.GONE
            }
        }

    }

    /**
     * Requests a Cashfree order for the chosen plan using the received token, then launches
     * checkout in the way the response's channel asks for. The completion callback confirms the
     * order through logEventMap, and failures are ignored here.
     */
    private fun startPayment(info: String) {
        sharedViewModel.paymentCallback = object : PaymentCallback {
            override fun onPaymentFailed() {}

            override fun onPaymentCompleted(orderId: String) {
                logEventMap(hashMapOf("order_id" to orderId))
            }
        }
        val plan = if (isExtraPlanSelected) {
            sharedViewModel.boostPlans[selectedPlanIndex]
        } else {
            sharedViewModel.premiumPlans[selectedPlanIndex]
        }
        val map = hashMapOf<String,Any>(
            "id" to plan.cashfree_plan_id.toString(),
            "external_transaction_token" to info
        )
        inviteViewModel.fetchCashFreeOrderId(HashMap(map))
        // The order response is cleared as soon as it is read, so the same order does not launch
        // checkout again when the observer fires anew.
        inviteViewModel.cashFreeOrderId.observe(viewLifecycleOwner) { response ->
            (response as CashFreeResponse?)?.let {
                inviteViewModel.clearCashFreeOrderId()
                // Records this plan's price for the purchase tracking done in onPurchaseComplete
                // and for the next onPaymentRequested. The currency is always "INR".
                priceAndCurrency = Pair(plan.price.toString(), "INR")
                // web_sdk opens the payment link in a Custom Tab, web opens it in the in-app web
                // view, and new_sdk or any other channel starts the native Cashfree checkout in
                // the production environment. Each branch shows a generic error toast if the link
                // or the session and order ids it needs are missing.
                if (it.channel == PaymentModes.web_sdk.toString()) {
                    if (!it.payment_link.isNullOrEmpty()) {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        openCustomTab(requireActivity(), customTabsIntent, Uri.parse(it.payment_link))
                    } else {
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                } else if (it.channel == PaymentModes.web.toString()) {
                    if (!it.payment_link.isNullOrEmpty()) {
                        val action = AppDirections.openWebView(it.payment_link)
                        navController.navigate(action)
                    } else {
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                } else if (it.channel == PaymentModes.new_sdk.toString()) {
                    if (!it.payment_session_id.isNullOrEmpty() && !it.order_id.isNullOrEmpty()) {
                        CashfreeCheckout.startPayment(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            it.payment_session_id,
                            it.order_id
                        )
                    } else {
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                } else {
                    if (!it.payment_session_id.isNullOrEmpty() && !it.order_id.isNullOrEmpty()) {
                        CashfreeCheckout.startPayment(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            it.payment_session_id,
                            it.order_id
                        )
                    } else {
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held. Code that runs later and uses
        // binding!! would throw, which is why the listeners here check for null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the already inflated refresh_list_databinding layout instead of inflating a new
        // view.
        binding = RefreshListBinding.bind(view)
        navController = findNavController()

        observeBoostState()

        // A boost state change only marks a refresh as needed; the reload happens on the next
        // onResume.
        sharedViewModel.boostCallback = object : SharedViewModel.BooleanCallback{
            override fun onValueChanged(value: Boolean) {
                sharedViewModel.refreshNeeded = value
            }

        }

        // Registered in SharedViewModel so other screens can scroll this list to the top or
        // trigger a refresh; both handlers check binding for null because they may be called after
        // this view is destroyed.
        sharedViewModel.likesTabListener =
            object : SharedViewModel.ConnectionListener {
                override fun onStateChanged(state: Boolean) {}
                override fun scrollToTop() {
                    if (null != binding) {
                        binding!!.mainList.scrollToPosition(0)
                    }
                }

                override fun onRefresh() {
                    // Empties the adapter and shared buckets and shows the loading state before
                    // refetching, so stale rows are never mixed with new results.
                    inviteAdapter.likesYouList.clear()
                    inviteAdapter.invitesList.clear()
                    inviteAdapter.filterList.clear()
                    sharedViewModel.clearInvites()
                    inviteAdapter.isLoading = true
                    inviteAdapter.notifyDataSetChanged()

                    if (null != binding) {
                        // This callback is only run when own info is already loaded; in that case
                        // the first page is always refetched for the current sort. Without a view,
                        // the cached response is dropped so the next fetchInvites call reloads it.
                        fetchInvites{
                            val map = hashMapOf<String, Any>(
                                "sort_by" to sharedViewModel.sortOption
                            )
                            if(sharedViewModel.hasClickedLikesTabPN){
                                map["opened_from_pn"] = true
                                sharedViewModel.hasClickedLikesTabPN = false
                            }
                            inviteViewModel.fetchInvitesAndLikes(HashMap(map))
                        }
                    } else {
                        sharedViewModel.invitesResponse = null
                    }
                }

            }
        

        // The shared loading state also drives the paging guard, so a finished load allows the
        // next scroll-triggered page.
        sharedViewModel.loadingState.observe(viewLifecycleOwner) {
            inviteAdapter.hasMore = it
        }

        // A placeholder adapter with no-op callbacks shows a loading state until own info and
        // invites arrive; setupAdapter replaces it.
        inviteAdapter = LikesAdapter(
            requireContext(),
            isBoosting = false,
            canBoost = false,
            inviteClicked = {},
            upgradeAccount = {},
            showPopup = {},
            likeClicked = { _, _ -> }
        )
        inviteAdapter.isLoading = true
        val mainList = binding!!.mainList
        mainList.adapter = inviteAdapter

        // Same span rule as in setupAdapter, so the placeholder uses the same layout as the real
        // list.
        val layoutManager = GridLayoutManager(activity, 2)

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mainList.adapter!!.getItemViewType(position)) {
                    1 -> 1
                    else -> 2
                }
            }
        }

        mainList.layoutManager = layoutManager

        // Observers are attached last, after the adapter exists, because their handlers use
        // inviteAdapter.
        observeViewModel()
    }

    /**
     * Requests the next likes page for the current sort using that sort's own cursor. A null
     * cursor means no further page, and no request is made.
     */
    private fun loadNextPage() {
        val nextCursor = if (sharedViewModel.sortOption.equals("all", true)) {
            sharedViewModel.nextCursorAll
        } else if (sharedViewModel.sortOption.equals("recently_active", true)) {
            sharedViewModel.nextCursorActive
        } else {
            sharedViewModel.nextCursorOther
        }
        nextCursor?.let { cursor ->
            val map = hashMapOf<String, Any>(
                "nextCursor" to cursor,
                "sort_by" to sharedViewModel.sortOption
            )
            inviteViewModel.fetchLikes(HashMap(map))
        }
    }

    private fun observeViewModel() {
        // Clears the paging guard, then shows the server's message only when it is flagged as a
        // backend error and is non-empty, otherwise a generic one. clearErrors stops the same
        // error from showing again on re-observe.
        inviteViewModel.errors.observe(viewLifecycleOwner) { errorResponse ->
            inviteAdapter.hasMore = false
            errorResponse?.let {
                if (it.is_backend_error && it.message?.isNotEmpty() == true){
                    showTemporaryMessage(
                        requireContext(),
                        binding!!.root,
                        it.message
                    )
                }else {
                    showTemporaryMessage(
                        requireContext(),
                        binding!!.root,
                        resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                }

            }
            inviteViewModel.clearErrors()
        }

        inviteViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            inviteAdapter.isLoading = isLoading
        }


        // This is the second step of the startup chain: once own info arrives, fetchInvites runs
        // again and can now fetch or render invites.
        inviteViewModel.ownInfo.observe(viewLifecycleOwner) {
            sharedViewModel.ownInfo = it as OwnInfo?
            fetchInvites(null)
        }
        // A first page replaces the cached response, is stamped with the current time, is marked
        // as seen on the server, and is copied into its bucket before loadOwnInfo renders it. That
        // order matters because loadOwnInfo reads the bucket. The LiveData is then cleared so the
        // page is not applied twice.
        inviteViewModel.invitesAndLikes.observe(viewLifecycleOwner) { invites ->
            (invites as InvitesResponse?)?.let {
                inviteAdapter.hasMore = false
                sharedViewModel.invitesResponse = it
                sharedViewModel.likesCount = it.likes_received_count
                sharedViewModel.invitesResponse!!.refreshedTime = Date().time
                inviteViewModel.markInvitesAndLikesSeen()
                refreshInviteList()
                loadOwnInfo()
                inviteViewModel.clearInvitesAndLikes()
                // Resets the unseen counter for this user at events/<uid>/unseen_request_and_likes
                // in Firebase Realtime Database; this is skipped when nobody is signed in.
                val uid = sharedViewModel.firebaseAuth.currentUser?.uid
                uid?.let {
                    com.google.firebase.database.FirebaseDatabase.getInstance().reference.root
                        .child("events/$it")
                        .child("unseen_request_and_likes")
                        .setValue(0)
                }
            }
        }

        // A later page is appended to both invitesResponse.users and the current bucket, and both
        // cursors are advanced, so profile positions and later paging stay aligned. It requires
        // invitesResponse to be non-null.
        inviteViewModel.likes.observe(viewLifecycleOwner) { page ->
            (page as InvitesResponse?)?.let { likes ->
                inviteAdapter.hasMore = false
                sharedViewModel.invitesResponse!!.users.addAll(likes.users)
                sharedViewModel.invitesResponse!!.nextCursor = likes.nextCursor
                if (sharedViewModel.sortOption.equals("all", true)){
                    sharedViewModel.nextCursorAll = likes.nextCursor
                    sharedViewModel.allLikes.addAll(likes.users)
                    inviteAdapter.updateData(sharedViewModel.allInvites, sharedViewModel.allLikes)
                }else if (sharedViewModel.sortOption.equals("recently_active", true)){
                    sharedViewModel.nextCursorActive = likes.nextCursor
                    sharedViewModel.recentlyActiveLikes.addAll(likes.users)
                    inviteAdapter.updateData(sharedViewModel.recentlyActiveInvites, sharedViewModel.recentlyActiveLikes)
                }else {
                    sharedViewModel.nextCursorOther = likes.nextCursor
                    sharedViewModel.otherLikes.addAll(likes.users)
                    inviteAdapter.updateData(sharedViewModel.otherInvites, sharedViewModel.otherLikes)
                }

                inviteViewModel.clearLikes()
            }
        }

        // Clears the shared payment state and records the purchase, then updates the boost count
        // and shows the success dialog for anything except an "extra_invite" purchase that leaves
        // boosts. For example, boost_left 3 gives " Boosts" and boost_left 1 gives " Boost".
        inviteViewModel.paymentResult.observe(viewLifecycleOwner) { payment ->
            (payment as BooleanResponse?)?.let {
                sharedViewModel.paymentState.postValue(null)
                onPurchaseComplete()
                inviteViewModel.clearPaymentResult()
                if(it.payment_type != "extra_invite" && it.boost_left > 0) {
                    sharedViewModel.isBoostActive = true
                    // Requires subscriptionAndNotes to be loaded; the stored count is updated so
                    // other screens see the new boost balance.
                    sharedViewModel.subscriptionAndNotes!!.boost_plan_v1.boost_left = it.boost_left
                    val text = if(it.boost_left >= 2)" Boosts" else " Boost"
                    val dialog = boostInviteSuccessDialog
                    dialog.message = "You have ${it.boost_left} $text"
                    dialog.invites = true
                    dialog.boosts = it.boost_left
                    dialog.callback = {
                        boostInviteSuccessDialog.dismiss()
                    }
                    showDialogSafely(dialog, childFragmentManager, "BoostInviteSuccessDialog")
                }
            }
        }
    }

    private fun observeBoostState(){
        // Stored in isActive, which blocks navigation from list taps while the shared state is
        // inactive.
        sharedViewModel.viewActiveState.observe(viewLifecycleOwner) { flag ->
            isActive = flag
        }
    }


    /**
     * Switches the sort key, scrolls to the top, logs the choice, and updates the selected flags
     * in both adapters. It then either fetches the first page for an empty bucket or shows the
     * cached bucket. It requires invitesResponse and filterAdapter to be set. The key match here
     * is exact for tracking but case-insensitive for choosing buckets.
     */
    private fun applySortOption(filter: String) {
        sharedViewModel.sortOption = filter
        binding!!.mainList.smoothScrollToPosition(0)
        if (filter == "recently_active") {
            eventLogger.trackEvent("sort_recently_active")
        } else if (filter == "nearby") {
            eventLogger.trackEvent("sort_nearby")
        }
        val map = hashMapOf<String,Any>(
            "attribute" to filter
        )
        map["attribute"] = filter
        map["session_id"] = sharedViewModel.sessionId
        logEvent("likes_tab_filter_clicked", map)


        // Rebuilds the selection pairs from the new sort key. For example, choosing "all" from
        // [all, nearby] gives [(all,true),(nearby,false)].
        val editingList = sharedViewModel.invitesResponse!!.sort_options?.map { it to (it.key == sharedViewModel.sortOption) }?.toMutableList() ?: mutableListOf()
        inviteAdapter.updateFilterList(editingList)
        filterAdapter.updateFilterList(editingList)
        inviteAdapter.updateFilterKey(filter)

        val users = if (sharedViewModel.sortOption.equals("all", true)) {
            sharedViewModel.allLikes
        } else if (sharedViewModel.sortOption.equals("recently_active", true)) {
            sharedViewModel.recentlyActiveLikes
        } else {
            sharedViewModel.otherLikes
        }

        val invites = if (sharedViewModel.sortOption.equals("all", true)) {
            sharedViewModel.allInvites
        } else if (sharedViewModel.sortOption.equals("recently_active", true)) {
            sharedViewModel.recentlyActiveInvites
        } else {
            sharedViewModel.otherInvites
        }

        val cursor = if (sharedViewModel.sortOption.equals("all", true)) {
            sharedViewModel.nextCursorAll
        } else if (sharedViewModel.sortOption.equals("recently_active", true)) {
            sharedViewModel.nextCursorActive
        } else {
            sharedViewModel.nextCursorOther
        }


        // fetch invites if lists are empty
        if (users.isNullOrEmpty() && invites.isNullOrEmpty()) {
            val map = hashMapOf<String, Any>(
                "sort_by" to sharedViewModel.sortOption
            )
            if (sharedViewModel.hasClickedLikesTabPN) {
                map["opened_from_pn"] = true
                sharedViewModel.hasClickedLikesTabPN = false
            }
            inviteViewModel.fetchInvitesAndLikes(
                HashMap(map)
            )
        }else {
            // The cached bucket is copied into invitesResponse so that profile opening by position
            // and page appends work on the list that is shown.
            sharedViewModel.invitesResponse?.let {
                it.invites.clear()
                it.users.clear()
                it.nextCursor = cursor
                it.invites.addAll(invites)
                it.users.addAll(users)
            }
            inviteAdapter.updateData(invites, users)
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    private fun onPurchaseComplete() {
        val ownInfo = sharedViewModel.ownInfo
        if(ownInfo?.gender.equals("Female", true)){
            eventLogger.trackEvent("purchase_female")
        }
        try {
            eventLogger.trackEvent("purchases")

            val amt = priceAndCurrency.first.toBigDecimal()
            val currency = Currency.getInstance(priceAndCurrency.second)
            eventLogger.logger?.logPurchase(amt, currency)
        }catch (e:Exception){
            e.logException()
            Logger.logError(e.message.toString(), e, "logPurchaseEvent")
        }
    }

}
