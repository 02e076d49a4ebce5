/*
 * Shows a paged two-column grid of concierge profiles, lets the user filter it through a dialog,
 * and logs analytics for each step. onResume chooses between a paused-account view and the list.
 * The list comes either from the cached sharedViewModel.conciergeList or from
 * ConciergeViewModel.loadConciergeList, whose LiveData answers are cached, rendered and then
 * cleared. Filter choices live on ConciergeViewModel: onApply turns them into request parameters
 * in performSearch, and applySearchFilter reads each response's search_filter back into them.
 * Scrolling calls loadNextPage, which appends the next cursor's users to the cached list, while
 * the enabled flag, fed by readyState, gates clicks, dialogs and error messages.
 */
package concierge

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import app.binding.SwipeListBinding
import navigation.ConciergeFragmentDirections
import app.ui.adapter.ConciergeAdapter
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ConciergeFilterDialog
import app.util.EndlessScrollListener
import app.util.createGridSpacingDecoration
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.formatUtcDate
import app.util.getTabName
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.concierge.SearchModel
import com.dalvonex.app.data.response.discover.AgeRange
import com.dalvonex.app.data.response.discover.Height
import com.dalvonex.app.data.response.subscriptions.concierge.setting.SelectSetting
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.concierge.viewmodel.ConciergeViewModel
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.subscriptions.concierge.StateList
import android.os.Bundle
import android.view.View
import java.util.HashMap

/**
 * Serves as listener for the filter dialog (onReset, onApply, onCancel) and for the adapter
 * (onUserClick, onSubscriptionRequested).
 */
class ConciergeFragment : BaseFragment(R.layout.swipe_list), ConciergeFilterDialog.FilterListener,
    ConciergeAdapter.ConciergeCallback {
    /**
     * Both view models are scoped to the activity, so filter settings and the cached list outlive
     * this fragment's view.
     */
    val conciergeViewModel by activityViewModels<ConciergeViewModel>()
    val sharedViewModel by activityViewModels<SharedViewModel>()
    /**
     * Set in onViewCreated and cleared in onDestroyView; binding throws between those points,
     * which is why the refresh and scroll-to-top callbacks check _binding instead.
     */
    private var _binding: SwipeListBinding? = null
    val binding: SwipeListBinding
        get() = _binding!!
    private lateinit var conciergeAdapter: ConciergeAdapter
    /**
     * Set true when a next-page request starts and false once a non-null page arrives; the scroll
     * listener's hasMore returns it.
     */
    var loadingNextPage = false
    private lateinit var navController: NavController
    lateinit var eventLogger: EventLogger

    lateinit var conciergeSearchDialog: ConciergeFilterDialog
    lateinit var pauseAccountDialog: AccountPrivacySheet
    /**
     * Mirrors the last readyState value and starts true, so clicks work before the first emission.
     */
    private var enabled = true

    /**
     * Holds isDeactivated as seen at the previous onResume; a change between resumes scrolls the
     * list to the top.
     */
    private var filtersWereActive = false

    /**
     * Confirming calls activate(); its answer is handled by the activation observer in
     * onViewCreated, which switches between the paused view and the list.
     */
    private fun showPauseAccountDialog(isPause: Boolean) {
        if (!enabled) return
        pauseAccountDialog.apply {
            this@apply.pauseAccount = isPause
            this@apply.publicProfile = false
            onConfirm = {
                this@ConciergeFragment.conciergeViewModel.activate()
            }
            showDialogSafely(
                this, this@ConciergeFragment.childFragmentManager, "ShowPauseAccountDialog"
            )
        }
    }

    /**
     * Replaces the list with the paused layout; actionButton reopens the pause sheet with isPause
     * true after passing the tapped view to disableViewTemporarily.
     */
    private fun showPauseState() {
        with(binding) {
            itemsList.visibility = View.GONE
            footerLayout.visibility = View.GONE
            bottomPanel.visibility = View.GONE
            backButton.visibility = View.VISIBLE
            actionButton.setOnClickListener { view ->
                view.disableViewTemporarily()
                showPauseAccountDialog(true)
            }
        }
    }

    /**
     * true shows the footer and hides both the list and the empty state; false leaves the empty
     * state untouched because renderList decides it from the user count.
     */
    private fun updateListVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            binding.footerLayout.visibility = View.VISIBLE
            binding.itemsList.visibility = View.GONE
            binding.emptyState.root.visibility = View.GONE
        } else {
            binding.footerLayout.visibility = View.GONE
            binding.itemsList.visibility = View.VISIBLE
        }
    }

    /**
     * Builds request parameters from the current settings, logs the chosen filters, resets the
     * shared interaction counters and requests the first page, whose answer is handled by the
     * observer below.
     */
    private fun performSearch() {
        binding.frameContainer.visibility = View.VISIBLE

        val searchParams = hashMapOf<String, Any?>().apply {
            val isConditionMet = true
            // save_search is always true for an applied search, whereas fetchConciergeList sends
            // it only on request.
            put("save_search", isConditionMet)
            put(
                "min_height",
                conciergeViewModel.selectSetting?.height?.min_height
            )
            put(
                "max_height",
                conciergeViewModel.selectSetting?.height?.max_height
            )
            put("age_from", conciergeViewModel.selectSetting?.age_range?.min_age)
            // A max age of 55 or more is sent as 100, so 55 becomes 100 while 40 stays 40; the !!
            // throws if selectSetting, age_range or max_age is null.
            put(
                "age_to",
                if (conciergeViewModel.selectSetting?.age_range?.max_age!! >= 55
                ) {
                    100
                } else {
                    conciergeViewModel.selectSetting?.age_range?.max_age
                }
            )
        }

        // Names of filters that differ from their defaults, for analytics only; being a set,
        // "height" or "age" is stored once even when both bounds differ.
        val filterSet = mutableSetOf<String>()

        // Height counts when min_height differs from mediumLimit or, failing that, when max_height
        // differs from bigLimit; min = mediumLimit with max = bigLimit leaves it out.
        if (conciergeViewModel.selectSetting?.height == null || conciergeViewModel.selectSetting?.height?.min_height != conciergeViewModel.mediumLimit) {
            filterSet.add("height")
        } else if (conciergeViewModel.selectSetting?.height == null || conciergeViewModel.selectSetting?.height?.max_height != conciergeViewModel.bigLimit) {
            filterSet.add("height")
        }

        // Same test for age against smallLimit and largeLimit.
        if (conciergeViewModel.selectSetting?.age_range == null || conciergeViewModel.selectSetting?.age_range?.min_age != conciergeViewModel.smallLimit) {
            filterSet.add("age")
        } else if (conciergeViewModel.selectSetting?.age_range == null || conciergeViewModel.selectSetting?.age_range?.max_age != conciergeViewModel.largeLimit) {
            filterSet.add("age")
        }

        // Each filter: its name in the filter set, its key in the search parameters and its value
        val filterKeyWithValue = arrayOf(
            Triple("faith", "faith_id", conciergeViewModel.faithId),
            Triple("community", "cast_id", conciergeViewModel.communityId),
            Triple(
                "drinking",
                if (sharedViewModel.lifestyleV2Enabled) "drinking_v2_id" else "drinking_id",
                conciergeViewModel.drinkingId
            ),
            Triple(
                "smoking",
                if (sharedViewModel.lifestyleV2Enabled) "smoking_v2_id" else "smoking_id",
                conciergeViewModel.smokingId
            ),
            Triple("mother_tongue", "mother_tongue_id", conciergeViewModel.motherTongueId),
            Triple("country", "country_id", conciergeViewModel.countryId),
            Triple("state", "state_id", conciergeViewModel.stateId),
            Triple("status", "status_id", conciergeViewModel.statusId),
        )

        filterKeyWithValue.forEach { (filterName, key, value) ->
            // A status of 0, and -1 for any other filter, means nothing is selected
            val unselected = if (filterName == "status") 0 else -1
            if (value != null && value != unselected) {
                // Add filter key-value pair to search parameters
                searchParams[key] = value
                // Mark filter key as selected in the filter set
                filterSet.add(filterName)
            }
        }
        // Sort by activity is always sent and tracked
        searchParams["sort_by_activity_enabled"] =
            conciergeViewModel.sortByActivity
        filterSet.add("sort_by_activity")
        // Log save filter event
        logEvent(
            "save_filter_clicked",
            hashMapOf<String, Any?>(
                "session_id" to sharedViewModel.sessionId,
                "set_of_filters" to filterSet.toList(),
                "tab_name" to "concierge"
            )
        )
        // Stored so that loadNextPage and trackOutOfDepth see this search's filters; the counters
        // restart at 0 so depth events describe only this search.
        sharedViewModel.filterSet = filterSet.toList()
        sharedViewModel.noOfProfilesInDepth = 0
        sharedViewModel.profilesLiked = 0
        sharedViewModel.profilesPassed = 0
        sharedViewModel.profilesCommented = 0
        sharedViewModel.profilesReported = 0
        sharedViewModel.profilesBlocked = 0
        // First-page form of the request; loadNextPage passes false, true and reads
        // conciergeListMore instead of conciergeList.
        conciergeViewModel.loadConciergeList(
            searchParams as HashMap<String, Any>, true, false
        )
        // Caches the new first page, counts its users as the depth, reads its search_filter back
        // into the settings, scrolls to the top and renders. The view model's lists are cleared
        // afterwards.
        conciergeViewModel.conciergeList.observe(this.viewLifecycleOwner) { list ->
            val it = list as ConciergeListResponse?
            eventLogger.trackEvent("concierge_profile_open")
            // The list is shown and the loader hidden even when the answer is null.
            updateListVisibility(false)
            binding.frameContainer.visibility = View.GONE
            if (it != null) {
                sharedViewModel.totalConciergeProfilePagesLoaded = 1
                sharedViewModel.noOfConciergeProfileViewedBeforeClickingFilter = 0
                sharedViewModel.conciergeList = it
                sharedViewModel.noOfProfilesInDepth = it.users.size
              // With no further cursor the first page is the whole result, so 12 users and an
              // empty cursor log out_of_depth with a depth of 12.
              if (it.nextCursor.isNullOrEmpty()) {
                  trackOutOfDepth()
              }
                if (it.search_filter != null) {
                    updateSearchCount(it.search_filter)
                    applySearchFilter(it)
                }

                binding.itemsList.smoothScrollToPosition(0)
                renderList()
                conciergeViewModel.clearConciergeLists()
            }
        }
        // Shown only while enabled; a flagged backend error with a non-empty message shows that
        // message, and anything else shows the generic string.
        conciergeViewModel.error.observe(this.viewLifecycleOwner) { error ->
            val it = error as ErrorResponse
            if (enabled) {
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    showTemporaryMessage(
                        requireContext(), binding.root, it.message
                    )
                } else {
                    showTemporaryMessage(
                        requireContext(), binding.root, resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                }
            }
        }
    }

    /**
     * Reset search settings like height, age, location, faith, community, etc.
     */
    private fun resetSearchSettings() {
        // Nulling each id makes performSearch leave it out, since only non-null values other than
        // the unselected marker are sent; sortByActivity false is still sent.
        with(conciergeViewModel) {
            selectSetting?.height = Height(
                mediumLimit, bigLimit
            )
            selectSetting?.age_range = AgeRange(
                smallLimit, largeLimit
            )
            sortByActivity = false
            countryId = null
            stateId = null
            statusId = null
            faithId = null
            smokingId = null
            drinkingId = null
            motherTongueId = null
            communityId = null
            selectSetting = SelectSetting()
        }
    }

    /**
     * Wraps metadata into an event body: user_id is added only when userId is non-null, and
     * occurred_at is the current time passed through formatUtcDate.
     */
    private fun logEvent(type: String, metaData: HashMap<String, Any?>) {
        val bodyMap = hashMapOf<String, Any?>().apply {
            put("event_type", type)
            sharedViewModel.userId?.let {
                put("user_id", it.toInt())
            }
            put("occurred_at", formatUtcDate(System.currentTimeMillis()))
            put("metadata", metaData)
        }
        conciergeViewModel.createEvent(
            bodyMap as HashMap<String, Any>
        )
    }

    /**
     * With no cached list, fetches the filter fields and the first page; otherwise renders the
     * cached list without a request, keeping earlier pages on return to the tab.
     */
    private fun loadInitialState() {
        if (sharedViewModel.conciergeList == null) {
            fetchApplicationFields(false)
            fetchConciergeList(false)
        } else {
            updateListVisibility(false)
            renderList()
        }
    }

    /**
     * The searchList answer is stored only when isOpenSearchDialog is true; loadInitialState
     * passes false, so its observer ignores every answer.
     */
    private fun fetchApplicationFields(isOpenSearchDialog: Boolean) {
        conciergeViewModel.loadSearchList()
        conciergeViewModel.searchList.observe(viewLifecycleOwner) { response ->
            if (isOpenSearchDialog) {
                // Only the first answer (the held one, delivered at once) opens the dialog; this
                // fetch's own answer, which may come before its add or after it closed, only refreshes the fields.
                val opening = conciergeViewModel.applicationFields == null
                conciergeViewModel.applicationFields = response as ApplicationFields?
                if (opening) onFilterClick()
            }
        }
    }

    private fun fetchConciergeList(isOpenSearchDialog: Boolean) {
        // Both calls in this class pass false, so this map stays empty and save_search is not
        // sent.
        val params = hashMapOf<String, Any?>().apply {
            if (isOpenSearchDialog) {
                put("save_search", isOpenSearchDialog)
            }
        }
        binding.frameContainer.visibility = View.VISIBLE

        conciergeViewModel.loadConciergeList(
            params as HashMap<String, Any>,
            true,
            false
        )
        // Unlike performSearch, this resets depth to 0 rather than to the page's user count and
        // does not scroll or log out_of_depth.
        conciergeViewModel.conciergeList.observe(viewLifecycleOwner) { list ->
            val it = list as ConciergeListResponse?
            if (it != null) {
                updateListVisibility(false)
                binding.frameContainer.visibility = View.GONE
                if (it.search_filter != null){
                    applySearchFilter(it)
                }
                    sharedViewModel.conciergeList = it
                    sharedViewModel.conciergeList?.let { response ->
                        response.search_filter?.let {
                            updateSearchCount(
                                it
                            )
                        }
                    }
                    sharedViewModel.totalConciergeProfilePagesLoaded = 1
                    sharedViewModel.noOfConciergeProfileViewedBeforeClickingFilter = 0
                    sharedViewModel.noOfProfilesInDepth = 0
                    renderList()
                    conciergeViewModel.clearConciergeLists()
                }

        }

        // Any error shows the footer state and hides the list; no message is shown from here.
        conciergeViewModel.error.observe(viewLifecycleOwner) {
            updateListVisibility(true)
        }
    }

    /**
     * When no next cursor remains and the adapter is still expanded, this turns expanded off and
     * redraws, then stops.
     */
    private fun loadNextPage() {
        if (sharedViewModel.conciergeList?.nextCursor == null && conciergeAdapter.expanded) {
            conciergeAdapter.expanded = false
            conciergeAdapter.notifyDataSetChanged()
            return
        }

        loadingNextPage = true
        conciergeAdapter.expanded = true

        val nextCursor = sharedViewModel.conciergeList?.nextCursor
        nextCursor?.let { cursor ->
            val params = hashMapOf<String, Any?>().apply {
                put("nextCursor", cursor)
            }

            conciergeViewModel.loadConciergeList(params as HashMap<String, Any>, false, true)
            // Appends a non-null page to the cached list only when that list already has users;
            // for example, 20 cached users plus a page of 10 take depth from 20 to 30 and pages
            // from 1 to 2.
            conciergeViewModel.conciergeListMore.observe(viewLifecycleOwner) { page ->
                val response = page as ConciergeListResponse?
                if (response != null) {
                    loadingNextPage = false
                    if (sharedViewModel.conciergeList?.users.isNullOrEmpty()
                            .not()
                    ) {
                        // expanded follows whether another cursor exists, so the next call after
                        // the last page takes the early return above.
                        conciergeAdapter.expanded = response.nextCursor != null
                        sharedViewModel.conciergeList?.nextCursor = response.nextCursor
                        sharedViewModel.conciergeList?.users?.addAll(
                            response.users
                        )
                        sharedViewModel.totalConciergeProfilePagesLoaded = sharedViewModel.totalConciergeProfilePagesLoaded + 1
                        sharedViewModel.noOfProfilesInDepth = sharedViewModel.noOfProfilesInDepth + response.users.size
                        // out_of_depth is logged for later pages only once performSearch has
                        // stored a filter set.
                        if (response.nextCursor.isNullOrEmpty() && !sharedViewModel.filterSet.isNullOrEmpty()) {
                            trackOutOfDepth()
                        }
                        conciergeViewModel.clearConciergeLists()
                    }
                }
                // Redraws on every emission, including a null one.
                conciergeAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reverses showPauseState for the list, bottom panel and back button; the footer is left to
     * updateListVisibility.
     */
    private fun showResults() {
        with(binding) {
            itemsList.visibility = View.VISIBLE
            bottomPanel.visibility = View.VISIBLE
            backButton.visibility = View.GONE
        }
    }

    private fun observeEnabled() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) { enabled = it }
    }

    /**
     * Logs pages loaded and profiles opened so far. If the fields are not loaded yet, it fetches
     * them, and the fetch calls back here once they are stored.
     */
    private fun onFilterClick() {
        sharedViewModel.let { model ->
            logEvent(
                "filter_button_clicked",
                hashMapOf<String, Any?>(
                    "session_id" to model.sessionId,
                    "tab_name" to "concierge",
                    "no_of_pages_viewed" to model.totalConciergeProfilePagesLoaded,
                    "no_of_profiles_visited" to model.noOfConciergeProfileViewedBeforeClickingFilter
                )
            )
        }
        if (conciergeViewModel.applicationFields == null) {
            fetchApplicationFields(true)
        } else {
            // A new dialog is created on each open. The isAdded check stops a second one while
            // the first is open; it cannot see one whose add is still pending, so the fields'
            // fetch calls back here only once. conciergeSearchDialog must be assigned before this
            // line is reached.
            if (conciergeSearchDialog.isAdded) return
            // Each open gets a fresh dialog fed with the cached fields and this fragment as its
            // listener.
            conciergeSearchDialog = ConciergeFilterDialog()
            conciergeSearchDialog.apply {
                setFields(conciergeViewModel.applicationFields)
                setListener(this@ConciergeFragment)
            }
            showDialogSafely(
                conciergeSearchDialog, childFragmentManager, "ConciergeSearchDialog"
            )
        }
    }

    /**
     * Copies the server's saved filter back into the view model. A -1 (or 0 for faith) means unset
     * and keeps the current value, while sortByActivity is always overwritten.
     */
    private fun applySearchFilter(it: ConciergeListResponse) {
        it.search_filter?.let { filter ->
            conciergeViewModel.selectSetting?.age_range =
                AgeRange(
                    filter.age_to, filter.age_from
                )
            conciergeViewModel.selectSetting?.height =
                Height(
                    filter.max_height, filter.min_height
                )
            if (filter.country_id != -1) conciergeViewModel.countryId = filter.country_id
            if (filter.state_id != -1) conciergeViewModel.stateId = filter.state_id
            // Loads the state list only when a state and a country are both chosen and no list is
            // held; the answer is stored on selectSetting.stateList.
            if (conciergeViewModel.stateId != null && conciergeViewModel.stateId != -1 && conciergeViewModel.selectSetting?.stateList == null && conciergeViewModel.countryId != null && conciergeViewModel.countryId != -1) conciergeViewModel.loadStateList(
                conciergeViewModel.countryId!!
            ).
                    also {
                        conciergeViewModel.stateList.observe(viewLifecycleOwner) {
                            conciergeViewModel.selectSetting?.stateList =
                                it as StateList?
                        }
                    }
            if (filter.state_id != -1) conciergeViewModel.stateId = filter.state_id
            if (filter.faith_id != 0) conciergeViewModel.faithId = filter.faith_id
            // Loads communities for the chosen faith only when a community id is already held and
            // no community list is stored.
            if (conciergeViewModel.communityId != null && conciergeViewModel.communityId != -1 && conciergeViewModel.selectSetting?.communityList == null && conciergeViewModel.faithId != null && conciergeViewModel.faithId != -1) conciergeViewModel.loadCommunityList(
                conciergeViewModel.faithId!!
            ).also {
                conciergeViewModel.communityList.observe(viewLifecycleOwner) {
                    conciergeViewModel.selectSetting?.communityList = it as CommunityListResponse?
                }
            }
            if (filter.status_id != -1) conciergeViewModel.statusId = filter.status_id
            if (filter.mother_tongue_id != -1) conciergeViewModel.motherTongueId = filter.mother_tongue_id
            conciergeViewModel.sortByActivity = filter.sort_by_activity_enabled
            // lifestyleV2Enabled picks the v2 drinking and smoking ids, matching the keys
            // performSearch sends.
            if (sharedViewModel.lifestyleV2Enabled) {
                if (filter.drinking_v2_id != -1) conciergeViewModel.drinkingId = filter.drinking_v2_id
            } else if (filter.drinking_id != -1) {
                conciergeViewModel.drinkingId = filter.drinking_id
            }
            if (sharedViewModel.lifestyleV2Enabled) {
                if (filter.smoking_v2_id != -1) conciergeViewModel.smokingId = filter.smoking_v2_id
            } else if (filter.smoking_id != -1) {
                conciergeViewModel.smokingId = filter.smoking_id
            }
        }
    }

    /**
     * Reports how deep the user got in the current result and how they acted on it; performSearch
     * zeroes these counters before its request.
     */
    private fun trackOutOfDepth() {
        logEvent(
            "out_of_depth",
            hashMapOf<String, Any?>().apply {
                put(
                    "session_id",
                    sharedViewModel.sessionId
                )
                put(
                    "tab_name",
                    "concierge"
                )
                put(
                    "set_of_filters",
                    sharedViewModel.filterSet
                )
                put(
                    "no_of_profiles_in_depth",
                    sharedViewModel.noOfProfilesInDepth
                )
                put(
                    "no_of_profiles_liked",
                    sharedViewModel.profilesLiked
                )
                put(
                    "no_of_profiles_passed",
                    sharedViewModel.profilesPassed
                )
                put(
                    "no_of_profiles_commented",
                    sharedViewModel.profilesCommented
                )
                put(
                    "no_of_profiles_reported",
                    sharedViewModel.profilesReported
                )
                put(
                    "no_of_profiles_blocked",
                    sharedViewModel.profilesBlocked
                )
            }
        )
    }


    /**
     * Gives the cached list to the adapter, where the !! requires a list to be cached, then wires
     * both filter openers and the pull-to-refresh.
     */
    private fun renderList() {
        conciergeAdapter.response = sharedViewModel.conciergeList!!
        with(binding) {
            iconImage.setOnClickListener { view ->
                if (enabled) {
                    view.disableViewTemporarily()
                    onFilterClick()
                }
            }
            captionText.setOnClickListener { view ->
                if (enabled) {
                    view.disableViewTemporarily()
                    onFilterClick()
                }
            }
            // An empty user list shows the empty state and hides the grid and bottom panel.
            if (sharedViewModel.conciergeList?.users!!.isEmpty()) {
                emptyState.root.visibility = View.VISIBLE
                binding.bottomPanel.visibility = View.GONE
                itemsList.visibility = View.GONE
            } else {
                emptyState.root.visibility = View.GONE
                binding.bottomPanel.visibility = View.VISIBLE
                itemsList.visibility = View.VISIBLE
            }
            // Refetches the first page while the view exists; otherwise it drops the cache so that
            // the next loadInitialState fetches. The spinner stops at once because frameContainer
            // serves as the loader.
            swipeRefresh.setOnRefreshListener {
                if (_binding != null) {
                    fetchConciergeList(false)
                } else {
                    sharedViewModel.conciergeList = null
                }
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Shows the count of active filters, so 3 shows "3", while 0 hides the text.
     */
    fun updateSearchCount(searchFilters: SearchModel) {
        binding.apply {
            binding.subtitleText.text = searchFilters.searchCount(sharedViewModel.lifestyleV2Enabled).toString()
            binding.subtitleText.visibility = if (searchFilters.searchCount(sharedViewModel.lifestyleV2Enabled) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Ignored while not enabled. Logs a 1-based sequence, so position 0 is sent as 1. A profile
     * that is not blocked, opened without a concierge subscription, goes to the concierge tab; any
     * other opens chat after storing the report options and the profile on the shared model, and
     * the !! throws if report_options is null.
     */
    override fun onUserClick(profile: Profile, profilePosition: Int, isBlocked: Boolean) {
        if (enabled) {
            eventLogger.trackEvent("concierge_profile_open")
            sharedViewModel.noOfConciergeProfileViewedBeforeClickingFilter = sharedViewModel.noOfConciergeProfileViewedBeforeClickingFilter + 1
            logEvent(
                "profile_clicked",
                hashMapOf<String, Any?>(
                    "session_id" to sharedViewModel.sessionId,
                    "tab_name" to "concierge",
                    "sequence" to profilePosition + 1,
                    "ref_id" to profile.general_information.ref_id,
                    "impression_source" to getTabName(
                        sharedViewModel.viewPagerPositionLiveData.value
                    )
                )
            )
            if (!isBlocked && !sharedViewModel.hasConciergeSubscription) {

                navController.navigate(
                    ConciergeFragmentDirections.openConciergeTab(
                        0,
                        "concierge_tab"
                    )
                )

            } else {
                sharedViewModel.reportOptions =
                    sharedViewModel.conciergeList!!.report_options!!
                sharedViewModel.viewProfile = profile

                navController.navigate(ConciergeFragmentDirections.openChat(
                    isConcierge = true,
                    isAppEvent = false,
                    isStoryEvent = false,
                    user_profile_ref_id = profile.general_information.ref_id,
                    conversation_id = -1,
                    isPublicProfile = false,
                    check_mutuality = false,
                    from_recently_active = false,
                    isShowRequest = false,
                    isProfileVerified = true,
                    selectedProfilePosition = profilePosition
                ))

            }
        }
    }

    override fun onSubscriptionRequested(isWatchClipLimitExceeded: Boolean) {
        if (enabled) {
            eventLogger.trackEvent("concierge_watch_clip")
            // Navigates unless the user both has a subscription and has exceeded the clip limit.
            if (!sharedViewModel.hasConciergeSubscription || !isWatchClipLimitExceeded) {
                navController.navigate(
                    ConciergeFragmentDirections.openWatchClip(
                        false,
                        false
                    )
                )
            }
        }
    }

    /**
     * Only sets a flag; the settings are reset when the user applies. onCancel does not clear the
     * flag, so a later apply still resets.
     */
    override fun onReset() {
        logEvent(
            "filter_reset_click",
            hashMapOf<String, Any?>(
                "session_id" to sharedViewModel.sessionId,
                "tab_name" to "concierge"
            )
        )
        conciergeViewModel.resetClicked = true
    }

    /**
     * Resetting first lets performSearch build its parameters from the defaults; both flags are
     * cleared afterwards.
     */
    override fun onApply() {
        with(conciergeViewModel) {
            if (resetClicked) {
                resetSearchSettings()
            }
            performSearch()
            filterChanged = false
            resetClicked = false
        }
    }

    override fun onCancel() {
        logEvent(
            "filter_back_button_click",
            hashMapOf<String, Any?>(
                "session_id" to sharedViewModel.sessionId,
                "tab_name" to "concierge"
            )
        )
    }

    /**
     * Refreshes the adapter when another screen flagged the list as changed. It then restores the
     * filter count, and finally shows the paused view or the list; a cached list means no new
     * request.
     */
    override fun onResume() {
        super.onResume()
        if (::conciergeAdapter.isInitialized && sharedViewModel.conciergeListUpdated) {
            conciergeAdapter.notifyDataSetChanged()
            sharedViewModel.conciergeListUpdated = false
        }
        if (filtersWereActive != sharedViewModel.isDeactivated) {
            binding.itemsList.smoothScrollToPosition(0)
        }
        filtersWereActive = sharedViewModel.isDeactivated
        if (sharedViewModel.conciergeList != null) {
            sharedViewModel.conciergeList.let {
                if (it?.search_filter != null) {
                 if (it.search_filter != null)   updateSearchCount(sharedViewModel.conciergeList!!.search_filter!!)
                }
            }
        }

        if (sharedViewModel.isDeactivated.not()) {
            showResults()
            loadInitialState()
        } else {
            showPauseState()
        }
    }

    /**
     * Releases the binding, so callbacks that can outlive the view must use _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The lifecycle-bound observers are registered here, so the activation observer runs once per
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = SwipeListBinding.bind(view)
        navController = findNavController()
        observeEnabled()
        this.conciergeAdapter = ConciergeAdapter(requireContext(), this)
        // Only onScrollToTop acts, using safe calls because it may fire after the view is gone.
        sharedViewModel.connectionListener = object : SharedViewModel.ConnectionListener {
            override fun onConnectionChanged(isConnected: Boolean) {}
            override fun onScrollToTop() {
                _binding?.itemsList?.smoothScrollToPosition(0)
            }

            override fun onDismissed() {}
        }
        // Starts expanded and is collapsed by loadNextPage once the cursor runs out.
        conciergeAdapter.expanded = true
        binding.itemsList.adapter = conciergeAdapter
        binding.itemsList.addItemDecoration(
            createGridSpacingDecoration(
                2,
                dpToPixels(8, requireContext()),
                false,
                0
            )
        )
        // Items of view type 0 or 1 take the full two-column row, and every other type takes one
        // of the two cells.
        binding.itemsList.layoutManager = GridLayoutManager(binding.itemsList.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when ((binding.itemsList.adapter as ConciergeAdapter).getItemViewType(position)) {
                        0, 1 -> 2
                        else -> 1
                    }
                }
            }
        }
        // hasMore reports loadingNextPage and loadMore calls loadNextPage.
        binding.itemsList.addOnScrollListener(
            object : EndlessScrollListener(binding.itemsList.layoutManager as LinearLayoutManager) {
                override fun hasMore(): Boolean {
                    return loadingNextPage
                }

                override fun loadMore() {
                    loadNextPage()
                }
            })

        // A successful answer stores the new profile_state and then shows either the paused view
        // or the list, marking the account as resumed in the latter case. The answer is cleared
        // after any non-null emission.
        conciergeViewModel.activation.observe(viewLifecycleOwner) { activation ->
            val it = activation as BooleanResponse?
            if (it != null) {
                if (it.status) {
                    sharedViewModel.profileState = it.profile_state
                    if (sharedViewModel.isDeactivated) {
                        showPauseState()
                    } else {
                        showResults()
                        loadInitialState()
                        sharedViewModel.accountResumed = true
                    }
                }
                conciergeViewModel.clearActivation()
            }

        }
    }
}
