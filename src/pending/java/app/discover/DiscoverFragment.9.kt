package app.discover

import app.util.EventLogger

import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.FreebiePopupStrings
import com.dalvonex.app.data.response.discover.FreeForFemaleClaimResponse
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.response.subscriptions.Perks
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ActionDialogFragment
import app.ui.dialog.FreebiePopupDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.MessageReplySheet
import app.ui.dialog.PaintBarDialogFragment
import app.ui.dialog.PlanUpgradeSheet
import dialogs.PromptDialog
import app.ui.dialog.TwoButtonDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.DiscoverDirections
import app.util.disableViewTemporarily
import utils.showDialog

@AndroidEntryPoint
class DiscoverFragment : Fragment(R.layout.fragment_home) {
    companion object

    lateinit var currentProfile: Profile
    private var isFirstLoad = false
    private var hasLoaded = false
    private var shouldShowSearch = false
    private var likesCount = 0
    private var currentPosition = 0
    lateinit var analytics: EventLogger
    private var profileAdapter: ProfileAdapter? = null
    var discoverAdapter: ForYouAdapter? = null

    lateinit var actionDialog: ActionDialogFragment
    lateinit var accountPrivacySheet: AccountPrivacySheet
    lateinit var messageReplySheet: MessageReplySheet
    lateinit var promptDialog: PromptDialog
    lateinit var paintBarDialog: PaintBarDialogFragment

    private var shouldResumeFeed = false
    private var isSwipeEnabled = false
    private var requestCount = 0
    private var lastBlockedRef: String? = null

    // Block entries ({status, ref}) and the refs of blocked profiles
    private var blockStatusList = ArrayList<Map<String, String>>()
    private var hasPendingBlocks = false
    private var blockedRefs = ArrayList<String>()
    private var isBlockSyncDone = false

    private var cardTracker: Job? = null

    private var topProfile: TopProfileResponse? = null

    /**
     * Blocking records the ref twice: as a {status, ref} entry in blockStatusList and as a plain
     * ref in blockedRefs. It also disables swiping and raises the shared blocked count before the
     * request is sent.
     */
    private fun blockProfile(ref: String) {
        val blockStatus = HashMap<String, String>()
        blockStatus["status"] = "block"
        blockStatus["ref"] = ref
        sharedViewModel.blockedProfilesCount++
        isSwipeEnabled = false
        blockStatusList.add(blockStatus)
        blockedRefs.add(ref)
        lastBlockedRef = ref
        val usersList = sharedViewModel.discoverResponse?.matches_list?.users_list
        if (!usersList!!.isNullOrEmpty()) {
            sharedViewModel.discoverResponse?.matches_list?.users_list!!.first()
        }
        val params = hashMapOf("ref" to ref)
        // The block request waits until the fragment is at least STARTED. The feed is rebuilt
        // through refreshContent only once a block response is observed.
        lifecycleScope.launchWhenStarted {
            discoverViewModel.blockUser(params)
            discoverViewModel.blockUserResponse.observe(viewLifecycleOwner) {
                refreshContent()
            }
        }
    }

    private fun onReloadFeedClick(view: View) {
        view.disableViewTemporarily()
        loadDiscoverFeed(false)
    }

    private fun showPremiumPaymentSheet(perksList: List<Perks>) {
        val eventData = hashMapOf("session_id" to sharedViewModel.sessionId,
            "source" to "f4f")
        val sheet = PlanUpgradeSheet().apply {
            setPlanType("premium_user")
            // Perks flagged is_blur are never offered on the sheet.
            setPlans(perksList.filter { !it.is_blur })
            setImageUrl(sharedViewModel.imageUrl ?: "")
            setOnButtonClick {
                logCuratorEvent("pricing_page_success_clicked", eventData) }
        }
        sheet.showDialog(childFragmentManager, "PaymentSuccessBottomDialog")

        // The click callback holds this same map. Because plan_name is added after the sheet is
        // shown, a later click event also carries plan_name "premium", not only the impression.
        eventData["plan_name"] = "premium"
        trackEvent("pricing_page_success_impression", eventData)
    }

    private fun showBlockConfirmation() {
        discoverAdapter?.setCardVisible(true)
        blockProfileDialog.apply {
            setMessage("You can block people anonymously if you don't want to see them in your feed or don't want them to contact you.")
            setLeftButtonText("Block Now")
            setLeftAction {
                // currentProfile is lateinit, so it must be assigned before "Block Now" can be
                // tapped.
                blockProfile(currentProfile.general_information.ref_id)
            }
            setRightButtonText("Cancel")
            setRightAction { dismiss() }
            showDialog(this@DiscoverFragment.childFragmentManager, "Block Profile")
        }
    }

    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<Array<String>>

    private fun onNotificationPermissionResult(result: Map<String, Boolean>) {
        // A result without a POST_NOTIFICATIONS entry counts as not granted.
        isNotificationPermissionGranted = result[Manifest.permission.POST_NOTIFICATIONS] == true
    }

    private var isNotificationPermissionGranted: Boolean = false

    private fun showFreeForFemaleExpiryPopup(
        title: String,
        message: String,
        primaryText: String,
        secondaryText: String
    ) {
        val dialog = MessageDialog()
        val eventData1 = hashMapOf("session_id" to sharedViewModel.sessionId)

        dialog.apply {
            setImageRes(R.drawable.f4f_dialog_info)
            setMainText(title)
            setSubText(message)
            setHideSecondaryButton(false)
            setPrimaryButtonText(primaryText)
            setSecondaryButtonText(secondaryText)
            // The upgrade button starts the free-premium claim. Secondary click and dismissal log
            // the same "maybe later" event.
            setOnPrimaryClick {
                logCuratorEvent("f4f_premium_expiry_popup_upgrade_click", eventData1)
                observeFreePremiumClaim()
                dialog.dismiss()
            }
            setOnSecondaryClick {
                logCuratorEvent("f4f_premium_expiry_popup_maybe_later_click", eventData1)
            }
            setOnDismissCallback {
                logCuratorEvent("f4f_premium_expiry_popup_maybe_later_click", eventData1)
            }
            showDialog(this@DiscoverFragment.childFragmentManager, "Free For Female Expiry Popup")
        }
        trackEvent("f4f_expiry_card_impression", eventData1)
    }

    private fun refreshContent() {
        // The isPopupDataObserved flag lives in the activity-scoped model, so popup data is
        // observed at most once across fragment instances. It is set only when search is not
        // shown, so a later call can still observe it.
        if (!sharedViewModel.isPopupDataObserved) {
            if (!shouldShowSearch) {
                observePopupData()
                sharedViewModel.isPopupDataObserved = true
            }
        }

        // A hidden feed collapses the list and shows only the header row. The early return means
        // no fetch or content update happens.
        if (sharedViewModel.isFeedHidden) {
            binding.apply {
                listMain.visibility = View.GONE
                iconSmall.visibility = View.GONE
                imageG.visibility = View.GONE
                imageF.visibility = View.GONE
                imageH.visibility = View.GONE
                titleText.visibility = View.GONE
                frame.visibility = View.GONE
                rowSix.visibility = View.GONE
                sectionNine.visibility = View.GONE
                headerRow.visibility = View.VISIBLE
                sectionOne.visibility = View.INVISIBLE
            }

            sharedViewModel.hiddenFeedData = null
            return
        }

        // After the first load, unmatched profiles are fetched again and content is updated in
        // refresh mode.
        if (hasLoaded) {
            if (!sharedViewModel.discoverResponse?.matches_list?.users_list.isNullOrEmpty()) {
                val profile = sharedViewModel.discoverResponse?.matches_list?.users_list?.first()
            }
            fetchProfilesUnmatched()
            updateDiscoverContent(true)
            return
        }
        updateDiscoverContent(false)
    }

    private fun onSecondaryActionClick(view: View) {
        view.disableViewTemporarily()
        handleSecondaryAction()
    }

    private fun showFreeForFemalesPopupHelper(
        title: String,
        message: String,
        primaryText: String,
        secondaryText: String
    ) {
        val dialog = MessageDialog()
        val eventData = hashMapOf("verification_status" to sharedViewModel.verificationStatus.toString(), "session_id" to sharedViewModel.sessionId)
        dialog.apply {
            setImageRes(R.drawable.pop_ipsum_labs)
            setMainText(title)
            setSubText(message)
            setPrimaryButtonText(primaryText)
            setSecondaryButtonText(secondaryText)
            // Only the primary button starts verification. Secondary click and dismissal log the
            // same "maybe later" event.
            setOnPrimaryClick {
                logCuratorEvent("f4f_popup_verify_claim_click", eventData)
                startVerificationClaim()
            }
            setOnSecondaryClick {
                logCuratorEvent("f4f_popup_maybe_later_click", eventData)
            }
            setOnDismissCallback {
                logCuratorEvent("f4f_popup_maybe_later_click", eventData)
            }
            showDialog(this@DiscoverFragment.childFragmentManager, "Free For Females Popup")
        }
        trackEvent("f4f_popup_impression", eventData)
    }

    private fun checkNotificationPermission() {
        isNotificationPermissionGranted =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        // The system request is launched only when the permission is missing.
        // notificationPermissionLauncher must already be registered by then.
        if (!isNotificationPermissionGranted) {
            notificationPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    private fun onNavigateClick(view: View) {
        view.disableViewTemporarily()
        trackPrivateModeCheck("screen")
        shouldResumeFeed = false
        // The fetch is launched, not awaited. updateDiscoverContent and navigation run before it
        // finishes.
        lifecycleScope.launch {
            fetchProfilesUnmatched()
        }
        updateDiscoverContent(true)
        val directions: NavDirections = DiscoverDirections.actionOpenScreen()
        navController.navigate(directions)
        sharedViewModel.screenOpenedListener?.onScreenOpened()
    }

    private fun showFreebiesDialog(count: Int, ref: String, strings: FreebiePopupStrings) {
        val dialog = FreebiePopupDialog(count, ref, strings)
        dialog.requestsCount = count
        dialog.refId = ref
        dialog.popupStrings = strings
        // The remaining-requests count is written only when ownInfo is present.
        dialog.setExtraRequestsCallback { requestsLeft ->
            sharedViewModel.ownInfo?.daily_requests_left = requestsLeft
        }

        dialog.setFallbackAction {
            discoverViewModel.redeemFreebie(ref)
        }
        dialog.showDialog(childFragmentManager, "FreebiesDialog")
    }

    /**
     * Shared with the hosting activity. State kept here outlives this fragment's view and is
     * visible to sibling fragments.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private fun checkRateTheAppPrompt() {
        lifecycleScope.launchWhenStarted {
            // The counter lives in the data store, so it keeps counting across sessions. Each call
            // adds one before the check, so the first like stores 1 and the third stores 3.
            val count = dataStore.getValue(DataStore.NUMBER_OF_LIKES_SENT, 0) + 1
            dataStore.setValue(DataStore.NUMBER_OF_LIKES_SENT, count)

            // The rating prompt is offered only at these like counts
            if (count == 3 || count == 13 || count == 26) {
                // When SHOW_LIKED_LOCK is true, the rating prompt is skipped even at a matching
                // count. The count is still saved.
                val showLikedLock = dataStore.getValue(DataStore.SHOW_LIKED_LOCK, false)
                if (!showLikedLock) {
                    val dialog = rateAppDialog
                    dialog.setText(sharedViewModel.rateAppText)
                    dialog.showDialog(childFragmentManager, "Rate the app")
                }
            }
        }
    }

    private fun onPrimaryActionClick(view: View) {
        view.disableViewTemporarily()
        handlePrimaryAction()
    }

    private fun showLikesFilterPopup(
        title: String,
        message: String,
        primaryText: String,
        secondaryText: String
    ) {
        val dialog = TwoButtonDialog()
        dialog.setImageRes(2131231472)
        dialog.setMainText(title)
        dialog.setSubText(message)
        dialog.setPrimaryButtonText(primaryText)
        dialog.setSecondaryButtonText(secondaryText)
        dialog.setOnPrimaryClick {
            sharedViewModel.likesSortOption.value = 2
        }
        dialog.setOnSecondaryClick { }
        dialog.showDialog(childFragmentManager, "Likes Filter Popup")
        // The popup is marked as shown as soon as it is displayed, whichever button is chosen.
        discoverViewModel.markPopupShown("sorting_likes_and_invites")
    }

    private fun observeFreePremiumClaim() {
        // Each call observes a fresh claim request tied to the view lifecycle. Loading shows the
        // progress bar; Success and Error hide it.
        discoverViewModel.claimFreePremium("free_premium_female")
            .observe(viewLifecycleOwner) { response ->

                when (response) {

                    is ApiResponse.Success -> {
                        binding.progressBar.visibility = View.GONE

                        // The cast is nullable, so missing data or any status other than "success"
                        // only hides the progress bar.
                        val data = response.data as FreeForFemaleClaimResponse?

                        if (data?.status == "success") {

                            data.data?.constant_text_v2?.let {
                                showPremiumPaymentSheet(it.premium_texts)
                            }

                            // The free trial offer and expiry are cleared together with the
                            // premium switch, so later checks see no pending trial.
                            sharedViewModel.isPremium = true
                            sharedViewModel.freeTrialOffer = null
                            sharedViewModel.freeTrialExpiry = null

                            binding.freeForFemaleBanner.root.visibility = View.GONE
                            // The first adapter item is dropped along with the banner. Shared
                            // listeners are then told to refresh discover and likes.
                            discoverAdapter?.removeItem(0)
                            sharedViewModel.premiumStatusListener?.onPremiumStatusChanged(true)
                            sharedViewModel.discoverRefreshListener?.refresh()
                            sharedViewModel.likesRefreshListener?.refresh()
                            sharedViewModel.upgradeBanner = null
                            sharedViewModel.userPlan.value = "premium"

                            sharedViewModel.isPlanUpdated = true
                        }
                    }

                    is ApiResponse.Error -> {
                        binding.progressBar.visibility = View.GONE
                    }

                    is ApiResponse.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
    }

}
