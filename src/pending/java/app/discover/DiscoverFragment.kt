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
import app.image.RoundedCornerTransform
import app.common.NavController
import app.navigation.NavDirections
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
import app.ui.dialog.PermissionDialog
import app.ui.dialog.ProfileSharingDialog
import app.ui.dialog.ProfileUnavailableDialog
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

/**
 * Discover tab screen. Each state helper below sets the visibility of every layout it touches, so
 * whichever helper ran last decides what is on screen.
 */
class DiscoverFragment : BaseFragment(R.layout.fragment_discover) {

    companion object

    private var passJob: Job? = null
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
    private var incognitoFlag: Boolean? = null
    private var loadProfileJob: Job? = null
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val discoverViewModel: DiscoverViewModel by viewModels()
    private var lastRef = ""
    private var noActionTaken = true
    private val views: MutableList<Any> = ArrayList()
    private var selectedIndex = -1
    private var currentPage = 1
    private var lastPair: Pair<String, String> = "0" to "INR"
    private var profileActions = ArrayList<Map<String, String>>()
    private var shouldRefresh = true
    private var blockedRefs = ArrayList<String>()
    private var isFirstLoad = true

    /**
     * Every event has the same envelope: event_type, occurred_at (the current time passed through
     * formatUtcDate), the caller's map nested under metadata, and user_id when known.
     */
    private fun logEvent(eventType: String, metadata: HashMap<String, Any>) {
        val event = HashMap<String, Any>()
        event["event_type"] = eventType
        val userId = sharedViewModel.userId
        // When the shared model has no user id, the user_id key is left out rather than sent as
        // null.
        if (userId != null) {
            event["user_id"] = userId.toInt()
        }
        event["occurred_at"] = formatUtcDate(System.currentTimeMillis())
        event["metadata"] = metadata
        discoverViewModel.sendEvent(event)
    }

    private fun onPauseButtonClick(view: View) {
        // The button is briefly disabled so a quick double tap cannot open the pause dialog twice.
        view.disableViewTemporarily()
        showPauseAccountDialog(true)
    }

    private fun logAnalyticsEvent(eventName: String, screen: String, action: String, label: String) {
        logEventInternal(eventName, screen, action, label)
    }

    /**
     * Opens the system app-details screen for this package ("package:<name>" URI), where the user
     * can change permissions.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        startActivity(intent)
    }

    private fun showProfileSharingDialog(ref: String) {
        var descriptionText: String? = null
        val dialog = ProfileSharingDialog()
        dialog.imageRes = 2131231728
        dialog.positiveText = sharedViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_1.toString()
        dialog.negativeText = sharedViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_2.toString()
        dialog.title = sharedViewModel.discoverResponse?.profile_sharing_popup_text?.header_text.toString()
        val response = sharedViewModel.discoverResponse
        if (response != null) {
            val popupText = response.profile_sharing_popup_text
            if (popupText != null) {
                descriptionText = popupText.description_text
            }
        }
        dialog.description = descriptionText.toString()
        dialog.onPositiveClick = { handleRefSelected(ref) }
        dialog.onNegativeClick = { }
        dialog.showDialogSafely(childFragmentManager, "Profile Sharing Dialog")
    }

    /**
     * Local bookkeeping comes before the server call: the ref goes into profileActions and
     * blockedRefs first. Passing the same ref twice adds it twice to both lists.
     */
    private fun recordPass(ref: String) {
        val action: MutableMap<String, String> = HashMap()
        action["status"] = "pass"
        action["ref"] = ref
        noActionTaken = false
        profileActions.add(action)
        blockedRefs.add(ref)
        val usersList = sharedViewModel.discoverResponse?.matches_list?.users_list
        if (!usersList.isNullOrEmpty()) {
            val firstProfile = sharedViewModel.discoverResponse?.matches_list?.users_list?.first()
        }
        val params = HashMap<String, Any?>()
        params["ref"] = ref
        params["tab_name"] = "discover"
        params["suggestions_source"] = sharedViewModel.suggestionsSource
        lastRef = ref
        // The server request carries the ref, a fixed tab_name of "discover" and the current
        // suggestions source.
        discoverViewModel.passProfile(params)
        val model = sharedViewModel
        model.passCount = model.passCount + 1
        // The passed state replaces the profile card straight away, without waiting for the pass
        // request to finish.
        showPassedState()
        // The job is held in passJob and runs in lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed.
        passJob = lifecycleScope.launch {
            showMessageResource(2131230912)
        }
    }

    /**
     * Hides every other state layout and shows the profile ones. The flag is used only by
     * populateCards.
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

    /**
     * If the flag is true, the pass is recorded at once with no confirmation. Otherwise a
     * confirmation dialog is shown first.
     */
    private fun showPassDialog() {
        passDialogJob = lifecycleScope.launch {
            // Whether a pass was already sent is read once from the data store.
            if (incognitoFlag == null) {
                // The value is cached in the field, so later changes to HAS_SENT_PASS in the store
                // are not seen by this fragment instance.
                incognitoFlag = dataStore.getValue(DataStore.HAS_SENT_PASS, false)
            }
            if (incognitoFlag == true) {
                recordPass(currentProfile.general_information.ref_id)
            } else {
                val dialog = passProfileDialog
                dialog.message = "Pass anonymously. This person will be removed from your feeds."
                dialog.positiveText = "Pass"
                // The ref is read when the button is tapped, so it belongs to whatever
                // currentProfile holds at that moment.
                dialog.onPositiveClick = { recordPass(currentProfile.general_information.ref_id) }
                dialog.negativeText = "Cancel"
                dialog.onNegativeClick = { }
                dialog.showDialogSafely(childFragmentManager, "Pass Profile Dialog")
            }
        }
    }

    /**
     * Only the "matched" and "unavailable" types show a dialog. Any other type shows nothing.
     */
    private fun showPopupDetails(details: PopupDetails) {
        if (details.type == "matched") {
            val dialog = RecommendationMatchedDialog()
            dialog.title = details.main_text
            dialog.subtitle = details.sub_text
            dialog.positiveText = details.button_text_1
            dialog.negativeText = details.button_text_2
            dialog.onPositiveClick = { sharedViewModel.selectedTab.p(3) }
            dialog.onNegativeClick = { dialog.dismiss() }
            // The order matters: the recommended avatar comes first and the visitor avatar second.
            dialog.avatars = listOf(details.recommended_avatar, details.visitor_avatar)
            dialog.showDialogSafely(childFragmentManager, "Recommendation Matched Dialog")
            return
        }
        if (details.type == "unavailable") {
            val dialog = ProfileUnavailableDialog()
            dialog.title = details.main_text
            dialog.subtitle = details.sub_text
            dialog.buttonText = details.button_text_1
            dialog.onButtonClick = { dialog.dismiss() }
            dialog.showDialogSafely(childFragmentManager, "Profile Unavailable Dialog")
        }
    }

    private fun showCameraPermissionDialog() {
        val dialog = PermissionDialog()
        dialog.message = "Enable permission to access camera."
        dialog.buttonText = "Settings"
        dialog.onButtonClick = { dialog.dismiss() }
        dialog.showDialogSafely(childFragmentManager, "PermissionDialog")
    }

    /**
     * Unlike showProfileLayout, this also hides headerLayout, verifiedBadge and bottomLayout. It
     * leaves noProfilesLayout and pausedLayout as they were.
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
     * Fills at most four fixed slots from the start of the list, and any photos after the fourth
     * are ignored. An empty list changes nothing. Slots with no photo keep their previous image
     * and height.
     */
    private fun loadPhotos(photos: List<Photo>) {
        if (!photos.isEmpty()) {
            val photoOne = binding.photoOne
            val request = Picasso.get().load(photos[0].photo).m().a().i().n(2131230957)
            val context = requireContext()
            // The corner radius is 10 dp converted to pixels for the current display.
            val radius = dpToPixels(10, context)
            // Both callbacks are empty, so a failed load leaves the slot showing whatever Picasso
            // puts in it.
            request.transform(RoundedCornerTransform(radius, 0)).into(photoOne, object : Callback {
                override fun onSuccess() {}
                override fun onError(e: Exception) {}
            })
            val layoutParams = photoOne.layoutParams
            // Each slot is half the screen height, truncated; for example a 2340 px screen gives
            // 1170 px.
            layoutParams.height = (getScreenHeight() * 0.5).toInt()
            photoOne.layoutParams = layoutParams
            if (photos.size > 1) {
                val photoTwo = binding.photoTwo
                val secondRequest = Picasso.get().load(photos[1].photo).m().a().i().n(2131230957)
                val secondContext = requireContext()
                val secondRadius = dpToPixels(10, secondContext)
                secondRequest.transform(RoundedCornerTransform(secondRadius, 0)).into(photoTwo, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {}
                })
                val secondParams = photoTwo.layoutParams
                secondParams.height = (getScreenHeight() * 0.5).toInt()
                photoTwo.layoutParams = secondParams
            }
            if (photos.size > 2) {
                val photoThree = binding.photoThree
                val thirdRequest = Picasso.get().load(photos[2].photo).m().a().i().n(2131230957)
                val thirdContext = requireContext()
                val thirdRadius = dpToPixels(10, thirdContext)
                thirdRequest.transform(RoundedCornerTransform(thirdRadius, 0)).into(photoThree, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {}
                })
                val thirdParams = photoThree.layoutParams
                thirdParams.height = (getScreenHeight() * 0.5).toInt()
                photoThree.layoutParams = thirdParams
            }
            if (photos.size > 3) {
                val photoFour = binding.photoFour
                val fourthRequest = Picasso.get().load(photos[3].photo).m().a().i().n(2131230957)
                val fourthContext = requireContext()
                val fourthRadius = dpToPixels(10, fourthContext)
                fourthRequest.transform(RoundedCornerTransform(fourthRadius, 0)).into(photoFour, object : Callback {
                    override fun onSuccess() {}
                    override fun onError(e: Exception) {}
                })
                val fourthParams = photoFour.layoutParams
                fourthParams.height = (getScreenHeight() * 0.5).toInt()
                photoFour.layoutParams = fourthParams
            }
        }
    }

    private fun showProfileDetails() {
        binding
        // INVISIBLE rather than GONE, so the shimmer keeps its space in the layout.
        binding.shimmerLayout.root.visibility = View.INVISIBLE
        binding.nameLayout.visibility = View.VISIBLE
        binding.verifiedBadge.visibility =
            if (!currentProfile.verification_status.equals("verified", true)) View.GONE else View.VISIBLE
    }

    private fun onF4fClick() {
        // Premium users get the popup in place. Everyone else is taken to the "f4f" destination.
        if (sharedViewModel.isPremiumUser) {
            showF4fPopup()
            return
        }
        val directions: NavDirections = ArgumentsProvider.createDirections("f4f", false)
        navController.navigate(directions)
    }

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
        // Only emptyLayout is shown here; noProfilesLayout stays hidden.
        binding.emptyLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        // Out-of-depth tracking fires only when queued profiles exist, and is skipped for a null
        // or empty queue.
        if (!sharedViewModel.queuedProfiles.isNullOrEmpty()) {
            trackOutOfDepth()
        }
    }
}
