/*
 * Shows another member's profile as a scrolling list of sections and lets the viewer pass, like,
 * accept, comment on, block, report or share it. After an action it moves on to the next profile
 * from the cached list the screen was opened from. ViewProfileFragment reads its navigation args
 * to find the source: invites, likes, recent passes, concierge, For You, chat or menu. That source
 * fixes the visible buttons, the request fields sent to ViewProfileViewModel and how the next
 * profile is picked. Most actions play a short badge animation whose end calls advanceProfile or
 * advanceRecentPasses. Those methods remove the handled profile from lists held by the
 * activity-scoped HomeViewModel, fetch another page when needed, and rebind through
 * updateProfileView and bindProfileSections, or navigate up when nothing is left.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.ProfileAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.profile.ProfileImageRV
import com.dalvonex.app.domain.model.profile.ProfileNameRv
import com.dalvonex.app.domain.model.profile.RecyclerViewType
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.PassProfile
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.ui.SendReplyActivity
import app.ui.dialog.ActionSheet as ActionBottomDialog
import app.ui.dialog.ActionDialogFragment as ForYouInfoDialog
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import app.ui.dialog.ImageDialog as ImageZoomDialog
import app.ui.dialog.OptionPickerSheet as OptionsDialog
import app.ui.dialog.CommentsBottomSheet as PaymentDialog
import app.ui.dialog.TwoButtonDialog as ProfileSharingDialog
import com.dalvonex.app.ui.splashScreen.SplashActivity
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.ViewProfileViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentViewProfileBinding
import app.profile.args.ViewProfileFragmentArgs as ProfileArgs
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.AppDestinations
import app.util.BillingManager as BillingPurchaseManager
import app.util.EventLogger
import app.util.getCacheFile
import app.util.AppUtils
import util.buildProfileDetails

/**
 * Hilt injects the dialogs, logger and DataStore below. Several dialog fields are single instances
 * that different actions reconfigure before each show, so a caller must set every text and action
 * it relies on.
 */
@AndroidEntryPoint
class ViewProfileFragment : BaseFragment(R.layout.fragment_view_profile) {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var forYouInfoDialog: ForYouInfoDialog

    /**
     * The profile bound on screen. It is set by loadProfile or by the advance methods, and the
     * actions read it for the ref id or invite id, so none of them may run before loadProfile has
     * assigned it.
     */
    internal lateinit var profile: Profile
    /**
     * Filled only from the server profile response in loadProfile; the exclusivity row built in
     * bindProfileSections reads it.
     */
    private lateinit var exclusivity: Exclusivity
    /**
     * Source label (Invites, Chat, Requested, Passed, Concierge, For You or Menu), chosen from the
     * args in updateProfileView. blockProfile, openSendReply and openProfileDestination branch on
     * it, so a bind must have run before them.
     */
    private lateinit var fromDestination: String
    /**
     * Set by openProfileDestination. When the view is rebuilt on return, onViewCreated sees it,
     * clears it and advances past the profile the screen left from.
     */
    private var pendingConnect = false
    private var shouldRefresh = false
    /**
     * Sum of vertical scroll deltas since the last bind, compared with scrollOffset to toggle the
     * toolbar name; bindProfileSections resets it to 0.
     */
    var scrollDistance = 0
    /**
     * Position of the current profile in homeViewModel.recentPass or homeViewModel.likes users.
     * advanceRecentPasses and loadRecentPasses use it to pick the profile that slides into that
     * slot.
     */
    private var passIndex = 0
    private var adapterPosition = 0
    internal var likeStatus: Boolean? = null
    var isPaused = false
        private set
    /**
     * Copy of fromDestination taken when the comment screen is opened.
     */
    internal var replyDestination: String? = null
    /**
     * View binding, held between onViewCreated and onDestroyView. getBinding dereferences it with
     * !!, so any call outside that window throws.
     */
    private var binding: FragmentViewProfileBinding? = null
    /**
     * Rebuilt by every bindProfileSections; audio playback is released through it before actions
     * and in onStop.
     */
    private var adapter: ProfileAdapter? = null
    private lateinit var navController: NavController

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var actionBottomSheetDialog: ActionBottomDialog

    /**
     * Shared two-button dialog reused by the pass, like, match and block prompts. Each caller
     * overwrites the message, both button texts and both actions before showing it.
     */
    @Inject
    lateinit var genericTwoButtonDialog: GenericTwoButtonDialog

    /**
     * Used only by showCompleteProfileDialog.
     */
    @Inject
    lateinit var showProfileCompletionDialog: GenericTwoButtonDialog

    @Inject
    lateinit var imageZoomDialog: ImageZoomDialog

    /**
     * Offers extra comment packs when the daily allowance is used up. It is shown from
     * sendInviteReply and from the buy result in onActivityResult.
     */
    @Inject
    lateinit var buyInvitesDialog: PaymentDialog

    @Inject
    lateinit var optionsDialog: OptionsDialog

    /**
     * Navigation args. Their boolean source flags decide the buttons, the request fields and the
     * next-profile logic throughout the class.
     */
    private val args: ProfileArgs by navArgs()
    /**
     * Fragment-scoped view model that sends this screen's requests and exposes their results as
     * LiveData.
     */
    internal val viewProfileViewModel: ViewProfileViewModel by viewModels()
    /**
     * Activity-scoped view model shared with the home screens. It holds the cached lists, counters
     * and callbacks that this screen edits, so those edits are visible outside it.
     */
    internal val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Section rows handed to ProfileAdapter. bindProfileSections clears and refills this same list
     * object just before it builds a new adapter around it.
     */
    val recyclerViewItems: MutableList<RecyclerViewType> = ArrayList()
    /**
     * -1 means the toolbar-name threshold is not yet computed; the scroll listener fills it in on
     * the first scroll after each bind.
     */
    var scrollOffset = -1
    /**
     * Index of the current profile in homeViewModel.invites users when the profile is a received
     * like; it starts from the args.
     */
    private var invitePosition = -1
    /**
     * Mirrors homeViewModel.boolLiveData. While it is false, the action buttons are not clickable,
     * and the comment screen, image zoom, share, header menu and error messages are suppressed.
     */
    internal var isActive = true
    private var pendingPrice = Pair("0", "INR")
    /**
     * Position of the current profile in its source list, taken from the args. The pass, next and
     * like clicks raise it before acting, and their Cancel buttons lower it back. After a click it
     * is therefore one past the profile on screen, which advanceProfile relies on for concierge
     * lists.
     */
    private var profileIndex = -1

    /**
     * Called from observeActionState when boolLiveData turns true; disableActionButtons below is
     * its inverse for false.
     */
    private fun enableActionButtons() {
        getBinding().passButton.isClickable = true
        getBinding().likeButton.isClickable = true
        getBinding().declineButton.isClickable = true
        getBinding().acceptButton.isClickable = true
    }

    private fun disableActionButtons() {
        getBinding().passButton.isClickable = false
        getBinding().declineButton.isClickable = false
        getBinding().acceptButton.isClickable = false
        getBinding().likeButton.isClickable = false
    }

    /**
     * Turns a received like or comment into a match. The local counters on ownInfo change first:
     * connections go up by one, and likes or pending invites go down by one. The badge animation
     * then starts without waiting for the server, so the next profile is shown whatever the
     * request's outcome.
     */
    internal fun acceptProfile() {
        eventLogger.logger?.logEvent("fb_mobile_achievement_unlocked")
        val map = HashMap<String, Any>()
        // A received like is answered by ref id through likeBackProfile; a received comment is
        // accepted by invite id and invitation type.
        if (getProfileArgs().isLikedUser) {
            homeViewModel.activeChat = null
            homeViewModel.ownInfo?.let { it.total_connections_count = it.total_connections_count + 1 }
            homeViewModel.ownInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
            map["ref"] = profile.general_information.ref_id
            map["sort_by"] = homeViewModel.sortOption
            map["tab_name"] = "like_received"
            map["is_like_screen_match_like"] = true
            map["is_like_screen_match_comment"] = false
            map["is_match_by_chance_discover"] = false
            viewProfileViewModel.likeBackProfile(map)
            playFeedbackAnimation(R.drawable.ic_match, true)
            // After each delivery the match event is logged when the source is a like, and then
            // resetAcceptLike is called.
            viewProfileViewModel.likeBack.observe(viewLifecycleOwner) { _: BooleanResponse? ->
                if (getProfileArgs().isLikedUser) {
                    eventLogger.logEvent("concierge_match")
                    println("Like match")
                }
                viewProfileViewModel.resetAcceptLike()
            }
        } else {
            homeViewModel.activeChat = null
            homeViewModel.ownInfo?.let { it.total_connections_count = it.total_connections_count + 1 }
            homeViewModel.ownInfo?.let { it.pending_invitations_count = it.pending_invitations_count - 1 }
            map["id"] = "${profile.id}"
            map["invitation_type"] = profile.invitation_type.toString()
            map["sort_by"] = homeViewModel.sortOption
            map["tab_name"] = "comment_received"
            map["is_like_screen_match_like"] = false
            map["is_like_screen_match_comment"] = true
            map["is_match_by_chance_discover"] = false
            // LiveData hands its latest value to a new observer at once. The value held before
            // this request is saved, so the observer can compare by identity, skip that replay and
            // log only for the new response. removeObservers first drops observers added by
            // earlier accepts.
            val staleAccept = viewProfileViewModel.acceptInvite.value
            viewProfileViewModel.acceptInvite(map)
            playFeedbackAnimation(R.drawable.ic_match, true)
            viewProfileViewModel.acceptInvite.removeObservers(viewLifecycleOwner)
            viewProfileViewModel.acceptInvite.observe(viewLifecycleOwner) { response: BooleanResponse? ->
                if (response !== staleAccept) eventLogger.logEvent("profile_match")
            }
        }
        // Lets the home screen reload its lists after the counters changed.
        homeViewModel.refreshCallback?.onRefresh()
    }

    /**
     * The first pass shows an explanation dialog. Once the HAS_VIEW_SENT_PASS flag in DataStore is
     * true, later passes go straight to confirmPassProfile. The DataStore read suspends, so it
     * runs in the lifecycle scope.
     */
    private fun passProfile() {
        this@ViewProfileFragment.lifecycleScope.launch {
            val passSent = dataStore.getValue(DataStore.HAS_VIEW_SENT_PASS, false)
            if (passSent) {
                confirmPassProfile()
            } else {
                genericTwoButtonDialog.message = "Pass anonymously. This person will be removed from your feeds."
                genericTwoButtonDialog.rightButtonText = "Pass"
                genericTwoButtonDialog.leftButtonText = "Cancel"
                // Cancel undoes the profileIndex increment made by the pass or next click.
                genericTwoButtonDialog.leftAction = {
                    profileIndex--
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.rightAction = MarkSentPassAction(this@ViewProfileFragment)
                AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Pass Profile Dialog")
            }
        }
    }

    /**
     * Sends the pass for the current profile with fields chosen by source. Concierge and For You
     * send is_passed false; the likes and comments tabs send true. Concierge, likes and For You go
     * by ref id through passProfile, and comments go by invite id through passInvites. Each branch
     * ends in the badge animation, which then calls advanceProfile.
     */
    internal fun confirmPassProfile() {
        val map = HashMap<String, Any>()
        if (getProfileArgs().isFromConcierge) {
            map["ref"] = profile.general_information.ref_id
            map["tab_name"] = "concierge"
            map["is_passed"] = false
            viewProfileViewModel.passProfile(map)
            eventLogger.logEvent("concierge_pass")
        } else if (getProfileArgs().isLikedUser) {
            // likes_received_count drops by one locally in both the likes and the For You
            // branches.
            homeViewModel.ownInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
            map["ref"] = profile.general_information.ref_id
            map["tab_name"] = "likes_tab"
            map["is_passed"] = true
            viewProfileViewModel.passProfile(map)
            homeViewModel.refreshCallback?.onRefresh()
        } else if (getProfileArgs().isFromForYou) {
            homeViewModel.ownInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
            map["ref"] = profile.general_information.ref_id
            map["tab_name"] = "for_you"
            map["is_passed"] = false
            viewProfileViewModel.passProfile(map)
            // For You reports back with the position from the args rather than profileIndex.
            homeViewModel.likeCallback?.invoke(getProfileArgs().position, "Passed")
        } else {
            homeViewModel.ownInfo?.let { it.pending_invitations_count = it.pending_invitations_count - 1 }
            map["id"] = profile.id.toString()
            map["tab_name"] = "comments_tab"
            map["is_passed"] = true
            viewProfileViewModel.passInvites(map)
            homeViewModel.refreshCallback?.onRefresh()
        }
        playFeedbackAnimation(R.drawable.badge_passed, true)
    }

    /**
     * The sharing explanation appears only on the first share. The flag is stored before the
     * dialog shows, so closing the dialog still counts, and later shares request the link
     * directly.
     */
    private fun shareProfile(refId: String) {
        var hasShown = false
        this@ViewProfileFragment.lifecycleScope.launch {
            hasShown = dataStore.getValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, false)
            println("HAS SHOWN $hasShown")
            if (!hasShown) {
                dataStore.setValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, true)
                showProfileSharingDialog(refId)
            } else {
                shareProfileLink(refId)
            }
        }
    }

    /**
     * Texts come from the sharing popup in the discover response. Only the first button shares;
     * the second button's callback does nothing.
     */
    private fun showProfileSharingDialog(refId: String) {
        val profileSharingDialog = ProfileSharingDialog()
        profileSharingDialog.button1Text = homeViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_1.toString()
        profileSharingDialog.button2Text = homeViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_2.toString()
        profileSharingDialog.main_text = homeViewModel.discoverResponse?.profile_sharing_popup_text?.header_text.toString()
        profileSharingDialog.sub_text = homeViewModel.discoverResponse?.profile_sharing_popup_text?.description_text.toString()
        profileSharingDialog.button1Callback = {
            shareProfileLink(refId)
        }
        profileSharingDialog.button2Callback = {
        }

        AppUtils.showDialogSafely(profileSharingDialog, childFragmentManager, "Profile Sharing Dialog")
    }

    /**
     * Requests a share link for the ref id. On success it passes the link and the preview text
     * (empty when null) to AppUtils.shareLink; loading and error states do nothing.
     */
    private fun shareProfileLink(refId: String) {
        viewProfileViewModel.sharableLink(refId).observe(viewLifecycleOwner) { state: ApiResponse<BooleanResponse> ->
            when (state) {
                is ApiResponse.Loading -> {}
                is ApiResponse.Success -> {
                    val link = state.data.link
                    AppUtils.shareLink(requireContext(), link, state.data.preview_text.orEmpty())
                }
                is ApiResponse.Error -> {
                }
            }
        }
    }

    /**
     * Shows the For You info dialog, logs an event when its click fires, and stores
     * SHOW_FOR_YOU_LEARNMORE as true. Any exception is swallowed, so the tap simply has no effect.
     */
    private fun showForYouLearnMore() {
        try {
            forYouInfoDialog.apply {
                this.onClick = { eventLogger.logEvent("open_learnmore_for_you") }
                AppUtils.showDialogSafely(
                    this,
                    childFragmentManager,
                    "ForYouInfoDialog"
                )
            }
            dataStore.setValue(DataStore.SHOW_FOR_YOU_LEARNMORE, true)
        } catch (ex: Exception) {
        }
    }

    /**
     * Stops profile audio, then reconfigures the shared dialog with ShowLoadingAction, built on
     * this fragment, as its right action.
     */
    private fun showBlockDialog() {
        adapter?.releaseAudio(true)

        genericTwoButtonDialog.let {
            it.message = "You can block people anonymously if you don't want to see them in your feed or don't want them to contact you."
            it.rightButtonText = "Block Now"
            it.rightAction = ShowLoadingAction(this)
            it.leftButtonText = "Cancel"
            it.leftAction = {
                it.dismiss()
            }
            AppUtils.showDialogSafely(it, childFragmentManager, "Block Profile")
        }
    }

    /**
     * Blocks the current profile by ref id. When the result arrives it hides the progress overlay
     * and cleans up the list the profile came from, then leaves or advances.
     */
    fun blockProfile() {
        val map = HashMap<String, Any>()
        map["ref"] = profile.general_information.ref_id

        viewProfileViewModel.blockUser(map)
        viewProfileViewModel.blockUser
            .observe(viewLifecycleOwner) { _: BooleanResponse? ->
                eventLogger.logEvent("user_report_block")
                getBinding().progressOverlay.visibility = View.GONE
                // Each source has its own cleanup. Recent passes and your likes drop the profile
                // from their cached list and go back. Invites refresh and show the next invite.
                // Chat clears the active chat, lowers the connection count and returns to home.
                // Discover drops the first match, For You reports Blocked, and Concierge removes
                // the match and advances.
                when (fromDestination) {
                    "Passed" -> {
                        homeViewModel.recentPass?.users?.remove(profile)
                        getNavController().navigateUp()
                    }

                    "Requested" -> {
                        homeViewModel.likes?.users?.remove(profile)
                        getNavController().navigateUp()
                    }

                    "Invites" -> {
                        homeViewModel.refreshCallback?.onRefresh()
                        advanceProfile()
                    }

                    "Chat" -> {
                        homeViewModel.activeChat = null
                        homeViewModel.ownInfo?.let { it.total_connections_count = it.total_connections_count - 1 }
                        getNavController().popBackStack(R.id.homeFragment, false)
                    }

                    "Discover" -> {
                        // Removes the first entry of users_list without matching it by ref id.
                        homeViewModel.discoverResponse?.matches_list?.users_list?.removeFirst()
                        getNavController().popBackStack(R.id.homeFragment, false)
                    }

                    "For You" -> {
                        homeViewModel.likeCallback?.invoke(profileIndex, "Blocked")
                        getNavController().navigateUp()
                    }

                    "Concierge" -> {
                        // The match is found by ref id in the discover response and removed, and
                        // conciergeListUpdated is set on the shared view model. profileIndex is
                        // then raised so that advanceProfile, which removes index profileIndex - 1
                        // from conciergeList, drops this profile.
                        val cmatches = homeViewModel.discoverResponse
                        if (cmatches != null) {
                            val profiles = cmatches.matches_list!!.users_list
                            if (!profiles.isNullOrEmpty()) {
                                val index =
                                    cmatches.matches_list!!.users_list.indexOfFirst {
                                        it.general_information.ref_id == profile.general_information.ref_id
                                    }
                                if (index != -1) {
                                    homeViewModel.conciergeListUpdated = true
                                    homeViewModel.discoverResponse?.matches_list?.users_list?.removeAt(index)
                                }
                            }
                        }
                        profileIndex++
                        advanceProfile()
                    }

                    else -> getNavController().navigateUp()
                }
            }
    }

    /**
     * Sends a like by ref id with the concierge tab name. The request and its observer wait until
     * the fragment is started, and ProfileLikeResponseHandler receives each non-null result
     * together with the ref id. The badge animation starts right away and ends in advanceProfile.
     */
    internal fun likeProfile(refId: String) {
        val map = HashMap<String, Any>()
        map["ref"] = refId
        map["tab_name"] = "concierge"
        this@ViewProfileFragment.lifecycleScope.launchWhenStarted {
            viewProfileViewModel.likeProfile(map)
            viewProfileViewModel.likeProfile.observe(viewLifecycleOwner) { it?.let(ProfileLikeResponseHandler(this@ViewProfileFragment, refId)) }
        }
        playFeedbackAnimation(R.drawable.ic_like, true)
    }

    /**
     * Asks for confirmation before the first match; once HAS_ACCEPT_NOTE is true, acceptProfile
     * runs at once. Cancel needs no index undo because the accept click does not raise
     * profileIndex.
     */
    private fun matchProfile() {
        this@ViewProfileFragment.lifecycleScope.launch {
            val hasAcceptNoteShown =
                dataStore.getValue(DataStore.HAS_ACCEPT_NOTE, false)
            if (hasAcceptNoteShown) {
                acceptProfile()
            } else {

                genericTwoButtonDialog.message = "Great! You will now be able to chat with each other"
                genericTwoButtonDialog.rightButtonText = "Match"
                genericTwoButtonDialog.leftButtonText = "Cancel"
                genericTwoButtonDialog.leftAction = {
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.rightAction = ViewProfileFragmentAcceptNoteAction(this@ViewProfileFragment)
                AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Like Profile Dialog")

            }
        }
    }

    /**
     * Same pattern as matchProfile, but for likes and keyed on HAS_SENT_LIKE; the confirmed path
     * is likeProfile with the current ref id.
     */
    private fun connectProfile() {
        this@ViewProfileFragment.lifecycleScope.launch {
            val hasAcceptNoteShown =
                dataStore.getValue(DataStore.HAS_SENT_LIKE, false)
            if (hasAcceptNoteShown) {
                likeProfile(profile.general_information.ref_id)
            } else {

                genericTwoButtonDialog.message = "Like anonymously. If they do the same, you both will be matched."
                genericTwoButtonDialog.rightButtonText = "Like"
                genericTwoButtonDialog.leftButtonText = "Cancel"
                // Cancel undoes the profileIndex increment from the like click.
                genericTwoButtonDialog.leftAction = {
                    profileIndex--
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.rightAction = LikeSentAction(this@ViewProfileFragment)
                AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Like Profile Dialog")

            }
        }
    }

    /**
     * Sends a comment returned by SendReplyActivity. It first checks the daily allowance; when
     * none is left, it offers a purchase or opens the concierge or invites screen instead of
     * sending. It then checks the reply permission. Only after both checks does it lower the local
     * counters, build the request and start the send.
     */
    private fun sendInviteReply(
        s: String,
        msg: String,
        messageType: MessageType,
        answerId: String,
        questionId: String,
        audioUrl: String,
        imageUrl: String,
        imagePromptId: String,
        fromDestination: String,
        showCompleteProfile: Boolean,
        canSendReply: Boolean
    ) {
        // No allowance means daily_requests_left is at or below 0 and there is no concierge
        // subscription; a null ownInfo counts as 0.
        if ((homeViewModel.ownInfo?.daily_requests_left ?: 0) <= 0 && !homeViewModel.hasConciergeSubscription) {
            val tabName =
                when (fromDestination) {
                    "Requested" -> "your_likes"
                    "Passed" -> "recent_passes"
                    "Concierge" -> "concierge_tab"
                    else -> ""
                }
            // showBuyInvites is the inverse of show_buy_extra_invites_popup, and false when
            // ownInfo is null. A true flag gives false, which shows the buy dialog. A false flag
            // gives true, so only premium subscribers see the buy dialog, and others are sent to
            // concierge or invites with the source tab name.
            val showBuyInvites =
                homeViewModel.ownInfo?.show_buy_extra_invites_popup?.not() ?: false

            if (!showBuyInvites || homeViewModel.hasPremiumSubscription) {
                eventLogger.logEvent("purchase_comments")
                // The dialog appears only when products are loaded. Prices come from
                // SplashActivity.buildPriceList and are null when the host activity is not a
                // SplashActivity.
                if (homeViewModel.extraProducts.isNotEmpty()) {
                    val pricesList = (activity as? SplashActivity)?.buildPriceList(
                        homeViewModel.extraPayments,
                        homeViewModel.extraProducts
                    )
                    buyInvitesDialog.commentsCount = pricesList
                    buyInvitesDialog.onClick = PaymentSelectionHandler(buyInvitesDialog, this@ViewProfileFragment)
                    AppUtils.showDialogSafely(
                        buyInvitesDialog,
                        childFragmentManager,
                        "BuyInvitesDialog"
                    )
                }

            } else if (homeViewModel.isConciergeEnabled()) {
                getNavController().navigate(AppDestinations.getConcierge(1, tabName))
            } else {
                getNavController().navigate(AppDestinations.getInvites(1, tabName))
            }
            // Nothing is sent on this path.
            return
        }
        // Without a reply allowance, only go on when the completion prompt comes with exactly six comments left
        if (!canSendReply && !(showCompleteProfile && (homeViewModel.ownInfo?.daily_requests_left ?: 0) == 6)) {
            // Example: with canSendReply false and the prompt flag set, 6 comments left passes the
            // check above. With 5 left, the completion dialog shows and the method returns.
            // Without the prompt flag it returns silently.
            if (showCompleteProfile) {
                showCompleteProfileDialog()
            }
            return
        }
        // Counters drop locally before the request: the viewer's allowance goes down by one, and
        // for For You the top profile's allowance also goes down while it is above 0.
        homeViewModel.ownInfo?.let { it.daily_requests_left = it.daily_requests_left - 1 }
        if (homeViewModel.topProfile != null && fromDestination == "For You") {
            if (homeViewModel.topProfile!!.daily_requests_left > 0) {
                homeViewModel.topProfile!!.daily_requests_left =
                    homeViewModel.topProfile!!.daily_requests_left - 1
            }
        }
        // The first discover match is removed on each send that gets this far, whatever the
        // source.
        if (!homeViewModel.discoverResponse?.matches_list?.users_list.isNullOrEmpty()) {
            homeViewModel.discoverResponse?.matches_list?.users_list?.removeFirst()
        }

        // Request fields are the ref, the message text and the message type name. A tab_name is
        // added from the first matching source flag; other sources send none.
        val map = HashMap<String, Any>()
        map["ref"] = s
        map["reply_message"] = msg
        map["invitation_type"] = messageType.toString()

        if (getProfileArgs().isFromConcierge) {
            map["tab_name"] = "concierge"
        } else if (getProfileArgs().isFromForYou) {
            map["tab_name"] = "for_you"
        } else if (getProfileArgs().isFromRecentPasses) {
            map["tab_name"] = "recent_passes"
        } else if (getProfileArgs().isFromYourLikes) {
            map["tab_name"] = "your_likes"
        }

        // Type-specific fields: answer_id for introductions, question_id and audio_url for audio
        // prompts, and image_url for image comments with a non-empty URL.
        if (messageType.toString() == MessageType.introduction.toString()) {
            map["answer_id"] = answerId
        }

        if (messageType.toString() == MessageType.audio_prompt.toString()) {
            map["question_id"] = questionId
            map["audio_url"] = audioUrl
        }

        if (messageType.toString() == MessageType.image_message.toString() && imageUrl.isNotEmpty()) {
            map["image_url"] = imageUrl
            // A non-empty prompt id must parse as an Int, because toInt throws otherwise; ids of 0
            // or below are left out.
            if (imagePromptId.isNotEmpty() && imagePromptId.toInt() > 0) {
                map["prompt_id"] = imagePromptId
            }
        }

        // The send and its follow-up wait until the fragment is started. Concierge raises
        // profileIndex so the advance removes this profile, and For You reports Comment Sent with
        // profileIndex; both then animate and call advanceProfile. Other sources pass false, so
        // their animation ends in advanceRecentPasses.
        this@ViewProfileFragment.lifecycleScope.launchWhenStarted {
            viewProfileViewModel.sendInvite(map)
            if (getProfileArgs().isFromConcierge) {
                profileIndex += 1
                playFeedbackAnimation(R.drawable.badge_comment_sent, true)
            } else if (getProfileArgs().isFromForYou) {
                homeViewModel.likeCallback?.invoke(profileIndex, "Comment Sent")
                playFeedbackAnimation(R.drawable.badge_comment_sent, true)
            } else {
                playFeedbackAnimation(R.drawable.badge_comment_sent, false)
            }
            // One analytics event per comment type; other types log nothing.
            when (messageType) {
                MessageType.relationship_goal -> {
                    eventLogger.logEvent("sent_comment_relationshipgoals")
                }

                MessageType.audio_prompt -> {
                    eventLogger.logEvent("sent_comment_audio")
                }

                MessageType.introduction -> {
                    eventLogger.logEvent("sent_comment_icebreaker")
                }

                MessageType.image_message -> {
                    eventLogger.logEvent("sent_comment_photo")
                }

                MessageType.story -> {
                    eventLogger.logEvent("sent_comment_mystory")
                }

                MessageType.preference -> {
                    eventLogger.logEvent("sent_comment_philosophy")
                }

                else -> {}
            }
            // Source-specific events. For concierge, the profile is also removed by ref id from
            // the discover matches and conciergeListUpdated is set.
            when (fromDestination) {
                "Passed" -> {
                    eventLogger.logEvent("comment_recent_passes")
                }
                "Requested" -> {
                    eventLogger.logEvent("comment_your_likes")
                }
                "Discover" -> {
                    eventLogger.logEvent("opened_comments")
                }
                "Concierge" -> {
                    eventLogger.logEvent("concierge_comment")
                    val cmatches = homeViewModel.discoverResponse
                    if (cmatches != null) {
                        if (!cmatches.matches_list?.users_list.isNullOrEmpty()) {
                            val index = cmatches.matches_list?.users_list!!.indexOfFirst {
                                it.general_information.ref_id == s
                            }
                            if (index != -1) {
                                homeViewModel.conciergeListUpdated = true
                                homeViewModel.discoverResponse?.matches_list?.users_list?.removeAt(index)
                            }
                        }
                    }
                }
            }
            viewProfileViewModel.sendInvite.observe(viewLifecycleOwner) {
            }
        }
    }

    /**
     * Opens SendReplyActivity for a section the viewer reacted to. It works out the input hint and
     * three flags from ownInfo, then passes everything through the intent; onActivityResult reads
     * the reply back under the same keys. Nothing opens while isActive is false or ownInfo is
     * null, though replyDestination is updated first.
     */
    private fun openSendReply(
        refId: String,
        messageType: MessageType,
        question: String,
        answer: String,
        answerId: String,
        questionId: String,
        audioUrl: String,
        audioFilePath: File?,
        imageUrl: String,
        imagePrompt: String,
        imagePromptId: String
    ) {
        replyDestination = fromDestination
        if (isActive) {
            eventLogger.logEvent("open_comment")
            if (homeViewModel.ownInfo == null) return
            val userInfo = homeViewModel.ownInfo!!
            val showBuyButton = userInfo.show_premium_button

            var buyInvites = "Send Comment"
            var canSendReply = true
            val buyExtraComments: Boolean
            val showCompleteProfile: Boolean

            // Hint examples: 3 left gives 3 Comments Left, and 1 left gives 1 Comment Left.
            // Concierge subscribers keep Send Comment.
            if (userInfo.daily_requests_left > 0) {
                val commentsLeft =
                    if (userInfo.daily_requests_left > 1) "${userInfo.daily_requests_left} Comments Left" else "${userInfo.daily_requests_left} Comment Left"
                val hasConciergeSubscription = userInfo.has_concierge_subscription
                if (!hasConciergeSubscription) {
                    buyInvites = commentsLeft
                }
                // With comments left, the completion prompt applies only when there is no active
                // plan and the popup flag is set. In that case sending is allowed only for
                // concierge subscribers.
                if (userInfo.active_plan_type != null || !userInfo.show_complete_profile_popup) {
                    showCompleteProfile = false
                    buyExtraComments = false
                } else {
                    showCompleteProfile = true
                    canSendReply = hasConciergeSubscription
                    buyExtraComments = false
                }
            } else {
                // With none left, the hint becomes Get Premium or Buy Comments depending on
                // show_premium_button. Sending is blocked unless the viewer has a concierge
                // subscription, and buyExtraComments is true when a plan is active.
                val buyText = if (showBuyButton) "Get Premium" else "Buy Comments"
                buyExtraComments = userInfo.active_plan_type != null
                if (userInfo.has_concierge_subscription) {
                    showCompleteProfile = false
                } else {
                    buyInvites = buyText
                    showCompleteProfile = false
                    canSendReply = false
                }
            }
            val intent = Intent()
            println("reply dialog with message $messageType")
            intent.setClass(requireContext(), SendReplyActivity::class.java)
            intent.putExtra("FROM_DESTINATION", fromDestination)
            intent.putExtra("SEND_REPLY_REFID", refId)
            intent.putExtra("SEND_REPLY_ANSWERID", answerId)
            intent.putExtra("SEND_REPLY_QUESTIONID", questionId)
            intent.putExtra("SEND_REPLY_AUDIOURL", audioUrl)
            intent.putExtra("SEND_REPLY_INVITESLEFT", homeViewModel.ownInfo?.daily_requests_left ?: 0)
            intent.putExtra("SEND_REPLY_MESSAGETYPE", messageType.toString())
            // An audio file is passed as a file URI string, or as an empty string when there is
            // none.
            intent.putExtra(
                "SEND_REPLY_AUDIOFILEPATH",
                if (audioFilePath != null) Uri.fromFile(audioFilePath).toString() else ""
            )
            intent.putExtra("SEND_REPLY_QUESTION", question)
            intent.putExtra("SEND_REPLY_ANSWER", answer)
            intent.putExtra("SEND_REPLY_IMAGE", imageUrl)
            intent.putExtra("SEND_REPLY_IMAGE_PROMPT", imagePrompt)
            intent.putExtra("SEND_REPLY_IMAGE_PROMPT_ID", imagePromptId)
            intent.putExtra("SEND_REPLY_HINT", buyInvites)
            intent.putExtra("HAS_CONCIERGE_SUBSCRIPTION", homeViewModel.hasConciergeSubscription)
            intent.putExtra("CAN_SEND_REPLY", canSendReply)
            intent.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile)
            intent.putExtra("BUY_EXTRA_COMMENTS", buyExtraComments)
            intent.putExtra("BUY_PREMIUM", showBuyButton)
            // onActivityResult matches request code 99. It treats result 100 as a reply to send
            // and result 101 as a purchase request.
            startActivityForResult(intent, 99)
        }
    }

    /**
     * Shows the allowance count. Complete Now sets viewPagerPosition to 4 on the shared view
     * model; Cancel only dismisses.
     */
    private fun showCompleteProfileDialog() {

        showProfileCompletionDialog.let {
            it.message = "You have ${homeViewModel.ownInfo?.daily_requests_left} Comments. Complete your profile to send them."
            it.rightButtonText = "Complete Now"
            it.leftButtonText = "Cancel"
            it.rightAction = {
                homeViewModel.viewPagerPosition.value = 4
            }
            it.leftAction = {
                it.dismiss()
            }
            AppUtils.showDialogSafely(it, childFragmentManager, "CompleteProfileDialog")
        }

    }

    /**
     * Stops audio and navigates to the profile destination with this ref id and source. Before
     * leaving it arranges what happens on return. For invites, a callback goes back, lowers the
     * matching counter, refreshes home and sets pendingConnect. For concierge, pendingConnect is
     * set at once. For For You, a callback reports Reported and returns to home.
     */
    internal fun openProfileDestination() {
        adapter?.releaseAudio(true)

        when {
            getProfileArgs().isFromInvites -> {
                homeViewModel.actionCallback = HomeViewModel.ActionCallback {
                    getNavController().navigateUp()
                    if (getProfileArgs().isLikedUser) {
                        homeViewModel.ownInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
                    } else {
                        homeViewModel.ownInfo?.let { it.pending_invitations_count = it.pending_invitations_count - 1 }
                    }
                    homeViewModel.refreshCallback?.onRefresh()
                    pendingConnect = true
                }
            }
            getProfileArgs().isFromConcierge -> {
                pendingConnect = true
            }
            getProfileArgs().isFromForYou -> {
                homeViewModel.actionCallback = HomeViewModel.ActionCallback {
                    homeViewModel.likeCallback?.invoke(
                        profileIndex,
                        "Reported"
                    )
                    getNavController().popBackStack(R.id.homeFragment, false)
                }
            }
        }
        val action: NavDirections = AppDestinations.getProfile(
            true,
            profile.general_information.ref_id,
            fromDestination
        )
        getNavController().navigate(action)
    }

    /**
     * Removes the current profile from the list it came from and shows its neighbour; it runs
     * after actions from recent passes and your likes. For Passed it works on recentPass and goes
     * back when that list empties. Otherwise it works on likes and calls loadRecentPasses when
     * likes empties.
     */
    private fun advanceRecentPasses() {
        shouldRefresh = false
        if (fromDestination == "Passed") {
            val users = homeViewModel.recentPass?.users ?: return
            // Example: with 5 users and the current one at index 4, removal leaves 4 users and
            // passIndex is clamped to 3, the new last entry. With the current one at 2, index 2
            // now holds the following profile.
            passIndex = users.indexOfFirst {
                it.general_information.ref_id == profile.general_information.ref_id
            }
            homeViewModel.recentPass?.users?.removeAt(passIndex)
            // Flags tell the home screen to reload recent passes but not likes.
            homeViewModel.refreshRecentPass = true
            homeViewModel.refreshLikes = false
            if (homeViewModel.recentPass?.users.isNullOrEmpty()) {
                getNavController().navigateUp()
                return
            }
            passIndex = minOf(passIndex, homeViewModel.recentPass?.users?.lastIndex ?: 0)
            val nextProfile = homeViewModel.recentPass?.users?.get(passIndex) ?: return
            profile = nextProfile
            updateProfileView()
            val updateAnimation: Animation = AnimationUtils.loadAnimation(
                context,
                R.anim.slide_up
            )
            getBinding().shimmerParent.visibility = View.GONE
            getBinding().profileRecycler.startAnimation(updateAnimation)
            return
        }
        // In the likes list, a profile that is not found leaves passIndex at -1, and nothing is
        // removed.
        try {
            passIndex = homeViewModel.likes?.users?.indexOfFirst {
                it.general_information.ref_id == profile.general_information.ref_id
            } ?: -1
            if (passIndex != -1) {
                homeViewModel.likes?.users?.removeAt(passIndex)
            }
            if (!homeViewModel.likes?.users.isNullOrEmpty()) {
                passIndex = minOf(passIndex, homeViewModel.likes?.users?.lastIndex ?: 0)
                val nextProfile = homeViewModel.likes?.users?.get(passIndex)
                if (nextProfile != null) {
                    profile = nextProfile
                    updateProfileView()
                    val updateAnimation: Animation = AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_up
                    )
                    getBinding().shimmerParent.visibility = View.GONE
                    getBinding().profileRecycler.startAnimation(updateAnimation)
                }
                return
            }
            loadRecentPasses()
        } catch (ex: Exception) {
            // Failures in the likes branch are only logged, and the screen does not navigate.
            Log.e("Error", ex.printStackTrace().toString())
        }
    }

    /**
     * Moves to the next profile after an action, by source. Concierge removes from conciergeList
     * and pages through loadConciergeNext. Liked users are removed from invites users at
     * invitePosition and paged through loadMoreInvites. For You simply goes back. Comment invites
     * drop the head of invites and reload through loadInvites while the pending count is positive.
     * With nothing left, the screen navigates up.
     */
    private fun advanceProfile() {
        if (getProfileArgs().isFromConcierge) {
            try {
                val response = homeViewModel.conciergeList
                if (response != null) {
                    if (response.users != null && response.users.isNotEmpty()) {
                        // profileIndex is one past the profile on screen here, because the click
                        // or the caller raised it. Example: the profile is at 3 and the pass click
                        // makes the index 4; removeAt(3) drops it, the index returns to 3, and
                        // users[3] is the profile that was at 4. When that index is past the end,
                        // the next page is fetched.
                        response.users.removeAt(profileIndex - 1)
                        profileIndex--
                        if (response.users.size > profileIndex) {
                            profile = response.users[profileIndex]
                            updateProfileView()
                            val updateAnimation: Animation = AnimationUtils.loadAnimation(
                                context,
                                R.anim.slide_up
                            )
                            getBinding().profileRecycler.startAnimation(updateAnimation)
                            getBinding().shimmerParent.visibility = View.GONE
                        } else {
                            loadConciergeNext()
                        }
                    } else {
                        loadConciergeNext()
                    }
                }
            } catch (ex: IndexOutOfBoundsException) {
                // An index outside the list is logged, and the screen stays where it is.
                AppUtils.logException(ex)
                ex.printStackTrace()
            }
        } else if (getProfileArgs().isLikedUser) {
            // The liked profile at invitePosition is removed only when that index is inside the
            // list.
            if (invitePosition != -1) {
                if (!homeViewModel.invites?.users.isNullOrEmpty() &&
                    invitePosition <
                    homeViewModel.invites!!.users.size
                ) {
                    homeViewModel.invites!!.users.removeAt(invitePosition)
                }
            }
            // Example: with 3 users and invitePosition 2, removal leaves a size of 2, equal to
            // invitePosition, so with no likes left the screen goes back. With likes left,
            // invitePosition is clamped to 1 below and the last user is shown.
            if (invitePosition == homeViewModel.invites!!.users.size &&
                (homeViewModel.ownInfo?.likes_received_count ?: 0) == 0
            ) {
                getNavController().navigateUp()
                return
            }
            try {
                if (homeViewModel.invites != null) {
                    if (!homeViewModel.invites!!.users.isNullOrEmpty()) {
                        invitePosition = minOf(invitePosition, homeViewModel.invites!!.users.size - 1)
                        profile = homeViewModel.invites!!.users[invitePosition]
                        updateProfileView()
                        val updateAnimation: Animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.slide_up
                        )
                        getBinding().shimmerParent.visibility = View.GONE
                        getBinding().profileRecycler.startAnimation(updateAnimation)
                    } else {
                        // An empty list still pages when the server count is positive and a cursor
                        // exists; the observer in loadMoreInvites then shows the profile.
                        if ((homeViewModel.ownInfo?.likes_received_count ?: 0) > 0 &&
                            homeViewModel.invites!!.nextCursor != null
                        ) {
                            loadMoreInvites()
                            return
                        }
                        getNavController().navigateUp()
                    }
                }
            } catch (exx: Exception) {
                exx.printStackTrace()
                getNavController().navigateUp()
            }
        } else if (getProfileArgs().isFromForYou) {
            getNavController().navigateUp()
        } else {
            // Comment invites are consumed from the head: the handled one is at index 0, and the
            // next one moves into index 0.
            try {
                if (homeViewModel.invites != null) {
                    if (homeViewModel.invites!!
                            .invites
                            .isNotEmpty()
                    ) {
                        homeViewModel.invites!!.invites.removeAt(0)
                    }
                    if (homeViewModel.invites!!
                            .invites
                            .isNotEmpty()
                    ) {
                        profile = homeViewModel.invites!!.invites[0]
                        updateProfileView()
                        val updateAnimation: Animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.slide_up
                        )
                        getBinding().shimmerParent.visibility = View.GONE
                        getBinding().profileRecycler.startAnimation(updateAnimation)
                    } else if ((homeViewModel.ownInfo?.pending_invitations_count ?: 0) > 0) {
                        // The count says invites are still pending, so the first page is reloaded.
                        // The invitesAndLikes observer in onViewCreated shows the head when it
                        // arrives.
                        loadInvites()
                    } else {
                        getNavController().navigateUp()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                getNavController().navigateUp()
            }
        }
    }

    /**
     * Fetches the next concierge page by cursor and appends it to conciergeList, then shows the
     * profile at profileIndex. Without a cursor there are no more pages, and the screen goes back.
     */
    private fun loadConciergeNext() {
        if (homeViewModel.conciergeList?.nextCursor != null) {
            val nextCursor = homeViewModel.conciergeList?.nextCursor
            if (nextCursor != null) {
                val variables = hashMapOf<String, Any>("nextCursor" to nextCursor)
                // Same identity check as in acceptProfile: when the new observer receives the page
                // held before the request, it ignores it.
                val staleProfiles = viewProfileViewModel.conciergeProfiles.value
                viewProfileViewModel.getConciergeProfiles(variables)
                viewProfileViewModel.conciergeProfiles.removeObservers(viewLifecycleOwner)
                viewProfileViewModel.conciergeProfiles.observe(viewLifecycleOwner) {
                    if (it != null && it !== staleProfiles) {
                        homeViewModel.conciergeList!!.nextCursor = it.nextCursor
                        homeViewModel.conciergeList!!.users.addAll(it.users)

                        if (homeViewModel.conciergeList!!.users.isNotEmpty()) {
                            // A profileIndex at or beyond the grown list sends the screen back.
                            if (profileIndex < homeViewModel.conciergeList!!.users.size) {
                                profile = homeViewModel.conciergeList!!.users[profileIndex]
                            } else {
                                getNavController().navigateUp()
                            }
                            updateProfileView()
                            val updateAnimation: Animation = AnimationUtils.loadAnimation(
                                context,
                                R.anim.slide_up
                            )
                            getBinding().shimmerParent.visibility = View.GONE
                            getBinding().profileRecycler.startAnimation(updateAnimation)
                        } else {
                            getNavController().navigateUp()
                        }
                    }
                }
            }
        } else {
            getNavController().navigateUp()
        }
    }

    /**
     * Reloads the first page of invites and likes for the current sort; the invitesAndLikes
     * observer in onViewCreated handles the result.
     */
    private fun loadInvites() {
        val map = hashMapOf("sort_by" to homeViewModel.sortOption)
        viewProfileViewModel.getInvitesAndLikes(map)
    }

    /**
     * Fetches the next page of received likes and appends it to invites users and to the per-sort
     * cache chosen by sortOption (all, recently_active or any other value). It then shows the user
     * at invitePosition.
     */
    private fun loadMoreInvites() {
        val nextCursor = homeViewModel.invites!!.nextCursor
        if (nextCursor != null) {
            val map = hashMapOf("nextCursor" to nextCursor, "sort_by" to homeViewModel.sortOption)
            val staleLikes = viewProfileViewModel.likes.value
            viewProfileViewModel.getLikesList(map)
            viewProfileViewModel.likes.removeObservers(viewLifecycleOwner)
            viewProfileViewModel.likes.observe(viewLifecycleOwner) { response: InvitesResponse? ->
                if (response === staleLikes) return@observe
                homeViewModel.invites!!.nextCursor = response!!.nextCursor
                response.users?.let { homeViewModel.invites!!.users.addAll(it) }
                // The per-sort cursor and user list are updated with the same page, so the cache
                // for the active sort matches the main list.
                if (homeViewModel.sortOption.equals("all", ignoreCase = true)) {
                    homeViewModel.nextCursorAll = response.nextCursor
                    response.users?.let { homeViewModel.allUsers.addAll(it) }
                } else if (homeViewModel.sortOption.equals("recently_active", ignoreCase = true)) {
                    homeViewModel.nextCursorRecent = response.nextCursor
                    response.users?.let { homeViewModel.recentUsers.addAll(it) }
                } else {
                    homeViewModel.nextCursorOther = response.nextCursor
                    response.users?.let { homeViewModel.otherUsers.addAll(it) }
                }
                profile = homeViewModel.invites!!.users[invitePosition]
                updateProfileView()
                val updateAnimation: Animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_up
                )
                getBinding().shimmerParent.visibility = View.GONE
                getBinding().profileRecycler.startAnimation(updateAnimation)
            }
            // The shimmer is hidden at once, before the page arrives.
            getBinding().shimmerParent.visibility = View.GONE
        }
    }

    /**
     * Fetches more request users using the two likes cursors. When both are null there is nothing
     * to load and the screen goes back; only non-empty cursors are sent.
     */
    private fun loadRecentPasses() {
        if (homeViewModel.likes?.nextCursor_1 == null &&
            homeViewModel.likes?.nextCursor_2 == null
        ) {
            getNavController().navigateUp()
            return
        }
        val map = HashMap<String, String>()
        if (!homeViewModel.likes?.nextCursor_1.isNullOrEmpty()) {
            map["nextCursor_1"] = homeViewModel.likes?.nextCursor_1!!
        }
        if (!homeViewModel.likes?.nextCursor_2.isNullOrEmpty()) {
            map["nextCursor_2"] = homeViewModel.likes?.nextCursor_2!!
        }
        val staleRequests = viewProfileViewModel.requestUsers.value
        viewProfileViewModel.getRequestUsers(map)
        viewProfileViewModel.requestUsers.removeObservers(viewLifecycleOwner)
        viewProfileViewModel.requestUsers.observe(viewLifecycleOwner) { response: RecentPassResponse? ->
            if (response != null && response !== staleRequests) {
                homeViewModel.likes?.users?.addAll(response.users)
                // Both cursors are set to the single cursor from the response.
                homeViewModel.likes?.nextCursor_1 = response.nextCursor
                homeViewModel.likes?.nextCursor_2 = response.nextCursor
                // passIndex is clamped to the new last index; a negative index shows nothing.
                passIndex = minOf(passIndex, homeViewModel.likes?.users?.lastIndex ?: 0)
                if (passIndex >= 0) {
                    val activeProfile = homeViewModel.likes?.users?.get(passIndex)
                    if (activeProfile != null) {
                        profile = activeProfile
                        updateProfileView()
                        val updateAnimation: Animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.slide_up
                        )
                        getBinding().shimmerParent.visibility = View.GONE
                        getBinding().profileRecycler.startAnimation(updateAnimation)
                    }
                }
            }
        }
    }

    /**
     * Plays the result badge over the profile. The badge image moves from y 50 to y -70 px over
     * 500 ms, then fades out over 200 ms. When the fade ends, the overlay hides and the shimmer
     * shows. The next profile is then chosen by advanceProfile when loadNextProfile is true, or by
     * advanceRecentPasses when it is false. Audio is released first.
     */
    private fun playFeedbackAnimation(drawableId: Int, loadNextProfile: Boolean) {
        adapter?.releaseAudio(true)
        getBinding().badgeOverlay.visibility = View.VISIBLE
        val interpolator = AccelerateDecelerateInterpolator()
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = interpolator
        fadeOut.duration = 200
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                getBinding().badgeOverlay.visibility = View.GONE
                getBinding().shimmerParent.visibility = View.VISIBLE

                if (loadNextProfile) {
                    advanceProfile()
                } else {
                    advanceRecentPasses()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            50f,
            Animation.ABSOLUTE,
            -70f
        )
        translateAnimation.duration = 500
        translateAnimation.interpolator = interpolator
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The fade starts only when the move has ended, so the two run one after the
                // other.
                getBinding().badgeImage.startAnimation(fadeOut)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        val logo = getBinding().badgeImage
        logo.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources,
                drawableId,
                null
            )
        )
        logo.startAnimation(translateAnimation)
    }

    /**
     * Loads what a bind needs, in order. ownInfo comes first, since bindProfileSections
     * dereferences it. Then comes the profile, taken from homeViewModel.viewProfile when present
     * or fetched by ref id. When ownInfo arrives it is stored on the shared view model and
     * loadProfile runs again to reach the next step.
     */
    private fun loadProfile() {
        if (homeViewModel.ownInfo == null) {
            viewProfileViewModel.getOwnInfo()
            viewProfileViewModel.loading.observe(viewLifecycleOwner) { _: Boolean? ->
                getBinding().shimmerParent.visibility = View.VISIBLE
            }
            viewProfileViewModel.ownInfo.observe(viewLifecycleOwner) { info: OwnInfo? ->
                getBinding().shimmerParent.visibility = View.GONE
                homeViewModel.ownInfo = info
                loadProfile()
            }
        } else if (homeViewModel.viewProfile != null) {
            profile = homeViewModel.viewProfile!!
            updateProfileView()
        } else {
            val map = HashMap<String, Any>()
            map["ref"] = getProfileArgs().refId
            // conversation_id is sent only when the args carry one; -1 means none.
            if (getProfileArgs().conversationId != -1) {
                map["conversation_id"] = getProfileArgs().conversationId.toString()
            }
            viewProfileViewModel.fetchProfiles(map)
            viewProfileViewModel.profile.observe(viewLifecycleOwner) { response: ProfileResponse? ->
                if (response != null) {
                    // A response equal to the bound profile is skipped, so a repeated delivery
                    // does not rebuild the rows and adapter.
                    if (this::profile.isInitialized && profile == response.user) {
                        return@observe
                    }
                    getBinding().shimmerParent.visibility = View.GONE
                    profile = response.user
                    exclusivity = response.exclusivity
                    homeViewModel.reportOptions = response.report_options ?: emptyList()
                    updateProfileView()
                }
            }
        }
    }

    /**
     * The binding is dropped with the view; any call to getBinding after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Handles the SendReplyActivity result. Result 100 carries the reply: every string extra read
     * is required, and the message type must be a MessageType name, or the !! or valueOf throws.
     * Result 101 asks to buy. Without BUY_PREMIUM it shows the comment purchase dialog; otherwise
     * it opens concierge or invites with the returned source.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99 && resultCode == 100 && data != null) {
            val userMessage = data.getStringExtra("SEND_REPLY_MESSAGE")
            val refId = data.getStringExtra("SEND_REPLY_REFID")
            val messageType = MessageType.valueOf(
                data.getStringExtra("SEND_REPLY_MESSAGETYPE")!!
            )
            val questionId = data.getStringExtra("SEND_REPLY_QUESTIONID")
            val answerId = data.getStringExtra("SEND_REPLY_ANSWERID")
            val audioUrl = data.getStringExtra("SEND_REPLY_AUDIOURL")
            val imageUrl = data.getStringExtra("SEND_REPLY_IMAGE")
            val imagePromptId = data.getStringExtra("SEND_REPLY_IMAGE_PROMPT_ID")
            val fromDestination = data.getStringExtra("FROM_DESTINATION")
            val showCompleteProfile =
                data.getBooleanExtra("SHOW_COMPLETE_PROFILE", false)
            val canSendReply = data.getBooleanExtra("CAN_SEND_REPLY", false)
            sendInviteReply(
                refId!!,
                userMessage!!,
                messageType,
                answerId!!,
                questionId!!,
                audioUrl!!,
                imageUrl!!,
                imagePromptId!!,
                fromDestination!!,
                showCompleteProfile,
                canSendReply
            )
        } else if (requestCode == 99 && resultCode == 101 && data != null) {
            val buyPremiumState = data.getBooleanExtra("BUY_PREMIUM", false)
            val fromDestination = data.getStringExtra("FROM_DESTINATION")
            if (!buyPremiumState) {
                eventLogger.logEvent("purchase_comments")
                if (homeViewModel.extraProducts.isNotEmpty()) {
                    buyInvitesDialog.onClick = ViewProfileFragmentPaymentSelector(buyInvitesDialog, this)
                    AppUtils.showDialogSafely(
                        buyInvitesDialog,
                        childFragmentManager,
                        "BuyInvitesDialog"
                    )
                }
            } else if (homeViewModel.isConciergeEnabled()) {
                getNavController().navigate(AppDestinations.getConcierge(1, fromDestination!!))
            } else {
                getNavController().navigate(AppDestinations.getInvites(1, fromDestination!!))
            }
        }
    }

    /**
     * Binds the view, starts listening for the active state, seeds the indexes and shouldRefresh
     * from the args, and loads the profile. It then registers observers for pass results, the
     * invites reload, send errors and general errors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        this.binding = FragmentViewProfileBinding.bind(view)
        this.navController = findNavController()
        // Registered before loadProfile, so isActive and the button state are current by the first
        // bind.
        observeActionState()

        profileIndex = getProfileArgs().position
        invitePosition = getProfileArgs().invitesProfilePosition
        shouldRefresh = getProfileArgs().sendInvite

        loadProfile()

        // On return from the destination opened by openProfileDestination with pendingConnect set,
        // the screen moves past the profile it left from. Concierge raises profileIndex first,
        // because advanceProfile removes index profileIndex - 1.
        if (pendingConnect) {

            if (getProfileArgs().isFromConcierge) {
                profileIndex++
            }
            pendingConnect = false
            advanceProfile()
            getBinding().profileRecycler.smoothScrollToPosition(0)
        }

        getBinding().backButton.setOnClickListener { v: View -> onBackClick(v) }
        // After a pass, the profile is removed by ref id from the discover matches and
        // conciergeListUpdated is set.
        viewProfileViewModel.passProfile
            .observe(viewLifecycleOwner) { _: PassProfile? ->
                val cmatches =
                    homeViewModel.discoverResponse
                if (cmatches != null) {
                    val profiles = cmatches.matches_list!!.users_list
                    if (!profiles.isNullOrEmpty()) {
                        val index = cmatches.matches_list!!.users_list
                            .indexOfFirst { it.general_information.ref_id == profile.general_information.ref_id }
                        if (index != -1) {
                            homeViewModel.conciergeListUpdated = true
                            homeViewModel.discoverResponse?.matches_list!!.users_list
                                .removeAt(index)
                        }
                    }
                }
            }
        // Result of loadInvites. The page is appended to invites and to the per-sort cache, and
        // both counters are replaced by the server values, overriding the local adjustments. Then
        // the head invite is shown, or the screen goes back when there is none.
        viewProfileViewModel.invitesAndLikes
            .observe(viewLifecycleOwner) { response: InvitesResponse? ->
                if (response != null) {
                    response.invites?.let { homeViewModel.invites!!.invites.addAll(it) }
                    if (homeViewModel.sortOption.equals("all", ignoreCase = true)) {
                        response.invites?.let { homeViewModel.allInvites.addAll(it) }
                    } else if (homeViewModel.sortOption.equals("recently_active", ignoreCase = true)) {
                        response.invites?.let { homeViewModel.recentInvites.addAll(it) }
                    } else {
                        response.invites?.let { homeViewModel.otherInvites.addAll(it) }
                    }
                    homeViewModel.ownInfo?.pending_invitations_count = response.pending_invitations_count
                    homeViewModel.ownInfo?.likes_received_count = response.likes_received_count
                    if (homeViewModel.invites!!
                            .invites
                            .isNotEmpty()
                    ) {
                        profile = homeViewModel.invites!!.invites[0]
                        updateProfileView()
                    } else {
                        getNavController().navigateUp()
                    }
                }
                getBinding().shimmerParent.visibility = View.GONE
            }
        // Send failures go to ProfileErrorHandler.
        viewProfileViewModel.sendInviteError.observe(viewLifecycleOwner, Observer(ProfileErrorHandler(this)))
        // General errors hide both loaders. While the screen is active, they show the backend
        // message when it is flagged and non-empty, and the generic string otherwise.
        viewProfileViewModel.error
            .observe(viewLifecycleOwner) { response: ErrorResponse? ->
                getBinding().progressOverlay.visibility = View.GONE
                getBinding().shimmerParent.visibility = View.GONE
                if (response != null && isActive) {
                    if (response.is_backend_error && !response.message.isNullOrEmpty()) {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            getBinding().root,
                            response.message
                        )
                    } else {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            getBinding().root,
                            getString(R.string.something_went_wrong)
                        )
                    }
                }
            }
    }

    /**
     * Each boolLiveData value updates isActive and the buttons' clickability together.
     */
    private fun observeActionState() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            isActive = it
            if (it) {
                enableActionButtons()
            } else {
                disableActionButtons()
            }
        }
    }

    /**
     * Rebinds the screen for the current profile. It builds the section rows, sets fromDestination
     * from the args, shows the buttons for that source, wires their clicks, and installs a scroll
     * listener for the toolbar name.
     */
    private fun updateProfileView() {
        if (getProfileArgs().isFromInvites) {
            val response = homeViewModel.invites
            if (response != null) {
                if (getProfileArgs().isLikedUser) {
                    response.users?.size
                } else {
                    response.invites?.size
                }
            }
        }

        bindProfileSections(profile)

        // The first matching flag wins in the order shown; for example, a profile opened from
        // invites that also has isConnection is labelled Invites.
        fromDestination = when {
            getProfileArgs().isFromInvites -> {
                "Invites"
            }

            getProfileArgs().isConnection -> {
                "Chat"
            }

            getProfileArgs().isFromYourLikes -> {
                "Requested"
            }

            getProfileArgs().isFromRecentPasses -> {
                "Passed"
            }

            getProfileArgs().isFromConcierge -> {
                "Concierge"
            }

            getProfileArgs().isFromForYou -> {
                "For You"
            }

            else -> {
                "Menu"
            }
        }
        when {
            // Invites show accept and decline, concierge shows pass and like, and For You shows
            // pass only. A chat connection only hides decline and leaves the other buttons as they
            // were. Other sources hide all four.
            getProfileArgs().isFromInvites -> {
                getBinding().declineButton.visibility = View.VISIBLE
                getBinding().acceptButton.visibility = View.VISIBLE
                getBinding().passButton.visibility = View.GONE
                getBinding().likeButton.visibility = View.GONE
            }

            getProfileArgs().isConnection -> {
                getBinding().declineButton.visibility = View.GONE
            }

            getProfileArgs().isFromConcierge -> {
                getBinding().passButton.visibility = View.VISIBLE
                getBinding().likeButton.visibility = View.VISIBLE
                getBinding().acceptButton.visibility = View.GONE
                getBinding().declineButton.visibility = View.GONE
            }

            getProfileArgs().isFromForYou -> {
                getBinding().acceptButton.visibility = View.GONE
                getBinding().passButton.visibility = View.VISIBLE
                getBinding().declineButton.visibility = View.GONE
                getBinding().likeButton.visibility = View.GONE
            }

            else -> {
                getBinding().passButton.visibility = View.GONE
                getBinding().acceptButton.visibility = View.GONE
                getBinding().declineButton.visibility = View.GONE
                getBinding().likeButton.visibility = View.GONE
            }
        }
        val fragment = this@ViewProfileFragment
        // Decline uses the same pass flow as pass; accept goes through matchProfile.
        getBinding().passButton.setOnClickListener { v: View -> onPassClick(fragment, v) }
        getBinding().declineButton.setOnClickListener { v: View -> onNextClick(fragment, v) }
        getBinding().likeButton.setOnClickListener { v: View -> onConnectClick(fragment, v) }
        getBinding().acceptButton.setOnClickListener { v: View -> onMatchClick(fragment, v) }

        // Fallback threshold used when the name row is not laid out: 150 dp for received comments,
        // 56 dp otherwise.
        val scrollValue: Int = if (getProfileArgs().isFromInvites && !getProfileArgs().isLikedUser) {
            AppUtils.dpToPixels(150, requireContext())
        } else {
            AppUtils.dpToPixels(56, requireContext())
        }
        getBinding().profileRecycler.run {
            // Clearing first keeps one listener on the recycler across rebinds.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollDistance += dy

                    // Example: if the name row's top is at 300 px and 50 dp converts to 100 px,
                    // the threshold is 400, so the toolbar name shows once the list has scrolled
                    // 400 px down.
                    if (scrollOffset == -1) {
                        // The toolbar name appears once the name section has scrolled past
                        val scrollPosition = recyclerViewItems.indexOfFirst { it.viewType == 1 }
                        val layoutManager = getBinding().profileRecycler.layoutManager as LinearLayoutManager
                        val view = layoutManager.findViewByPosition(scrollPosition)
                        if (view != null) {
                            scrollOffset = view.top + AppUtils.dpToPixels(50, requireContext())
                        } else {
                            scrollOffset = scrollValue
                        }
                    }
                    // The verified mark shows with the name only when verification_status equals
                    // verified.
                    if (scrollDistance >= scrollOffset) {
                        getBinding().toolbarName.visibility = View.VISIBLE
                        getBinding().toolbarVerified.visibility =
                            if (!profile.verification_status.equals("verified")) View.GONE else View.VISIBLE
                    } else {
                        getBinding().toolbarName.visibility = View.GONE
                        getBinding().toolbarVerified.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Builds the section rows in the order given by the profile's discover_profile_order, or in a
     * fixed default order, and creates a new ProfileAdapter. Each order key maps to one view type
     * number; keys without data add nothing, and unknown keys are ignored. It then passes ownInfo
     * flags to the adapter and starts audio downloads.
     */
    private fun bindProfileSections(profile: Profile) {
        // Scroll state resets along with the rows, so the toolbar threshold is recomputed for the
        // new list.
        recyclerViewItems.clear()
        scrollOffset = -1
        scrollDistance = 0
        val profileOrder = profile.discover_profile_order
        val profileOrderList = if (!profileOrder.isNullOrEmpty()) {
            profileOrder as MutableList<String>
        } else {
            mutableListOf("name", "photo_1", "audio_prompt", "icebreaker", "my_basics", "photo_2", "story", "user_interests", "photo_3", "philosophy", "relationship_goal", "photo_4", "instagram")
        }
        // A conversation gets an exclusivity row first; otherwise a pending request gets an invite
        // row first. Neither row is added twice.
        if (getProfileArgs().conversationId != -1) { if (!profileOrderList.contains("exclusivity")) profileOrderList.add(0, "exclusivity") } else if (profile.request_object != null && !profileOrderList.contains("invite")) profileOrderList.add(0, "invite")
        // Connections with sharing enabled get a recommend row at the end.
        if (getProfileArgs().isConnection && !profileOrderList.contains("recommend_to_a_friend") && profile.profile_sharing_enabled) profileOrderList.add("recommend_to_a_friend")

        getBinding().toolbarName.text = profile.general_information.first_name.toString()
        getBinding().toolbarVerified.visibility =
            if (profile.verification_status.equals("verified")) View.VISIBLE else View.GONE
        profileOrderList.forEach { field ->
            when (field) {
                "my_basics" -> {
                    val value = buildProfileDetails(profile, profile.distance, false)
                    recyclerViewItems.add(RecyclerViewType(3, null, null, null, null, null, null, null, value, null, null, null, null))
                }

                "icebreaker" -> {
                    // icebreaker takes only the first entry without preferences. philosophy takes
                    // every entry with preferences, and story takes every entry whose
                    // invitation_type is story.
                    if (profile.profile_data_list != null) {
                        for (recyclerData in profile.profile_data_list) {
                            if (recyclerData.preferences == null) {
                                recyclerViewItems.add(RecyclerViewType(7, null, null, null, recyclerData, null, null, null, null, null))
                                break
                            }
                        }
                    }
                }

                "audio_prompt" -> {
                    if (profile.audio_prompt != null) {
                        recyclerViewItems.add(
                            RecyclerViewType(5, null, null, null, null, null, null, null, null, null, null, null, profile.audio_prompt, null, null, null)
                        )
                    }
                }

                "invite" -> {
                    if (profile.request_object != null) {
                        recyclerViewItems.add(
                            RecyclerViewType(0, profile.request_object, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
                        )
                    }
                }

                "recommend_to_a_friend" -> {
                    recyclerViewItems.add(RecyclerViewType(13, null, null, null, null, null, null, null, null, null, null, null, null))
                }

                "philosophy" -> {
                    if (profile.profile_data_list != null) {
                        for (recyclerData in profile.profile_data_list) {
                            if (recyclerData.preferences != null) {
                                recyclerViewItems.add(RecyclerViewType(9, null, null, null, null, null, null, recyclerData, null, null, null, null, null))
                            }
                        }
                    }
                }

                "photo_1" -> {
                    // photo_1 to photo_4 each take the photo at that position when it exists. Only
                    // the first one carries the distance and faith text and the concierge badge.
                    if (profile.photos.isNotEmpty()) {
                        val url = profile.photos[0].photo ?: ""
                        val distanceAndFaith = profile.getUserDistanceandfaith()
                        val prompt = profile.photos[0].prompt ?: ""
                        val profileImageRV = ProfileImageRV(
                            url,
                            distanceAndFaith,
                            prompt,
                            showConciergeBadge = profile.show_concierge_badge
                        )
                        recyclerViewItems.add(RecyclerViewType(2, null, null, profileImageRV, null, null, null, null, null, null, null))
                    }
                }

                "photo_2" -> {
                    if (profile.photos.isNotEmpty() && profile.photos.size >= 2) {
                        val url = profile.photos[1].photo!!
                        val prompt = profile.photos[1].prompt ?: ""
                        val profileImageRV = ProfileImageRV(url, "", prompt)
                        recyclerViewItems.add(RecyclerViewType(2, null, null, profileImageRV, null, null, null, null, null, null, null))
                    }
                }

                "photo_3" -> {
                    if (profile.photos.isNotEmpty() && profile.photos.size >= 3) {
                        val url = profile.photos[2].photo!!
                        val prompt = profile.photos[2].prompt ?: ""
                        val profileImageRV = ProfileImageRV(url, "", prompt)
                        recyclerViewItems.add(RecyclerViewType(2, null, null, profileImageRV, null, null, null, null, null, null, null))
                    }
                }

                "photo_4" -> {
                    if (profile.photos.isNotEmpty() && profile.photos.size >= 4) {
                        val url = profile.photos[3].photo!!
                        val prompt = profile.photos[3].prompt ?: ""
                        val profileImageRV = ProfileImageRV(url, "", prompt)
                        recyclerViewItems.add(RecyclerViewType(2, null, null, profileImageRV, null, null, null, null, null, null, null))
                    }
                }

                "name" -> {
                    // Work and education come from partial_work and stay empty when absent; the
                    // last flag is true unless the viewer is a connection.
                    val work = StringBuilder()
                    val education = StringBuilder()
                    val partialWork = profile.partial_work
                    if (partialWork != null) {
                        if (partialWork.work != null) {
                            work.append(partialWork.work)
                        }
                        if (partialWork.education != null) {
                            education.append(partialWork.education)
                        }
                    }
                    val workEducation = ProfileNameRv(
                        profile.general_information.first_name ?: "",
                        profile.general_information.age.toString(),
                        profile.verification_status,
                        work.toString(),
                        education.toString(),
                        getProfileArgs().isConnection.not()
                    )
                    recyclerViewItems.add(RecyclerViewType(1, null, workEducation, null, null, null, null, null, null, null, null))
                }

                "story" -> {
                    if (profile.profile_data_list != null) {
                        for (recyclerData in profile.profile_data_list) {
                            if (recyclerData.invitation_type == "story") {
                                recyclerViewItems.add(RecyclerViewType(10, null, null, null, null, recyclerData, null, null, null, null, null))
                            }
                        }
                    }
                }

                "exclusivity" -> {
                    recyclerViewItems.add(
                        RecyclerViewType(11, null, null, null, null, null, null, null, null, null, null, null, null, exclusivity, null, null, null, null)
                    )
                }

                "relationship_goal" -> {
                    val relGoal = profile.relationship_goal
                    // The goal row needs a non-empty name; the interests row needs interests or
                    // traits.
                    if (!relGoal?.name.isNullOrEmpty()) {
                        recyclerViewItems.add(RecyclerViewType(6, null, null, null, null, null, profile.relationship_goal, null))
                    }
                }

                "user_interests" -> {
                    if ((profile.user_interests_v2.isNullOrEmpty() && profile.user_traits.isNullOrEmpty()).not()) {
                        recyclerViewItems.add(
                            RecyclerViewType(8, null, null, null, null, null, null, null, null, null, profile.user_interests_v2, profile.user_traits, null)
                        )
                    }
                }
            }
        }

        // Each bind gets a fresh layout manager.
        getBinding().profileRecycler.apply {
            layoutManager = LinearLayoutManager(context)
        }

        val genive = !getProfileArgs().isFromInvites && !getProfileArgs().isConnection && !getProfileArgs().isConnection
        val isShare = getProfileArgs().isConnection && profile.profile_sharing_enabled
        // The adapter gets the same recyclerViewItems list. The listener routes reactions on
        // sections into openSendReply with the matching message type, and routes edit taps to
        // their edit screens.
        adapter = ProfileAdapter(
            getBinding().profileRecycler.context,
            recyclerViewItems,
            genive,
            false,
            object : ProfileAdapter.ProfileActionListener {
                fun onPositionChanged(position: Int) {
                    adapterPosition = position
                }

                // A goal reaction is sent as relationship_goal, with a fixed question and the goal
                // as the answer.
                override fun onSettleDownLiked(settleDown: String?) {
                    openSendReply(
                        profile.general_information.ref_id,
                        MessageType.relationship_goal,
                        "I\u2019m planning to",
                        settleDown.orEmpty(),
                        "",
                        "",
                        "",
                        null,
                        "", "", ""
                    )
                }

                override fun onImageLiked(imageUrl: String?, imagePrompt: String, promptId: String) {
                    openSendReply(
                        profile.general_information.ref_id,
                        MessageType.image_message,
                        "",
                        "",
                        "",
                        "",
                        "",
                        null,
                        imageUrl.orEmpty(),
                        imagePrompt,
                        promptId
                    )
                }

                fun onLearnMore() {
                    showForYouLearnMore()
                }

                // Answers are sent as introductions, with the answer id as text, whatever
                // messageType the adapter passes.
                override fun onAnswerLiked(question: String?, answer: String?, answerId: Int, messageType: MessageType) {
                    openSendReply(
                        profile.general_information.ref_id,
                        MessageType.introduction,
                        question.orEmpty(),
                        answer.orEmpty(),
                        answerId.toString(),
                        "",
                        "",
                        null,
                        "",
                        "",
                        ""
                    )
                }

                override fun onPromptClicked() {
                    val action: NavDirections = AppDestinations.getStory("")
                    getNavController().navigate(action)
                }

                override fun onEditPhilosophyClicked() {
                    val action: NavDirections = AppDestinations.getPreference(false, true)
                    getNavController().navigate(action)
                }

                // Audio replies carry the question id, the remote URL and the local file.
                override fun onAudioPromptSent(question: String, questionId: String, audioUrl: String, audioFile: File) {
                    openSendReply(
                        profile.general_information.ref_id,
                        MessageType.audio_prompt,
                        question,
                        "",
                        "",
                        questionId,
                        audioUrl,
                        audioFile,
                        "",
                        "",
                        ""
                    )
                }

                override fun onExclusivityClicked(exclusivity: Exclusivity) {
                    handleExclusivity(exclusivity)
                }

                override fun onEditStoryClicked() {
                    getNavController().navigate(AppDestinations.getPreference(true, true))
                }

                fun onPhotoEdit() {
                    val action: NavDirections = AppDestinations.getPhotos(true)
                    getNavController().navigate(action)
                }

                override fun onImageClicked(image: String?) {
                    if (isActive) {
                        imageZoomDialog.imageUrl = image
                        AppUtils.showDialogSafely(
                            imageZoomDialog,
                            childFragmentManager,
                            "ImageZoomDialog"
                        )
                    }
                }

                override fun onEditInterestsClicked() {
                    getNavController().navigate(AppDestinations.getInterests(true, true))
                }

                override fun onProfileNoteClicked(refId: String) {
                    if (isActive) {
                        eventLogger.logEvent("profile_shared")
                        shareProfile(refId)
                    }
                }

                // The header menu offers Report (ProfileRefreshAction) and Block
                // (showBlockDialog), and it opens only while the screen is active.
                override fun onHeaderClicked() {
                    if (isActive) {
                        actionBottomSheetDialog.let {
                            it.setFirstActionText("Report")
                            it.setFirstCallback(ProfileRefreshAction(this@ViewProfileFragment))
                            it.setSecondActionText("Block")
                            it.setSecondCallback {
                                showBlockDialog()
                            }
                            it.setThirdActionText("Cancel")
                            AppUtils.showDialogSafely(
                                it,
                                childFragmentManager,
                                "Action bottom sheet dialog"
                            )
                        }
                    }
                }

                fun onAudioEdit() {
                    getNavController().navigate(AppDestinations.getAudioPrompt(true))
                }

                fun onVerify() {}

                fun onClose() {}

                fun onPhotoView() {}

                // The view profile shows none of these rows, so they have nothing to do here.
                override fun onRequestActionClicked() {}
                override fun onHeaderCardDismissed() {}
                override fun onPhotoCardDismissed() {}
                override fun onEditTraitsClicked() {}
                override fun onHeaderCardClicked(fromLink: Boolean) {}
                override fun onTopCardLinkClicked() {}
                override fun onEditSettleDownClicked() {}
            },
            false,
            isShare
        )

        // ownInfo must be set here; loadProfile fetches it before the first bind, and the !!
        // throws otherwise.
        val userInfo = homeViewModel.ownInfo
        val ownInfo = homeViewModel.ownInfo!!
        println("Own Info " + ownInfo.has_audio_prompt)
        adapter?.setInterestsAnswered(userInfo!!.has_interests)
        adapter?.setTraitsAnswered(userInfo!!.has_traits)
        adapter?.storyAnswered = userInfo!!.has_story
        adapter?.philosophyAnswered = userInfo!!.has_philosophy
        adapter?.showBadge = userInfo!!.has_audio_prompt
        adapter?.settleDownAnswered = userInfo!!.has_relationship_goal
        profile.general_information?.ref_id?.let {
            adapter?.profileNote =
                it
        }
        adapter?.releaseAudio(true)

        // An audio invite gets its own download. setPromptAudioFile receives true for it and false for
        // the profile's own prompt.
        if (profile.request_object?.invitation_type.equals(MessageType.audio_prompt.toString()) && !profile.request_object?.audio_url.isNullOrEmpty()) {
            // The timestamp gives each download its own cache file.
            val downloadFile = getCacheFile(requireContext(), "DownloadedAudio" + Date().time)
            viewProfileViewModel.downloadAudio(profile.request_object!!.audio_url!!, downloadFile.path).observe(viewLifecycleOwner) { state: ApiResponse<String> ->
                when (state) {
                    is ApiResponse.Loading -> {}
                    is ApiResponse.Success -> {
                        adapter?.setPromptAudioFile(downloadFile, true)
                    }

                    is ApiResponse.Error -> {
                        if (isActive) {
                            if (state.errorResponse.is_backend_error && !state.errorResponse.message.isNullOrEmpty()) {
                                AppUtils.showTemporaryMessage(
                                    requireContext(),
                                    getBinding().root,
                                    state.errorResponse.message
                                )
                            }

                        }
                    }
                }
            }
        }

        // The profile's own audio prompt is downloaded the same way; errors show only backend
        // messages, and only while the screen is active.
        if (!profile.audio_prompt?.audio_url.isNullOrEmpty()) {
            val downloadFile = getCacheFile(requireContext(), "DownloadedAudio" + Date().time)
            viewProfileViewModel.downloadAudio(profile.audio_prompt!!.audio_url!!, downloadFile.path).observe(viewLifecycleOwner) { state: ApiResponse<String> ->
                when (state) {
                    is ApiResponse.Loading -> {

                    }

                    is ApiResponse.Success -> {
                        adapter?.setPromptAudioFile(downloadFile, false)
                    }

                    is ApiResponse.Error -> {
                        if (isActive) {
                            if (state.errorResponse.is_backend_error && !state.errorResponse.message.isNullOrEmpty()) {
                                AppUtils.showTemporaryMessage(
                                    requireContext(),
                                    getBinding().root,
                                    state.errorResponse.message
                                )
                            }
                        }
                    }
                }
            }
        }
        getBinding().profileRecycler.adapter = adapter
        // The pool keeps no spare views of type 2, the photo rows, so a photo row that scrolls out
        // is not reused for another row.
        getBinding().profileRecycler.recycledViewPool.setMaxRecycledViews(2, 0)
    }

    /**
     * When exclusivity products are loaded, it stores the exclusivity data on the shared view
     * model and opens the exclusivity screen for this conversation. Otherwise it starts the in-app
     * product query, which only fills exclusivityProducts; a later tap then navigates.
     */
    private fun handleExclusivity(list: Exclusivity) {
        if (homeViewModel.exclusivityProducts != null) {
            homeViewModel.exclusivity = list
            val action =
                AppDestinations.getExclusivity(getProfileArgs().conversationId)
            getNavController().navigate(action)
        } else {
            //Call here the inapp product query
            queryBillingProducts(homeViewModel.exclusivityPayments, false)
        }
    }

    /**
     * Queries product details for the given payment entries, as subscriptions or as in-app
     * products. It runs only when the billing manager reports 0, the value of
     * BillingResponseCode.OK; any other code is logged.
     */
    private fun queryBillingProducts(list: List<PaymentInfoModel>, isSubscription: Boolean) {
        if (BillingPurchaseManager.getInstance().getResponseCode() == 0) {
            val productIds = list.map { it.product_id }
            val productList = productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(
                        if (isSubscription) BillingClient.ProductType.SUBS else
                            BillingClient.ProductType.INAPP
                    )
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            // The billing client must be non-null here; the asynchronous result goes to
            // onSkuDetailsResponse.
            BillingPurchaseManager.getInstance().getBillingClient()!!.queryProductDetailsAsync(
                params
            ) { billingResult: BillingResult, skuDetailsList: List<ProductDetails> ->
                onSkuDetailsResponse(
                    billingResult,
                    skuDetailsList
                )
            }
        } else {
            Log.e("SplashActivity", "BillingErrorCode: " + BillingPurchaseManager.getInstance().getResponseCode())
        }
    }

    /**
     * Stores the products only for an OK result with a non-empty list; other results leave
     * exclusivityProducts unchanged.
     */
    private fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList.isNotEmpty()) {
                homeViewModel.exclusivityProducts = skuDetailsList
                println("Exclusivity SKU List: $skuDetailsList")
            }
        }
    }

    /**
     * Audio stops when the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        adapter?.releaseAudio(false)
    }

    /**
     * The response callbacks exist only while the fragment is resumed, and onPause clears them. A
     * boolean response clears settingsResult and reloads the profile when isPaused is set.
     */
    override fun onResume() {
        super.onResume()

        homeViewModel.responseCallbacks = object : HomeViewModel.ResponseCallbacks {
            override fun onMap(map: HashMap<String, String>) {

            }

            override fun onBooleanResponse(onboarding: BooleanResponse) {
                if (isPaused) {
                    homeViewModel.settingsResult = null
                    loadProfile()
                }
            }

            override fun onCount(sortBy: String?, layoutState: Int, notesCount: Int, scrollTop: Boolean) {

            }
        }
    }

    override fun onPause() {
        super.onPause()
        homeViewModel.responseCallbacks = null
    }

    private fun getNavController(): NavController {
        return navController
    }

    /**
     * Valid only while the view exists.
     */
    internal fun getBinding(): FragmentViewProfileBinding {
        return binding!!
    }

    private fun getProfileArgs(): ProfileArgs {
        return args
    }

    private fun onBackClick(v: View) {
        AppUtils.hideKeyboard(v)
        getNavController().navigateUp()
    }

    /**
     * Pass and next do the same thing: raise profileIndex, then run the pass flow.
     */
    private fun onPassClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        homeFragment.profileIndex++
        homeFragment.passProfile()
    }

    private fun onNextClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        homeFragment.profileIndex++
        homeFragment.passProfile()
    }

    /**
     * The like click raises profileIndex before connectProfile, and its Cancel lowers it back.
     */
    private fun onConnectClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        homeFragment.profileIndex++
        homeFragment.connectProfile()
    }

    /**
     * The accept click leaves profileIndex unchanged.
     */
    private fun onMatchClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        homeFragment.matchProfile()
    }
}
