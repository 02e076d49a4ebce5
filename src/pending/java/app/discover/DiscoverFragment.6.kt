package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import kotlinx.coroutines.Job
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.navigation.DiscoverDirections
import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import app.ui.dialog.ActionDialogFragment
import app.ui.dialog.ActionSheet
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.CreditedDialogFragment
import app.ui.dialog.ImageDialog
import app.ui.dialog.MessageDialogFragment2
import app.util.disableViewTemporarily
import app.util.logException
import app.util.shareLink
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import com.dalvonex.app.data.response.FreebiePopupStrings
import com.dalvonex.app.data.response.home.DisplayPaintBarPopup
import com.dalvonex.app.data.response.home.MatchesUserHash
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import app.common.n_2

/**
 * Fragment for displaying the discover/matches feed.
 */
class DiscoverFragment: BaseFragment() {
    
    // --------------------------------------------------
    // BINDING & STATE
    // --------------------------------------------------
    
    private var pendingJob: Job? = null
    private var isForYouSelected = false
    private var adapter:ProfileAdapter?=null
    private var bottomSheet:ForYouAdapter?=null
    private var retryCount = 0
    private var pendingCount = 0
    private var countDownTimer: CountDownTimer? = null
    private var isDiscoverPaused = false
    private var hasLoaded = false
    private var feedLoaded = false
    private var isEmptyState = false
    private var firstTimeFlag: Boolean? = null
    private var cardTracker: Job? = null
    private var dppEnabled: Boolean? = null
    private var lastPair: Pair<String, String>? = null
    /**
     * This is cleared each time a matches batch is loaded.
     */
    private var actionLog = ArrayList<Map<String, String>>()
    /**
     * Ref ids listed here are removed from the next matches batch, then the list is cleared.
     */
    private var blockedRefs = ArrayList<String>()
    private var forYouPending = false

    // Dependencies
    lateinit var actionDialog: ActionDialogFragment
    lateinit var actionSheet: ActionSheet
    lateinit var creditedDialog: CreditedDialogFragment
    lateinit var analytics: EventLogger
    lateinit var imageDialog: ImageDialog
    lateinit var commentsBottomSheet: CommentsBottomSheet
    lateinit var messageDialog: MessageDialogFragment2
    lateinit var profile: Profile
    lateinit var navigator: n_2

    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val discoverViewModel: DiscoverViewModel by viewModels()

    /**
     * The checks run in order of priority: paused mode wins over any cached data, a missing cache
     * triggers a fresh load, and only a non-empty cache is redisplayed.
     */
    private fun restoreDiscoverFeed(animate: Boolean) {
        if (isDiscoverPaused) {
            showPrivateModeCard()
            return
        }
        if (sharedViewModel.getDiscoverResponse() == null) {
            loadDiscoverFeed(false)
            return
        }
        // With a cached response but no users, the flag decides the path. A confirmed empty batch
        // shows the matches state; otherwise the feed is fetched again with true.
        if (sharedViewModel.getDiscoverResponse()?.matches_list?.users_list!!.isEmpty()) {
            if (sharedViewModel.getDiscoverResponse()!!.recievedEmptyUsersList) {
                showMatchesState()
                return
            }
            loadDiscoverFeed(true)
            return
        }
        hideDiscoverViews()
        showLoadingState(animate)
    }

    private fun observePopupData() {
        discoverViewModel.getPopups().observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val data = response.data

                    when (data.popup_name) {
                        "f4f_fyi" -> showF4fFyiPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1
                        )

                        "bad_actor" -> showBadActorPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1
                        )

                        "free_for_females" -> showFreeForFemalesPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "free_for_females_expiry" -> showFreeForFemalesExpiryPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "offline_event" -> {
                            // The arguments are positional, so their order must match the
                            // DisplayPaintBarPopup constructor.
                            val paintPopup = DisplayPaintBarPopup(
                                data.metadata.event_url,
                                data.metadata.image_url,
                                data.metadata.invited_text,
                                data.header_text,
                                data.metadata.event_date,
                                data.metadata.event_location,
                                data.description_text,
                                data.button_text_1,
                                data.button_text_2,
                            )

                            showPaintBar(paintPopup)
                        }
                        "for_you" -> showForYouPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1
                        )

                        "private_mode" -> showPrivateModePopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "auto" -> {
                            val directions =
                                DiscoverDirections.actionToAuto()
                            getNavController().T(directions)
                        }

                        "sort" -> showSortPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "survey" -> {
                            val directions =
                                DiscoverDirections.actionToSurvey()
                            getNavController().T(directions)
                        }
                        "curator_feedback" -> showCuratorFeedbackPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2,
                            data.metadata.images,
                            data.metadata.image_ids
                        )

                        "anniversary_freebies" -> {
                            val popupstrings = FreebiePopupStrings(data.metadata.popup,data.metadata.popup_success,data.metadata.popup_failure)
                            showAnniversaryFreebiesPopup(data.metadata.daily_campaign_quota_left,data.metadata.comments_campaign_identifier, popupstrings)
                        }

                        else -> {
                        }
                    }
                    // Marked as shown for every successful response, including popup names that
                    // fall to the empty else branch.
                    sharedViewModel.setPopupShown(true)

                }

                is ApiResponse.Error -> {
                }

                is ApiResponse.Loading -> {
                }
            }
        }

    }

    private fun onMatchesLoaded(data: MatchesUserHash) {

        // Store the search source info from the match response
        sharedViewModel.setSuggestionsSource(data.suggestions_source)
        // Any failure in this block is only logged, and the views keep their previous state.
        try {
            var users = data.users_list.toMutableList()
            // Filter blocked users from the list
            try {
                // Blocked refs are applied to this batch only. They and the action log are cleared
                // below, so later batches are not filtered by them.
                users = users.filter { user ->
                    !blockedRefs.contains(user.general_information.ref_id)
                }.toMutableList()
            } catch (e: Exception) {
                logException(e)
            }
            // Writes the filtered list back so the profile count, the cache and the empty flag all
            // use it.
            data.users_list = users

            // Update view count
            sharedViewModel.setLoadedProfilesCount(sharedViewModel.getLoadedProfilesCount() + data.users_list.size)

            // Update shared cache
            if (sharedViewModel.getDiscoverResponse() != null && sharedViewModel.getDiscoverResponse()
                    ?.matches_list != null
            ) {
                // The cache is replaced only when a response with a matches list already exists.
                sharedViewModel.getDiscoverResponse()!!.matches_list = data
            }

            // Clear blocked refs and action log
            blockedRefs.clear()
            actionLog.clear()

            // Check premium status
            if (sharedViewModel.getOwnInfo() != null && !sharedViewModel.getOwnInfo()?.active_plan_type.isNullOrEmpty()) {
                val planType = sharedViewModel.getOwnInfo()!!.active_plan_type
                // Only these three plan types set a flag, and this code sets flags only to true
                // and never clears them.
                when (planType) {
                    "aisle_plus" -> sharedViewModel.setAislePlus(true)
                    "premium" -> sharedViewModel.setPremium(true)
                    "concierge" -> sharedViewModel.setConcierge(true)
                }
            }

            // Runs the pending action only after the cache holds the filtered batch.
            sharedViewModel.getPendingAction()?.execute()
            persistUserData()

            // Load profile photos
           if (sharedViewModel.getDiscoverResponse()?.matches_list?.users_list!!.isNotEmpty()) {
                // Only the first user's photos are loaded.
                loadPhotos(sharedViewModel.getDiscoverResponse()?.matches_list?.users_list!![0].photos)
            }
            // Track state
            sharedViewModel.getDiscoverResponse()!!.recievedEmptyUsersList = data.users_list.isEmpty()
            sharedViewModel.setReportOptions(sharedViewModel.getDiscoverResponse()!!.report_options)

            // Display feed
            hideDiscoverViews()
            // The cached list decides what is shown: an empty list shows the matches state,
            // otherwise the animated loading state.
            if (sharedViewModel.getDiscoverResponse()?.matches_list?.users_list!!.isEmpty()) {
                showMatchesState()
            } else {
                showLoadingState(true)
            }

        } catch (e: Exception) {
            logException(e)
        }

    }
    
    /**
     * Binds the top profiles response to the For You section.
     * @param data The updated list of top profiles.
     */
    private fun bindTopProfiles(data: TopProfileResponse) {
        // Profiles are shown locked when either For You is locked or buying comments is hidden.
        bottomSheet!!.updateProfiles(data.users, sharedViewModel.isForYouLocked() || sharedViewModel.isBuyCommentsHidden())
        // The refresh time is multiplied by 1000 before being passed to the timer, e.g. 90 becomes
        // 90000. Values above 2147483 overflow Int.
        startRefreshTimer(data.next_refresh_time.toInt() * 1000)
        

        getBinding().labelSeven.visibility = View.VISIBLE
        getBinding().captionText.text = "Buy Comments"

        
        // Carry the daily requests left over to the user's own info
        if (data.users.isNotEmpty()) {
            // Moves the count onto the user's own info, then zeroes it on the response, so binding
            // the same response again cannot overwrite a count changed since. The value is zeroed
            // even when own info is null, and it is left alone when there are no users.
            if (data.daily_requests_left>0){
                sharedViewModel.getOwnInfo()?.daily_requests_left = data.daily_requests_left
                data.daily_requests_left = 0
            }
        }

        if (data.users.isNotEmpty()) {
            getBinding().listSecondary.visibility = View.VISIBLE
            getBinding().rowTwo.visibility = View.GONE

            if (sharedViewModel.getOwnInfo() != null && sharedViewModel.getOwnInfo()!!.daily_requests_left > 0) {
                // Picks singular or plural, e.g. 1 gives "1 Comment Left" and 3 gives "3 Comments
                // Left".
                getBinding().captionText.text = if(sharedViewModel.getOwnInfo()!!.daily_requests_left > 1){
                    "${sharedViewModel.getOwnInfo()!!.daily_requests_left} Comments Left"
                } else{
                    "${sharedViewModel.getOwnInfo()!!.daily_requests_left} Comment Left"
                }
            }
            getBinding().captionText.visibility = View.VISIBLE
        } else {
            getBinding().listSecondary.visibility = View.GONE
            getBinding().captionText.visibility = View.GONE
            getBinding().rowTwo.visibility = View.VISIBLE
        }

        // This overrides the visibility set above. The caption's final visibility depends only on
        // isBuyCommentsHidden, even when there are no users.
        if (sharedViewModel.isBuyCommentsHidden()) {
            getBinding().captionText.visibility = View.GONE
        }else {
            getBinding().captionText.visibility = View.VISIBLE
        }

        // Each bind sets a new listener, which replaces the one from the previous bind.
        getBinding().revealPanel.setOnClickListener {
            disableViewTemporarily(it)
            feedLoaded = false

            getBinding().sectionThree.setVisibility(View.GONE)
            getBinding().listMain.setVisibility(View.VISIBLE)
            getBinding().iconSmall.setVisibility(if (isDiscoverPaused) View.GONE else View.VISIBLE)
            getBinding().imageF.setVisibility(View.GONE)
            getBinding().imageG.setVisibility(if (isDiscoverPaused) View.GONE else View.VISIBLE)
        }

        val spannable = SpannableString("Learn more").apply {
            // The range 0 to 10 covers all ten characters of "Learn more".
            setSpan(UnderlineSpan(), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        getBinding().labelSix.text = spannable
        getBinding().labelSix.setOnClickListener { showForYouInfo() }

        getBinding().captionText.setOnClickListener {
            // Does nothing when no comment packs are loaded.
            if (sharedViewModel.getCommentPacks().isNotEmpty()) {
                // This is null when the host activity is not a SplashActivity.
                val listInvites = (activity as? SplashActivity)?.buildPriceList(
                    sharedViewModel.getCommentPackInfo(),
                    sharedViewModel.getCommentPacks()
                )

                val dialog = getBuyInvitesDialog()
                dialog.apply {
                    setCounts(listInvites)
                    setCallback { dismiss() }
                    showDialogSafely(this, this@DiscoverFragment.childFragmentManager, "BuyInvitesDialog")
                }
            }
        }
    }

    private fun observeShareLink(url: String) {
        discoverViewModel
            .getShareLink(url).observe(viewLifecycleOwner) {
                when (it) {

                    is ApiResponse.Success -> {
                        val link = it.data.link
                        // A missing preview text is passed as an empty string.
                        shareLink(
                            requireContext(),
                            link,
                            it.data.preview_text ?: ""
                        )
                    }

                    is ApiResponse.Loading -> {
                    }

                    is ApiResponse.Error -> {
                        // Only backend errors are shown to the user; other errors are ignored.
                        if (it.errorResponse.is_backend_error) {
                            showTemporaryMessage(
                                requireContext(),
                                getBinding().root,
                                it.errorResponse.message
                            )
                        }
                    }
                }
            }
    }

    private fun setupDiscoverTabClick() {
        getBinding().forYouTab.discoverTab.setOnClickListener {
            // The selection flag is cleared before showDiscoverFeed runs.
            isForYouSelected = false
            getBinding().forYouTab.forYouHighlight.visibility = View.GONE
            getBinding().forYouTab.forYouContent.visibility = View.GONE
            showDiscoverFeed()
        }
    }

    /**
     * Setup Verification Claim Text with Link-like appearance
     */
    private fun setupVerificationClaimText(text: String, linkText: String) {
        val spannableString = SpannableString(text + linkText)
        val typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), app.R.font.medium)
        
        // The spans cover only the link text. For example, text of length 14 and link text of
        // length 9 give the range 14 to 23.
        val start = text.length
        val end = linkText.length + start
        
        // Clickable span for the link text
        val clickableSpan = object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                // VERIFICATION: Track claim now click
                logCuratorEvent("f4f_card_claim_now_click", hashMapOf(
                    "verification_status" to sharedViewModel.getVerificationStatus().toString(),
                    "session_id" to sharedViewModel.getSessionId()
                ))
                onClaimNowClick()
            }
            
            override fun updateDrawState(ds: android.text.TextPaint) {
                // The underline is turned off after super, because super's draw state would
                // otherwise apply.
                super.updateDrawState(ds)
                // Link text is shown without underline
                ds.isUnderlineText = false
            }
        }
        
        // Apply clickable span FIRST
        spannableString.setSpan(
            clickableSpan,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // Apply custom typeface (medium) for link text
        spannableString.setSpan(
            if (typeface != null) app.util.CustomTypefaceSpan("", typeface) else null,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // Apply link-like color
        spannableString.setSpan(
            android.text.style.ForegroundColorSpan(
                androidx.core.content.ContextCompat.getColor(requireContext(), app.R.color.accent)
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        getBinding().f4fCard.claimText.text = spannableString
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod set.
        getBinding().f4fCard.claimText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        
        // Track F4F card clicks
        getBinding().f4fCard.root.setOnClickListener {
            trackEvent("f4f_card_click", hashMapOf(
                "verification_status" to sharedViewModel.getVerificationStatus().toString(),
                "session_id" to sharedViewModel.getSessionId()
            ))
        }
        
        // F4F card close button
        getBinding().f4fCard.closeButton.setOnClickListener {
            getBinding().f4fCard.root.visibility = View.GONE
            // Removes adapter position 0, so the card is expected to be the first item. Nothing is
            // removed when the adapter is null.
            adapter?.removeItem(0)
            // Set the flag in SharedViewModel so it persists
            sharedViewModel.setF4fCardDismissed(true)
            trackEvent("f4f_card_close_click", hashMapOf(
                "verification_status" to sharedViewModel.getVerificationStatus().toString(),
                "session_id" to sharedViewModel.getSessionId()
            ))
        }
    }

    private fun hideDiscoverViews() {
        // Hide all discover-related views
        if (getBinding() != null) {
            with(getBinding()) {
                listMain.visibility = View.GONE
                iconSmall.visibility = View.GONE
                imageG.visibility = View.GONE
                frame.visibility = View.GONE
                rowSix.visibility = View.GONE
                sectionNine.visibility = View.GONE
                headerRow.visibility = View.GONE
                footerRow.visibility = View.GONE
            }
        }
    }

    private fun updateForYouTabVisibility() {
        getBinding()
        val response = sharedViewModel.getDiscoverResponse()
        if (response != null) {
            if (response.show_foryou_tab) {
                getBinding().forYouTab.root.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the tab's layout space, unlike GONE.
                getBinding().forYouTab.root.visibility = View.INVISIBLE
            }
        }
        getBinding().subtitleText.visibility = View.GONE
        getBinding().imageA.visibility = View.GONE
    }

    companion object

}
