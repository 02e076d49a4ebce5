/*
 * Runs the Discover tab: it fetches a feed of candidate profiles through DiscoverViewModel and
 * keeps the shared feed state in the activity-scoped SharedViewModel, chiefly discoverResponse,
 * ownInfo, plan flags and activity counters. For each head profile, populateCards builds a typed
 * card list and hands it to a ProfileAdapter. Each like, pass, block, accept or comment drops the
 * head of users_list, calls the view model, and then calls restoreDiscoverFeed, which picks the
 * next state: the private-mode card, a fetch, the empty state or the next profile. The same screen
 * also drives a For You strip of top profiles with a refresh countdown, server-chosen popups, and
 * a selfie flow that goes from camera permission to face capture, upload and verification.
 * onViewCreated must set binding2 before anything reads binding, and binding2 is cleared again in
 * onDestroyView.
 */
package app.discover

import app.util.EventLogger
import com.dalvonex.app.ui.BaseFragment
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.MainContentBinding
import app.common.ArgumentsProvider
import unnamed.RoundedCornersTransform
import androidx.navigation.NavController
import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ActionDialogFragment
import app.ui.dialog.ActionSheet
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.CreditedDialogFragment
import app.ui.dialog.DiscoverTabDialog
import app.ui.dialog.FeedbackPopupFragment
import app.ui.dialog.ImageDialog
import app.ui.dialog.LikeNotifyDialog
import app.ui.dialog.MessageBottomSheet
import app.ui.dialog.MessageDialog
import app.ui.dialog.MessageDialog2
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.MessageDialogFragment
import app.ui.dialog.RecommendationMatchedDialog
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.formatUtcDate
import app.util.getScreenHeight
import app.util.showDialogSafely
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.PopupDetails
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.dialog.MessageReplySheet
import app.util.EdgeSpacingDecoration
import util.fadeOutView
import util.getWindowDisplayMetrics
import android.content.pm.PackageManager
import android.os.Build
import navigation.toDirections
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.SelfieResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.DiscoverResponse
import androidx.lifecycle.LiveData
import androidx.core.os.bundleOf
import android.os.Bundle
import android.os.Handler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.CuratorFeedback
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import ai.syvevia.faceclient.config.DTFaceConfig
import ai.syvevia.faceclient.ui.DTFaceActivity
import android.Manifest
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.navigation.DiscoverDirections
import app.ui.dialog.PaintBarDialogFragment
import app.ui.dialog.ThreeButtonDialog
import app.util.SimpleCallback
import com.dalvonex.app.presentation.common.ui.SendReplyActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import navigation.PhotoDirections
import app.util.showTemporaryMessage
import com.dalvonex.app.domain.model.ApiResponse
import app.navigation.VerificationDirections
import app.util.AppUtils
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.domain.model.profile.ProfileImageRV
import com.dalvonex.app.domain.model.profile.ProfileNameRv
import com.dalvonex.app.domain.model.profile.RecyclerViewType
import directions.ActionFragmentDirections
import util.buildProfileDetails
import util.dpToPx
import app.util.getCacheFile
import java.util.Date
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import app.util.logException
import app.util.shareLink
import com.dalvonex.app.data.response.FreebiePopupStrings
import com.dalvonex.app.data.response.home.DisplayPaintBarPopup
import com.dalvonex.app.data.response.home.MatchesUserHash
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.util.CustomTypefaceSpan
import com.bumptech.glide.Glide
import app.directions.MainDirections
import app.ui.dialog.PopupDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import androidx.fragment.app.Fragment
import com.dalvonex.app.data.response.discover.FreeForFemaleClaimResponse
import com.dalvonex.app.data.response.subscriptions.Perks
import app.ui.dialog.FreebiePopupDialog
import app.ui.dialog.PlanUpgradeSheet
import unnamed.PromptDialog
import app.ui.dialog.TwoButtonDialog
import app.util.showDialogSafely
import app.ui.dialog.ReviewDialogFragment

/**
 * Uses the fragment_discover layout. All view access goes through binding2, which exists only
 * between onViewCreated and onDestroyView, so code that can outlive the view reads binding2 or
 * checks isAdded.
 */
class DiscoverFragment : BaseFragment(R.layout.fragment_discover) {

    companion object

    /**
     * Holds the coroutine that recordPass launches to flash the passed badge.
     */
    private var passJob: Job? = null
    /**
     * Set by the report flow's onDone callback. While true, refreshContent forces a paginated
     * reload, and populateCards scrolls the list to the top and then clears the flag.
     */
    private var hasLoaded = false
    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    private var showForYouAnimation = false
    private var adapter: ProfileAdapter? = null
    private var forYouAdapter: ForYouAdapter? = null
    private var totalPages = 0
    private var isPaging = false
    private var totalCount = 0
    private var countDownTimer: CountDownTimer? = null
    lateinit var dataStore: DataStore
    lateinit var commentsBottomSheet: CommentsBottomSheet
    lateinit var passProfileDialog: MessageDialogFragment2
    lateinit var actionDialog: ActionDialogFragment
    lateinit var analyticsTracker: EventLogger
    lateinit var actionBottomSheetDialog: ActionSheet
    lateinit var messageDialog: MessageDialog
    lateinit var accountPrivacySheet: AccountPrivacySheet
    lateinit var likeNotifyDialog: LikeNotifyDialog
    lateinit var confirmDialog: MessageDialogFragment2
    lateinit var creditedDialog: CreditedDialogFragment
    lateinit var alertDialog: MessageDialogFragment2
    lateinit var feedbackPopup: FeedbackPopupFragment
    lateinit var discoverTabDialog: DiscoverTabDialog
    lateinit var secondaryMessageDialog: MessageDialog2
    lateinit var infoDialog: MessageDialogFragment2
    private var _binding: MainContentBinding? = null
    lateinit var messageBottomSheet: MessageBottomSheet
    private var hasShownPopup = false
    lateinit var imageDialog: ImageDialog
    lateinit var currentProfile: Profile
    lateinit var navController: NavController
    private var isRefreshing = false
    private var isVisibleToUser = false
    private var isPaused = false
    private var topProfileResponse: TopProfileResponse? = null
    private var firstTimeFlag: Boolean? = null
    private var passDialogJob: Job? = null
    /**
     * Cached value of DataStore.HAS_SENT_PASS. Null means it has not been read yet. Once read,
     * showPassDialog uses the cached value and does not read the store again, and setIncognitoFlag
     * can overwrite it.
     */
    private var incognitoFlag: Boolean? = null
    private var loadProfileJob: Job? = null
    internal val sharedViewModel: SharedViewModel by activityViewModels()
    internal val discoverViewModel: DiscoverViewModel by viewModels()
    /**
     * The ref of the last profile liked, passed or invited. The like, pass and match observers
     * search the For You and concierge lists for this value so they can drop the profile there
     * too.
     */
    private var lastRef = ""
    private var noActionTaken = true
    private val views: MutableList<Any> = ArrayList()
    private var selectedIndex = -1
    private var currentPage = 1
    private var lastPair: Pair<String, String> = "0" to "INR"
    /**
     * Pass entries of the form {status, ref}, collected by recordPass.
     */
    private var profileActions = ArrayList<Map<String, String>>()
    private var shouldRefresh = true
    /**
     * Refs passed, reported or blocked since the last page arrived. onMatchesLoaded filters the
     * incoming users against this list and then empties it, so a profile acted on just before a
     * page loads does not come back in that page.
     */
    private var blockedRefs = ArrayList<String>()
    private var isFirstLoad = true

    /**
     * Wraps an analytics event in the envelope that createEvent expects. For example,
     * trackEvent("filter_reset_click", {tab_name, session_id}) becomes {event_type:
     * "filter_reset_click", user_id, occurred_at, metadata: {tab_name, session_id}}.
     */
    private fun logEvent(eventType: String, metadata: HashMap<String, Any>) {
        val event = HashMap<String, Any>()
        event["event_type"] = eventType
        val userId = sharedViewModel.userId
        // user_id is added only when the shared view model knows the user, and it is converted
        // with toInt. Without a user id the event is sent without that key.
        if (userId != null) {
            event["user_id"] = userId.toInt()
        }
        // The timestamp is the device clock at send time, formatted by formatUtcDate.
        event["occurred_at"] = formatUtcDate(System.currentTimeMillis())
        event["metadata"] = metadata
        discoverViewModel.createEvent(event)
    }

    /**
     * disableViewTemporarily stops a quick second tap from opening the sheet twice.
     * showPauseAccountDialog does nothing while the tab is not visible.
     */
    private fun onPauseButtonClick(view: View) {
        view.disableViewTemporarily()
        showPauseAccountDialog(true)
    }

    /**
     * Forwards to logEventInternal, which packs screen, action and label into a Bundle for the
     * event logger.
     */
    private fun logAnalyticsEvent(eventName: String, screen: String, action: String, label: String) {
        logEventInternal(eventName, screen, action, label)
    }

    /**
     * Opens the system "App info" page for this app. The data URI uses the package scheme with the
     * app's own package name.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(intent)
    }

    /**
     * All four texts come from discoverResponse.profile_sharing_popup_text. When the response or
     * that block is missing, toString on the null value puts the text "null" in the dialog.
     */
    private fun showProfileSharingDialog(ref: String) {
        var descriptionText: String? = null
        val dialog = TwoButtonDialog()
        dialog.iconRes = R.drawable.profile_sharing
        dialog.button1Text = sharedViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_1.toString()
        dialog.button2Text = sharedViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_2.toString()
        dialog.main_text = sharedViewModel.discoverResponse?.profile_sharing_popup_text?.header_text.toString()
        val response = sharedViewModel.discoverResponse
        if (response != null) {
            val popupText = response.profile_sharing_popup_text
            if (popupText != null) {
                descriptionText = popupText.description_text
            }
        }
        dialog.sub_text = descriptionText.toString()
        // Only the first button shares. It resolves a share link for the ref and opens the system
        // share flow. The second button just closes the dialog.
        dialog.button1Callback = { observeShareLink(ref) }
        dialog.button2Callback = { }
        dialog.showDialogSafely(childFragmentManager, "Profile Sharing Dialog")
    }

    /**
     * Records a pass for ref. It logs the action, marks the ref for filtering, drops the head
     * profile from the cached feed, sends the pass with the tab and suggestion source, increments
     * passCount, and switches the screen to the passed state.
     */
    internal fun recordPass(ref: String) {
        val action: MutableMap<String, String> = HashMap()
        action["status"] = "pass"
        action["ref"] = ref
        // Both lists keep the pass. profileActions holds the {status, ref} entry, and blockedRefs
        // keeps the same ref out of the next page.
        noActionTaken = false
        profileActions.add(action)
        blockedRefs.add(ref)
        val usersList = sharedViewModel.discoverResponse?.matches_list?.users_list
        // The head of users_list is taken to be the card on screen. The empty check avoids
        // removeFirst, which throws NoSuchElementException on an empty list.
        if (!usersList.isNullOrEmpty()) {
            val firstProfile = sharedViewModel.discoverResponse?.matches_list?.users_list?.removeFirst()
        }
        val params = HashMap<String, Any?>()
        params["ref"] = ref
        params["tab_name"] = "discover"
        params["suggestions_source"] = sharedViewModel.suggestionsSource
        // lastRef lets the pass-result observer find this profile in the For You and concierge
        // lists.
        lastRef = ref
        // The map is cast unchecked to non-null values. suggestions_source may still be null at
        // runtime.
        discoverViewModel.passProfile(params as HashMap<String, Any>)
        val model = sharedViewModel
        model.passCount = model.passCount + 1
        // The passed layout replaces the card here. The next profile appears only when
        // restoreDiscoverFeed runs, for example from the passed layout's close button.
        showPassedState()
        passJob = lifecycleScope.launch {
            // showMessageResource returns quietly if the view is already gone when the coroutine
            // runs.
            showMessageResource(R.drawable.badge_passed)
        }
    }

    /**
     * Shows the profile card state: the card, buttons and header become visible, and every other
     * state layout is hidden. The argument is passed on unchanged as populateCards' reset flag, so
     * true also resets the scroll tracking used for the name header.
     */
    private fun showProfileLayout(visible: Boolean) {
        val binding = binding
        binding.profileContainer.visibility = View.VISIBLE
        binding.actionButtons.visibility = View.VISIBLE
        binding.profileHeader.visibility = View.VISIBLE
        binding.noProfilesLayout.visibility = View.GONE
        binding.pausedLayout.visibility = View.GONE
        binding.loaderLayout.visibility = View.GONE
        binding.passedLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.profileContent.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        populateCards(visible)
    }

    private fun showPassDialog() {
        // Runs in lifecycleScope, so the store read happens inside a coroutine and is dropped if
        // the fragment is destroyed first.
        passDialogJob = lifecycleScope.launch {
            // Whether a pass was already sent is read once from the data store.
            if (incognitoFlag == null) {
                incognitoFlag = dataStore.getValue(DataStore.HAS_SENT_PASS, false)
            }
            // A cached true skips the confirmation and passes at once. Otherwise the dialog passes
            // only if "Pass" is tapped.
            if (incognitoFlag == true) {
                recordPass(currentProfile.general_information.ref_id)
            } else {
                val dialog = passProfileDialog
                dialog.message = "Pass anonymously. This person will be removed from your feeds."
                dialog.leftButtonText = "Pass"
                // The ref is read from currentProfile when the button is tapped, not when the
                // dialog is built. If populateCards runs in between, the newer profile is the one
                // passed.
                dialog.leftAction = { recordPass(currentProfile.general_information.ref_id) }
                dialog.rightButtonText = "Cancel"
                dialog.rightAction = { }
                dialog.showDialogSafely(childFragmentManager, "Pass Profile Dialog")
            }
        }
    }

    /**
     * Handles the popup attached to a recommendation response. Only the types "matched" and
     * "unavailable" show a dialog; any other type is ignored.
     */
    private fun showPopupDetails(details: PopupDetails) {
        if (details.type == "matched") {
            val dialog = RecommendationMatchedDialog()
            dialog.title = details.main_text
            dialog.subtitle = details.sub_text
            dialog.positiveText = details.button_text_1
            dialog.negativeText = details.button_text_2
            // Posting 3 to viewPagerPositionLiveData asks the hosting pager to switch to page 3.
            // postValue makes this safe from any thread.
            dialog.onPositiveClick = { sharedViewModel.viewPagerPositionLiveData.postValue(3) }
            dialog.onNegativeClick = { dialog.dismiss() }
            // The recommended profile's avatar comes first and the visitor's avatar second.
            dialog.avatars = listOf(details.recommended_avatar, details.visitor_avatar)
            dialog.showDialogSafely(childFragmentManager, "Recommendation Matched Dialog")
            return
        }
        if (details.type == "unavailable") {
            val dialog = MessageDialogFragment()
            dialog.titleText = details.main_text
            dialog.messagetext = details.sub_text
            dialog.buttonText = details.button_text_1
            dialog.onButtonClick = { dialog.dismiss() }
            dialog.showDialogSafely(childFragmentManager, "Profile Unavailable Dialog")
        }
    }

    /**
     * Shown when the camera permission is refused, or when the request ends with no results. The
     * single button only dismisses the dialog.
     */
    private fun showCameraPermissionDialog() {
        val dialog = MessageDialog2()
        dialog.message = "Enable permission to access camera."
        dialog.buttonText = "Settings"
        dialog.onConfirm = { dialog.dismiss() }
        dialog.showDialogSafely(childFragmentManager, "PermissionDialog")
    }

    /**
     * Shows the state after a pass: the card, buttons, header and bottom bar are hidden and
     * passedLayout is shown. noProfilesLayout and pausedLayout keep whatever visibility they had.
     */
    private fun showPassedState() {
        val binding = binding
        binding.profileContainer.visibility = View.GONE
        binding.actionButtons.visibility = View.GONE
        binding.profileHeader.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.loaderLayout.visibility = View.GONE
        binding.passedLayout.visibility = View.VISIBLE
        binding.verifiedBadge.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
    }

    /**
     * Loads up to four photos with Picasso into photoOne to photoFour. Each is cropped to fit,
     * rounded by 10dp and sized to half the screen height; for example, a 2000 px screen gives
     * each image a height of 1000 px. An empty list does nothing, and photos after the fourth are
     * ignored.
     */
    private fun loadPhotos(photos: List<Photo>) {
        if (!photos.isEmpty()) {
            val photoOne = binding.photoOne
            val request = Picasso.get().load(photos[0].photo).fit().centerCrop().placeholder(R.drawable.profile_photo_placeholder)
            val radius = dpToPixels(10, requireContext())
            // The error callback is empty, so a failed load leaves the placeholder showing.
            // RoundedCornersTransform gets a radius of 10dp in pixels and a second argument of 0.
            request.transform(RoundedCornersTransform(radius, 0)).into(photoOne, object : Callback {
                override fun onSuccess() {}
                override fun onError(e: Exception) {}
            })
            // The height is set after the request is queued. This still applies before layout,
            // because Picasso's fit() waits for the view to be measured.
            val layoutParams = photoOne.layoutParams
            layoutParams.height = (getScreenHeight() * 0.5).toInt()
            photoOne.layoutParams = layoutParams
            if (photos.size > 1) {
                val photoTwo = binding.photoTwo
                val secondRequest = Picasso.get().load(photos[1].photo).fit().centerCrop().placeholder(R.drawable.profile_photo_placeholder)
                val secondRadius = dpToPixels(10, requireContext())
                secondRequest.transform(RoundedCornersTransform(secondRadius, 0)).into(photoTwo, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {}
                })
                val secondParams = photoTwo.layoutParams
                secondParams.height = (getScreenHeight() * 0.5).toInt()
                photoTwo.layoutParams = secondParams
            }
            if (photos.size > 2) {
                val photoThree = binding.photoThree
                val thirdRequest = Picasso.get().load(photos[2].photo).fit().centerCrop().placeholder(R.drawable.profile_photo_placeholder)
                val thirdRadius = dpToPixels(10, requireContext())
                thirdRequest.transform(RoundedCornersTransform(thirdRadius, 0)).into(photoThree, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {}
                })
                val thirdParams = photoThree.layoutParams
                thirdParams.height = (getScreenHeight() * 0.5).toInt()
                photoThree.layoutParams = thirdParams
            }
            if (photos.size > 3) {
                val photoFour = binding.photoFour
                val fourthRequest = Picasso.get().load(photos[3].photo).fit().centerCrop().placeholder(R.drawable.profile_photo_placeholder)
                val fourthRadius = dpToPixels(10, requireContext())
                fourthRequest.transform(RoundedCornersTransform(fourthRadius, 0)).into(photoFour, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {}
                })
                val fourthParams = photoFour.layoutParams
                fourthParams.height = (getScreenHeight() * 0.5).toInt()
                photoFour.layoutParams = fourthParams
            }
        }
    }

    /**
     * Shows the name header once the list has scrolled past the name card. Reading binding first
     * throws if the view is gone, before any view is changed.
     */
    private fun showProfileDetails() {
        binding
        // INVISIBLE hides the shimmer but keeps its space, so the header does not shift when the
        // name appears.
        binding.shimmerContainer.visibility = View.INVISIBLE
        binding.nameLayout.visibility = View.VISIBLE
        // The badge shows only when the status equals "verified", ignoring case. "Verified"
        // counts, but any other text hides the badge.
        binding.verifiedBadge.visibility =
            if (!currentProfile.verification_status.equals("verified", true)) View.GONE else View.VISIBLE
    }

    /**
     * Premium users get the free-for-females popup. Everyone else is sent to verification with the
     * source "f4f" and false as the second argument.
     */
    private fun onF4fClick() {
        if (sharedViewModel.hasPremiumSubscription) {
            showF4fPopup()
            return
        }
        val directions: NavDirections = app.navigation.NavDirections.Factory.startVerification("f4f", false).toDirections()
        navController.navigate(directions)
    }

    /**
     * Shows the "no more profiles" state: only emptyLayout is visible.
     */
    private fun showNoProfilesState() {
        val binding = binding
        binding.profileContainer.visibility = View.GONE
        binding.actionButtons.visibility = View.GONE
        binding.profileHeader.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.noProfilesLayout.visibility = View.GONE
        binding.pausedLayout.visibility = View.GONE
        binding.loaderLayout.visibility = View.GONE
        binding.passedLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        // Out-of-depth is reported only when profiles are queued. trackOutOfDepth also resets the
        // counters it reports.
        if (!sharedViewModel.queuedProfiles.isNullOrEmpty()) {
            trackOutOfDepth()
        }
    }



    /**
     * Holds the last coroutine started by handleMatchAccepted or the private-mode ignore action.
     * It is cancelled in onDestroyView and onSaveInstanceState.
     */
    private var pendingJob: Job? = null
    /**
     * Registered in onViewCreated. requestNotificationPermission copies it into
     * notificationPermissionLauncher, which checkNotificationPermission then launches.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    val showProfileCompletionDialog: MessageDialogFragment2 get() = infoDialog
    val connectedDialog: LikeNotifyDialog get() = likeNotifyDialog
    lateinit var likeHelper: AccountPrivacySheet
    lateinit var profile: Profile

    val eventLogger: EventLogger get() = analyticsTracker
    val likeProfileDialog: MessageDialogFragment2 get() = confirmDialog
    var forYouStripAdapter: ForYouAdapter? = null
        private set
    /**
     * The stored For You launch count. A value of 1 or less turns on the For You animation.
     */
    private var pendingCount = 0
    lateinit var featureDialog: MessageReplySheet
    private var retryCount = 0
    /**
     * The view binding. It is set in onViewCreated and cleared in onDestroyView, and the binding
     * getter asserts that it is non-null.
     */
    var binding2: MainContentBinding? = null
        private set
    /**
     * True while the For You section is shown in place of the profile cards. showDiscoverFeed sets
     * it, the reveal panel clears it, and onResume and populateCards use it to choose which views
     * to show.
     */
    private var feedLoaded = false
    /**
     * Cached top profiles for the For You strip. It is cleared when the countdown ends, when the
     * acted-on profile is found in it, or when a report touches it; once cleared, the next display
     * fetches again.
     */
    internal var topProfile: TopProfileResponse? = null
    private var cardTracker: Job? = null
    internal var dppEnabled: Boolean? = null
    /**
     * Despite its name, this holds the coroutine from checkLikeStatus. It is cancelled along with
     * the other jobs when the view goes or state is saved.
     */
    private var errorDialog: Job? = null
    /**
     * The card list shared by reference with the ProfileAdapter. populateCards clears and refills
     * it for each profile, and showPrivateModeCard replaces its contents with a single card.
     */
    private val cards = ArrayList<RecyclerViewType>()

    private var attemptCount = 0
    /**
     * Report entries of the form {status, ref}. A forced reload sends them as status_array, and
     * onMatchesLoaded clears them once a page arrives.
     */
    private var actionLog: ArrayList<Any> = ArrayList()
    /**
     * The For You animation view shows only while this and animateForYou are both true.
     * updateForYouViews sets it back to false after each use.
     */
    private var forYouPending = false

    /**
     * Handles the result of the send-reply screen opened with request code 99. Result code 100
     * carries a reply to send, and result code 101 means the user chose to buy comments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == 99 && resultCode == 100) {
            intent?.let {
                val message = it.getStringExtra("SEND_REPLY_MESSAGE")
                val refId = it.getStringExtra("SEND_REPLY_REFID")
                // The message type extra must be present and must name a MessageType constant.
                // Otherwise !! or valueOf throws.
                val messageType = MessageType.valueOf(it.getStringExtra("SEND_REPLY_MESSAGETYPE")!!)
                val questionId = it.getStringExtra("SEND_REPLY_QUESTIONID")
                val answerId = it.getStringExtra("SEND_REPLY_ANSWERID")
                val audioUrl = it.getStringExtra("SEND_REPLY_AUDIOURL")
                val imagePath = it.getStringExtra("SEND_REPLY_IMAGE")
                val promptId = it.getStringExtra("SEND_REPLY_IMAGE_PROMPT_ID")
                val fromDestination = it.getStringExtra("FROM_DESTINATION")
                val showCompleteProfile = it.getBooleanExtra("SHOW_COMPLETE_PROFILE", false)
                val canSendReply = it.getBooleanExtra("CAN_SEND_REPLY", false)
                // Send the reply once the returning screen has settled
                Handler().postDelayed({
                    // Arguments line up by position. answerId arrives as profileDataId, questionId
                    // as questionId, audioUrl as audioUrl, imagePath as imageUrl, promptId as
                    // promptId, fromDestination as source, showCompleteProfile as checkDailyLimit
                    // and canSendReply as forceSend.
                    sendInvitationChecked(
                        refId, message, messageType, answerId, questionId, audioUrl,
                        imagePath, promptId, fromDestination, showCompleteProfile, canSendReply
                    )
                }, 250)
            }
        } else if (requestCode == 99 && resultCode == 101) {
            intent?.let {
                eventLogger.logEvent("purchase_comments")
                // The purchase sheet opens only when the extra-invite products have loaded. The
                // price list is built only when the host activity is a SplashActivity; otherwise
                // it is null.
                if (sharedViewModel.extraInviteProductDetails.isNotEmpty()) {
                    val priceList = if (activity is SplashActivity) (activity as SplashActivity).buildPriceList(
                        sharedViewModel.extraInvitePlans, sharedViewModel.extraInviteProductDetails
                    ) else null
                    buyInvitesDialog.commentsCount = priceList
                    buyInvitesDialog.onClick = SelectPaymentCallback2(buyInvitesDialog)
                    showDialogSafely(buyInvitesDialog, childFragmentManager, "Buy Comment Dialog")
                }
            }
        }
    }

    /**
     * Tears down everything tied to the view. After super returns, view-model state is cleared,
     * the binding is released, and the timer and pending jobs are cancelled, so nothing writes to
     * a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        discoverViewModel.clearAllStates()
        binding2 = null
        // The timer's onTick writes to binding.labelSeven. isAdded can still be true after the
        // view is destroyed, so only cancelling the timer stops that write.
        countDownTimer?.cancel()
        countDownTimer = null

        cardTracker?.cancel()
        errorDialog?.cancel()
        pendingJob?.cancel()
    }

    /**
     * The feedVisibility observer turns false into reloadMatches, which drops the visibility flags
     * and releases audio. The chat listener is removed so messages are not delivered to a paused
     * screen.
     */
    override fun onPause() {
        super.onPause()
        println("On Pause")
        // The pager resumes only the tab on screen, so pause and resume tell the feed it was left or shown.
        sharedViewModel.feedVisibility.value = false
        adapter?.releaseAudio(false)
        sharedViewModel.chatListener = null
    }

    /**
     * Request code 100 is the camera request from requestCameraPermission. Every other code goes
     * to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 100) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated as a refusal.
            if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                startLivenessTest()
            } else {
                showCameraPermissionDialog()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Rebuilds what depends on the latest shared state each time the tab comes back. That covers
     * visibility, the connection banner, adapter flags, curator images, the For You strip and any
     * pending refresh.
     */
    override fun onResume() {
        super.onResume()
        // The observer turns true into refreshFeed, which sets the tab-visible flags that gate
        // dialogs and replies.
        sharedViewModel.feedVisibility.value = true

        if (sharedViewModel.isConnected) {
            binding.noConnectionView.visibility = View.GONE
        } else {
            binding.noConnectionView.visibility = View.VISIBLE
            // The offline banner can be tapped away, which fades it out.
            binding.noConnectionView.setOnClickListener {
                it.fadeOutView()
            }
        }

        // The listener's methods are empty. It only replaces the null that onPause set.
        sharedViewModel.chatListener = object : SharedViewModel.ChatListener {
            override fun onMessageReceived(message: HashMap<String, Any>) {

            }

            override fun onChatUpdated(refId: String, iceBreakerCount: Int, answerCount: Int, isBlocked: Boolean) {
            }
        }

        // Observer for isWsConnecting from sharedViewModel
        sharedViewModel.wsConnecting.observe(
            viewLifecycleOwner,
            Observer { isWsConnecting ->
                if (isWsConnecting) {
                    binding.connectingView.visibility = View.VISIBLE
                } else {
                    binding.connectingView.visibility = View.GONE
                }
            })

        // Pushes the user's own answered sections into the adapter, so the edit prompts for those
        // sections in the cards match the latest profile.
        if (sharedViewModel.ownInfo != null) {
            adapter?.let {
                it.showBadge = sharedViewModel.ownInfo!!.has_audio_prompt
                it.storyAnswered = sharedViewModel.ownInfo!!.has_story
                it.setTraitsAnswered(sharedViewModel.ownInfo!!.has_traits)
                it.setInterestsAnswered(sharedViewModel.ownInfo!!.has_interests)
                it.settleDownAnswered = sharedViewModel.ownInfo!!.has_relationship_goal
            }
        }

        sharedViewModel.discoverResponse?.let {
            val feedback: CuratorFeedback? = it.curator_feedback
            if (feedback != null) {
                val imageList = ArrayList<String>()
                // An empty or missing image list still calls setImages, with an empty list.
                if (feedback.images != null && !feedback.images!!.isEmpty()) {
                    for (path in feedback.images!!) imageList.add(path)
                }
                adapter?.setImages(imageList)
            }
        }

        // While the For You section is up, the cached top profiles are rebound, which also
        // restarts the countdown. Without a cache they are fetched, and the response observer
        // binds them.
        if (feedLoaded) {
            if (topProfile != null) {
                bindTopProfiles(topProfile!!)
            } else {
                discoverViewModel.getTopMatchProfiles()
            }
        }

        // When the flag is set, the cached response and its matches_list must exist, or !! throws.
        // The flag is cleared only after a redraw of a non-empty list.
        if (sharedViewModel.shouldRefreshMatches && adapter != null) {
            val userList = sharedViewModel.discoverResponse!!.matches_list!!.users_list
            if (userList?.isNotEmpty() == true) {
                adapter?.let {
                    it.notifyDataSetChanged()
                    sharedViewModel.shouldRefreshMatches = false
                }
            }
        }

        // The flag is cleared after the refresh, so it triggers only one refresh.
        if (sharedViewModel.shouldRefreshContent) {
            refreshContent()
            sharedViewModel.shouldRefreshContent = false
        }

    }

    /**
     * Stops the pending coroutines when state is saved, so none of them navigates or shows a
     * dialog after that.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cardTracker?.cancel()
        errorDialog?.cancel()
        pendingJob?.cancel()
    }

    /**
     * Pausing the countdown here is enough. It restarts the next time bindTopProfiles runs, for
     * example from onResume while the For You section is up.
     */
    override fun onStop() {
        super.onStop()
        println("On stop")
        countDownTimer?.cancel()
    }

    /**
     * Binds the view and wires listeners, observers, permission launchers and both lists, then
     * loads the feed. binding2 must be set first because every binding read asserts it, and the
     * observers are registered before refreshContent so the first results reach them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding2 = MainContentBinding.bind(view)
        navController = findNavController()
        observeViewModels()

        binding.apply {
            dismissButton.setOnClickListener { onDismissClick(it) }
            incognitoButton.setOnClickListener { onIncognitoClick(it) }
            claimButton.setOnClickListener { onClaimClick(it) }
            blockButton.setOnClickListener { onBlockPressed(it) }
            dismissButton2.setOnClickListener { onDismissClick2(it) }
            settingsButton.setOnClickListener { onSettingsClick(it) }
            startDiscoverButton.setOnClickListener { onStartDiscoverClick(it) }
            // Runs before any response exists on a first load. In that case only the name and
            // verified badge are hidden.
            updateForYouTabVisibility()
            preferencesButton.setOnClickListener { onPreferencesClick(it) }
            openPreferencesButton.setOnClickListener { onOpenPreferences(it) }
            // The upgrade view is hidden only for concierge subscribers.
            upgradeView.visibility = if (sharedViewModel.hasConciergeSubscription) View.GONE else View.VISIBLE
            retryButton.setOnClickListener { onRetryClick(it) }
            closeButton.setOnClickListener { onDismissClicked(it) }
            // The card's pass, like and accept buttons.
            imageG.setOnClickListener { onPassButtonClicked(it) }
            iconSmall.setOnClickListener { onPrimaryActionClick(it) }
            imageF.setOnClickListener { onDismissClick2(it) }
        }

        // The Activity Result API requires registration before the fragment is started, and
        // onViewCreated runs before onStart.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions -> onNotificationPermissionResult(permissions) }
        // Notifications are requested only when the device is online.
        if (sharedViewModel.isConnected) {
            requestNotificationPermission()
        }

        binding.apply {
            refreshButton.setOnClickListener {
                onRefreshClick(it)
            }

            // Maps the active plan name to a flag: "concierge", "premium" or "aisle_plus". An
            // unknown or empty plan sets nothing, and no flag is cleared here.
            if (sharedViewModel.ownInfo != null && !sharedViewModel.ownInfo!!.active_plan_type.isNullOrEmpty()) {
                when (sharedViewModel.ownInfo!!.active_plan_type) {
                    "concierge" -> {
                        sharedViewModel.hasConciergeSubscription = true
                    }

                    "premium" -> {
                        sharedViewModel.hasPremiumSubscription = true
                    }

                    "aisle_plus" -> {
                        sharedViewModel.hasPlusSubscription = true
                    }
                }
            }
        }

        refreshContent()
        // The stored For You launch count decides whether the animation is shown
        lifecycleScope.launch {
            pendingCount = dataStore.getValue(DataStore.APP_LAUNCH_COUNT_FOR_YOU, 0)
            showForYouAnimation = pendingCount <= 1
        }

        // A superlike that became a connection reloads the feed, and the event is then cleared so
        // it is handled only once.
        sharedViewModel.superlikeConnected.observe(viewLifecycleOwner, Observer { isSuperlikedConnected ->
            if (isSuperlikedConnected == true) {
                refreshContent()
                sharedViewModel.clearSuperlikeConnected()
            }
        })

        // SharedViewModel belongs to the activity and can outlive this view, so every callback
        // checks binding2 before touching the views.
        sharedViewModel.connectionListener = object : SharedViewModel.ConnectionListener {
            override fun onConnectionChanged(isConnected: Boolean) {
                if (binding2 != null) {
                    if (isConnected) {
                        binding.noConnectionView.visibility = View.GONE
                    } else {
                        binding.noConnectionView.visibility = View.VISIBLE
                        binding.noConnectionView.setOnClickListener { it.fadeOutView() }
                    }
                }
            }

            override fun onScrollToTop() {
                if (binding2 != null) binding.listMain.scrollToPosition(0)
            }

            // Hides only the profile container and leaves the other layouts as they are.
            override fun onHideCard() {
                setCardVisible(false)
            }
        }

        sharedViewModel.selectionListener = object : SharedViewModel.SelectionListener {
            // Updates the For You card at position after a comment is sent. The card can take no
            // more comments and shows the sent text, and the strip is redrawn. An empty message
            // changes nothing, and with no cached list the strip is fetched again.
            override fun onMessageSent(position: Int, message: String) {
                if (topProfile != null) {
                    if (message.isNotEmpty()) {
                        topProfile!!.users.get(position).can_send_comment = false
                        topProfile!!.users.get(position).display_message = message
                        forYouStripAdapter!!.updateProfiles(
                            topProfile!!.users,
                            sharedViewModel.hasPremiumSubscription || sharedViewModel.hasConciergeSubscription
                        )
                    }
                } else {
                    discoverViewModel.getTopMatchProfiles()
                }
            }
        }
        // View profile tells the strip, under this name, what became of a profile opened from it.
        sharedViewModel.resultCallback = object : SharedViewModel.ResultCallback {
            override fun onResult(interactionId: Int, status: String) {
                sharedViewModel.selectionListener?.onMessageSent(interactionId, status)
            }
        }

        // The For You strip: a horizontal list in which PagerSnapHelper snaps one card to rest at
        // a time.
        binding.listSecondary.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            // The unlock flag is premium or concierge. Missing avatar and gender are passed as
            // empty strings.
            forYouStripAdapter =
                ForYouAdapter(
                    context,
                    sharedViewModel.hasPremiumSubscription || sharedViewModel.hasConciergeSubscription,
                    sharedViewModel.avatar ?: "",
                    sharedViewModel.gender ?: "",
                    getWindowDisplayMetrics(this@DiscoverFragment),
                    object : ForYouAdapter.ForYouListener {
                        override fun onProfileSelected(profile: Profile, index: Int) {
                            eventLogger.logEvent("open_for_you_profile")
                            // The chosen profile is handed to the profile screen through the
                            // shared view model, and its index goes last in the navigation
                            // arguments.
                            sharedViewModel.viewProfile = profile
                            val action: NavDirections = DiscoverDirections.startViewProfile(
                        true,
                        false,
                        false,
                        profile.general_information.ref_id,
                        -1,
                        false,
                        true,
                        false,
                        false,
                        false,
                        0,
                        0,
                        false,
                        index
                    )
                    navController.navigate(action)
                }

                override fun onCommentButtonClicked() {
                    eventLogger.logEvent("opened_rtb")
                }

                override fun onReviewClicked() {
                    // Opens the subscription purchase screen with 1 and "for_you_tab" as
                    // arguments.
                    val directions = DiscoverDirections.buyNewSubscription(1, "for_you_tab")
                    navController.navigate(directions)
                }
            })
            this.adapter = forYouStripAdapter
            PagerSnapHelper().attachToRecyclerView(binding.listSecondary)
            val height = resources.getDimension(
                        R.dimen.post_card_item_margin
                    ).toInt()
                    // Adds the post_card_item_margin spacing at the edges of the strip.
                    val itemDecoration = EdgeSpacingDecoration(height, 0)
                    this.addItemDecoration(itemDecoration)
                }
            }

    

    private var isEmptyState: Boolean = false

    /**
     * Set to true by refreshFeed. No shown code sets it back, and openSendReply does nothing until
     * it is true.
     */
    private var viewRegistered: Boolean = false
    /**
     * True while the tab is visible. It gates the pause sheet, the preference buttons and the
     * selfie error messages.
     */
    private var discoverVisible: Boolean = false

    /**
     * The first share shows an explanation dialog, and every later share goes straight to the
     * link. The flag is stored before the dialog is shown, so dismissing the dialog still counts
     * as having seen it.
     */
    private fun showProfileSharingDialog2(remark: String) {
        lifecycleScope.launch {
            if (!dataStore.getValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, false)) {
                dataStore.setValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, true)
                showProfileSharingDialog(remark)
            } else {
                observeShareLink(remark)
            }
        }
    }

    /**
     * Plays the card-exit effect after an accepted match. When their conditions hold, it bumps the
     * private-mode and preference-prompt launch counts, stops audio, hides the card views and
     * animates the icon, then starts the follow-up prompt coroutines.
     */
    private fun showVerificationPrompt(iconRes: Int) {
        if (sharedViewModel.discoverResponse?.user_joined_after_incognito_mode == true && sharedViewModel.discoverResponse?.show_incognito_mode == true) {
            lifecycleScope.launch {
                dataStore.checkAndUpdateIntValue(DataStore.PRIVATE_MODE_LAUNCH_COUNT)
            }
        }
        // A dpp_position of 5 adds to DPP_ACTION_COUNT here and also starts the preferences prompt
        // after the fade.
        if (sharedViewModel.discoverResponse?.settings?.dpp_position == 5) {
            lifecycleScope.launch {
                dataStore.checkAndUpdateIntValue(DataStore.DPP_ACTION_COUNT)
            }
        }
        adapter?.releaseAudio(true)
        binding.apply {
            listMain.visibility = View.GONE
            imageG.visibility = View.GONE
            iconSmall.visibility = View.GONE
            imageF.visibility = View.GONE
            imageH.visibility = View.GONE
            titleText.visibility = View.GONE
            frame.visibility = View.VISIBLE

            rowSix.visibility = View.GONE
            sectionNine.visibility = View.GONE
            headerRow.visibility = View.GONE

            val interpolator = AccelerateDecelerateInterpolator()

            // Part 1: Fade animation
            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 200 // Fade duration
                setInterpolator(interpolator)
                setAnimationListener(object : Animation.AnimationListener {
                    // Both prompt coroutines start only after the 200 ms fade ends, so they open
                    // once the icon has gone.
                    override fun onAnimationEnd(animation: Animation?) {
                        lifecycleScope.launch {
                            showIncognitoPromptCoroutine()
                        }

                        if (sharedViewModel.discoverResponse?.settings?.dpp_position == 5) {
                            lifecycleScope.launch {
                                preferencesPromptCoroutine()
                            }
                        }
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })

            }

            // Part 2: Upward motion animation
            val upwardMotion = TranslateAnimation(
                0, 0f,
                0, 0f,
                0, 50f,
                0, -70f
            ).apply {
                duration = 500
                setInterpolator(interpolator)
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        iconPrimary.startAnimation(fadeOut)
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                })

            }

            // Start the upward motion animation (which triggers the fade-out on completion)
            iconPrimary.apply {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        iconRes,
                        null
                    )
                )
                startAnimation(upwardMotion)
            }
        }

    }

    /**
     * Opens the send-reply screen for a card the user reacted to. It works out whether a reply can
     * go out, what hint to show and whether to offer extra comments, passes all of that with the
     * card content as extras, and expects the result under request code 99. It does nothing until
     * the tab has been shown and ownInfo exists.
     */
    private fun openSendReply(
        refid: String, messageType: MessageType,
        question: String, answer: String,
        answerid: String, questionid: String,
        audioFileUrl: String, audioFile: File?,
        imageUrl: String, promptImage: String, promptImageId: String
    ) {
        if (viewRegistered && sharedViewModel.ownInfo != null) {
            var canSendReply = true
            var showCompleteProfile = false
            var buyExtraComments = false
            // The count text uses "Comment" for 1 or fewer and "Comments" otherwise. For example,
            // 3 gives "3 Comments Left" and 1 gives "1 Comment Left".
            val inviteCount =
                if (sharedViewModel.ownInfo!!.daily_requests_left > 1) "${sharedViewModel.ownInfo!!.daily_requests_left} Comments Left"
                else "${sharedViewModel.ownInfo!!.daily_requests_left} Comment Left"
            var sendReplyHint = "Send Comment"
            // With no requests left, sending is blocked. Users with any plan are offered extra
            // comments, and users without concierge see "Buy Comments".
            if (sharedViewModel.ownInfo!!.daily_requests_left <= 0) {
                canSendReply = false
                if (sharedViewModel.ownInfo!!.active_plan_type != null) {
                    buyExtraComments = true
                }
                if (!sharedViewModel.ownInfo!!.has_concierge_subscription) {
                    sendReplyHint = "Buy Comments"
                    canSendReply = false
                }
            } else {
                // A free user who still owes the complete-profile popup sees the count but cannot
                // send, and the screen asks them to complete their profile first. The popup is
                // marked as shown right away.
                if (sharedViewModel.ownInfo!!.active_plan_type == null &&
                    sharedViewModel.ownInfo!!.show_complete_profile_popup
                ) {
                    sendReplyHint = inviteCount
                    showCompleteProfile = true
                    canSendReply = false

                    sharedViewModel.completeProfilePopupShown = true
                } else {
                    sendReplyHint = inviteCount
                }
            }
            // Concierge subscribers can always reply and keep the default hint
            if (sharedViewModel.ownInfo!!.has_concierge_subscription) {
                sendReplyHint = "Send Comment"
                canSendReply = true
            }

            val intent = Intent()
            intent.setClass(requireContext(), SendReplyActivity::class.java)
            intent.putExtra("FROM_DESTINATION", "Discover")
            intent.putExtra("SEND_REPLY_REFID", refid)
            intent.putExtra("SEND_REPLY_ANSWERID", answerid)
            intent.putExtra("SEND_REPLY_QUESTIONID", questionid)
            intent.putExtra("SEND_REPLY_AUDIOURL", audioFileUrl)
            intent.putExtra(
                "SEND_REPLY_INVITESLEFT",
                sharedViewModel.ownInfo?.daily_requests_left ?: 0
            )
            intent.putExtra("SEND_REPLY_MESSAGETYPE", messageType.toString())
            intent.putExtra(
                "SEND_REPLY_AUDIOFILEPATH",
                audioFile?.let { Uri.fromFile(it).toString() } ?: "")
            intent.putExtra("SEND_REPLY_QUESTION", question)
            intent.putExtra("SEND_REPLY_ANSWER", answer)
            intent.putExtra("SEND_REPLY_IMAGE", imageUrl)
            intent.putExtra("SEND_REPLY_IMAGE_PROMPT", promptImage)
            intent.putExtra("SEND_REPLY_IMAGE_PROMPT_ID", promptImageId)
            intent.putExtra("SEND_REPLY_HINT", sendReplyHint)
            intent.putExtra("CAN_SEND_REPLY", canSendReply)
            intent.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile)
            intent.putExtra("BUY_EXTRA_COMMENTS", buyExtraComments)
            intent.putExtra("HAS_CONCIERGE_SUBSCRIPTION", sharedViewModel.hasConciergeSubscription)

            // The result comes back to onActivityResult. Code 100 means send, and code 101 means
            // buy comments.
            startActivityForResult(intent, 99)
        }
    }

    /**
     * Starts face capture for the free-for-females verification. The same metadata map goes with
     * the start, end and failure events, and the failure event adds an error key to it. When a
     * capture succeeds, the image URI and the whole result map go to uploadSelfie.
     */
    private fun startLivenessTest() {
        val metadata = hashMapOf("session_id" to sharedViewModel.sessionId, "source" to "f4f")
        trackEvent("liveness_test_starts", metadata)
        val dtFaceConfig = DTFaceConfig().apply {
            setClientRefId(sharedViewModel.ref)
            setResponseInError("yes")
            setFaceCaptureTitle("Get verified to claim the offer")
        }

        // The callback runs for success and for failure. A result with no exception uploads the
        // image, and an exception is logged with its code and message.
        DTFaceActivity.start(context, dtFaceConfig) { exception, data ->
            trackEvent("liveness_test_ends", metadata)
            if (data != null && exception == null) {
                val imageUri = Uri.parse(data["imageUri"].toString())
                uploadSelfie(imageUri, data)
            }
            if (exception != null) {
                metadata["error"] =
                    "Error Code:-" + exception.errorCode + " Error Message:-" + exception.errorMessage
                trackEvent("liveness_exception", metadata)
            }
        }

    }

    private var centredItem: Int = 0

    val buyInvitesDialog: CommentsBottomSheet get() = commentsBottomSheet

    lateinit var adapterHolder: PaintBarDialogFragment

    /**
     * Reports the current profile. The report is queued for the next status_array, and the ref is
     * marked so the next page drops it. The For You cache is cleared if it holds the last acted-on
     * profile. Audio stops, and the profile screen opens in report mode.
     */
    private fun reportProfile() {
        actionLog.add(
            hashMapOf(
                "status" to "report",
                "ref" to currentProfile.general_information.ref_id
            )
        )
        blockedRefs.add(currentProfile.general_information.ref_id)
        // The search uses lastRef, the last liked, passed or invited profile, and not the profile
        // being reported.
        if (topProfile != null && topProfile?.users?.isNotEmpty() == true) {
            val index = topProfile!!.users.indexOfFirst {
                it.general_information.ref_id == lastRef
            }

            if (index != -1) {
                topProfile = null
                sharedViewModel.viewProfile = null




                forYouStripAdapter?.clear()
            }

        }


        adapter?.releaseAudio(true)
        // When the report finishes, hasLoaded makes the next refreshContent force a fresh page and
        // scroll to the top. The report screen is then popped.
        sharedViewModel.reportCallback = object :
                SimpleCallback {
                override fun onDone() {
                    hasLoaded = true

                    navController.popBackStack()
                }
            }
        // discoverResponse must exist here, or !! throws.
        sharedViewModel.reportOptions = sharedViewModel.discoverResponse!!.report_options
        navController.navigate(
            DiscoverDirections.openProfile(
                currentProfile.general_information.ref_id,
                true,
                "Discover"
            )
        )
    }

    val analytics: EventLogger get() = analyticsTracker

    lateinit var threeButtonDialog: ThreeButtonDialog

    private fun requestCameraPermission() {
        // Request code 100 must match the check in onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
    }

    /**
     * Counts down to the next For You refresh, updating the label every second. Any earlier timer
     * is cancelled first, so only one runs. When it finishes, the cache is dropped and fresh top
     * profiles are requested.
     */
    private fun startRefreshTimer(endTimeMillis: Int) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(endTimeMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isAdded) return
                // Integer division truncates. For example, 5,430,000 ms gives 1 hour, and the
                // remainder of 1,830,000 ms gives 30 minutes, so the label reads "Refreshes in
                // 01:30 hrs".
                val hours = millisUntilFinished / (1000 * 60 * 60) // Get hours
                val minutes =
                    (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60) // Get minutes

                // Format and display time
                binding.labelSeven.text =
                    String.format("Refreshes in %02d:%02d hrs", hours, minutes)
            }

            override fun onFinish() {
                // isAdded is checked so a timer that survives detachment does not call the view
                // model or write to a label.
                if (!isAdded) return
                topProfile = null
                discoverViewModel.getTopMatchProfiles()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Logs the reset, then clears the selected items and all six filter values to 0 in the shared
     * view model. The server side is reset separately by resetPreferences.
     */
    private fun resetFilters() {
        val map = HashMap<String, String>()
        map["tab_name"] = "discover"
        map["session_id"] = sharedViewModel.sessionId
        trackEvent("filter_reset_click", map)
        with(sharedViewModel) {
            selectedItems = arrayListOf()
            thirdFilterValue = 0
            fourthFilterValue = 0
            fifthFilterValue = 0
            secondFilterValue = 0
            firstFilterValue = 0
            sixthFilterValue = 0
        }
    }

    /**
     * Checks the daily limit first, then the camera permission. Users at the day limit get a
     * dialog and no capture. With permission granted, capture starts at once; otherwise permission
     * is requested with code 100.
     */
    private fun checkCameraAndVerify() {
        if (sharedViewModel.verificationLimitStatus == "day_limit_reached") {
            val dialog = MessageDialog2()
            dialog.message =
                "You have run out of attempts to verify yourself today. Please try again tomorrow."
            dialog.buttonText = "Okay"
            dialog.onConfirm = { dialog.dismiss() }
            dialog.showDialogSafely(childFragmentManager, "VerificationErrorDialog")
            return
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startLivenessTest()
        } else {
            // Both branches request the permission, and no rationale screen is shown.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestCameraPermission()
            } else {
                requestCameraPermission()
            }
        }
    }

    /**
     * Saves the profile state, ref, gender and user id for later launches. Missing strings are
     * stored as empty text.
     */
    private fun persistUserData() {
        dataStore.setValue(DataStore.PROFILE_STATE, sharedViewModel.profileState ?: "")
        dataStore.setValue(DataStore.REF_ID, sharedViewModel.ref ?: "")
        dataStore.setValue(DataStore.OWN_GENDER, sharedViewModel.ownInfo?.gender ?: "")
        dataStore.setValue(DataStore.USER_ID, sharedViewModel.userId.toString())
    }


    private var secondLayout: ForYouAdapter? = null
    private var tab = 0
    private var skipFetching = false
    private var attempts = 0
    private var client: CountDownTimer? = null
    lateinit var bottomsheetUnmatch: MessageDialogFragment2
    lateinit var dialogUnmatch: ThreeButtonDialog
    lateinit var connectedDialogOld: LikeNotifyDialog
    lateinit var profilePassedDialog: DiscoverTabDialog
    lateinit var firstLayout: PaintBarDialogFragment
    private var isMoveHandling = false
    private var currentLead = 0
    private var projectId = 0
    private var pair: Pair<*, *>? = null
    /**
     * Holds the last value of feedVisibility.
     */
    private var adExposureCount = false
    private var items: ArrayList<*>? = null
    private var isUndoRunning = false

    /**
     * Registers every observer the screen needs on the view lifecycle, so they stop when the view
     * is destroyed. They cover visibility, the feed, pages, account activation, like and pass
     * results, For You, the loaders, the preference reset and errors.
     */
    private fun observeViewModels() {
        System.out.println("Observer Subscribed")
        // Driven by onResume and onPause. True marks the tab visible, and false clears the flags
        // and stops audio.
        sharedViewModel.feedVisibility.observe(viewLifecycleOwner) { isVisible ->
            adExposureCount = isVisible
            if (isVisible) {
                refreshFeed()
            } else {
                reloadMatches()
            }
        }
        (discoverViewModel.getDiscoverProfilesLiveData as LiveData<DiscoverResponse?>).observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // The whole response becomes the shared cache, and ownInfo, popup flags and
                // settings are copied from it.
                sharedViewModel.discoverResponse = response
                sharedViewModel.ownInfo = response.own_info
                sharedViewModel.showCompleteProfilePopup = response.own_info.show_complete_profile_popup
                sharedViewModel.incognitoModeCards.clear()
                val list = sharedViewModel.incognitoModeCards
                val incognito_mode_cards = response.incognito_mode_cards
                // A response without incognito_mode_cards falls back to the card positions 5 and
                // 30.
                list.addAll(incognito_mode_cards ?: listOf(5, 30))
                sharedViewModel.userSettings = response.settings
                val has_recommendation = response.has_recommendation
                if (has_recommendation != null) {
                    // Moves the recommended profile to the front of the feed. For example, with
                    // users [A, B, R, C] and recommendation R, R is found at index 2 and removed,
                    // then added at 0, giving [R, A, B, C]. If R is not in the list, it is only
                    // added at the front.
                    if (has_recommendation.show_profile) {
                        // Move the recommended profile to the top of the matches list
                        has_recommendation.profile_details.is_recommended_profile = true
                        has_recommendation.profile_details.recommended_avatar = has_recommendation.recommender_avatar
                        has_recommendation.profile_details.recommened_text = has_recommendation.header_text
                        val ref_id = has_recommendation.profile_details.general_information.ref_id
                        val currentResponse = sharedViewModel.discoverResponse
                        var existingIndex: Int? = null
                        val matches_list = currentResponse?.matches_list
                        val users_list = matches_list?.users_list
                        if (currentResponse != null && matches_list != null && users_list != null) {
                            val iterator = users_list.iterator()
                            var index = 0
                            // Gives the position of the first user whose ref matches, or -1 when
                            // the iterator runs out first.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1
                                    break
                                }
                                if (iterator.next().general_information.ref_id == ref_id) {
                                    break
                                }
                                index++
                            }
                            existingIndex = index
                        }
                        if (existingIndex == null || existingIndex != -1) {
                            System.out.println("Profile Removed " + existingIndex)
                            val responseToTrim = sharedViewModel.discoverResponse
                            if (responseToTrim != null) {
                                val trimMatches = responseToTrim.matches_list
                                if (trimMatches != null) {
                                    val trimUsers = trimMatches.users_list
                                    if (trimUsers != null) {
                                        val profile = trimUsers.removeAt(existingIndex!!)
                                    }
                                }
                            }
                        }
                        val responseToUpdate = sharedViewModel.discoverResponse
                        if (responseToUpdate != null) {
                            val updateMatches = responseToUpdate.matches_list
                            if (updateMatches != null) {
                                val updateUsers = updateMatches.users_list
                                if (updateUsers != null) {
                                    updateUsers.add(0, has_recommendation.profile_details)
                                }
                            }
                        }
                    } else if (has_recommendation.popup_details != null) {
                        showPopupDetails(has_recommendation.popup_details)
                    }
                }
                // The DPP prompt check runs in its own coroutine with the new response.
                lifecycleScope.launch {
                    dppPromptCoroutine(response)
                }
                val matches_list = sharedViewModel.discoverResponse?.matches_list
                if (matches_list != null) {
                    // Feeds the first page through the same path as later pages, so filtering and
                    // display are the same for both.
                    onMatchesLoaded(matches_list)
                }
                setSelfieInProgress(sharedViewModel.discoverResponse!!.show_foryou_animation)
            }
        }
        (discoverViewModel.getMatchesLiveData as LiveData<MatchesUserHash?>).observe(viewLifecycleOwner) { hash ->
            if (hash != null) {
                try {
                    onMatchesLoaded(hash)
                } catch (e: Exception) {
                    if (sharedViewModel.lastSearchTerm.isNotEmpty()) {
                        val sequence = sharedViewModel.lastSearchTerm
                        if (sequence != null && sequence.length != 0) {
                            discoverViewModel.getDiscoverProfiles(sharedViewModel.lastSearchTerm!!)
                            return@observe
                        }
                    }
                    discoverViewModel.getDiscoverProfiles("")
                }
            }
        }
        (discoverViewModel.getActivateAccountLiveData as LiveData<BooleanResponse?>).observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // A successful activation stores the new profile state, redraws the feed through
                // refreshContent and clears any popup details.
                if (response.status) {
                    sharedViewModel.profileState = response.profile_state
                    onPromptDismissed()
                    discoverViewModel.clearPopupDetails()
                }
            }
        }
        // Result of a pass. It drops lastRef from the For You and concierge lists. For example,
        // with For You users [X, L, Y] and lastRef L, the loop counts past X to 1, stops at L, and
        // clears the For You cache so the strip is fetched again.
        discoverViewModel.getActivateAccountData.observe(viewLifecycleOwner) { profile ->
            val response = topProfile
            var conciergeIndex = 0
            if (response != null) {
                val users = response.users
                if (users != null && !users.isEmpty()) {
                    val iterator = response.users.iterator()
                    var topIndex = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != lastRef) {
                                topIndex++
                                continue
                            }
                        } else {
                            topIndex = -1
                        }
                        if (topIndex != -1) {
                            topProfile = null
                            sharedViewModel.topProfile = null
                            touchHelper?.clear()
                        }
                        break
                    }
                }
            }
            val conciergeList = sharedViewModel.conciergeList
            if (conciergeList != null) {
                val users = conciergeList.users
                if (users != null && !users.isEmpty()) {
                    val iterator = conciergeList.users.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != lastRef) {
                                conciergeIndex++
                                continue
                            }
                        } else {
                            // When no entry matches, the index becomes -1 and the concierge list
                            // is left unchanged. A match is removed and the list is flagged as
                            // updated.
                            conciergeIndex = -1
                        }
                        if (conciergeIndex != -1) {
                            sharedViewModel.conciergeListUpdated = true
                            val updatedList = sharedViewModel.conciergeList
                            updatedList!!.users.removeAt(conciergeIndex)
                        }
                        break
                    }
                }
            }
            // profile_pass is logged only for a non-null result.
            if (profile != null) {
                eventLogger.logEvent("profile_pass")
            }
        }
        // Result of a like. It uses the same For You and concierge clean-up as a pass, and logs
        // profile_like for a non-null result.
        discoverViewModel.getConnectLiveData.observe(viewLifecycleOwner) { response ->
            val topProfileResponse = topProfile
            var conciergeIndex = 0
            if (topProfileResponse != null) {
                val users = topProfileResponse.users
                if (users != null && !users.isEmpty()) {
                    val iterator = topProfileResponse.users.iterator()
                    var topIndex = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != lastRef) {
                                topIndex++
                                continue
                            }
                        } else {
                            topIndex = -1
                        }
                        if (topIndex != -1) {
                            topProfile = null
                            sharedViewModel.topProfile = null
                            touchHelper?.clear()
                        }
                        break
                    }
                }
            }
            val conciergeList = sharedViewModel.conciergeList
            if (conciergeList != null) {
                val users = conciergeList.users
                if (users != null && !users.isEmpty()) {
                    val iterator = conciergeList.users.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().general_information.ref_id != lastRef) {
                                conciergeIndex++
                                continue
                            }
                        } else {
                            conciergeIndex = -1
                        }
                        if (conciergeIndex != -1) {
                            sharedViewModel.conciergeListUpdated = true
                            val updatedList = sharedViewModel.conciergeList
                            updatedList!!.users.removeAt(conciergeIndex)
                        }
                        break
                    }
                }
            }
            if (response != null) {
                eventLogger.logEvent("profile_like")
            }
        }
        (discoverViewModel.getDiscoverProfilesData as LiveData<TopProfileResponse?>).observe(viewLifecycleOwner) { response ->
            if (response != null) {
                eventLogger.logEvent("opened_for_you")
                sharedViewModel.topProfile = response
                topProfile = response
                binding.progressBar.visibility = View.GONE
                bindTopProfiles(response)
            }
        }
        discoverViewModel.getInviteLiveData.observe(viewLifecycleOwner) { invite ->
            if (invite) {
                showProgressBar()
            }
        }
        discoverViewModel.getPaginateLiveData.observe(viewLifecycleOwner) { isLoading ->
            // Hidden with GONE, so the spinner takes up no space.
            binding.paginationProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // True means the last request failed, and the error layout replaces the cards.
        discoverViewModel.getPreferencesLiveData.observe(viewLifecycleOwner) { shouldReset ->
            if (shouldReset) {
                resetDiscoverCards()
            }
        }
        (discoverViewModel.getPopupDetailsLiveData as LiveData<ErrorResponse?>).observe(viewLifecycleOwner) { response ->
            if (response != null) {
                if (response.is_backend_error) {
                    val message = response.message
                    if (message != null && message.length != 0) {
                        showTemporaryMessage(requireContext(), binding.root, message)
                        return@observe
                    }
                }
                showTemporaryMessage(requireContext(), binding.root, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Logs where the private-mode check came from. Any exception is printed and then ignored.
     */
    private fun trackPrivateModeCheck(source: String) {
        try {
            val map = HashMap<String, Any?>()
            map.put("source", source)
            map.put("session_id", sharedViewModel.sessionId)
            trackEvent("private_mode_check_it_out", map)
            return
        } catch (e: Exception) {
            System.out.println(e)
            return
        }
    }

    /**
     * Uploads the captured selfie and follows the upload as LiveData. Loading shows the spinner.
     * An error shows a message while the tab is visible and always navigates up. On success,
     * either the out-of-tries screen opens or the photo goes on to verification.
     */
    private fun uploadSelfie(uri: Uri, livenessResponse: Any?) {
        val uploadData = discoverViewModel.uploadImage(requireContext(), uri, sharedViewModel.useLivenessCheck)
        uploadData.observe(viewLifecycleOwner) { response ->
            if (response is ApiResponse.Error) {
                binding.uploadProgress.visibility = View.GONE
                if (isDiscoverVisible) {
                    val message = response.errorResponse.message
                    if (response.errorResponse.is_backend_error && message != null && message.length != 0) {
                        showTemporaryMessage(requireContext(), binding.root, message)
                    } else {
                        showTemporaryMessage(requireContext(), binding.root, "Something went wrong")
                    }
                }
                navController.navigateUp()
                return@observe
            }
            if (response is ApiResponse.Loading) {
                binding.uploadProgress.visibility = View.VISIBLE
                return@observe
            }
            if (response is ApiResponse.Success) {
                binding.uploadProgress.visibility = View.GONE
                val payload = response.data!!
                System.out.println("image upload success:-" + payload)
                // A "message" key in the success map means the user is out of tries. In that case
                // the photo URL goes to the out-of-tries screen and verification is skipped.
                if ((response.data as HashMap<*, *>).containsKey("message")) {
                    val photo = response.data["photo"]
                    // The success data is cast to a map and "photo" to a String, so a different
                    // shape throws ClassCastException.
                    val photoUrl = photo as String
                    val directions = PhotoDirections.photoDirections("out_of_tries", photoUrl)
                    navController.navigate(directions)
                    return@observe
                }
                val map = HashMap<String, Any?>()
                val photo = response.data["photo"]
                val photoUrl = photo as String
                map.put("selfie_url", photoUrl)
                map.put("liveness_response", livenessResponse)
                observeSelfieVerification(map, "f4f")
            }
        }
    }



    /**
     * True while the private-mode card replaces the feed. restoreDiscoverFeed returns to that card
     * while it is set, and populateCards clears it.
     */
    private var isDiscoverPaused = false

    /**
     * Reports how deep the user went in this run, then resets the in-depth list and all six
     * counters, so the next report counts from zero.
     */
    private fun trackOutOfDepth() {
        val eventParams = HashMap<String, Any?>().apply {
            put("session_id", sharedViewModel.sessionId)
            put("tab_name", "discover")
            put("set_of_filters", sharedViewModel.filterSet)
            put("no_of_profiles_in_depth", sharedViewModel.profilesInDepthCount)
            put("no_of_profiles_liked", sharedViewModel.profilesLikedCount)
            put("no_of_profiles_passed", sharedViewModel.profilesPassedCount)
            put("no_of_profiles_commented", sharedViewModel.profilesCommentedCount)
            put("no_of_profiles_reported", sharedViewModel.profilesReportedCount)
            put("no_of_profiles_blocked", sharedViewModel.profilesBlockedCount)
        }
        trackEvent("out_of_depth", eventParams)
        sharedViewModel.inDepthProfiles = arrayListOf()
        sharedViewModel.profilesInDepthCount = 0
        sharedViewModel.profilesLikedCount = 0
        sharedViewModel.profilesPassedCount = 0
        sharedViewModel.profilesCommentedCount = 0
        sharedViewModel.profilesReportedCount = 0
        sharedViewModel.profilesBlockedCount = 0
    }

    /**
     * Sends the selfie and liveness result for verification, with the two fixed strings and true
     * passed through unchanged, then watches the result. On success, the verification fields are
     * copied into the shared view model, two of them are saved, and the result screen opens as
     * verified, failed or out of tries.
     */
    private fun observeSelfieVerification(jsonTosend: HashMap<String, Any?>, source: String) = with(discoverViewModel.verifySelfie(jsonTosend as HashMap<String, Any>, "FKb5B1jtmvFGr3r9", "HAMN6TXsTsSC7zcV", true)) {
        observe(viewLifecycleOwner) { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Error -> {
                    binding.progressBar.visibility = View.GONE
                    // Errors are shown only while the tab is visible, but the spinner is hidden
                    // either way.
                    if (!discoverVisible) return@observe
                    when{
                        apiResponse.errorResponse.is_backend_error && !apiResponse.errorResponse.message.isNullOrEmpty() ->{
                            AppUtils.showTemporaryMessage(requireContext(), binding.root, apiResponse.errorResponse.message)
                        }else ->{
                        AppUtils.showTemporaryMessage(requireContext(), binding.root, "Something went wrong")

                    }

                    }
                }

                is ApiResponse.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                is ApiResponse.Success -> {
                    binding.progressBar.visibility = View.GONE
                    (apiResponse.data as SelfieResponse?)?.let { selfieData ->
                        sharedViewModel.verificationStatus = selfieData.verification_status
                        trackEvent(
                            "selfie_verification_completes",
                            hashMapOf(
                                "session_id" to sharedViewModel.sessionId,
                                "source" to "f4f",
                                "verification_status" to selfieData.verification_status
                            )
                        )
                        sharedViewModel.percentageProfileComplete = selfieData.percentage_profile_complete
                        sharedViewModel.verificationStatus = selfieData.verification_status
                        // The liveness flag is true only if the response reports no liveness
                        // failure and the shared view model already counts as verified.
                        sharedViewModel.isLivenessVerified = !selfieData.liveness_fail && sharedViewModel.isVerified
                        sharedViewModel.attemptsLeft = selfieData.attempts_left
                        sharedViewModel.selfieVerificationAllowed = selfieData.selfie_verification_allowed
                        sharedViewModel.selfieVerificationMessage = selfieData.message
                        sharedViewModel.verificationFailure = selfieData.failure_message
                        dataStore.setValue(
                            DataStore.SELFIE_VERIFICATION_ALLOWED,
                            sharedViewModel.selfieVerificationAllowed ?: false
                        )
                        dataStore.setValue(
                            DataStore.SELFIE_VERIFICATION_MESSAGE,
                            sharedViewModel.selfieVerificationMessage ?: ""
                        )
                        // If not verified, attemptsLeft must be non-null, or !! throws. For
                        // example, 2 attempts left opens "failed" and 0 opens "out_of_tries".
                        if (sharedViewModel.isVerified) {
                            analytics.logEvent("successfully_verified")
                            val direction = VerificationDirections.toVerificationResult("verified", source, true)
                            navController.navigate(direction)
                        } else if (!sharedViewModel.isVerified && sharedViewModel.attemptsLeft!! > 0) {
                            analytics.logEvent("verification_failed")
                            val direction = VerificationDirections.toVerificationResult("failed", source)
                            navController.navigate(direction)
                        } else {
                            analytics.logEvent("out_of_tries_verification")
                            val direction = VerificationDirections.toVerificationResult("out_of_tries", source)
                            navController.navigate(direction)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the For You tooltip unless it is already added, because adding the same fragment twice
     * throws. All three buttons stop the tooltip from showing again. The first also stores a
     * launch count of 2, which turns off later animations, and opens the For You section. Any
     * exception while showing is swallowed.
     */
    private fun showForYouTooltip(
        title: String,
        body: String,
        btnLabel: String
    ) {
        if (!forYouToolTipDialog.isAdded) {
            try {
                forYouToolTipDialog.let { frag ->
                    frag.mainText = title
                    frag.subText = body
                    frag.buttonText = btnLabel

                    frag.onFirstClick = {

                        dataStore.setValue(
                            DataStore.SHOW_FOR_YOU_TOOLTIP_POPUP,
                            false
                        )
                        dataStore.setValue(
                            DataStore.APP_LAUNCH_COUNT_FOR_YOU,
                            2
                        )
                        showDiscoverFeed()
                    }
                    frag.onSecondClick = {
                        dataStore.setValue(
                            DataStore.SHOW_FOR_YOU_TOOLTIP_POPUP,
                            false
                        )
                        frag.dismiss()
                    }
                    frag.onThirdClick = {
                        dataStore.setValue(
                            DataStore.SHOW_FOR_YOU_TOOLTIP_POPUP,
                            false
                        )
                        frag.dismiss()
                    }
                    AppUtils.showDialogSafely(frag, childFragmentManager, "ForYouToolTipDialog")
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Requests profiles. forceFresh sends the queued reports as status_array to the pagination
     * call. Otherwise, a full fetch uses the stored profile key when that is enabled and
     * non-empty, or an empty key.
     */
    private fun loadDiscoverFeed(forceFresh: Boolean) {
        isPaging = true
        if (forceFresh) {
            // For example, one queued report {status: report, ref: R} is sent as {"status_array":
            // [{status: report, ref: R}]}.
            val statusArray = hashMapOf("status_array" to actionLog)
            println("statusArray $statusArray")
            discoverViewModel.getMatchesPaginate(HashMap<String, Any>(statusArray))
        } else {
            if (sharedViewModel.isProfileKeyEnabled && !sharedViewModel.profileKey.isNullOrEmpty()) {
                discoverViewModel.getDiscoverProfiles(sharedViewModel.profileKey!!)
            } else {
                discoverViewModel.getDiscoverProfiles("")
            }
        }
    }



    /**
     * Tab-visibility flag used by the card callbacks and the upload messages. It is also returned
     * by isDiscoverVisible().
     */
    private var isDiscoverVisible = false
    var forYouCardShowing = false

    private var currentIsFrom: Boolean = false
    /**
     * Scroll offset, in pixels, at which the name header appears. -1 means the next scroll event
     * recomputes it from the name card's position.
     */
    var focusedNameIndex = 0
    /**
     * Sum of every vertical scroll delta since the last reset. It is compared with
     * focusedNameIndex.
     */
    var currentIndex = 0

    var actions = ArrayList<String>()
    lateinit var paintBarDialog: PaintBarDialogFragment
    lateinit var secondMessageDialog: MessageDialogFragment2

    /**
     * Builds the card list for the head profile and shows it. The card order comes from the
     * profile, or a default order is used, and optional header cards are added. Each name in the
     * order becomes zero or more typed cards, a fresh ProfileAdapter gets the list, and scroll
     * tracking for the name header and the photo-scroll event is installed.
     */
    private fun populateCards(reset: Boolean) {
        isDiscoverPaused = false
        if (reset) {
            // Reset makes the scroll listener recompute the name threshold and start counting the
            // offset again from 0.
            focusedNameIndex = -1
            currentIndex = 0
        }

        // users_list must exist, or !! throws; callers reach this only with a non-empty list. The
        // second profile's photos are preloaded so the next card opens quickly.
        val newProfile =
            sharedViewModel.discoverResponse?.matches_list?.users_list!!
        if (newProfile.size > 1) {
            loadPhotos(newProfile[1].photos)
        }

        cards.clear()
        currentProfile = sharedViewModel.discoverResponse?.matches_list?.users_list!!.first()
        showForYouAnimation = sharedViewModel.discoverResponse!!.show_foryou_animation

        val discoverOrder = currentProfile.discover_profile_order
        // The report card needs profile sharing enabled and is_recommended_profile explicitly
        // false. A null flag does not count as false here.
        val showReport =
            if (currentProfile.profile_sharing_enabled)
                currentProfile.is_recommended_profile == false else false

        // Default card order when the profile doesn't provide one
        val profileOrder =
            if (discoverOrder.isNullOrEmpty()) {
                // When the profile sends no order, this fixed order is used. It has twelve
                // entries, with the four photos placed between the other sections.
                mutableListOf(
                    "name", "photo_1", "audio_prompt", "icebreaker", "my_basics", "photo_2",
                    "story", "user_interests", "photo_3", "philosophy",
                    "relationship_goal", "photo_4",
                )
            } else discoverOrder.toMutableList()

        logEvent(
            "profile_viewed",
            hashMapOf(
                Pair("session_id", 
                    sharedViewModel.sessionId),
                Pair("tab_name", "discover"),
                Pair("ref_id", currentProfile.general_information.ref_id),
            )
        )
        val showForYouTab = sharedViewModel.discoverResponse?.show_foryou_tab ?: false
        if (showForYouTab) {
            binding.actionBar.root.isVisible = true
            setupDiscoverTabClick()
            updateForYouViews()
        } else {
            binding.actionBar.root.isVisible = false
        }

        // add recommended profile and reporting options card
        if (currentProfile.is_recommended_profile == true &&
            !profileOrder.contains("recommended_profile")) {
            profileOrder.add(0, "recommended_profile")
        }
        if (!profileOrder.contains("recommend_to_a_friend") &&
            showReport) {
            profileOrder.add("recommend_to_a_friend")
        }

        val selfInfo =
            sharedViewModel.ownInfo
        // The feedback card applies when one of the user's own photos has a feedback prompt or
        // when the response carries curator feedback. With no ownInfo it never applies.
        var feedbackViewable = false
        if (selfInfo != null) {
            val hasFeedback = selfInfo.image_list.any {
                it.feedback_prompt_v3 != null
            }
            if (hasFeedback == true) {
                feedbackViewable = true
            } else if (sharedViewModel.discoverResponse?.curator_feedback != null) {
                feedbackViewable = true
            }
        }

        var isEligible = false
        // Free-for-females applies only when the offer has both popup details and banner info.
        sharedViewModel.discoverResponse?.free_premium_female?.let { premium ->
            if (premium.pop_up_details != null && premium.banner_info != null) {
                isEligible = true
            }
        }

        val curatorFeedback =
            sharedViewModel.discoverResponse!!.curator_feedback
        val defaultTitle = "To Catch More Eyes - Fix Your Picture"
        val topCardText: String = curatorFeedback?.topcard_texts?.top_card_text ?: defaultTitle
        val defaultSubtitle = "Tap here to fix"
        val underlinedText: String = curatorFeedback?.topcard_texts?.underlined_text ?: defaultSubtitle

        sharedViewModel.discoverResponse?.curator_feedback?.let {
            bindCuratorFeedback(it.images, topCardText, underlinedText)
        }
        sharedViewModel.discoverResponse?.free_premium_female?.banner_info?.let {
            setupVerificationClaimText("${it.top_card_text} ", it.underlined_text)
        }

        // Adds the feedback warning at the front unless the user has closed it. If the server
        // order already contains it but no feedback applies, it is removed.
        if (!profileOrder.contains("show_feedback_image_warning")) {
            if (feedbackViewable && !sharedViewModel.hasClickedFeedbackCardCloseButton) {
                profileOrder.add(0, "show_feedback_image_warning")
            }
        }  else {
            if (feedbackViewable == false) {
                profileOrder.remove("show_feedback_image_warning")
            }
        }

        // Inserted after the feedback card, so it ends up in front of it. For example, with both
        // cards and a recommendation, the list begins with free_for_female_card, then
        // show_feedback_image_warning, recommended_profile and name.
        if (!profileOrder.contains("free_for_female_card")) {
            if (isEligible && !sharedViewModel.hasClickedFreeForFemaleCardCloseButton) {
                profileOrder.add(0, "free_for_female_card")
            }
        }

        val mainBinding = binding
        mainBinding.subtitleText.text = currentProfile.general_information.first_name.toString()
        val verified = currentProfile.verification_status?.contains("verified") == true
        mainBinding.imageA.isVisible = verified

        val languageList = arrayListOf<MotherTongueItems>()
        // Languages are shown only when the feature is on. Two or more are sorted with
        // MotherTongueComparator.
        if (sharedViewModel.isLanguageEnabled) {
            languageList.addAll(
                currentProfile.general_information.languages ?: listOf()
            )
        }

        if(languageList.size > 1) {
            languageList.sortWith(MotherTongueComparator())
        }

        // Each name in the order becomes the typed cards for that section. The view types are 1
        // for name, 2 for photo, 3 for basics, 5 for audio, 6 for goal, 7 for icebreaker, 8 for
        // interests, 9 for philosophy, 10 for story, 12 for recommend to a friend, 13 for
        // recommended, 14 for feedback and 16 for free-for-females. Names not handled here are
        // skipped.
        profileOrder.forEach { viewType ->
            when (viewType) {
                "name" -> {
                    val workBuilder = StringBuilder()
                    val educationBuilder = StringBuilder()
                    val partial = currentProfile.partial_work
                    partial?.let {
                        it.work?.let { value ->
                            workBuilder.append(value) }

                        it.education?.let { value ->
                            educationBuilder.append(value) }
                    }
                    cards.add(
                        RecyclerViewType(
                            1,
                            null,
                            ProfileNameRv(
                                currentProfile.general_information.first_name
                                    ?: "",
                                "${currentProfile.general_information.age}",
                                currentProfile.verification_status,
                                designation = workBuilder.toString(),
                                collegeString = educationBuilder.toString(),
                                showReportBlock = true
                            ),
                            null, null, null, null, null, null, null, null,
                        )
                    )
                }

                "photo_1" -> {
                    // A photo card is added only if that photo exists. For example, a profile with
                    // three photos gets cards for photo_1 to photo_3, and photo_4 is skipped.
                    if (currentProfile.photos.isNotEmpty()) {
                        cards.add(
                            RecyclerViewType(
                                2,
                                null,
                                null,
                                ProfileImageRV(
                                    currentProfile.photos[0].photo ?: "",
                                    currentProfile.getUserDistanceandfaith(),
                                    currentProfile.photos[0].prompt ?: "",
                                    showConciergeBadge =
                                        currentProfile.show_concierge_badge,
                                ),
                                null, null, null, null, null, null, null,
                            )
                        )
                    }
                }

                "photo_2" -> {
                    if (currentProfile.photos.size >= 2) {
                        cards.add(
                            RecyclerViewType(
                                2,
                                null,
                                null,
                                ProfileImageRV(
                                    currentProfile.photos[1].photo!!,
                                    "",
                                    currentProfile.photos[1].prompt ?: "",
                                ),
                                null, null, null, null, null, null, null,
                            )
                        )
                    }
                }

                "photo_3" -> {
                    if (currentProfile.photos.size >= 3) {
                        cards.add(
                            RecyclerViewType(
                                2,
                                null,
                                null,
                                ProfileImageRV(
                                    currentProfile.photos[2].photo!!,
                                    "",
                                    currentProfile.photos[2].prompt ?: "",
                                ),
                                null, null, null, null, null, null, null,
                            )
                        )
                    }
                }

                "photo_4" -> {
                    if (currentProfile.photos.size >= 4) {
                        cards.add(
                            RecyclerViewType(
                                2,
                                null,
                                null,
                                ProfileImageRV(
                                    currentProfile.photos[3].photo!!,
                                    "",
                                    currentProfile.photos[3].prompt ?: "",
                                ),
                                null, null, null, null, null, null, null,
                            )
                        )
                    }
                }

                "my_basics" -> {
                    cards.add(
                        RecyclerViewType(
                            3,
                            null, null, null, null, null, null, null,
                            buildProfileDetails(
                                currentProfile,
                                currentProfile.distance,
                                sharedViewModel.isLanguageEnabled,
                            ),
                            null, null, null, null,
                            languagesList = languageList,
                        )
                    )
                }

                "philosophy" -> {
                    // One philosophy card is added for each entry that has preferences.
                    currentProfile.profile_data_list?.forEach { introQuestion ->
                        if (introQuestion.preferences != null)
                            cards.add(
                                RecyclerViewType(
                                    9,
                                    null, null, null, null, null, null,
                                    introQuestion,
                                    null, null, null, null, null,
                                )
                            )
                    }
                }

                "recommended_profile" -> {
                    cards.add(
                        RecyclerViewType(
                            13,
                            null, null, null, null, null, null,
                            null, null, null, null, null, null,
                        )
                    )
                }

                "show_feedback_image_warning" -> {
                    cards.add(
                        RecyclerViewType(
                            14,
                            null, null, null, null, null, null,
                            null, null, null, null, null, null,
                        )
                    )
                }

                "free_for_female_card" -> {
                    cards.add(
                        RecyclerViewType(
                            16,
                            null, null, null, null, null, null,
                            null, null, null, null, null, null,
                        )
                    )
                }

                "recommend_to_a_friend" -> {
                    cards.add(
                        RecyclerViewType(
                            12,
                            null, null, null, null, null, null,
                            null, null, null, null, null, null,
                        )
                    )
                }

                "story" -> {
                    // One story card is added for each entry of type "story".
                    currentProfile.profile_data_list?.forEach { introQuestion ->
                        if (introQuestion.invitation_type == "story")
                            cards.add(
                                RecyclerViewType(
                                    10,
                                    null, null, null, null,
                                    introQuestion,
                                    null, null, null, null, null,
                                )
                            )
                    }
                }

                "audio_prompt" -> {
                    currentProfile.audio_prompt?.let {
                        cards.add(
                            RecyclerViewType(
                                5,
                                null, null, null, null, null, null,
                                null, null, null, null, null,
                                currentProfile.audio_prompt,
                                null, null, null,
                            )
                        )
                    }
                }

                "icebreaker" -> {
                    // Only the first entry without preferences becomes the icebreaker. A story
                    // entry without preferences can appear both here and as a story card.
                    currentProfile.profile_data_list?.firstOrNull {
                        it.preferences == null
                    }?.let { introQuestion ->
                        cards.add(
                            RecyclerViewType(
                                7,
                                null, null, null,
                                introQuestion,
                                null, null, null, null, null,
                            )
                        )
                    }
                }

                "relationship_goal" -> {
                    // The goal card needs a goal with a non-empty name.
                    currentProfile.relationship_goal?.let { goal ->
                        if (!goal.name.isNullOrEmpty()) {
                            cards.add(
                                RecyclerViewType(
                                    6,
                                    null, null, null, null, null,
                                    currentProfile.relationship_goal,
                                    null,
                                )
                            )
                        }
                    }
                }

                "user_interests" -> {
                    // One card shows interests and traits together, and it is added if either list
                    // is non-empty.
                    if (!currentProfile.user_interests_v2.isNullOrEmpty() ||
                        !currentProfile.user_traits.isNullOrEmpty()
                    ) {
                        cards.add(
                            RecyclerViewType(
                                8,
                                null, null, null, null, null, null, null, null, null,
                                currentProfile.user_interests_v2,
                                currentProfile.user_traits,
                                null,
                            )
                        )
                    }
                }
            }
        }

        binding.listMain.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // The new adapter goes into the fragment's adapter field first; the list receives it
            // further down.
            this@DiscoverFragment.adapter = ProfileAdapter(
                context = context,
                viewList = cards,
                allowEditing = true,
                allowLikes = false,
                actionListener =
                    object : ProfileAdapter.ProfileActionListener {
                        // A liked photo is sent as an image message. The photo URL, its prompt
                        // text and its reference id travel as imageUrl, promptImage and
                        // promptImageId.
                        override fun onImageLiked(
                            imageUrl: String?,
                            imageQuestion: String,
                            referenceId: String,
                        ) {
                            openSendReply(
                                currentProfile.general_information.ref_id,
                                MessageType.image_message,
                                "",
                                "",
                                "",
                                "",
                                "",
                                null,
                                imageUrl ?: "",
                                imageQuestion,
                                referenceId,
                            )
                        }

                        // The question id travels in the answer-id slot. onActivityResult later
                        // hands it to sendInvitation as profileDataId, which is the value a
                        // preference reply sends.
                        override fun onAnswerLiked(
                            title: String?,
                            subtitle: String?,
                            questionId: Int,
                            type: MessageType,
                        ) {
                            openSendReply(
                                currentProfile.general_information.ref_id,
                                type,
                                title ?: "",
                                subtitle ?: "",
                                "$questionId",
                                "",
                                "",
                                null,
                                "",
                                "",
                                "",
                            )
                        }

                        override fun onEditInterestsClicked() {
                            navController.navigate(
                                ActionFragmentDirections.toUserInterestFragment(
                                    true, true
                                )
                            )
                        }

                        // The prompt's reference id travels as the question id and its subtitle as
                        // the audio URL, next to the recorded file.
                        override fun onAudioPromptSent(
                            title: String,
                            subtitle: String,
                            referenceId: String,
                            file: File
                        ) {
                            openSendReply(
                                currentProfile.general_information.ref_id,
                                MessageType.audio_prompt,
                                title,
                                "",
                                "",
                                referenceId,
                                subtitle,
                                file,
                                "",
                                "",
                                "",
                            )
                        }

                        override fun onSettleDownLiked(title: String?) {
                            openSendReply(
                                currentProfile.general_information.ref_id,
                                MessageType.relationship_goal,
                                "I’m planning to",
                                title ?: "",
                                "",
                                "",
                                "",
                                null,
                                "",
                                "",
                                "",
                            )
                        }

                        override fun onEditTraitsClicked() = onEditInterestsClicked()
                        fun onPhotoEdit() {
                            navController.navigate(
                                ActionFragmentDirections.fromDiscoverFragmentToPhotoEdit(true)
                            )
                        }

                        // The report and block sheet opens only while the tab is visible.
                        override fun onHeaderClicked() {
                            when {
                                isDiscoverVisible -> {
                                    actionBottomSheetDialog.apply {
                                        setFirstActionText("Report")
                                        setFirstCallback(RefreshDiscoverAction(this@DiscoverFragment))
                                        setSecondActionText("Block")
                                        setSecondCallback(RefreshProfileAction(this@DiscoverFragment))
                                        setThirdActionText("Cancel")
                                    }
                                        .showDialogSafely(
                                            childFragmentManager,
                                            "Action bottom sheet dialog"
                                        )
                                }
                            }
                        }

                        // Sharing a profile starts only while the tab is visible. The first share
                        // shows an explanation dialog, as handled in showProfileSharingDialog2.
                        override fun onProfileNoteClicked(referenceId: String) {
                            when {
                                isDiscoverVisible -> {
                                    eventLogger.trackEvent("profile_shared")
                                    showProfileSharingDialog2(referenceId)
                                }
                            }
                        }

                        override fun onEditPhilosophyClicked() {
                            navController.navigate(
                                ActionFragmentDirections.fromDiscoverFragmentToPropmtFragment(
                                    false, true
                                )
                            )
                        }

                        override fun onEditStoryClicked() {
                            navController.navigate(
                                ActionFragmentDirections.fromDiscoverFragmentToPropmtFragment(
                                    true, true
                                )
                            )
                        }

                        override fun onImageClicked(image: String?) {
                            when {
                                isDiscoverVisible -> {
                                    imageZoomDialog
                                        .apply {
                                            imageUrl = image
                                        }
                                        .showDialogSafely(
                                            childFragmentManager,
                                            "ImageZoomDialog",
                                        )
                                }
                            }
                        }

                        // Closing the feedback card inside the list is remembered, so
                        // populateCards and the scroll banner leave it out afterwards.
                        override fun onPhotoCardDismissed() {
                            sharedViewModel.hasClickedFeedbackCardCloseButton = true
                            logCuratorEvent(
                                "curator_feedback_card_cross_clicked",
                                hashMapOf("session_id" to sharedViewModel.sessionId),
                            )
                        }

                        override fun onTopCardLinkClicked() {
                            logCuratorEvent(
                                "curator_feedback_card_clicked",
                                hashMapOf("session_id" to sharedViewModel.sessionId),
                            )
                            navController.navigate(
                                ActionFragmentDirections.toFeedback()
                            )
                        }

                        override fun onRequestActionClicked() {
                        }

                        override fun onHeaderCardDismissed() {
                            sharedViewModel.hasClickedFreeForFemaleCardCloseButton = true




                            val params =
                                hashMapOf(
                                    "verification_status" to sharedViewModel.verificationStatus
                                        .toString(),
                                    "session_id" to sharedViewModel.sessionId,
                                )
                            logCuratorEvent("f4f_card_close_click", params)
                        }

                        // The highlighted part of the card starts the claim flow. A tap anywhere
                        // else on the card is only logged.
                        override fun onHeaderCardClicked(isHighlight: Boolean) {
                            val params =
                                hashMapOf(
                                    "verification_status" to sharedViewModel.verificationStatus
                                        .toString(),
                                    "session_id" to sharedViewModel.sessionId,
                                )

                            if (isHighlight) {
                                logCuratorEvent(
                                    "f4f_card_claim_now_click",
                                    params,
                                )
                                showCardsOrLimit()
                            } else {
                                logCuratorEvent("f4f_card_click", params)
                            }
                        }

                        override fun onExclusivityClicked(value: Exclusivity) {
                        }

                        override fun onPromptClicked() {
                            navController.navigate(ActionFragmentDirections.toAudioPromptFragment(""))
                        }

                        override fun onEditSettleDownClicked() {
                            navController.navigate(
                                ActionFragmentDirections.toRelationshipGoalFragment(true)
                            )
                        }
                    },
                showChatActions = true,
                showCards = showReport,
            )
        }

        sharedViewModel.ownInfo?.let { selfData ->
            adapter?.setInterestsAnswered(selfData.has_interests)
            adapter?.setTraitsAnswered(selfData.has_traits)
            adapter?.storyAnswered = selfData.has_story
            adapter?.philosophyAnswered = selfData.has_philosophy
            adapter?.showBadge = selfData.has_audio_prompt
            adapter?.settleDownAnswered = selfData.has_relationship_goal
            // A "!" is appended to the link text. For example, the default "Tap here to fix"
            // becomes "Tap here to fix!".
            adapter?.setHeaderTitleAndLink(topCardText, "$underlinedText!")
        }
        sharedViewModel.discoverResponse?.curator_feedback?.let {
            val images = arrayListOf<String>()
            if (!it.images.isNullOrEmpty()) {
                it.images.forEach {
                    images.add(it)
                }
            }
            adapter?.setImages(images)
        }
        sharedViewModel.discoverResponse?.free_premium_female?.banner_info?.let {
            adapter?.setTopCardText("${it.top_card_text} ", it.underlined_text)
        }
        currentProfile.general_information?.ref_id?.let {
            adapter?.profileNote = it
        }
        if (currentProfile.is_recommended_profile == true) {
            // A recommended profile must carry both the header text and the avatar, or !! throws.
            adapter?.setHeaderTextAndAvatar(
                currentProfile.recommened_text!!,
                currentProfile.recommended_avatar!!
            )
        }


        if (!currentProfile.audio_prompt?.audio_url.isNullOrEmpty()) {
            // The timestamp in the file name gives each download its own file, so a new profile
            // never reuses an earlier card's audio.
            val file =
                getCacheFile(
                    requireContext(),
                    "DownloadedAudio" + Date().time,
                )
            discoverViewModel.downloadAudio(
                audioUrl = currentProfile.audio_prompt!!.audio_url,
                localFile = file.path,
            )
            // The file is handed to the adapter once its own download has finished (the value is
            // the path downloaded); an earlier card's observer goes first.
            discoverViewModel.getAudioLiveData.removeObservers(viewLifecycleOwner)
            // The path check makes sure the adapter gets only this profile's file, even if another
            // download reports later.
            discoverViewModel.getAudioLiveData.observe(viewLifecycleOwner) {
                if (it == file.path) adapter?.setPromptAudioFile(file, false)
            }
        }
        adapter?.let { profileAdapter ->
            val recyclerView = binding.listMain
            recyclerView.adapter = profileAdapter
        }

        // Photo cards are never kept in the recycled view pool
        binding.listMain.recycledViewPool.setMaxRecycledViews(2, 0)
        // Removes the previous profile's listener, so only this profile's listener and its own
        // logging flag stay active.
        binding.listMain.clearOnScrollListeners()

        binding.listMain.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                // Per-profile flag: profile_scrolled is logged at most once for each built card
                // list.
                private var isLoggedForThisQuestion = false

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    currentIndex += dy
                    // For example, at density 3 with the name card's top at 0, the threshold is
                    // 150 px. If the name card is not laid out yet, it is 56dp, which is 168 px at
                    // that density.
                    if (focusedNameIndex == -1) {
                        val nameId = cards.indexOfFirst { it.viewType == 1 }
                        val lm = binding.listMain.layoutManager
                                as LinearLayoutManager

                        val itemView = lm.findViewByPosition(nameId)
                        focusedNameIndex = if (itemView != null) {
                            val top = itemView.top
                            top + 50.dpToPx(requireContext())
                        } else 56.dpToPx(requireContext())
                    }

                    // Every scroll event calls exactly one of these. onNameCardPassed runs once
                    // the summed offset reaches the threshold; below it, hideProfileDetails runs
                    // instead.
                    if (currentIndex >= focusedNameIndex) {
                        onNameCardPassed()
                    } else {
                        hideProfileDetails()
                    }

                    val layoutManager =
                        (recyclerView.layoutManager as LinearLayoutManager)
                    val start =
                        layoutManager.findFirstVisibleItemPosition()
                    val end =
                        layoutManager.findLastVisibleItemPosition()

                    var targetIndex = -1
                    // While position 1 is on screen, both floating banners are hidden. Once it
                    // scrolls away, they follow the same rules the in-list cards use.
                    if (start <= 1 && 1 <= end) {
                        binding.itemHeader.root.isVisible = false
                        binding.footerBlock.root.isVisible = false
                    } else {
                        val selfData = sharedViewModel.ownInfo
                        if (selfData != null) {
                            val hasFeedback = selfData.image_list.any {
                                it.feedback_prompt_v3 != null
                            }
                            if (!hasFeedback) {
                                if (sharedViewModel.discoverResponse?.curator_feedback == null) {
                                    binding.itemHeader.root.isVisible = false
                                } else if (!sharedViewModel.hasClickedFeedbackCardCloseButton) {
                                    binding.itemHeader.root.isVisible = true
                                } else {
                                    binding.itemHeader.root.isVisible = false
                                }
                            } else if (!sharedViewModel.hasClickedFeedbackCardCloseButton) {
                                binding.itemHeader.root.isVisible = true
                            } else {
                                binding.itemHeader.root.isVisible = false
                            }
                        } else {
                            binding.itemHeader.root.isVisible = false
                        }

                        var isEligible = false
                        sharedViewModel.discoverResponse?.free_premium_female?.let { premium ->
                            if (premium.pop_up_details != null && premium.banner_info != null) {
                                isEligible = true
                            }
                        }
                        if (isEligible && !sharedViewModel.hasClickedFreeForFemaleCardCloseButton) {
                            binding.footerBlock.root.isVisible = true
                        } else {
                            binding.footerBlock.root.isVisible = false
                        }
                    }

                    recyclerView.adapter?.let { adapter ->
                        if (!isLoggedForThisQuestion &&
                            adapter.itemCount > 0
                        ) {
                            // Finds the first photo card. When it has scrolled above the first
                            // visible item, the event is logged. For example, a photo at index 1
                            // triggers once position 2 becomes the first visible item.
                            for (index in 0 until adapter.itemCount)
                                if (adapter.getItemViewType(index) == 2) {
                                    targetIndex = index
                                    break
                                }
                        }
                        if (targetIndex >= 0 && targetIndex < start) {
                            isLoggedForThisQuestion = true
                            val params =
                                hashMapOf(
                                    "session_id" to sharedViewModel.sessionId,
                                    "tab_name" to "discover",
                                    "ref_id" to currentProfile.general_information.ref_id,
                                )

                            logCuratorEvent(
                                eventName = "profile_scrolled",
                                parameter = params,
                            )
                        }
                    }
                }
            },
        )

        // Every new profile enters with the profile_anim animation.
        val animation =
            AnimationUtils.loadAnimation(
                context,
                R.anim.profile_anim,
            )
        binding.listMain.startAnimation(animation)

        if (hasLoaded) {
            binding.listMain.scrollToPosition(0)
            hasLoaded = false
        }

        // When the For You section is showing, the new cards are built but stay hidden. Otherwise
        // the cards show along with the pass button and either accept, when the profile sent a
        // reply, or like.
        with(binding) {
            if (feedLoaded) {
                sectionThree.isVisible = true
                listMain.isVisible = false
                iconSmall.isVisible = false
                imageF.isVisible = false
                imageG.isVisible = false
                subtitleText.isVisible = false
                imageA.isVisible = false
            } else {
                sectionThree.isVisible = false
                listMain.isVisible = true
                if (currentProfile.reply_id > 0) {
                    imageF.isVisible = true
                    iconSmall.isVisible = false
                } else {
                    iconSmall.isVisible = true
                    imageF.isVisible = false
                }
                imageG.isVisible = true
                subtitleText.isVisible = true
                imageA.isVisible = true
            }

        }
    }


    private var isForYouSelected = false
    lateinit var actionSheet: ActionSheet
    val navigator: NavController get() = navController

    /**
     * Chooses what the feed shows next, checking in order. The private card comes first while
     * paused. With no cached response, a fetch starts. With an empty list, the empty state shows
     * if the server itself sent no users, or else a forced reload runs. In any other case the head
     * profile is shown.
     */
    private fun restoreDiscoverFeed(animate: Boolean) {
        if (isDiscoverPaused) {
            showPrivateModeCard()
            return
        }
        if (sharedViewModel.discoverResponse == null) {
            loadDiscoverFeed(false)
            return
        }
        // users_list must exist once the response is cached, or !! throws.
        if (sharedViewModel.discoverResponse?.matches_list?.users_list!!.isEmpty()) {
            if (sharedViewModel.discoverResponse!!.recievedEmptyUsersList) {
                showNoProfilesState()
                return
            }
            loadDiscoverFeed(true)
            return
        }
        hideDiscoverViews()
        showProfileLayout(animate)
    }

    /**
     * Fetches the server's popup choice and opens the matching dialog or screen by popup_name. An
     * unknown name shows nothing. After any successful response the shared view model records that
     * the popup call was made.
     */
    private fun observePopupData() {
        discoverViewModel.getPopupDetails().observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Success -> {
                    val data = response.data

                    when (data.popup_name) {
                        "f4f_fyi" -> showFreeForFemalePopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1
                        )

                        "bad_actor" -> showBadActorPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1
                        )

                        "free_for_females" -> showFreeForFemalesPopupHelper(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "free_for_females_expiry" -> showFreeForFemaleExpiryPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "offline_event" -> {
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

                            showPaintBarPopup(paintPopup)
                        }
                        "for_you" -> showSessionMessage(
                            data.header_text,
                            data.description_text,
                            data.button_text_1
                        )

                        "private_mode" -> showPrivateModeDialog(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "auto" -> {
                            val directions =
                                DiscoverDirections.actionToAuto()
                            navController.navigate(directions)
                        }

                        "sort" -> showLikesFilterPopup(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2
                        )

                        "survey" -> {
                            val directions =
                                DiscoverDirections.actionToSurvey()
                            navController.navigate(directions)
                        }
                        "curator_feedback" -> showCuratorFeedbackDialog(
                            data.header_text,
                            data.description_text,
                            data.button_text_1,
                            data.button_text_2,
                            data.metadata.images.toMutableList(),
                            data.metadata.image_ids
                        )

                        "anniversary_freebies" -> {
                            // The campaign texts for the popup, success and failure are bundled
                            // for the freebies dialog, together with the remaining quota and the
                            // campaign id.
                            val popupstrings = FreebiePopupStrings(data.metadata.popup,data.metadata.popup_success,data.metadata.popup_failure)
                            showFreebiesDialog(data.metadata.daily_campaign_quota_left,data.metadata.comments_campaign_identifier, popupstrings)
                        }

                        else -> {
                        }
                    }
                    sharedViewModel.isPopupAPICalled = true




                }

                is ApiResponse.Error -> {
                }

                is ApiResponse.Loading -> {
                }
            }
        }

    }

    /**
     * Takes in a page of matches. Profiles acted on meanwhile are removed, the shared cache is
     * updated, the queued action lists are cleared because this page already reflects them, the
     * plan flags and stored user data are refreshed, and either the head profile or the empty
     * state is shown. Any exception inside is logged and the screen is left as it was.
     */
    private fun onMatchesLoaded(data: MatchesUserHash) {

        // Store the search source info from the match response
        sharedViewModel.suggestionsSource = data.suggestions_source
        try {
            var users = data.users_list.toMutableList()
            // Filter blocked users from the list
            try {
                // For example, with blockedRefs holding B, an incoming [A, B, C] becomes [A, C],
                // and loadedProfilesCount rises by 2.
                users = users.filter { user ->
                    !blockedRefs.contains(user.general_information.ref_id)
                }.toMutableList()
            } catch (e: Exception) {
                logException(e)
            }
            data.users_list = users

            // Update view count
            sharedViewModel.loadedProfilesCount = sharedViewModel.loadedProfilesCount + data.users_list.size




            // Update shared cache
            if (sharedViewModel.discoverResponse != null && sharedViewModel.discoverResponse
                    ?.matches_list != null
            ) {
                // The page replaces matches_list only when a cached response with a list exists.
                // Without one, the users_list read below throws and the outer catch logs it.
                sharedViewModel.discoverResponse!!.matches_list = data
            }

            // Clear blocked refs and action log
            blockedRefs.clear()
            actionLog.clear()

            // Check premium status
            if (sharedViewModel.ownInfo != null && !sharedViewModel.ownInfo?.active_plan_type.isNullOrEmpty()) {
                val planType = sharedViewModel.ownInfo!!.active_plan_type
                when (planType) {
                    "aisle_plus" -> sharedViewModel.hasPlusSubscription = true
                    "premium" -> sharedViewModel.hasPremiumSubscription = true
                    "concierge" -> sharedViewModel.hasConciergeSubscription = true
                }
            }

            // Runs whatever action was queued for after the next load.
            sharedViewModel.pendingAction?.execute()
            persistUserData()

            // Load profile photos
           if (sharedViewModel.discoverResponse?.matches_list?.users_list!!.isNotEmpty()) {
                loadPhotos(sharedViewModel.discoverResponse?.matches_list?.users_list!![0].photos)
            }
            // Track state
            sharedViewModel.discoverResponse!!.recievedEmptyUsersList = data.users_list.isEmpty()
            sharedViewModel.reportOptions = sharedViewModel.discoverResponse!!.report_options

            // Display feed
            hideDiscoverViews()
            if (sharedViewModel.discoverResponse?.matches_list?.users_list!!.isEmpty()) {
                showNoProfilesState()
            } else {
                showProfileLayout(true)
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
        // Fills the For You strip and restarts its countdown, shows the remaining comment count,
        // and wires the reveal, learn-more and buy buttons.
        forYouStripAdapter!!.updateProfiles(data.users, sharedViewModel.isForYouLocked || sharedViewModel.isBuyCommentsHidden)
        // next_refresh_time is in seconds and the timer takes milliseconds. The product is an Int,
        // so it stays in range only up to 2,147,483 seconds.
        startRefreshTimer(data.next_refresh_time.toInt() * 1000)
        

        binding.labelSeven.visibility = View.VISIBLE
        binding.captionText.text = "Buy Comments"

        
        // Carry the daily requests left over to the user's own info
        if (data.users.isNotEmpty()) {
            // The response's count is moved into ownInfo and then zeroed, so binding the same
            // cached response again does not undo comments spent since.
            if (data.daily_requests_left>0){
                sharedViewModel.ownInfo?.daily_requests_left = data.daily_requests_left
                data.daily_requests_left = 0
            }
        }

        if (data.users.isNotEmpty()) {
            binding.listSecondary.visibility = View.VISIBLE
            binding.rowTwo.visibility = View.GONE

            if (sharedViewModel.ownInfo != null && sharedViewModel.ownInfo!!.daily_requests_left > 0) {
                // For example, 3 left gives "3 Comments Left" and 1 gives "1 Comment Left". With
                // none left the caption keeps "Buy Comments".
                binding.captionText.text = if(sharedViewModel.ownInfo!!.daily_requests_left > 1){
                    "${sharedViewModel.ownInfo!!.daily_requests_left} Comments Left"
                } else{
                    "${sharedViewModel.ownInfo!!.daily_requests_left} Comment Left"
                }
            }
            binding.captionText.visibility = View.VISIBLE
        } else {
            binding.listSecondary.visibility = View.GONE
            binding.captionText.visibility = View.GONE
            binding.rowTwo.visibility = View.VISIBLE
        }

        // This check runs last, so it decides the caption's visibility even when the strip is
        // empty.
        if (sharedViewModel.isBuyCommentsHidden) {
            binding.captionText.visibility = View.GONE
        }else {
            binding.captionText.visibility = View.VISIBLE
        }

        binding.revealPanel.setOnClickListener {
            disableViewTemporarily(it)
            // Returns from For You to the cards. The like and pass buttons stay hidden while the
            // private-mode card is up.
            feedLoaded = false

            binding.sectionThree.setVisibility(View.GONE)
            binding.listMain.setVisibility(View.VISIBLE)
            binding.iconSmall.setVisibility(if (isDiscoverPaused) View.GONE else View.VISIBLE)
            binding.imageF.setVisibility(View.GONE)
            binding.imageG.setVisibility(if (isDiscoverPaused) View.GONE else View.VISIBLE)
        }

        val spannable = SpannableString("Learn more").apply {
            // The underline covers characters 0 to 10, which is all ten characters of "Learn
            // more".
            setSpan(UnderlineSpan(), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.labelSix.text = spannable
        binding.labelSix.setOnClickListener { showForYouInfo() }

        binding.captionText.setOnClickListener {
            if (sharedViewModel.extraInviteProductDetails.isNotEmpty()) {
                val listInvites = (activity as? SplashActivity)?.buildPriceList(
                    sharedViewModel.extraInvitePlans,
                    sharedViewModel.extraInviteProductDetails
                )

                buyInvitesDialog.apply {
                    commentsCount = listInvites
                    onClick = { dismiss() }
                    showDialogSafely(this, this@DiscoverFragment.childFragmentManager, "BuyInvitesDialog")
                }
            }
        }
    }

    /**
     * Asks for a share link for the ref and opens the system share sheet with it. The preview text
     * is empty when none is sent. Errors show a message only when they come from the backend.
     */
    private fun observeShareLink(url: String) {
        discoverViewModel
            .getSharableLink(url).observe(viewLifecycleOwner) {
                when (it) {

                    is ApiResponse.Success -> {
                        val link = it.data.link
                        shareLink(
                            requireContext(),
                            link,
                            it.data.preview_text ?: ""
                        )
                    }

                    is ApiResponse.Loading -> {
                    }

                    is ApiResponse.Error -> {
                        if (it.errorResponse.is_backend_error) {
                            showTemporaryMessage(
                                requireContext(),
                                binding.root,
                                it.errorResponse.message
                            )
                        }
                    }
                }
            }
    }

    /**
     * Tapping the discover tab hides the For You highlight and content, then opens the For You
     * section through showDiscoverFeed.
     */
    private fun setupDiscoverTabClick() {
        binding.discoverTab.setOnClickListener {
            isForYouSelected = false
            binding.forYouHighlight.visibility = View.GONE
            binding.forYouContent.visibility = View.GONE
            showDiscoverFeed()
        }
    }

    /**
     * Setup Verification Claim Text with Link-like appearance
     */
    private fun setupVerificationClaimText(text: String, linkText: String) {
        // Builds the free-for-females banner text. The link part, after text, gets a click span,
        // the medium font and the accent color. For example, text of 17 characters followed by a
        // 9-character link puts all three spans on the range 17 to 26.
        val spannableString = SpannableString(text + linkText)
        val typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), app.R.font.medium)
        
        val start = text.length
        val end = linkText.length + start
        
        // Clickable span for the link text
        val clickableSpan = object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                // VERIFICATION: Track claim now click
                logCuratorEvent("f4f_card_claim_now_click", hashMapOf(
                    "verification_status" to sharedViewModel.verificationStatus.toString(),
                    "session_id" to sharedViewModel.sessionId
                ))
                showCardsOrLimit()
            }
            
            override fun updateDrawState(ds: android.text.TextPaint) {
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
        
        binding.footerBlock.itemText.text = spannableString
        // LinkMovementMethod is needed for the ClickableSpan to receive taps in a TextView.
        binding.footerBlock.itemText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        
        // Track F4F card clicks
        binding.footerBlock.root.setOnClickListener {
            trackEvent("f4f_card_click", hashMapOf(
                "verification_status" to sharedViewModel.verificationStatus.toString(),
                "session_id" to sharedViewModel.sessionId
            ))
        }
        
        // F4F card close button
        binding.footerBlock.deleteButton.setOnClickListener {
            binding.footerBlock.root.visibility = View.GONE
            // The free-for-females card sits at position 0 when present, so the close button
            // removes adapter item 0 along with the banner.
            adapter?.removeItem(0)
            // Set the flag in SharedViewModel so it persists
            sharedViewModel.f4fCardDismissed = true
            trackEvent("f4f_card_close_click", hashMapOf(
                "verification_status" to sharedViewModel.verificationStatus.toString(),
                "session_id" to sharedViewModel.sessionId
            ))
        }
    }

    /**
     * Hides the card list, action buttons and prompt rows, so the next state can show only its own
     * views.
     */
    private fun hideDiscoverViews() {
        // Hide all discover-related views
        if (binding != null) {
            with(binding) {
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

    /**
     * INVISIBLE keeps the tab bar's space when For You is off. Before any response arrives, the
     * bar is left as it is.
     */
    private fun updateForYouTabVisibility() {
        binding
        val response = sharedViewModel.discoverResponse
        if (response != null) {
            if (response.show_foryou_tab) {
                binding.actionBar.root.visibility = View.VISIBLE
            } else {
                binding.actionBar.root.visibility = View.INVISIBLE
            }
        }
        binding.subtitleText.visibility = View.GONE
        binding.imageA.visibility = View.GONE
    }




    private var binding1: MainContentBinding? = null
    /**
     * activityViewModels gives the same SharedViewModel instance as sharedViewModel, so writes
     * through either name are shared.
     */
    private val viewModel: SharedViewModel by activityViewModels()


    private var animateForYou: Boolean = false


    private val responseData: List<Any> = emptyList()
    private var imagesYes: Int = 0

    private var bottomSheetShown: Boolean = false

    lateinit var bottomSheet2: CreditedDialogFragment


    private var userHashList: ArrayList<String> = ArrayList()


    /**
     * Left null; no shown code assigns it.
     */
    private var likeProfileData: Pair<Any, Any>? = null

    /**
     * Holds the coroutine that shows the badge or connected dialog after a like.
     */
    private var pendingLikeCoroutine: Job? = null
    lateinit var disableDialog: ActionSheet

    lateinit var featurePopup: AccountPrivacySheet

    /**
     * Like entries of the form {status, ref}, added by likeProfile.
     */
    private var blockedProfileHashes: ArrayList<Any> = ArrayList()
    private var backendCallsCompleted: Boolean = false


    /**
     * Fills the floating curator-feedback banner. text2 is the title, and text3 is the tappable
     * link styled bold in pink. text1 lists the photos to preview. The close button hides the
     * banner, removes the in-list card and remembers the choice.
     */
    private fun bindCuratorFeedback(
        text1: List<String>?,
        text2: String,
        text3: String,
    ) {
        val feedbackText = "$text2$text3"
        val spannableString = SpannableString(feedbackText)
        val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_bold)
        val start = text2.length
        val end = start + text3.length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    trackEvent(
                        "curator_feedback_card_clicked",
                        hashMapOf(
                            "session_id" to this@DiscoverFragment.viewModel.sessionId
                        )
                    )
                    val directions = DiscoverDirections.actionToCuratorFeedback()
                    this@DiscoverFragment.navController.navigate(directions)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            if (typeface != null) CustomTypefaceSpan("", typeface) else null,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val color: Int = ContextCompat.getColor(requireContext(), R.color.thick_pink)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.itemHeader.captionText.text = spannableString
        binding.itemHeader.captionText.movementMethod =
            LinkMovementMethod.getInstance()
        when {
            !text1.isNullOrEmpty() -> {
                // Two or more photos show the first two stacked. The first has its top corners
                // rounded by 6dp and the second its bottom corners. Each load has its own try
                // block, so a failure in one still lets the other load.
                if (text1.size > 1) {
                    binding.itemHeader.thirdContainer.visibility = View.VISIBLE
                    binding.itemHeader.fourthContainer.visibility = View.GONE
                    try {
                        Glide
                            .with(requireContext())
                            .load(text1[0])
                            .transform(
                                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                GranularRoundedCorners(
                                    dpToPixels(6, requireContext()).toFloat(),
                                    dpToPixels(6, requireContext()).toFloat(),
                                    0f,
                                    0f
                                )
                            )
                            .into(binding.itemHeader.thirdImage)
                    } catch (e1: Exception) {
                        logException(e1)
                        e1.printStackTrace()
                    }
                    try {
                        Glide
                            .with(requireContext())
                            .load(text1[1])
                            .transform(
                                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                GranularRoundedCorners(
                                    0f,
                                    0f,
                                    dpToPixels(6, requireContext()).toFloat(),
                                    dpToPixels(6, requireContext()).toFloat()
                                )
                            )
                            .into(binding.itemHeader.fourthImage)
                    } catch (e1: Exception) {
                        logException(e1)
                        e1.printStackTrace()
                    }
                } else {
                    // A single photo goes into secondImage with all four corners rounded by 6dp.
                    binding.itemHeader.fourthContainer.visibility = View.VISIBLE
                    binding.itemHeader.thirdContainer.visibility = View.GONE
                    try {
                        Glide
                            .with(requireContext())
                            .load(text1[0])
                            .transform(
                                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                    dpToPixels(
                                        6,
                                        requireContext()
                                    )
                                )
                            )
                            .into(binding.itemHeader.secondImage)
                    } catch (e1: Exception) {
                        logException(e1)
                        e1.printStackTrace()
                    }
                }
            }

            else -> {
                binding.itemHeader.thirdContainer.visibility = View.GONE
                binding.itemHeader.fourthContainer.visibility = View.GONE
            }
        }
        binding.itemHeader.firstImage.setOnClickListener {
            binding.itemHeader.root.visibility = View.GONE
            adapter?.removeItem(0)
            viewModel.hasClickedFeedbackCardCloseButton = true
            trackEvent(
                "curator_feedback_card_cross_clicked",
                hashMapOf(
                    "session_id" to viewModel.sessionId
                )
            )
        }
    }


    /**
     * Sends a comment or invitation for ref once the daily limits allow it. When no requests are
     * left, the user is sent to buying more instead. Sending spends one request, drops the head
     * profile, adds the type-specific fields and moves the feed to the next profile.
     */
    private fun sendInvitation(
        ref: String,
        replyMessage: String?,
        messageType: MessageType,
        profileDataId: String?,
        questionId: String?,
        audioUrl: String?,
        imageUrl: String,
        promptId: String?,
        source: String,
        checkDailyLimit: Boolean,
        forceSend: Boolean
    ) {
        if ((viewModel.ownInfo?.daily_requests_left ?: 0) > 0 || viewModel.hasUnlimitedInvites) {
            // Without forceSend, the invite only goes out when exactly six daily requests are left
            if (!forceSend && !(checkDailyLimit && (viewModel.ownInfo?.daily_requests_left ?: 0) == 6)) {
                // For example, a reply from a free user who owes the complete-profile popup
                // arrives with checkDailyLimit true and forceSend false. With 3 left, the dialog
                // opens and nothing is sent.
                if (checkDailyLimit) {
                    showCompleteProfileDialog()
                }
                return
            }
            // The local count is decremented before the request goes out, so the caption and later
            // checks see the new value at once.
            viewModel.ownInfo?.let { it.daily_requests_left -= 1 }
            if (viewModel.discoverResponse?.matches_list?.users_list?.isEmpty() == false) {
                viewModel.discoverResponse?.matches_list?.users_list?.removeFirst()
            }
            val params = HashMap<String, Any?>()
            params["tab_name"] = "discover"
            params["ref"] = ref
            params["reply_message"] = replyMessage
            params["suggestions_source"] = viewModel.suggestionsSource
            params["invitation_type"] = messageType.toString()
            if (messageType.toString() == MessageType.preference.toString()) {
                params["profile_data_id"] = profileDataId
            }
            if (messageType.toString() == MessageType.audio_prompt.toString()) {
                params["question_id"] = questionId
                params["audio_url"] = audioUrl
            }
            if (messageType.toString() == MessageType.image_message.toString() && imageUrl.isNotEmpty()) {
                params["image_url"] = imageUrl
                // A prompt id is sent only if it parses to a number above 0. For example, "12" is
                // sent, while "0" and "" are left out. A non-numeric id makes toInt throw.
                if (!promptId.isNullOrEmpty() && promptId.toInt() > 0) {
                    params["prompt_id"] = promptId
                }
            }
            lastRef = ref
            animateForYou = false
            lifecycleScope.launchWhenStarted {
                discoverViewModel.sendInvite(params as HashMap<String, Any>)
                discoverViewModel.getLoadingLiveData.observe(viewLifecycleOwner) { }
                discoverViewModel.getCuratorFeedbackLiveData.observe(viewLifecycleOwner) { }
                // Shows the next profile right after the request is started, without waiting for
                // its result.
                onBooleanUpdate(true)
                pendingLikeCoroutine = lifecycleScope.launchWhenStarted { }
            }
            return
        }
        // Only "Passed", "Requested" and "Concierge" map to a tab source. A reply from Discover
        // gets an empty source.
        val tabSource: String = when (source) {
            "Passed" -> "recent_passes"
            "Requested" -> "your_likes"
            "Concierge" -> "concierge_tab"
            else -> ""
        }
        // A user who is not premium and whose ownInfo says false for the popup goes to the
        // buy-invites screen. If ownInfo is null, the comparison is false, and the purchase sheet
        // path is taken instead.
        if (viewModel.ownInfo?.show_buy_extra_invites_popup == false && !viewModel.hasPremiumSubscription) {
            val directions = DiscoverDirections.actionToBuyInvites(1, tabSource)
            navController.navigate(directions)
            return
        }
        eventLogger.logEvent("purchase_comments")
        if (viewModel.extraInviteProductDetails.isNotEmpty()) {
            val main = activity as? SplashActivity
            val counts = main?.buildPriceList(
                viewModel.extraInvitePlans,
                viewModel.extraInviteProductDetails
            )
            val buyInvitesDialog = this.buyInvitesDialog
            buyInvitesDialog.commentsCount = counts
            buyInvitesDialog.onClick = { buyInvitesDialog.dismiss() }
            buyInvitesDialog.showDialogSafely(
                childFragmentManager,
                "BuyInvitesDialog"
            )
        }
    }


    /**
     * Likes ref. When the user is out of likes, the out-of-likes dialog opens instead. Otherwise
     * the head profile is dropped, one like is spent and the like is sent. A mutual like opens the
     * connected dialog; any other like shows the badge and moves on to the next profile.
     */
    private fun likeProfile(ref: String) {
        val swipe = HashMap<String, String>()
        swipe["status"] = "like"
        swipe["ref"] = ref
        animateForYou = false

        // The like is recorded before the limit check, so it stays in these lists even when the
        // dialog opens instead.
        blockedProfileHashes.add(swipe)
        userHashList.add(ref)
        lastRef = ref
        println(ref.toString())

        // For example, with daily_likes_left at 0 and no premium or unlimited flags, only the
        // dialog opens and the profile stays on screen.
        if ((viewModel.ownInfo?.daily_likes_left ?: 0) <= 0 && !viewModel.hasPremiumSubscription &&
            !viewModel.hasUnlimitedInvites && !viewModel.hasUnlimitedLikes
        ) {
            showOutOfLikesDialog()
            return
        }
        if (!viewModel.discoverResponse?.matches_list?.users_list!!.isNullOrEmpty()) {
            viewModel.discoverResponse?.matches_list?.users_list!!.removeFirst()
        }

        viewModel.ownInfo?.let { it.daily_likes_left -= 1 }

        val params = HashMap<String, Any?>()
        params["tab_name"] = "discover"
        params["is_match_by_chance_discover"] = currentProfile.has_received_like
        params["ref"] = ref
        params["suggestions_source"] = viewModel.suggestionsSource
        discoverViewModel.connectProfile(params as HashMap<String, Any>)

        viewModel.likeCount += 1
        // has_received_like means the other person already liked this user, so the like is a
        // match. The match counters change, and the next profile waits until the connected dialog
        // is closed.
        if (currentProfile.has_received_like) {
            viewModel.matchedProfile = null
            viewModel.matchedUserHash = null
            viewModel.clearPendingMatch()
            viewModel.matchCount += 1
            viewModel.receivedLikesCount -= 1
            pendingLikeCoroutine = lifecycleScope.launch {
                showConnectedDialog()
            }
            return
        }
        startLikeAnimation()
        pendingLikeCoroutine = lifecycleScope.launch {
            showMessageResource(R.drawable.badge_liked)
        }
        showNextProfile()
    }

    /**
     * Shows the bad-actor notice with a single button. An impression is logged when it opens, and
     * a click is logged when the button is tapped.
     */
    private fun showBadActorPopup(
        mainText: String,
        subText: String,
        buttonText: String,
    ) {
        val badActorPopup = MessageDialog()
        val params = hashMapOf("session_id" to viewModel.sessionId)
        badActorPopup.apply {
            imageRes = R.drawable.bad_actor
            main_text = mainText
            sub_text = subText
            hideSecondaryButton = true
            button1_text = buttonText
            onPrimaryClick = {
                trackEvent("f4f_bad_actor_popup_clicked", params)
            }
        }
        badActorPopup.showDialogSafely(childFragmentManager, "Free For Female Bad Actor Popup")

        trackEvent("f4f_bad_actor_popup_impression", params)
    }


    private fun enableCardClicks() {
        val binding = binding
        binding.imageG.isClickable = true
        binding.iconSmall.isClickable = true
    }


    /**
     * Announces a match. currentProfile is still the matched profile here, because it changes only
     * in populateCards and the feed moves on only from the dialog's buttons. It needs at least one
     * photo, since photos[0] is read.
     */
    private fun showConnectedDialog() {
        val connectedDialog = this.connectedDialog

        // Log FB_MOBILE_ACHIEVEMENT_UNLOCKED
        eventLogger.logger
            ?.logEvent("fb_mobile_achievement_unlocked")

        // Set the image and user name
        val photo = currentProfile.photos[0]?.photo ?: ""
        connectedDialog.image = photo
        // The profile's own first_name comes first, then the one in general_information, then an
        // empty string.
        val firstName = currentProfile.first_name
            ?: currentProfile.general_information.first_name ?: ""
        connectedDialog.userName = firstName

        // Set up the buttons
        connectedDialog.cancel = {
            checkRateTheAppPrompt()
            onBooleanUpdate(true)
            connectedDialog.dismiss()
        }

        // Send message switches the pager to page 3. Both buttons run the rate-app check and move
        // on to the next profile.
        connectedDialog.sendMessage = {
            viewModel.viewPagerPositionLiveData.postValue(3)
            checkRateTheAppPrompt()
            onBooleanUpdate(true)
            connectedDialog.dismiss()
        }

        // Show the dialog
        connectedDialog.showDialogSafely(childFragmentManager, "Connected Dialog")
    }

    private fun disableCardClicks() {
        val binding = binding
        binding.imageG.isClickable = false
        binding.iconSmall.isClickable = false
    }



    /**
     * Strip adapter that is cleared whenever the For You cache is dropped for an acted-on profile.
     * While it is null, those clear calls do nothing.
     */
    var touchHelper: ForYouAdapter? = null
    /**
     * Cached value of DataStore.HAS_SENT_LIKE. Null means not read yet; once read, checkLikeStatus
     * uses the cached value.
     */
    private var pendingFlag: Boolean? = null

    /**
     * Offers to fix the user's photos. It opens only when the feed is not paused and there are
     * image ids. The fix button opens the photo-fixing screen and reports the ids; the other
     * button is only logged.
     */
    private fun showCuratorFeedbackDialog(
        title: String?,
        subtitle: String?,
        button1Text: String?,
        button2Text: String?,
        images: MutableList<String>?,
        imageUrls: List<String>
    ) {
        if (sharedViewModel.isDiscoverPaused.not() && imageUrls.isNotEmpty()) {
            val dialog = PopupDialogFragment()
            with(dialog) {
                mainText = title ?: ""
                subText = subtitle ?: ""
                this.button1Text = button1Text ?: ""
                this.button2Text = button2Text ?: ""

                button1Click = {
                    trackEvent(
                        "curator_feedback_CTA_clicked", hashMapOf(
                            "session_id" to sharedViewModel.sessionId,
                            "value" to "fix_my_photo"
                        )
                    )
                    dialog.eventLogger.logEvent("tips_show_me_how")
                    navigator.navigate(MainDirections.toFixMyPhoto())
                    discoverViewModel.updateCuratorFeedbackPopup(imageUrls)
                }
                button2Click = {
                    trackEvent(
                        "curator_feedback_CTA_clicked", hashMapOf(
                            "session_id" to sharedViewModel.sessionId,
                            "value" to "never_mind"
                        )
                    )
                    dialog.eventLogger.logEvent("tips_do_it_later")
                }
                this.images = images ?: emptyList()
            }
            dialog.showDialogSafely(childFragmentManager, "CuratorFeedbackDialog")
            trackEvent("curator_feedback_popup_seen", hashMapOf("session_id" to sharedViewModel.sessionId))
        }
    }

    /**
     * The SHOW_FOR_YOU_LEARNMORE flag is written after the dialog is shown, so showDiscoverFeed
     * opens this dialog automatically only once.
     */
    private fun showForYouInfo() = try {
        val showLearnMore = forYouInfoDialog
        showLearnMore.onClick = {
            eventLogger.logEvent("open_learnmore_for_you")
        }
        showLearnMore.showDialogSafely(childFragmentManager, "ForYouInfoDialog")
        dataStore.setValue(DataStore.SHOW_FOR_YOU_LEARNMORE, true)
    } catch (e: Exception) {
        // The info dialog is optional; failures are ignored.
    }

    /**
     * Accepts the head profile's invitation. The head is dropped, the acceptance is sent with the
     * reply id and type, the match counters change, and the next profile is shown. When no reply
     * id is set, the verification prompt animation also plays. A later share-link result removes
     * the profile from the For You and single-profile lists.
     */
    private fun handleMatchAccepted() {
        animateForYou = false
        eventLogger.logger?.logEvent("fb_mobile_achievement_unlocked")

        if (sharedViewModel.discoverResponse?.matches_list?.users_list!!.isNotEmpty()) {
            sharedViewModel.discoverResponse?.matches_list?.users_list!!.removeFirst()
        }

        val eventMap = HashMap<String, Any>()

        sharedViewModel.reply = null
        sharedViewModel.matchesList += 1
        sharedViewModel.itemsSeen -= 1

        // currentProfile still refers to the accepted profile even though the head was just
        // removed, because it is reassigned only in populateCards. A reply_id of 42 is sent as
        // "42".
        eventMap["id"] = "${currentProfile.reply_id}"
        eventMap["invitation_type"] = currentProfile.invitation_type.toString()
        eventMap["tab_name"] = "discover"
        eventMap["is_match_by_chance_discover"] = true
        discoverViewModel.acceptInvite(eventMap)
        sharedViewModel.acceptedMatches += 1
        if (currentProfile.reply_id > 0) {
            sharedViewModel.reply = null
            sharedViewModel.lastReply = null
            sharedViewModel.matchesList += 1
            sharedViewModel.itemsSeen -= 1
            pendingJob = lifecycleScope.launch {
                restoreDiscoverFeed(true)
            }
        } else {
            showProgressBar()
            restoreDiscoverFeed(true)
            pendingJob = lifecycleScope.launch {
                showVerificationPrompt(R.drawable.verification_prompt)
            }
        }

        // Each call adds another observer for this result. Each one logs profile_match and removes
        // lastRef from the cached lists.
        discoverViewModel.getShareLinkLiveData.observe(viewLifecycleOwner) {
            eventLogger.logEvent("profile_match")
            topProfile?.let { top ->
                if (!top.users.isNullOrEmpty()) {
                    val indexInTop = top.users?.indexOfFirst { it.general_information.ref_id == lastRef } ?: -1
                    if (indexInTop != -1) {
                        topProfile = null
                        sharedViewModel.topProfile = null
                        touchHelper?.clear()
                    }
                }
            }
            sharedViewModel.singleProfilesList?.let { profiles ->
                if (!profiles.users.isNullOrEmpty()) {
                    val indexInAll =
                        profiles.users.indexOfFirst { it.general_information.ref_id == lastRef }
                    if (indexInAll != -1) {
                        sharedViewModel.removeProfileFromCache = true
                        sharedViewModel.singleProfilesList!!.users.removeAt(indexInAll)
                    }
                }
            }
        }
    }

    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Unwraps the reply extras and forwards them by position. Every string must be non-null, or !!
     * throws. sendInvitation receives them as profileDataId, questionId, audioUrl, imageUrl,
     * promptId and source, with the two flags as checkDailyLimit and forceSend.
     */
    private fun sendInvitationChecked(
        refId: String?,
        message: String?,
        messageType: MessageType,
        title: String?,
        subtitle: String?,
        imageUrl: String?,
        source: String?,
        screen: String?,
        extra: String?,
        isPriority: Boolean,
        isRetry: Boolean
    ) {
        sendInvitation(
            refId!!, message!!, messageType, title!!, subtitle!!, imageUrl!!, source!!, screen!!, extra!!,
            isPriority, isRetry
        )
    }

    /**
     * Only blocks quick double taps on the view. The view must be non-null.
     */
    private fun onViewClicked(view: View?) {
        view!!.disableViewTemporarily()
    }

    private fun onPassButtonClicked(view: View?) {
        view!!.disableViewTemporarily()
        showPassDialog()
    }

    /**
     * Records that private mode was declined, both as a popup action for "incognito_mode" and as
     * events, then redraws the feed in a coroutine.
     */
    private fun onPrivateModeIgnoreClick(view: View?) {
        view!!.disableViewTemporarily()
        eventLogger.logEvent("private_mode_ignored")
        discoverViewModel.updatePopupAction("incognito_mode")
        trackEvent(
            "private_mode_ignored",
            hashMapOf("source" to "screen", "session_id" to sharedViewModel.sessionId)
        )
        pendingJob = lifecycleScope.launch {
            restoreDiscoverFeed(true)
        }
    }

    /**
     * Shows the free-for-females information popup with one button, logging its impression and the
     * "got it" tap.
     */
    private fun showFreeForFemalePopup(message: String, subtitle: String, buttonText: String) {
        val dialog = MessageDialog()
        val eventMap = hashMapOf("session_id" to sharedViewModel.sessionId)
        dialog.imageRes = R.drawable.ic_free_for_females_animation
        dialog.main_text = message
        dialog.sub_text = subtitle
        dialog.hideSecondaryButton = true
        dialog.button1_text = buttonText
        dialog.onPrimaryClick = {
            trackEvent("f4f_fyi_popup_okay_got_it", eventMap)
        }
        dialog.showDialogSafely(childFragmentManager, "Free For Female FYI Popup")
        trackEvent("f4f_fyi_popup_impression", eventMap)
    }

    /**
     * Shows the For You highlight. With the animation on, the gradient appears either at once, or
     * after 7.5 s when animateForYou is set. The animation view shows only when both animateForYou
     * and forYouPending are set, and it is hidden after 7.5 s. Both delayed steps check isAdded
     * and the view, so a late step does not touch a destroyed view.
     */
    private fun updateForYouViews() {
        println("Show for you gred "+showForYouAnimation)
        println("Show zfor you anim "+animateForYou)
        println("Is first time "+forYouPending)
        if (showForYouAnimation) {
            if (animateForYou){
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(7500)
                    if (isAdded && view != null) {
                        binding.gradientView.visibility = View.VISIBLE
                    }
                }
            }else {
                binding.gradientView.visibility = View.VISIBLE
            }
            binding.animationView.visibility = if (animateForYou && forYouPending) View.VISIBLE else View.GONE
            // forYouPending is cleared after its first use, so the animation view shows at most
            // once per arming.
            forYouPending = false
            viewLifecycleOwner.lifecycleScope.launch {
                delay(7500)
                if (isAdded && view != null) {
                    binding.animationView.visibility = View.GONE
                }
            }
        }else{
            binding.gradientView.visibility = View.GONE
            binding.animationView.visibility = View.GONE
        }
    }

    private fun showSessionMessage(title: String, description: String, buttonText: String) {
        showForYouTooltip(title, description, buttonText)
    }


    private var shouldShowSearch = false
    private var likesCount = 0
    private var currentPosition = 0
    private var profileAdapter: ProfileAdapter? = null
    /**
     * Adapter for the private-mode card list. The free-premium claim removes its item 0.
     */
    var discoverAdapter: ProfileAdapter? = null
    lateinit var messageReplySheet: MessageReplySheet
    lateinit var promptDialog: PromptDialog

    private var shouldResumeFeed = false
    private var isSwipeEnabled = false
    private var requestCount = 0
    /**
     * The most recently blocked ref.
     */
    private var lastBlockedRef: String? = null

    // Block entries ({status, ref}) and the refs of blocked profiles
    private var blockStatusList = ArrayList<Map<String, String>>()
    private var hasPendingBlocks = false
    private var isBlockSyncDone = false

    /**
     * Blocks ref. The blocked count rises, the block is recorded, the head profile is dropped and
     * the block is sent; each event result after that refreshes the feed.
     */
    private fun blockProfile(ref: String) {
        val blockStatus = HashMap<String, String>()
        blockStatus["status"] = "block"
        blockStatus["ref"] = ref
        sharedViewModel.profilesBlockedCount++
        isSwipeEnabled = false
        blockStatusList.add(blockStatus)
        blockedRefs.add(ref)
        lastBlockedRef = ref
        val usersList = sharedViewModel.discoverResponse?.matches_list?.users_list
        // usersList must not be null, or !! throws. An empty list is left as it is.
        if (!usersList!!.isNullOrEmpty()) {
            sharedViewModel.discoverResponse?.matches_list?.users_list!!.removeFirst()
        }
        val params = hashMapOf("ref" to ref)
        lifecycleScope.launchWhenStarted {
            discoverViewModel.reportBlockProfile(HashMap<String, Any>(params))
            discoverViewModel.getEventLiveData.observe(viewLifecycleOwner) {
                refreshContent()
            }
        }
    }

    /**
     * Retry from the error layout. It runs a full fetch, not a forced reload.
     */
    private fun onReloadFeedClick(view: View) {
        view.disableViewTemporarily()
        loadDiscoverFeed(false)
    }

    /**
     * Shows the premium success sheet with every perk that is not blurred. The same eventData map
     * is then given plan_name, so the click event logged from the sheet later carries plan_name as
     * well.
     */
    private fun showPremiumPaymentSheet(perksList: List<Perks>) {
        val eventData = hashMapOf("session_id" to sharedViewModel.sessionId,
            "source" to "f4f")
        val sheet = PlanUpgradeSheet().apply {
            planType = "premium_user"
            plans = perksList.filter { !it.is_blur }
            imageUrl = sharedViewModel.avatar ?: ""
            onButtonClick = {
                logCuratorEvent("pricing_page_success_clicked", eventData) }
        }
        sheet.showDialogSafely(childFragmentManager, "PaymentSuccessBottomDialog")

        eventData["plan_name"] = "premium"
        trackEvent("pricing_page_success_impression", eventData)
    }

    /**
     * Brings the card back into view and asks for confirmation. Confirming blocks the current
     * profile; the dismissal is handled by ReloadAction.
     */
    private fun showBlockConfirmation() {
        setCardVisible(true)
        blockProfileDialog.apply {
            message = ("You can block people anonymously if you don't want to see them in your feed or don't want them to contact you.")
            leftButtonText = "Block Now"
            leftAction = {
                blockProfile(currentProfile.general_information.ref_id)
            }
            rightButtonText = "Cancel"
            rightAction = ReloadAction(this)
            showDialogSafely(this@DiscoverFragment.childFragmentManager, "Block Profile")
        }
    }

    /**
     * Assigned by requestNotificationPermission before checkNotificationPermission launches it.
     */
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<Array<String>>

    private fun onNotificationPermissionResult(result: Map<String, Boolean>) {
        // The result counts as granted only when the map holds true for POST_NOTIFICATIONS.
        isNotificationPermissionGranted = result[Manifest.permission.POST_NOTIFICATIONS] == true
    }

    private var isNotificationPermissionGranted: Boolean = false

    /**
     * Shown when free premium is about to run out. Upgrade claims the offer and closes the popup.
     * "Maybe later" and dismissing both log the same event.
     */
    private fun showFreeForFemaleExpiryPopup(
        title: String,
        message: String,
        primaryText: String,
        secondaryText: String
    ) {
        val dialog = MessageDialog()
        val eventData = hashMapOf("session_id" to sharedViewModel.sessionId)

        dialog.apply {
            imageRes = R.drawable.f4f_dialog_info
            main_text = title
            sub_text = message
            hideSecondaryButton = false
            button1_text = primaryText
            button2_text = secondaryText
            onPrimaryClick = {
                logCuratorEvent("f4f_premium_expiry_popup_upgrade_click", eventData)
                observeFreePremiumClaim()
                dialog.dismiss()
            }
            onSecondaryClick = {
                logCuratorEvent("f4f_premium_expiry_popup_maybe_later_click", eventData)
            }
            onDismissCallback = {
                logCuratorEvent("f4f_premium_expiry_popup_maybe_later_click", eventData)
            }
            showDialogSafely(this@DiscoverFragment.childFragmentManager, "Free For Female Expiry Popup")
        }
        trackEvent("f4f_expiry_card_impression", eventData)
    }

    /**
     * Entry point for loading and redrawing the feed. The popup call is made at most once per
     * shared view model. A hidden feed shows only its header row. Otherwise hasLoaded chooses
     * between a forced reload and a plain redraw.
     */
    private fun refreshContent() {
        if (!sharedViewModel.hasPopupDetailsApiCalled) {
            // While shouldShowSearch is true, the popup call is skipped and the flag is not set,
            // so a later refresh can still make the call.
            if (!shouldShowSearch) {
                observePopupData()
                sharedViewModel.hasPopupDetailsApiCalled = true
            }
        }

        // A hidden feed shows only the header row, and the stored hidden-feed data is dropped.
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

        // hasLoaded is not cleared here. It stays set until populateCards draws the next profile.
        if (hasLoaded) {
            if (!sharedViewModel.discoverResponse?.matches_list?.users_list.isNullOrEmpty()) {
                val profile = sharedViewModel.discoverResponse?.matches_list?.users_list?.first()
            }
            loadDiscoverFeed(true)
            restoreDiscoverFeed(true)
            return
        }
        restoreDiscoverFeed(false)
    }

    /**
     * Same path as the pass button: double-tap guard, then the pass confirmation.
     */
    private fun onSecondaryActionClick(view: View) {
        view.disableViewTemporarily()
        showPassDialog()
    }

    /**
     * Offers free premium to verified female users. The primary button starts the claim or
     * verification path in showCardsOrLimit. The secondary button and dismissal both log "maybe
     * later".
     */
    private fun showFreeForFemalesPopupHelper(
        title: String,
        message: String,
        primaryText: String,
        secondaryText: String
    ) {
        val dialog = MessageDialog()
        val eventData = hashMapOf("verification_status" to sharedViewModel.verificationStatus.toString(), "session_id" to sharedViewModel.sessionId)
        dialog.apply {
            imageRes = R.drawable.pop_ipsum_labs
            main_text = title
            sub_text = message
            button1_text = primaryText
            button2_text = secondaryText
            onPrimaryClick = {
                logCuratorEvent("f4f_popup_verify_claim_click", eventData)
                showCardsOrLimit()
            }
            onSecondaryClick = {
                logCuratorEvent("f4f_popup_maybe_later_click", eventData)
            }
            onDismissCallback = {
                logCuratorEvent("f4f_popup_maybe_later_click", eventData)
            }
            showDialogSafely(this@DiscoverFragment.childFragmentManager, "Free For Females Popup")
        }
        trackEvent("f4f_popup_impression", eventData)
    }

    /**
     * Launches the request only when the permission is missing. notificationPermissionLauncher
     * must be assigned before this runs.
     */
    private fun checkNotificationPermission() {
        isNotificationPermissionGranted =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        if (!isNotificationPermissionGranted) {
            notificationPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    /**
     * Starts private mode from the card. A forced reload is queued, the feed is redrawn, the
     * private-mode screen opens and the shared listener is notified.
     */
    private fun onNavigateClick(view: View) {
        view.disableViewTemporarily()
        trackPrivateModeCheck("screen")
        shouldResumeFeed = false
        lifecycleScope.launch {
            loadDiscoverFeed(true)
        }
        restoreDiscoverFeed(true)
        val directions: NavDirections = DiscoverDirections.actionOpenScreen()
        navController.navigate(directions)
        sharedViewModel.screenOpenedListener?.onScreenOpened()
    }

    /**
     * The count, campaign id and texts go both to the constructor and to the setters. Claimed
     * comments set ownInfo's remaining requests; the fallback claims the campaign through the view
     * model.
     */
    private fun showFreebiesDialog(count: Int, ref: String, strings: FreebiePopupStrings) {
        val dialog = FreebiePopupDialog(count, ref, strings)
        dialog.extraRequests = count
        dialog.identifier = ref
        dialog.popupStrings = strings
        dialog.addCommentsToUser = { requestsLeft ->
            sharedViewModel.ownInfo?.daily_requests_left = requestsLeft
        }

        dialog.fallbackAction = {
            discoverViewModel.claimCampaign(ref)
        }
        dialog.showDialogSafely(childFragmentManager, "FreebiesDialog")
    }

    /**
     * Counts every like that ends in a match and offers the rating dialog at the 3rd, 13th and
     * 26th. For example, a stored count of 12 becomes 13 and the dialog opens, unless
     * SHOW_LIKED_LOCK is set.
     */
    private fun checkRateTheAppPrompt() {
        lifecycleScope.launchWhenStarted {
            val count = dataStore.getValue(DataStore.NUMBER_OF_LIKES_SENT, 0) + 1
            dataStore.setValue(DataStore.NUMBER_OF_LIKES_SENT, count)

            // The rating prompt is offered only at these like counts
            if (count == 3 || count == 13 || count == 26) {
                val showLikedLock = dataStore.getValue(DataStore.SHOW_LIKED_LOCK, false)
                if (!showLikedLock) {
                    val dialog = rateAppDialog
                    dialog.text = sharedViewModel.rateAppText
                    dialog.showDialogSafely(childFragmentManager, "Rate the app")
                }
            }
        }
    }

    /**
     * The like button: double-tap guard, then either an immediate like or a confirmation, as
     * checkLikeStatus decides.
     */
    private fun onPrimaryActionClick(view: View) {
        view.disableViewTemporarily()
        checkLikeStatus()
    }

    /**
     * The first button sets the likes sort option to 2. The popup is recorded as acted on as soon
     * as it is shown.
     */
    private fun showLikesFilterPopup(
        title: String,
        message: String,
        primaryText: String,
        secondaryText: String
    ) {
        val dialog = TwoButtonDialog()
        dialog.iconRes = R.drawable.two_button_dialog_image
        dialog.main_text = title
        dialog.sub_text = message
        dialog.button1Text = primaryText
        dialog.button2Text = secondaryText
        dialog.button1Callback = {
            sharedViewModel.likesSortOption.value = 2
        }
        dialog.button2Callback = { }
        dialog.showDialogSafely(childFragmentManager, "Likes Filter Popup")
        discoverViewModel.updatePopupAction("sorting_likes_and_invites")
    }

    /**
     * Claims free premium. Loading and errors only switch the spinner. A "success" status shows
     * the perks sheet, marks the user as premium, removes the offer banner and card, and tells the
     * other listeners to refresh.
     */
    private fun observeFreePremiumClaim() {
        discoverViewModel.freeForFemaleClaim("free_premium_female")
            .observe(viewLifecycleOwner) { response ->

                when (response) {

                    is ApiResponse.Success -> {
                        binding.progressBar.visibility = View.GONE

                        // Any status other than "success" only hides the spinner.
                        val data = response.data as FreeForFemaleClaimResponse?

                        if (data?.status == "success") {

                            data.data?.constant_text_v2?.let {
                                showPremiumPaymentSheet(it.premium_texts)
                            }

                            sharedViewModel.hasPremiumSubscription = true
                            sharedViewModel.freeTrialOffer = null
                            sharedViewModel.freeTrialExpiry = null

                            binding.footerBlock.root.visibility = View.GONE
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



    /**
     * Throws NullPointerException before onViewCreated and after onDestroyView. Callbacks that may
     * run outside that window read binding2 instead.
     */
    val binding: MainContentBinding
        get() = binding2!!
    var cardPosition = 0
    var focusedPosition = 0

    /**
     * A single instance per fragment, reused every time the rating prompt opens.
     */
    var rateAppDialog = ReviewDialogFragment()
    val outOfLikesDialog: DiscoverTabDialog get() = discoverTabDialog

    val imageZoomDialog: ImageDialog get() = imageDialog

    val blockProfileDialog: MessageDialogFragment2 get() = alertDialog

    val pauseAccountDialog: AccountPrivacySheet get() = accountPrivacySheet

    var aisleExperienceDialog = PaintBarDialogFragment()

    /**
     * A single instance, so the isAdded check in showForYouTooltip refers to this same dialog.
     */
    var forYouToolTipDialog = ThreeButtonDialog()

    val forYouInfoDialog: ActionDialogFragment get() = actionDialog

    /**
     * The accept button: double-tap guard, then the invitation is accepted.
     */
    private fun onDismissClick2(view: View) {
        view.disableViewTemporarily()
        handleMatchAccepted()
    }

    /**
     * Shows the event popup only after its image has been downloaded into Picasso's cache, so the
     * dialog opens with the image ready. An empty URL or a failed download shows nothing.
     */
    private fun showPaintBarPopup(popup: DisplayPaintBarPopup) {
        val image_url = popup.image_url
        if (image_url.length > 0) {
            // The popup is only shown once its image has been fetched
            val callback = object : Callback {
                override fun onSuccess() {
                    val dialog = aisleExperienceDialog
                    dialog.setPaintBarPopup(popup)
                    dialog.setTellMoreCallback(MixerInterestedCallback(this@DiscoverFragment, dialog))
                    dialog.setSecondaryCallback(MixerNotInterestedAction(this@DiscoverFragment))
                    dialog.showDialogSafely(childFragmentManager, "AisleExperienceDialog")
                    sharedViewModel.paintBarPopupShown = true
                }

                override fun onError(e: Exception?) {}
            }
            Picasso.get().load(image_url).fetch(callback)
        }
    }

    /**
     * A user over a limit that is not the day limit goes straight to the free-premium claim.
     * Anyone else goes through the camera and selfie check.
     */
    private fun showCardsOrLimit() {
        if (sharedViewModel.isLimitReached && sharedViewModel.limitType != "day_limit_reached") {
            observeFreePremiumClaim()
        } else {
            checkCameraAndVerify()
        }
    }

    /**
     * Opens preferences from the settings button. Unlike the other preference buttons, it does not
     * check tab visibility.
     */
    private fun onSettingsClick(view: View) {
        view.disableViewTemporarily()
        trackEvent("settings_preferences_clicked", hashMapOf("tab_name" to "discover", "session_id" to sharedViewModel.sessionId))
        navController.navigate(
            DiscoverDirections.actionToPreferences(
                from = "discover",
                fromBottomSheet = true
            )
        )
    }

    /**
     * Opens the shared out-of-likes dialog, with its texts set elsewhere.
     */
    private fun showOutOfLikesDialog() {
        outOfLikesDialog.showDialogSafely(childFragmentManager, "Out Of Likes Dailog")
    }

    /**
     * Opens the For You section. A launch count of 2 is stored and the response's animation flag
     * is cleared, so later launches skip the animation. The info dialog opens the first time, the
     * cards are hidden, and the cached top profiles are bound or fetched. discoverResponse must
     * exist, or !! throws.
     */
    private fun showDiscoverFeed() {
        dataStore.setValue(DataStore.APP_LAUNCH_COUNT_FOR_YOU, 2)
        sharedViewModel.discoverResponse!!.show_foryou_animation = false

        lifecycleScope.launch {
            if (!dataStore.getValue(DataStore.SHOW_FOR_YOU_LEARNMORE, false)) {
                showForYouInfo()
            }
        }

        binding.sectionThree.visibility = View.VISIBLE
        binding.listMain.visibility = View.GONE
        binding.iconSmall.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.imageG.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.imageA.visibility = View.GONE
        feedLoaded = true

        topProfile?.let {
            bindTopProfiles(it)
        } ?: discoverViewModel.getTopMatchProfiles()
    }

    /**
     * Clears the local filters and asks the server to reset preferences. The result arrives
     * through getPreferencesLiveData.
     */
    private fun onStartDiscoverClick(view: View) {
        view.disableViewTemporarily()
        resetFilters()
        discoverViewModel.resetPreferences()
    }

    /**
     * Only while the tab is visible. Confirming activates the account, and the activation observer
     * then refreshes the feed.
     */
    private fun showPauseAccountDialog(pause: Boolean) {
        if (discoverVisible) {
            pauseAccountDialog.apply {
                pauseAccount = pause
                publicProfile = false
                onConfirm = {
                    discoverViewModel.activateAccount()
                }
            }
            pauseAccountDialog.showDialogSafely(childFragmentManager, "ShowPauseAccountDialog")
        }
    }

    private fun showCompleteProfileDialog() {
        showProfileCompletionDialog.apply {
            // For example, 3 remaining gives "You have 3 Comments. Complete your profile to send
            // them."
            message = "You have ${sharedViewModel.ownInfo?.daily_requests_left} Comments. Complete your profile to send them."
            leftButtonText = "Complete Now"
            rightButtonText = "Cancel"
            leftAction = { navController.navigate(DiscoverDirections.actionToMyProfile()) }
            rightAction = RetryAction(this)
        }
        showProfileCompletionDialog.showDialogSafely(childFragmentManager, "CompleteProfileDialog")
    }

    /**
     * Opens preferences from the header button, only while the tab is visible.
     */
    private fun onPreferencesClick(view: View) {
        if (discoverVisible) {
            eventLogger.trackEvent("opened_preferences")
            trackEvent("settings_preferences_clicked", hashMapOf("tab_name" to "discover", "session_id" to sharedViewModel.sessionId))
            navController.navigate(
                DiscoverDirections.actionToPreferences(
                    from = "discover",
                    fromBottomSheet = true
                )
            )
        }
    }

    /**
     * Replaces the feed with the single private-mode card, type 15, in a new adapter. The like and
     * pass buttons are hidden, and isDiscoverPaused is set, so restoreDiscoverFeed comes back here
     * until populateCards runs.
     */
    private fun showPrivateModeCard() {
        isDiscoverPaused = true
        trackEvent("private_mode_discover_card", hashMapOf("source" to "Discover", "session_id" to sharedViewModel.sessionId))
        eventLogger.trackEvent("private_mode_discovered")
        binding.apply {
            listMain.visibility = View.VISIBLE
            iconSmall.visibility = View.GONE
            imageG.visibility = View.GONE
            imageH.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            frame.visibility = View.GONE
            rowSix.visibility = View.GONE
            sectionNine.visibility = View.GONE
            sectionOne.visibility = View.INVISIBLE
            headerRow.visibility = View.GONE
        }
        focusedPosition = -1
        cardPosition = 0
        discoverAdapter?.releaseAudio(true)
        cards.clear()
        showForYouAnimation = sharedViewModel.discoverResponse?.show_foryou_animation ?: false

        val newRefs = ArrayList<String>()
        if (sharedViewModel.discoverResponse?.show_foryou_tab == true) {
            binding.actionBar.root.visibility = View.VISIBLE
        } else {
            binding.actionBar.root.visibility = View.GONE
        }
        if (!newRefs.contains("private_mode_card")) {
            newRefs.add("private_mode_card")
        }

        newRefs.forEach {
            if (it == "private_mode_card") {
                cards.add(
                    RecyclerViewType(15, null, null, null, null, null, null, null, null, null, null, null, null)
                )
            }
        }

        binding.listMain.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // The card's adapter goes into discoverAdapter. The profile adapter in adapter is left
            // as it is.
            discoverAdapter =
                ProfileAdapter(context, cards, false, false, EmptyAudioListener(), false, false)
            discoverAdapter?.releaseAudio(true)
            this.adapter = discoverAdapter
            // Views of type 2 are never kept for reuse
            recycledViewPool.setMaxRecycledViews(2, 0)
        }
    }

    private fun checkLikeStatus() {
        errorDialog = lifecycleScope.launch {
            // The saved like flag is read once; after that the profile is liked directly or the user is asked first
            if (pendingFlag == null) {
                pendingFlag = dataStore.getValue(DataStore.HAS_SENT_LIKE, false)
            }
            if (pendingFlag == true) {
                likeProfile(currentProfile.general_information.ref_id)
            } else {
                likeProfileDialog.apply {
                    message =
                        "Like anonymously. If they like you too, you both will be matched."
                    leftButtonText = "Like"
                    leftAction = SendLikeAction(this@DiscoverFragment)
                    rightButtonText = "Cancel"
                    rightAction = { }
                }
                likeProfileDialog.showDialogSafely(childFragmentManager, "Like Profile Dialog")
            }
        }
    }

    /**
     * Same as the other preferences button: only while the tab is visible, with the same events
     * and destination.
     */
    private fun onOpenPreferences(view: View) {
        if (discoverVisible) {
            eventLogger.trackEvent("opened_preferences")
            trackEvent("settings_preferences_clicked", hashMapOf("tab_name" to "discover", "session_id" to sharedViewModel.sessionId))

            navController.navigate(
                DiscoverDirections.actionToPreferences(
                    from = "discover",
                    fromBottomSheet = true
                )
            )
        }
    }

    /**
     * Offers private mode. The first button opens the user's profile and notifies the private-mode
     * listener; the second records that the offer was declined. The dialog is marked as shown
     * right away.
     */
    private fun showPrivateModeDialog(mainText: String, subText: String, button1Text: String, button2Text: String) {
        TwoButtonDialog().apply {
            iconRes = R.drawable.ic_private_mode
            main_text = mainText
            sub_text = subText
            this.button1Text = button1Text
            this.button2Text = button2Text

            button1Callback = {
                trackPrivateModeCheck("popup")
                navController.navigate(DiscoverDirections.actionToMyProfile())
                sharedViewModel.privateModeListener?.onPrivateModeEnabled()
            }

            button2Callback = {
                eventLogger.trackEvent("private_mode_ignored")
                discoverViewModel.updatePopupAction("incognito_mode")
                logCuratorEvent("private_mode_ignored", hashMapOf("source" to "popup", "session_id" to sharedViewModel.sessionId))
            }
        }.showDialogSafely(childFragmentManager, "Private Mode Feature Dialog")

        dataStore.setValue(DataStore.HAS_PRIVATE_MODE_DIALOG_SHOWN, true)
        eventLogger.trackEvent("private_mode_discovered")
        trackEvent("private_mode_popup_seen", hashMapOf("source" to "Discover", "session_id" to sharedViewModel.sessionId))
    }

    internal var livenessFailed = false

    /** The ref of the profile acted on last. */
    internal val refId: String get() = lastRef

    /**
     * The three values go into a Bundle under the keys screen, action and label.
     */
    private fun logEventInternal(eventName: String, screen: String, action: String, label: String) =
        eventLogger.logEvent(eventName, bundleOf("screen" to screen, "action" to action, "label" to label))

    /** Sends the event through the envelope of logEvent, with the parameters as its metadata. */
    @Suppress("UNCHECKED_CAST")
    private fun trackEvent(eventName: String, parameter: Map<String, Any?>) =
        logEvent(eventName, HashMap(parameter) as HashMap<String, Any>)

    /**
     * Uses the same path as trackEvent; only the name differs.
     */
    internal fun logCuratorEvent(eventName: String, parameter: Map<String, Any?>) = trackEvent(eventName, parameter)

    /** Shows the drawable over the card for a moment, then fades it out. */
    internal fun showMessageResource(resId: Int) {
        // If the view is gone, nothing is shown.
        val icon = binding2?.iconPrimary ?: return
        icon.setImageResource(resId)
        icon.visibility = View.VISIBLE
        icon.fadeOutView()
    }

    /**
     * Opens the free-for-females popup with the server texts. Without popup details it does
     * nothing.
     */
    private fun showF4fPopup() {
        sharedViewModel.discoverResponse?.free_premium_female?.pop_up_details?.let {
            showFreeForFemalesPopupHelper(it.header_text, it.description_text, it.button_text_1, it.button_text_2)
        }
    }

    private fun onDismissClick(view: View) = onPrivateModeIgnoreClick(view)

    private fun onIncognitoClick(view: View) = onNavigateClick(view)

    private fun onClaimClick(view: View) {
        view.disableViewTemporarily()
        onF4fClick()
    }

    private fun onBlockPressed(view: View) {
        view.disableViewTemporarily()
        showBlockConfirmation()
    }

    private fun onRetryClick(view: View) = onReloadFeedClick(view)

    /** Closing the passed state moves on to the next profile. */
    private fun onDismissClicked(view: View) {
        // The tapped view gets the double-tap guard before the feed moves on.
        onViewClicked(view)
        restoreDiscoverFeed(true)
    }

    private fun onRefreshClick(view: View) {
        view.disableViewTemporarily()
        refreshContent()
    }

    /** Android 13 and later ask for the notification permission at run time. */
    private fun requestNotificationPermission() {
        // API level 33 is Android 13. The launcher is copied before checkNotificationPermission
        // reads it.
        if (Build.VERSION.SDK_INT < 33) return
        notificationPermissionLauncher = permissionLauncher
        checkNotificationPermission()
    }

    /**
     * Safe to call when the view is gone, because binding2 is read null-safely.
     */
    private fun setCardVisible(visible: Boolean) {
        binding2?.profileContainer?.isVisible = visible
    }

    /** The tab became visible. */
    private fun refreshFeed() {
        isDiscoverVisible = true
        discoverVisible = true
        // No shown code clears viewRegistered, so replies stay enabled once the tab has been
        // shown.
        viewRegistered = true
    }

    /** The tab was left: the flags drop and audio stops. */
    private fun reloadMatches() {
        isDiscoverVisible = false
        discoverVisible = false
        adapter?.releaseAudio(false)
    }

    /**
     * Stores whether the For You animation should run and redraws the For You views to match.
     */
    private fun setSelfieInProgress(animate: Boolean) {
        animateForYou = animate
        updateForYouViews()
    }

    /** The account was activated: the feed is shown again. */
    private fun onPromptDismissed() = refreshContent()

    /** The last discover, matches or reset request failed: the error state replaces the cards. */
    private fun resetDiscoverCards() {
        val binding = binding2 ?: return
        binding.profileContainer.visibility = View.GONE
        binding.actionButtons.visibility = View.GONE
        binding.loaderLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
    }

    /** Past the name card the header shows the name; above it the header is hidden. */
    private fun onNameCardPassed() = showProfileDetails()

    /**
     * Called on every scroll event above the threshold. binding2 is read null-safely in case the
     * view is gone.
     */
    private fun hideProfileDetails() {
        binding2?.nameLayout?.visibility = View.GONE
        binding2?.verifiedBadge?.visibility = View.GONE
    }

    /**
     * The animate flag is passed on unchanged to restoreDiscoverFeed.
     */
    internal fun onBooleanUpdate(animate: Boolean) = restoreDiscoverFeed(animate)

    internal fun onCardsReset() = showPrivateModeCard()

    /**
     * The 200 ms fade has no fillAfter, so the list returns to full opacity when it ends.
     */
    private fun startLikeAnimation() {
        adapter?.releaseAudio(true)
        binding.listMain.startAnimation(AlphaAnimation(1f, 0f).apply { duration = 200 })
    }

    private fun showNextProfile() = restoreDiscoverFeed(true)

    internal fun isDiscoverVisible() = isDiscoverVisible

    internal fun refreshCards() = refreshContent()

    internal fun reloadProfile() = reportProfile()

    internal fun onReset() = showBlockConfirmation()

    internal fun onLikeRefReady(ref: String) = likeProfile(ref)

    /**
     * Sets the cached pass flag. true makes showPassDialog pass without asking, and false brings
     * the confirmation back.
     */
    internal fun setIncognitoFlag(value: Boolean) {
        incognitoFlag = value
    }

    /**
     * Stores whether the preference screen has been shown.
     */
    internal fun preferenceDisplayed(shown: Boolean) = dataStore.setValue(DataStore.HAS_SHOWN_PREFERENCE_SCREEN, shown)
}
