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
import com.dalvonex.app.ui.dialogs.OptionsDialog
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
import databinding.FragmentViewProfileBinding as ViewProfileBinding
import app.profile.args.ViewProfileFragmentArgs as ProfileArgs
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.AppDestinations
import utils.BillingPurchaseManager
import app.util.EventLogger
import utils.ImageFileUtils
import app.util.AppUtils

@AndroidEntryPoint
class ViewProfileFragment : BaseFragment(R.layout.fragment_view_profile) {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var forYouInfoDialog: ForYouInfoDialog

    private lateinit var profile: Profile
    private lateinit var exclusivity: Exclusivity
    private lateinit var fromDestination: String
    /**
     * Set before leaving for the Report action and consumed by the next onViewCreated.
     */
    private var pendingConnect = false
    private var shouldRefresh = false
    var scrollDistance = 0
    private var passIndex = 0
    private var adapterPosition = 0
    private var likeStatus: Boolean? = null
    var isPaused = false
        private set
    private var replyDestination: String? = null
    private var binding: ViewProfileBinding? = null
    private var adapter: ProfileAdapter? = null
    private lateinit var navController: NavController

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var actionBottomSheetDialog: ActionBottomDialog

    @Inject
    lateinit var genericTwoButtonDialog: GenericTwoButtonDialog

    @Inject
    lateinit var showProfileCompletionDialog: GenericTwoButtonDialog

    @Inject
    lateinit var imageZoomDialog: ImageZoomDialog

    @Inject
    lateinit var buyInvitesDialog: PaymentDialog

    @Inject
    lateinit var optionsDialog: OptionsDialog

    private val args: ProfileArgs by navArgs()
    private val viewProfileViewModel: ViewProfileViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    val recyclerViewItems: MutableList<RecyclerViewType> = ArrayList()
    /**
     * -1 means the toolbar threshold has not been measured for the current profile.
     */
    var scrollOffset = -1
    /**
     * -1 means no position, and advanceProfile then removes nothing.
     */
    private var invitePosition = -1
    private var isActive = true
    private var pendingPrice = Pair("0", "INR")
    private var profileIndex = -1

    /**
     * Driven by homeViewModel.actionsEnabled. Visibility is left to updateProfileView.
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
     * Complete-profile mode accepts a received like by ref; otherwise a comment invite is accepted
     * by id and invitation type. Both raise the local connection count, lower the matching pending
     * count and clear the active chat before the request returns.
     */
    private fun acceptProfile() {
        eventLogger.logger?.logEvent("fb_mobile_achievement_unlocked")
        val map = HashMap<String, Any>()
        if (getProfileArgs().isCompleteProfile) {
            homeViewModel.setActiveChat(null)
            homeViewModel.userInfo?.let { it.total_connections_count = it.total_connections_count + 1 }
            homeViewModel.userInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
            map["ref"] = profile.general_information.ref_id
            map["sort_by"] = homeViewModel.sortBy
            map["tab_name"] = "like_received"
            map["is_like_screen_match_like"] = true
            map["is_like_screen_match_comment"] = false
            map["is_match_by_chance_discover"] = false
            viewProfileViewModel.acceptLike(map)
            playFeedbackAnimation(R.drawable.accept_animation, true)
            viewProfileViewModel.acceptLikeLiveData().observe(viewLifecycleOwner) { _: BooleanResponse? ->
                if (getProfileArgs().isCompleteProfile) {
                    eventLogger.logEvent("concierge_match")
                    println("Like match")
                }
                // Resetting the result keeps LiveData from handing it to the observer registered
                // by a later accept.
                viewProfileViewModel.resetAcceptLike()
            }
        } else {
            homeViewModel.setActiveChat(null)
            homeViewModel.userInfo?.let { it.total_connections_count = it.total_connections_count + 1 }
            homeViewModel.userInfo?.let { it.pending_invitations_count = it.pending_invitations_count - 1 }
            map["id"] = "${profile.id}"
            map["invitation_type"] = profile.invitation_type.toString()
            map["sort_by"] = homeViewModel.sortBy
            map["tab_name"] = "comment_received"
            map["is_like_screen_match_like"] = false
            map["is_like_screen_match_comment"] = true
            map["is_match_by_chance_discover"] = false
            viewProfileViewModel.acceptInvite(map)
            playFeedbackAnimation(R.drawable.accept_animation, true)
            viewProfileViewModel.acceptInviteLiveData().observe(viewLifecycleOwner) { _: BooleanResponse? ->
                eventLogger.logEvent("profile_match")
            }
        }
        // Invoked as soon as the request is made, not when it returns.
        homeViewModel.inviteCallback?.invoke(true)
    }

    private fun passProfile() {
        this@ViewProfileFragment.lifecycleScope.launch {
            val passSent = dataStore.getValue(DataStore.HAS_VIEW_SENT_PASS, false)
            if (passSent) {
                confirmPassProfile()
            } else {
                // genericTwoButtonDialog is one injected instance shared by pass, match, like and
                // block. Every caller therefore sets all texts and both actions before showing it.
                genericTwoButtonDialog.setMessage("Pass anonymously. This person will be removed from your feeds.")
                genericTwoButtonDialog.setPositiveText("Pass")
                genericTwoButtonDialog.setNegativeText("Cancel")
                genericTwoButtonDialog.setNegativeAction {
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.setPositiveAction {
                    confirmPassProfile()
                }
                AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Pass Profile Dialog")
            }
        }
    }

    /**
     * The source tab decides the request. Concierge and For You send is_passed false, while likes
     * and comments send true. Comments decline by invite id rather than ref.
     */
    private fun confirmPassProfile() {
        val map = HashMap<String, Any>()
        if (getProfileArgs().isConcierge) {
            map["ref"] = profile.general_information.ref_id
            map["tab_name"] = "concierge"
            map["is_passed"] = false
            viewProfileViewModel.pass(map)
            eventLogger.logEvent("concierge_pass")
        } else if (getProfileArgs().isCompleteProfile) {
            homeViewModel.userInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
            map["ref"] = profile.general_information.ref_id
            map["tab_name"] = "likes_tab"
            map["is_passed"] = true
            viewProfileViewModel.pass(map)
            homeViewModel.inviteCallback?.invoke(true)
        } else if (getProfileArgs().isForYou) {
            homeViewModel.userInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
            map["ref"] = profile.general_information.ref_id
            map["tab_name"] = "for_you"
            map["is_passed"] = false
            viewProfileViewModel.pass(map)
            // For You reports the index from the args, not profileIndex.
            homeViewModel.likeCallback?.invoke(getProfileArgs().index, "Passed")
        } else {
            homeViewModel.userInfo?.let { it.pending_invitations_count = it.pending_invitations_count - 1 }
            map["id"] = profile.id.toString()
            map["tab_name"] = "comments_tab"
            map["is_passed"] = true
            viewProfileViewModel.declineInvite(map)
            homeViewModel.inviteCallback?.invoke(true)
        }
        // true makes the end of the animation call advanceProfile.
        playFeedbackAnimation(R.drawable.animation_pass, true)
    }

    private fun shareProfile(s: String) {
        var hasShown = false
        this@ViewProfileFragment.lifecycleScope.launch {
            hasShown = dataStore.getValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, false)
        }
        println("HAS SHOWN $hasShown")
        if (!hasShown) {
            dataStore.setValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, true)
            showProfileSharingDialog(s)
        } else {
            shareProfileLink(s)
        }
    }

    private fun showProfileSharingDialog(h: String) {
        val profileSharingDialog = ProfileSharingDialog()
        profileSharingDialog.setButtonText1(homeViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_1.toString())
        profileSharingDialog.setButtonText2(homeViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_2.toString())
        profileSharingDialog.setHeaderText(homeViewModel.discoverResponse?.profile_sharing_popup_text?.header_text.toString())
        profileSharingDialog.setDescriptionText(homeViewModel.discoverResponse?.profile_sharing_popup_text?.description_text.toString())
        profileSharingDialog.setPositiveAction {
            shareProfileLink(h)
        }
        profileSharingDialog.setNegativeAction {
        }

        AppUtils.showDialogSafely(profileSharingDialog, childFragmentManager, "Profile Sharing Dialog")
    }

    private fun shareProfileLink(s: String) {
        viewProfileViewModel.getShareLink(s).observe(viewLifecycleOwner) { state: ApiResponse<BooleanResponse> ->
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
     * If showing the dialog throws, the exception is swallowed and SHOW_FOR_YOU_LEARNMORE is not
     * written, so the dialog can appear again.
     */
    private fun showForYouLearnMore() {
        try {
            forYouInfoDialog.apply {
                this.setLearnMoreAction { eventLogger.logEvent("open_learnmore_for_you") }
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

    private fun showBlockDialog() {
        adapter?.setDismissing(true)

        genericTwoButtonDialog.let {
            it.setMessage("You can block people anonymously if you don't want to see them in your feed or don't want them to contact you.")
            it.setPositiveText("Block Now")
            it.setPositiveAction {
                blockProfile()
            }
            it.setNegativeText("Cancel")
            it.setNegativeAction {
                it.dismiss()
            }
            AppUtils.showDialogSafely(it, childFragmentManager, "Block Profile")
        }
    }

    /**
     * Once the block is answered, the profile is removed from the list it came from, keyed by
     * fromDestination. The screen then leaves or moves on.
     */
    fun blockProfile() {
        val map = HashMap<String, Any>()
        map["ref"] = profile.general_information.ref_id

        viewProfileViewModel.block(map)
        viewProfileViewModel.blockLiveData()
            .observe(viewLifecycleOwner) { _: BooleanResponse? ->
                eventLogger.logEvent("user_report_block")
                getBinding().loadingOverlay.visibility = View.GONE
                when (fromDestination) {
                    "Passed" -> {
                        homeViewModel.recentPasses?.users?.remove(profile)
                        getNavController().navigateUp()
                    }

                    "Requested" -> {
                        homeViewModel.recentPassResponse?.users?.remove(profile)
                        getNavController().navigateUp()
                    }

                    "Invites" -> {
                        homeViewModel.inviteCallback?.invoke(true)
                        advanceProfile()
                    }

                    "Chat" -> {
                        homeViewModel.setActiveChat(null)
                        // Blocking from a chat lowers the local connection count.
                        homeViewModel.userInfo?.let { it.total_connections_count = it.total_connections_count - 1 }
                        getNavController().popBackStack(R.id.homeFragment, false)
                    }

                    "Discover" -> {
                        // Discover removes the head of its list rather than searching by ref.
                        homeViewModel.discoverResponse?.matches_list?.users_list?.removeFirst()
                        getNavController().popBackStack(R.id.homeFragment, false)
                    }

                    "For You" -> {
                        homeViewModel.likeCallback?.invoke(profileIndex, "Blocked")
                        getNavController().navigateUp()
                    }

                    "Concierge" -> {
                        val cmatches = homeViewModel.discoverResponse
                        if (cmatches != null) {
                            val profiles = cmatches.matches_list!!.users_list
                            if (!profiles.isNullOrEmpty()) {
                                val index =
                                    cmatches.matches_list!!.users_list.indexOfFirst {
                                        it.general_information.ref_id == profile.general_information.ref_id
                                    }
                                if (index != -1) {
                                    homeViewModel.setConciergeRefresh(true)
                                    homeViewModel.discoverResponse?.matches_list?.users_list?.removeAt(index)
                                }
                            }
                        }
                        // Same one-past rule as the pass and like paths, since advanceProfile
                        // removes profileIndex - 1.
                        profileIndex++
                        advanceProfile()
                    }

                    else -> getNavController().navigateUp()
                }
            }
    }

    private fun likeProfile(s: String) {
        val map = HashMap<String, Any>()
        map["ref"] = s
        map["tab_name"] = "concierge"
        // The like is always sent with tab "concierge".
        this@ViewProfileFragment.lifecycleScope.launchWhenStarted {
            viewProfileViewModel.sendLike(map)
            viewProfileViewModel.likeLiveData().observe(viewLifecycleOwner) {
            }
        }
        playFeedbackAnimation(R.drawable.like_animation, true)
    }

    private fun matchProfile() {
        this@ViewProfileFragment.lifecycleScope.launch {
            val hasAcceptNoteShown =
                dataStore.getValue(DataStore.HAS_ACCEPT_NOTE, false)
            // The note dialog is skipped once HAS_ACCEPT_NOTE is true.
            if (hasAcceptNoteShown) {
                acceptProfile()
            } else {

                genericTwoButtonDialog.setMessage("Great! You will now be able to chat with each other")
                genericTwoButtonDialog.setPositiveText("Match")
                genericTwoButtonDialog.setNegativeText("Cancel")
                genericTwoButtonDialog.setNegativeAction {
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.setPositiveAction {
                    acceptProfile()
                }
                AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Like Profile Dialog")

            }
        }
    }

    private fun connectProfile() {
        this@ViewProfileFragment.lifecycleScope.launch {
            val hasAcceptNoteShown =
                dataStore.getValue(DataStore.HAS_SENT_LIKE, false)
            // The note dialog is skipped once HAS_SENT_LIKE is true.
            if (hasAcceptNoteShown) {
                likeProfile(profile.general_information.ref_id)
            } else {

                genericTwoButtonDialog.setMessage("Like anonymously. If they do the same, you both will be matched.")
                genericTwoButtonDialog.setPositiveText("Like")
                genericTwoButtonDialog.setNegativeText("Cancel")
                genericTwoButtonDialog.setNegativeAction {
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.setPositiveAction {
                    likeProfile(profile.general_information.ref_id)
                }
                AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Like Profile Dialog")

            }
        }
    }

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
        // With no comments left and no concierge subscription the reply is never sent; the user is
        // only steered towards buying more.
        if ((homeViewModel.userInfo?.daily_requests_left ?: 0) <= 0 && !homeViewModel.hasConciergeSubscription()) {
            // Only these three sources have a tab name; all others pass an empty one.
            val tabName =
                when (fromDestination) {
                    "Requested" -> "your_likes"
                    "Passed" -> "recent_passes"
                    "Concierge" -> "concierge_tab"
                    else -> ""
                }
            // showBuyInvites is true only when show_buy_extra_invites_popup is false; a true or
            // missing flag gives false.
            val showBuyInvites =
                homeViewModel.userInfo?.show_buy_extra_invites_popup?.not() ?: false

            // The purchase dialog is used when that flag is true or missing, or the user is
            // premium. Otherwise the concierge or invites screen opens with the tab name for this
            // source. With no invite products loaded, nothing is shown and the reply is dropped.
            if (!showBuyInvites || homeViewModel.isPremium()) {
                eventLogger.logEvent("purchase_comments")
                if (homeViewModel.getInviteProducts().isNotEmpty()) {
                    val pricesList = (activity as? SplashActivity)?.buildPriceList(
                        homeViewModel.getPrices(),
                        homeViewModel.getInviteProducts()
                    )
                    buyInvitesDialog.setProducts(pricesList)
                    buyInvitesDialog.setPurchaseAction {
                        buyInvitesDialog.dismiss()
                    }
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
            return
        }
        // Without a reply allowance, only go on when the completion prompt comes with exactly six comments left
        if (!canSendReply && !(showCompleteProfile && (homeViewModel.userInfo?.daily_requests_left ?: 0) == 6)) {
            if (showCompleteProfile) {
                showCompleteProfileDialog()
            }
            return
        }
        // The local count drops before the request goes out, so screens reading homeViewModel show
        // the spend at once.
        homeViewModel.userInfo?.let { it.daily_requests_left = it.daily_requests_left - 1 }
        if (homeViewModel.topProfileResponse != null && fromDestination == "For You") {
            // The top-profile count drops only for For You replies, and never below zero.
            if (homeViewModel.topProfileResponse!!.daily_requests_left > 0) {
                homeViewModel.topProfileResponse!!.daily_requests_left =
                    homeViewModel.topProfileResponse!!.daily_requests_left - 1
            }
        }
        // The head of the discover list is removed on every reply that gets this far, whatever the
        // source.
        if (!homeViewModel.discoverResponse?.matches_list?.users_list.isNullOrEmpty()) {
            homeViewModel.discoverResponse?.matches_list?.users_list?.removeFirst()
        }

        val map = HashMap<String, Any>()
        map["ref"] = s
        map["reply_message"] = msg
        map["invitation_type"] = messageType.toString()

        // The flags are checked in this order and only one tab name is sent; with none set, the
        // key is left out.
        if (getProfileArgs().isConcierge) {
            map["tab_name"] = "concierge"
        } else if (getProfileArgs().isForYou) {
            map["tab_name"] = "for_you"
        } else if (getProfileArgs().isRecentPasses) {
            map["tab_name"] = "recent_passes"
        } else if (getProfileArgs().isYourLikes) {
            map["tab_name"] = "your_likes"
        }

        // Message types are compared by name, and only the extra keys for the chosen type are
        // added.
        if (messageType.toString() == MessageType.introduction.toString()) {
            map["answer_id"] = answerId
        }

        if (messageType.toString() == MessageType.audio_prompt.toString()) {
            map["question_id"] = questionId
            map["audio_url"] = audioUrl
        }

        if (messageType.toString() == MessageType.image_message.toString() && imageUrl.isNotEmpty()) {
            map["image_url"] = imageUrl
            // imagePromptId must be empty or an integer string, because toInt throws on anything
            // else. Zero or negative ids are not sent.
            if (imagePromptId.isNotEmpty() && imagePromptId.toInt() > 0) {
                map["prompt_id"] = imagePromptId
            }
        }

        // launchWhenStarted suspends the block while the lifecycle is below STARTED, so the send
        // and the animation wait until the screen is started.
        this@ViewProfileFragment.lifecycleScope.launchWhenStarted {
            viewProfileViewModel.sendReply(map)
            if (getProfileArgs().isConcierge) {
                // Keeps the one-past rule for concierge, so advanceProfile, run when the animation
                // ends, removes the profile just replied to.
                profileIndex += 1
                playFeedbackAnimation(R.drawable.comment_send, true)
            } else if (getProfileArgs().isForYou) {
                homeViewModel.likeCallback?.invoke(profileIndex, "Comment Sent")
                playFeedbackAnimation(R.drawable.comment_send, true)
            } else {
                // false routes the end of the animation to advanceRecentPasses instead of
                // advanceProfile.
                playFeedbackAnimation(R.drawable.comment_send, false)
            }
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
                        // The replied profile is also taken out of the discover list by ref, and
                        // concierge is flagged for refresh. An unknown ref leaves both unchanged.
                        if (!cmatches.matches_list?.users_list.isNullOrEmpty()) {
                            val index = cmatches.matches_list?.users_list!!.indexOfFirst {
                                it.general_information.ref_id == s
                            }
                            if (index != -1) {
                                homeViewModel.setConciergeRefresh(true)
                                homeViewModel.discoverResponse?.matches_list?.users_list?.removeAt(index)
                            }
                        }
                    }
                }
            }
            viewProfileViewModel.replyLiveData().observe(viewLifecycleOwner) {
            }
        }
    }

    /**
     * Opens SendReplyActivity under request code 99, with the hint text and the send and buy flags
     * worked out from the user's remaining comments. Nothing opens while actions are disabled or
     * before own info is loaded.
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
        // Recorded even when actions are disabled.
        replyDestination = fromDestination
        if (isActive) {
            eventLogger.logEvent("open_comment")
            if (homeViewModel.userInfo == null) return
            val userInfo = homeViewModel.userInfo!!
            val showBuyButton = userInfo.show_premium_button

            var buyInvites = "Send Comment"
            var canSendReply = true
            val buyExtraComments: Boolean
            val showCompleteProfile: Boolean

            // Example: 3 left gives "3 Comments Left" and 1 gives "1 Comment Left". Concierge
            // subscribers keep "Send Comment".
            if (userInfo.daily_requests_left > 0) {
                val commentsLeft =
                    if (userInfo.daily_requests_left > 1) "${userInfo.daily_requests_left} Comments Left" else "${userInfo.daily_requests_left} Comment Left"
                val hasConciergeSubscription = userInfo.has_concierge_subscription
                if (!hasConciergeSubscription) {
                    buyInvites = commentsLeft
                }
                // With comments left, the completion prompt applies only to users with no active
                // plan whose popup flag is set. Among those, only concierge subscribers may send
                // straight away.
                if (userInfo.active_plan_type != null || !userInfo.show_complete_profile_popup) {
                    showCompleteProfile = false
                    buyExtraComments = false
                } else {
                    showCompleteProfile = true
                    canSendReply = hasConciergeSubscription
                    buyExtraComments = false
                }
            } else {
                // With none left, buyExtraComments follows whether a plan is active. Without a
                // concierge subscription, the hint becomes a purchase prompt and sending is
                // blocked.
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
            intent.putExtra("SEND_REPLY_INVITESLEFT", homeViewModel.userInfo?.daily_requests_left ?: 0)
            intent.putExtra("SEND_REPLY_MESSAGETYPE", messageType.toString())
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
            intent.putExtra("HAS_CONCIERGE_SUBSCRIPTION", homeViewModel.hasConciergeSubscription())
            intent.putExtra("CAN_SEND_REPLY", canSendReply)
            intent.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile)
            intent.putExtra("BUY_EXTRA_COMMENTS", buyExtraComments)
            intent.putExtra("BUY_PREMIUM", showBuyButton)
            // onActivityResult matches 99. Result 100 carries a reply to send, and 101 carries a
            // purchase request.
            startActivityForResult(intent, 99)
        }
    }

    private fun showCompleteProfileDialog() {

        showProfileCompletionDialog.let {
            it.setMessage("You have ${homeViewModel.userInfo?.daily_requests_left} Comments. Complete your profile to send them.")
            it.setPositiveText("Complete Now")
            it.setNegativeText("Cancel")
            it.setPositiveAction {
                homeViewModel.selectedTab.value = 4
            }
            it.setNegativeAction {
                it.dismiss()
            }
            AppUtils.showDialogSafely(it, childFragmentManager, "CompleteProfileDialog")
        }

    }

    /**
     * Opens the screen behind the Report action for the current profile, after arranging what
     * happens when it finishes.
     */
    private fun openProfileDestination() {
        adapter?.setDismissing(true)

        when {
            getProfileArgs().isInvites -> {
                // The stored action is run by the screen opened below. For invites it leaves,
                // updates the local counts and sets pendingConnect, so the next onViewCreated
                // moves past this profile.
                homeViewModel.setInviteAction {
                    getNavController().navigateUp()
                    if (getProfileArgs().isCompleteProfile) {
                        homeViewModel.userInfo?.let { it.likes_received_count = it.likes_received_count - 1 }
                    } else {
                        homeViewModel.userInfo?.let { it.pending_invitations_count = it.pending_invitations_count - 1 }
                    }
                    homeViewModel.inviteCallback?.invoke(true)
                    pendingConnect = true
                }
            }
            getProfileArgs().isConcierge -> {
                // Concierge sets the flag at once; the next onViewCreated adds one to profileIndex
                // and advances.
                pendingConnect = true
            }
            getProfileArgs().isForYou -> {
                // For You reports the profile to its list and returns straight to the home screen.
                homeViewModel.setInviteAction {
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
     * Removes the profile just acted on from the recent-passes data and shows the one that slid
     * into its slot. "Passed" works on recentPasses and leaves once it is empty. Other sources
     * work on recentPassResponse and page in more once it is empty.
     */
    private fun advanceRecentPasses() {
        shouldRefresh = false
        if (fromDestination == "Passed") {
            val users = homeViewModel.recentPasses?.users ?: return
            passIndex = users.indexOfFirst {
                it.general_information.ref_id == profile.general_information.ref_id
            }
            homeViewModel.recentPasses?.users?.removeAt(passIndex)
            // The home screen is told to reload passes but not likes.
            homeViewModel.setShouldRefreshPasses(true)
            homeViewModel.setShouldRefreshLikes(false)
            if (homeViewModel.recentPasses?.users.isNullOrEmpty()) {
                getNavController().navigateUp()
                return
            }
            // Clamping keeps the same slot unless the removed profile was last. Example: from A,
            // B, C, removing B leaves C in slot 1. Removing C leaves no slot 2, so B in slot 1 is
            // shown.
            passIndex = minOf(passIndex, homeViewModel.recentPasses?.users?.lastIndex ?: 0)
            val nextProfile = homeViewModel.recentPasses?.users?.get(passIndex) ?: return
            profile = nextProfile
            updateProfileView()
            val updateAnimation: Animation = AnimationUtils.loadAnimation(
                context,
                R.anim.slide_up
            )
            getBinding().progressBar.visibility = View.GONE
            getBinding().profileRecyclerView.startAnimation(updateAnimation)
            return
        }
        try {
            passIndex = homeViewModel.recentPassResponse?.users?.indexOfFirst {
                it.general_information.ref_id == profile.general_information.ref_id
            } ?: -1
            if (passIndex != -1) {
                homeViewModel.recentPassResponse?.users?.removeAt(passIndex)
            }
            if (!homeViewModel.recentPassResponse?.users.isNullOrEmpty()) {
                passIndex = minOf(passIndex, homeViewModel.recentPassResponse?.users?.lastIndex ?: 0)
                val nextProfile = homeViewModel.recentPassResponse?.users?.get(passIndex)
                if (nextProfile != null) {
                    profile = nextProfile
                    updateProfileView()
                    val updateAnimation: Animation = AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_up
                    )
                    getBinding().progressBar.visibility = View.GONE
                    getBinding().profileRecyclerView.startAnimation(updateAnimation)
                }
                return
            }
            // The local list is empty, so the next page is fetched. loadRecentPasses leaves the
            // screen when no cursor is left.
            loadRecentPasses()
        } catch (ex: Exception) {
            Log.e("Error", ex.printStackTrace().toString())
        }
    }

    private fun advanceProfile() {
        if (getProfileArgs().isConcierge) {
            try {
                val response = homeViewModel.conciergeResponse
                if (response != null) {
                    if (response.users != null && response.users.isNotEmpty()) {
                        // profileIndex is always one past the shown concierge profile when this
                        // runs, because the pass, like and block paths and the concierge reply all
                        // add one before the feedback animation ends. Example: showing index 3 and
                        // passing makes it 4, so index 3 is removed here. The decrement then puts
                        // the next profile, which has moved into slot 3, on screen.
                        response.users.removeAt(profileIndex - 1)
                        profileIndex--
                        if (response.users.size > profileIndex) {
                            profile = response.users[profileIndex]
                            updateProfileView()
                            val updateAnimation: Animation = AnimationUtils.loadAnimation(
                                context,
                                R.anim.slide_up
                            )
                            getBinding().profileRecyclerView.startAnimation(updateAnimation)
                            getBinding().progressBar.visibility = View.GONE
                        } else {
                            loadConciergeNext()
                        }
                    } else {
                        loadConciergeNext()
                    }
                }
            } catch (ex: IndexOutOfBoundsException) {
                AppUtils.logException(ex)
                ex.printStackTrace()
            }
        } else if (getProfileArgs().isCompleteProfile) {
            // Complete-profile mode walks users by invitePosition; removing the current entry
            // moves the next one into the same slot.
            if (invitePosition != -1) {
                if (!homeViewModel.invitesResponse?.users.isNullOrEmpty() &&
                    invitePosition <
                    homeViewModel.invitesResponse!!.users.size
                ) {
                    homeViewModel.invitesResponse!!.users.removeAt(invitePosition)
                }
            }
            // The removed entry was the last one and no likes remain on the count, so there is
            // nothing left to show.
            if (invitePosition == homeViewModel.invitesResponse!!.users.size &&
                (homeViewModel.userInfo?.likes_received_count ?: 0) == 0
            ) {
                getNavController().navigateUp()
                return
            }
            try {
                if (homeViewModel.invitesResponse != null) {
                    if (!homeViewModel.invitesResponse!!.users.isNullOrEmpty()) {
                        // Clamping makes removal of the last entry show the new last entry.
                        invitePosition = minOf(invitePosition, homeViewModel.invitesResponse!!.users.size - 1)
                        profile = homeViewModel.invitesResponse!!.users[invitePosition]
                        updateProfileView()
                        val updateAnimation: Animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.slide_up
                        )
                        getBinding().progressBar.visibility = View.GONE
                        getBinding().profileRecyclerView.startAnimation(updateAnimation)
                    } else {
                        // With an empty list, more is paged in only when both the count and a
                        // cursor say more exist.
                        if ((homeViewModel.userInfo?.likes_received_count ?: 0) > 0 &&
                            homeViewModel.invitesResponse!!.nextCursor != null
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
        } else if (getProfileArgs().isForYou) {
            getNavController().navigateUp()
        } else {
            // Invites mode always shows the head of invites. The head is the current profile, so
            // it is removed before the next one is shown.
            try {
                if (homeViewModel.invitesResponse != null) {
                    if (homeViewModel.invitesResponse!!
                            .invites
                            .isNotEmpty()
                    ) {
                        homeViewModel.invitesResponse!!.invites.removeAt(0)
                    }
                    if (homeViewModel.invitesResponse!!
                            .invites
                            .isNotEmpty()
                    ) {
                        profile = homeViewModel.invitesResponse!!.invites[0]
                        updateProfileView()
                        val updateAnimation: Animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.slide_up
                        )
                        getBinding().progressBar.visibility = View.GONE
                        getBinding().profileRecyclerView.startAnimation(updateAnimation)
                    } else if ((homeViewModel.userInfo?.pending_invitations_count ?: 0) > 0) {
                        // The count says invites are still pending, so the first page is reloaded.
                        // The invitesLiveData observer in onViewCreated shows the head when it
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
     * profileIndex is at or past the end of the old list here, so the appended page supplies the
     * profile at that index. Without a cursor the screen is left.
     */
    private fun loadConciergeNext() {
        if (homeViewModel.conciergeResponse?.nextCursor != null) {
            val nextCursor = homeViewModel.conciergeResponse?.nextCursor
            if (nextCursor != null) {
                val variables = hashMapOf("nextCursor" to nextCursor)
                viewProfileViewModel.conciergeNext(variables)
                viewProfileViewModel.conciergeLiveData().observe(viewLifecycleOwner) {
                    if (it != null) {
                        homeViewModel.conciergeResponse!!.nextCursor = it.nextCursor
                        homeViewModel.conciergeResponse!!.users.addAll(it.users)

                        if (homeViewModel.conciergeResponse!!.users.isNotEmpty()) {
                            if (profileIndex < homeViewModel.conciergeResponse!!.users.size) {
                                profile = homeViewModel.conciergeResponse!!.users[profileIndex]
                            } else {
                                getNavController().navigateUp()
                            }
                            updateProfileView()
                            val updateAnimation: Animation = AnimationUtils.loadAnimation(
                                context,
                                R.anim.slide_up
                            )
                            getBinding().progressBar.visibility = View.GONE
                            getBinding().profileRecyclerView.startAnimation(updateAnimation)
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

    private fun loadInvites() {
        val map = hashMapOf("sort_by" to homeViewModel.sortBy)
        viewProfileViewModel.invites(map)
    }

    /**
     * Appends the next page to invitesResponse.users and to the cache and cursor kept for the
     * current sort, then shows the entry at invitePosition.
     */
    private fun loadMoreInvites() {
        val nextCursor = homeViewModel.invitesResponse!!.nextCursor
        if (nextCursor != null) {
            val map = hashMapOf("nextCursor" to nextCursor, "sort_by" to homeViewModel.sortBy)
            viewProfileViewModel.moreInvites(map)
            viewProfileViewModel.moreInvitesLiveData().observe(viewLifecycleOwner) { response: InvitesResponse? ->
                homeViewModel.invitesResponse!!.nextCursor = response!!.nextCursor
                response.users?.let { homeViewModel.invitesResponse!!.users.addAll(it) }
                // "all" and "recently_active" (case ignored) have their own caches; every other
                // sort value shares the "other" one.
                if (homeViewModel.sortBy.equals("all", ignoreCase = true)) {
                    homeViewModel.setNextCursorAll(response.nextCursor)
                    response.users?.let { homeViewModel.allUsers.addAll(it) }
                } else if (homeViewModel.sortBy.equals("recently_active", ignoreCase = true)) {
                    homeViewModel.setNextCursorRecent(response.nextCursor)
                    response.users?.let { homeViewModel.recentUsers.addAll(it) }
                } else {
                    homeViewModel.setNextCursorOther(response.nextCursor)
                    response.users?.let { homeViewModel.otherUsers.addAll(it) }
                }
                profile = homeViewModel.invitesResponse!!.users[invitePosition]
                updateProfileView()
                val updateAnimation: Animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_up
                )
                getBinding().progressBar.visibility = View.GONE
                getBinding().profileRecyclerView.startAnimation(updateAnimation)
            }
            getBinding().progressBar.visibility = View.GONE
        }
    }

    /**
     * Recent passes page with two cursors, and when both are null there is nothing more to load.
     * Only non-empty cursors are sent.
     */
    private fun loadRecentPasses() {
        if (homeViewModel.recentPassResponse?.nextCursor_1 == null &&
            homeViewModel.recentPassResponse?.nextCursor_2 == null
        ) {
            getNavController().navigateUp()
            return
        }
        val map = HashMap<String, Any>()
        if (!homeViewModel.recentPassResponse?.nextCursor_1.isNullOrEmpty()) {
            map["nextCursor_1"] = homeViewModel.recentPassResponse?.nextCursor_1!!
        }
        if (!homeViewModel.recentPassResponse?.nextCursor_2.isNullOrEmpty()) {
            map["nextCursor_2"] = homeViewModel.recentPassResponse?.nextCursor_2!!
        }
        viewProfileViewModel.recentPasses(map)
        viewProfileViewModel.recentPassLiveData().observe(viewLifecycleOwner) { response: RecentPassResponse? ->
            if (response != null) {
                homeViewModel.recentPassResponse?.users?.addAll(response.users)
                homeViewModel.recentPassResponse?.nextCursor_1 = response.nextCursor
                homeViewModel.recentPassResponse?.nextCursor_2 = response.nextCursor
                passIndex = minOf(passIndex, homeViewModel.recentPassResponse?.users?.lastIndex ?: 0)
                if (passIndex >= 0) {
                    val activeProfile = homeViewModel.recentPassResponse?.users?.get(passIndex)
                    if (activeProfile != null) {
                        profile = activeProfile
                        updateProfileView()
                        val updateAnimation: Animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.slide_up
                        )
                        getBinding().progressBar.visibility = View.GONE
                        getBinding().profileRecyclerView.startAnimation(updateAnimation)
                    }
                }
            }
        }
    }

    /**
     * The drawable moves from y=50 to y=-70 over 500 ms, then fades over 200 ms, so the next
     * profile starts loading about 700 ms after the tap. The spinner stays up until the next
     * profile binds. loadNextProfile picks advanceProfile; otherwise advanceRecentPasses runs.
     */
    private fun playFeedbackAnimation(drawableId: Int, loadNextProfile: Boolean) {
        adapter?.setDismissing(true)
        getBinding().animationOverlay.visibility = View.VISIBLE
        val interpolator = AccelerateDecelerateInterpolator()
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = interpolator
        fadeOut.duration = 200
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                getBinding().animationOverlay.visibility = View.GONE
                getBinding().progressBar.visibility = View.VISIBLE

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
                // The fade starts only when the move ends, so the two run one after the other.
                getBinding().animationImage.startAnimation(fadeOut)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        val logo = getBinding().animationImage
        logo.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources,
                drawableId,
                null
            )
        )
        logo.startAnimation(translateAnimation)
    }

    private fun loadProfile() {
        if (homeViewModel.userInfo == null) {
            viewProfileViewModel.fetchOwnInfo()
            viewProfileViewModel.loadingLiveData().observe(viewLifecycleOwner) { _: Boolean? ->
                getBinding().progressBar.visibility = View.VISIBLE
            }
            viewProfileViewModel.ownInfoLiveData().observe(viewLifecycleOwner) { info: OwnInfo? ->
                getBinding().progressBar.visibility = View.GONE
                homeViewModel.userInfo = info
                // Own info must be stored before any profile is bound, because bindProfileSections
                // reads userInfo with !!. The repeated call then takes the cached or the fetch
                // path.
                loadProfile()
            }
        } else if (homeViewModel.openedProfile != null) {
            profile = homeViewModel.openedProfile!!
            updateProfileView()
        } else {
            val map = HashMap<String, Any>()
            map["ref"] = getProfileArgs().refId
            // -1 means no conversation, and the id is then left out of the request.
            if (getProfileArgs().conversationId != -1) {
                map["conversation_id"] = getProfileArgs().conversationId.toString()
            }
            viewProfileViewModel.fetchProfile(map)
            viewProfileViewModel.profileLiveData().observe(viewLifecycleOwner) { response: ProfileResponse? ->
                if (response != null) {
                    // LiveData hands its latest value to every new observer, so a rebuilt view
                    // receives the same response again. An equal profile is skipped so it is not
                    // rebound and its audio is not downloaded twice.
                    if (this::profile.isInitialized && profile == response.user) {
                        return@observe
                    }
                    getBinding().progressBar.visibility = View.GONE
                    profile = response.user
                    exclusivity = response.exclusivity
                    homeViewModel.reportReasons = response.report_options ?: emptyList()
                    updateProfileView()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every extra read with !! below must come back from SendReplyActivity. A missing one, or
        // a message type name MessageType.valueOf does not know, throws here.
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
            // BUY_PREMIUM false opens the purchase dialog, but only when invite products are
            // loaded. Otherwise the concierge or invites screen opens, which needs
            // FROM_DESTINATION to be present.
            if (!buyPremiumState) {
                eventLogger.logEvent("purchase_comments")
                if (homeViewModel.getInviteProducts().isNotEmpty()) {
                    buyInvitesDialog.setPurchaseAction {
                        buyInvitesDialog.dismiss()
                    }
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
     * Binding and navController must be set first, because everything after reaches them through
     * getBinding and getNavController. Args are read again on each view creation, so profileIndex
     * and invitePosition restart from them whenever the view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        this.binding = ViewProfileBinding.bind(view)
        this.navController = findNavController()
        observeActionState()

        profileIndex = getProfileArgs().index
        invitePosition = getProfileArgs().invitePosition
        shouldRefresh = getProfileArgs().shouldRefresh

        loadProfile()

        if (pendingConnect) {

            if (getProfileArgs().isConcierge) {
                // The flag survives from the Report action while the view is rebuilt, but
                // profileIndex was just reset from the args. Adding one restores the one-past rule
                // that advanceProfile needs before it removes the reported concierge profile.
                profileIndex++
            }
            pendingConnect = false
            advanceProfile()
            getBinding().profileRecyclerView.smoothScrollToPosition(0)
        }

        getBinding().backButton.setOnClickListener { v: View -> onBackClick(v) }
        viewProfileViewModel.passLiveData()
            .observe(viewLifecycleOwner) { _: PassProfile? ->
                val cmatches =
                    homeViewModel.discoverResponse
                if (cmatches != null) {
                    val profiles = cmatches.matches_list!!.users_list
                    if (!profiles.isNullOrEmpty()) {
                        val index = cmatches.matches_list!!.users_list
                            .indexOfFirst { it.general_information.ref_id == it.general_information.ref_id }
                        if (index != -1) {
                            homeViewModel.setConciergeRefresh(true)
                            homeViewModel.discoverResponse?.matches_list!!.users_list
                                .removeAt(index)
                        }
                    }
                }
            }
        viewProfileViewModel.invitesLiveData()
            .observe(viewLifecycleOwner) { response: InvitesResponse? ->
                if (response != null) {
                    // New invites are appended to invitesResponse and to the cache for the current
                    // sort, and the counts are replaced with the server's.
                    response.invites?.let { homeViewModel.invitesResponse!!.invites.addAll(it) }
                    if (homeViewModel.sortBy.equals("all", ignoreCase = true)) {
                        response.invites?.let { homeViewModel.allInvites.addAll(it) }
                    } else if (homeViewModel.sortBy.equals("recently_active", ignoreCase = true)) {
                        response.invites?.let { homeViewModel.recentInvites.addAll(it) }
                    } else {
                        response.invites?.let { homeViewModel.otherInvites.addAll(it) }
                    }
                    homeViewModel.userInfo?.pending_invitations_count = response.pending_invitations_count
                    homeViewModel.userInfo?.likes_received_count = response.likes_received_count
                    if (homeViewModel.invitesResponse!!
                            .invites
                            .isNotEmpty()
                    ) {
                        profile = homeViewModel.invitesResponse!!.invites[0]
                        updateProfileView()
                    } else {
                        getNavController().navigateUp()
                    }
                }
                getBinding().progressBar.visibility = View.GONE
            }
        viewProfileViewModel.errorLiveData()
            .observe(viewLifecycleOwner) { response: ErrorResponse? ->
                getBinding().loadingOverlay.visibility = View.GONE
                getBinding().progressBar.visibility = View.GONE
                // Errors show only while actions are enabled. A backend error with a message shows
                // that message; anything else shows the generic text.
                if (response != null && isActive) {
                    if (response.is_backend_error() && !response.message.isNullOrEmpty()) {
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
     * isActive mirrors actionsEnabled and also gates replies, zoom, share and the more menu.
     */
    private fun observeActionState() {
        homeViewModel.actionsEnabled.observe(viewLifecycleOwner) {
            isActive = it
            if (it) {
                enableActionButtons()
            } else {
                disableActionButtons()
            }
        }
    }

    private fun updateProfileView() {
        if (getProfileArgs().isInvites) {
            val response = homeViewModel.invitesResponse
            if (response != null) {
                if (getProfileArgs().isCompleteProfile) {
                    response.users?.size
                } else {
                    response.invites?.size
                }
            }
        }

        bindProfileSections(profile)

        // Checked in this order, so a profile flagged both invites and chat counts as "Invites".
        // Blocking and replies branch on this value.
        fromDestination = when {
            getProfileArgs().isInvites -> {
                "Invites"
            }

            getProfileArgs().isChat -> {
                "Chat"
            }

            getProfileArgs().isYourLikes -> {
                "Requested"
            }

            getProfileArgs().isRecentPasses -> {
                "Passed"
            }

            getProfileArgs().isConcierge -> {
                "Concierge"
            }

            getProfileArgs().isForYou -> {
                "For You"
            }

            else -> {
                "Menu"
            }
        }
        when {
            getProfileArgs().isInvites -> {
                getBinding().declineButton.visibility = View.VISIBLE
                getBinding().acceptButton.visibility = View.VISIBLE
                getBinding().passButton.visibility = View.GONE
                getBinding().likeButton.visibility = View.GONE
            }

            // Chat hides only decline; the other buttons keep their layout visibility.
            getProfileArgs().isChat -> {
                getBinding().declineButton.visibility = View.GONE
            }

            getProfileArgs().isConcierge -> {
                getBinding().passButton.visibility = View.VISIBLE
                getBinding().likeButton.visibility = View.VISIBLE
                getBinding().acceptButton.visibility = View.GONE
                getBinding().declineButton.visibility = View.GONE
            }

            getProfileArgs().isForYou -> {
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
        // Set on every bind, replacing the previous listeners.
        getBinding().passButton.setOnClickListener { v: View -> onPassClick(fragment, v) }
        getBinding().declineButton.setOnClickListener { v: View -> onNextClick(fragment, v) }
        getBinding().likeButton.setOnClickListener { v: View -> onConnectClick(fragment, v) }
        getBinding().acceptButton.setOnClickListener { v: View -> onMatchClick(fragment, v) }

        // Fallback toolbar threshold for when the name row cannot be measured: 150dp for invites
        // that are not complete profiles, 56dp for everything else.
        val scrollValue: Int = if (getProfileArgs().isInvites && !getProfileArgs().isCompleteProfile) {
            AppUtils.dpToPixels(150, requireContext())
        } else {
            AppUtils.dpToPixels(56, requireContext())
        }
        getBinding().profileRecyclerView.run {
            // updateProfileView runs for every new profile. Without this, earlier listeners would
            // each add dy too, and scrollDistance would grow several times per scroll.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollDistance += dy

                    if (scrollOffset == -1) {
                        // The toolbar name appears once the name section has scrolled past
                        val scrollPosition = recyclerViewItems.indexOfFirst { it.viewType == 1 }
                        val layoutManager = getBinding().profileRecyclerView.layoutManager as LinearLayoutManager
                        val view = layoutManager.findViewByPosition(scrollPosition)
                        if (view != null) {
                            // The threshold is the name row's top plus 50dp, measured once at the
                            // first scroll and cached until the next bind resets scrollOffset to
                            // -1. If the name row is not laid out, the fixed scrollValue is used
                            // instead.
                            scrollOffset = view.top + AppUtils.dpToPixels(50, requireContext())
                        } else {
                            scrollOffset = scrollValue
                        }
                    }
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

    private fun bindProfileSections(profile: Profile) {
        // The section list, the cached toolbar threshold and the scroll distance all belong to the
        // profile being bound, so each bind starts them over.
        recyclerViewItems.clear()
        scrollOffset = -1
        scrollDistance = 0
        val profileOrder = profile.discover_profile_order
        val profileOrderList = if (!profileOrder.isNullOrEmpty()) {
            profileOrder
        } else {
            // Fallback order, used when the profile sends none. Names not handled by the when
            // below are skipped in either list.
            mutableListOf("name", "photo_1", "audio_prompt", "icebreaker", "my_basics", "photo_2", "story", "user_interests", "photo_3", "philosophy", "relationship_goal", "photo_4", "instagram")
        }
        // When the profile sends an order, this list is the profile's own discover_profile_order,
        // so these insertions change the profile itself. The contains checks stop a rebind of the
        // same profile from adding a second entry. With a conversation id only "exclusivity" is
        // prepended, never "invite".
        if (getProfileArgs().conversationId != -1 && !profileOrderList.contains("exclusivity")) profileOrderList.add(0, "exclusivity") else if (profile.request_object != null && !profileOrderList.contains("invite")) profileOrderList.add(0, "invite")
        if (getProfileArgs().isChat && !profileOrderList.contains("recommend_to_a_friend") && profile.profile_sharing_enabled) profileOrderList.add("recommend_to_a_friend")

        getBinding().toolbarName.text = profile.general_information.first_name.toString()
        getBinding().toolbarVerified.visibility =
            if (profile.verification_status.equals("verified")) View.VISIBLE else View.GONE
        profileOrderList.forEach { field ->
            when (field) {
                "my_basics" -> {
                    val value = AppUtils.getBasics(profile, profile.distance)
                    recyclerViewItems.add(RecyclerViewType(3, null, null, null, null, null, null, null, value, null, null, null, null))
                }

                "icebreaker" -> {
                    if (profile.profile_data_list != null) {
                        // Only the first entry without preferences becomes the icebreaker row.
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
                        // Every entry with preferences gets its own row.
                        for (recyclerData in profile.profile_data_list) {
                            if (recyclerData.preferences != null) {
                                recyclerViewItems.add(RecyclerViewType(9, null, null, null, null, null, null, recyclerData, null, null, null, null, null))
                            }
                        }
                    }
                }

                "photo_1" -> {
                    if (profile.photos.isNotEmpty()) {
                        // Only the first photo carries distance, faith and the concierge badge.
                        val url = profile.photos[0].photo ?: ""
                        val distanceAndFaith = profile.userDistanceandfaith
                        val prompt = profile.photos[0].prompt ?: ""
                        val profileImageRV = ProfileImageRV(
                            url,
                            distanceAndFaith,
                            prompt,
                            show_concierge_badge = profile.show_concierge_badge
                        )
                        recyclerViewItems.add(RecyclerViewType(2, null, null, profileImageRV, null, null, null, null, null, null, null))
                    }
                }

                "photo_2" -> {
                    if (profile.photos.isNotEmpty() && profile.photos.size >= 2) {
                        // Photos 2 to 4 must have a non-null url, or !! throws.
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
                        getProfileArgs().isCompact.not()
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
                    if (!relGoal?.name.isNullOrEmpty()) {
                        recyclerViewItems.add(RecyclerViewType(6, null, null, null, null, null, profile.relationship_goal, null))
                    }
                }

                "user_interests" -> {
                    // Shown when at least one of interests or traits is non-empty.
                    if ((profile.user_interests_v2.isNullOrEmpty() && profile.user_traits.isNullOrEmpty()).not()) {
                        recyclerViewItems.add(
                            RecyclerViewType(8, null, null, null, null, null, null, null, null, null, profile.user_interests_v2, profile.user_traits, null)
                        )
                    }
                }
            }
        }

        getBinding().profileRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
        }

        // True only outside invites, compact and chat views.
        val genive = !getProfileArgs().isInvites && !getProfileArgs().isCompact && !getProfileArgs().isChat
        val isShare = getProfileArgs().isChat && profile.profile_sharing_enabled
        adapter = ProfileAdapter(
            getBinding().profileRecyclerView.context,
            recyclerViewItems,
            genive,
            false,
            false,
            false,
            object : ProfileAdapter.Listener {
                override fun onPositionChanged(position: Int) {
                    adapterPosition = position
                }

                override fun onSettleDown(settleDown: String) {
                    openSendReply(
                        profile.general_information.ref_id,
                        MessageType.relationship_goal,
                        "I\u2019m planning to",
                        settleDown,
                        "",
                        "",
                        "",
                        null,
                        "", "", ""
                    )
                }

                override fun onImageMessage(imageUrl: String, imagePrompt: String, promptId: String) {
                    openSendReply(
                        profile.general_information.ref_id,
                        MessageType.image_message,
                        "",
                        "",
                        "",
                        "",
                        "",
                        null,
                        imageUrl,
                        imagePrompt,
                        promptId
                    )
                }

                override fun onLearnMore() {
                    showForYouLearnMore()
                }

                override fun onIntroduction(question: String, answer: String, answerId: Int) {
                    openSendReply(
                        profile.general_information.ref_id,
                        MessageType.introduction,
                        question,
                        answer,
                        answerId.toString(),
                        "",
                        "",
                        null,
                        "",
                        "",
                        ""
                    )
                }

                override fun onStory() {
                    val action: NavDirections = AppDestinations.getStory("")
                    getNavController().navigate(action)
                }

                override fun onPreference() {
                    val action: NavDirections = AppDestinations.getPreference(false, true)
                    getNavController().navigate(action)
                }

                override fun onAudioPrompt(question: String, questionId: String, audioUrl: String, audioFile: File) {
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

                override fun onExclusivity(exclusivity: Exclusivity) {
                    handleExclusivity(exclusivity)
                }

                override fun onStoryEdit() {
                    getNavController().navigate(AppDestinations.getPreference(true, true))
                }

                override fun onPhotoEdit() {
                    val action: NavDirections = AppDestinations.getPhotos(true)
                    getNavController().navigate(action)
                }

                override fun onZoomImage(image: String) {
                    if (isActive) {
                        imageZoomDialog.setImage(image)
                        AppUtils.showDialogSafely(
                            imageZoomDialog,
                            childFragmentManager,
                            "ImageZoomDialog"
                        )
                    }
                }

                override fun onInterestsEdit() {
                    getNavController().navigate(AppDestinations.getInterests(true, true))
                }

                override fun onShare(refId: String) {
                    if (isActive) {
                        eventLogger.logEvent("profile_shared")
                        shareProfile(refId)
                    }
                }

                override fun onMore() {
                    if (isActive) {
                        actionBottomSheetDialog.let {
                            it.setReportText("Report")
                            it.setReportAction {
                                openProfileDestination()
                            }
                            it.setBlockText("Block")
                            it.setBlockAction {
                                showBlockDialog()
                            }
                            it.setCancelText("Cancel")
                            AppUtils.showDialogSafely(
                                it,
                                childFragmentManager,
                                "Action bottom sheet dialog"
                            )
                        }
                    }
                }

                override fun onAudioEdit() {
                    getNavController().navigate(AppDestinations.getAudioPrompt(true))
                }

                override fun onVerify() {}

                override fun onClose() {}

                override fun onPhotoView() {}
            },
            false,
            isShare
        )

        val userInfo = homeViewModel.userInfo
        // Requires own info; loadProfile fetches it before any profile is bound.
        val ownInfo = homeViewModel.userInfo!!
        println("Own Info " + ownInfo.has_audio_prompt)
        adapter?.setHasInterests(userInfo!!.has_interests)
        adapter?.setHasTraits(userInfo!!.has_traits)
        adapter?.setHasStory(userInfo!!.has_story)
        adapter?.setHasPhilosophy(userInfo!!.has_philosophy)
        adapter?.setHasAudioPrompt(userInfo!!.has_audio_prompt)
        adapter?.setHasRelationshipGoal(userInfo!!.has_relationship_goal)
        profile.general_information?.ref_id?.let {
            adapter?.setRefId(
                it
            )
        }
        adapter?.setDismissing(true)

        // An audio invite gets its own download. setAudioReady receives true for it and false for
        // the profile's own prompt.
        if (profile.request_object?.invitation_type.equals(MessageType.audio_prompt.toString()) && !profile.request_object?.audio_url.isNullOrEmpty()) {
            // The timestamp keeps each download in a separate temp file.
            val downloadFile = ImageFileUtils.createTempFile(requireContext(), "DownloadedAudio" + Date().time)
            viewProfileViewModel.downloadAudio(profile.request_object!!.audio_url!!, downloadFile.path).observe(viewLifecycleOwner) { state: ApiResponse<String> ->
                when (state) {
                    is ApiResponse.Loading -> {}
                    is ApiResponse.Success -> {
                        adapter?.setAudioReady(downloadFile, true)
                    }

                    is ApiResponse.Error -> {
                        if (isActive) {
                            if (state.errorResponse.is_backend_error() && !state.errorResponse.message.isNullOrEmpty()) {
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

        if (!profile.audio_prompt?.audio_url.isNullOrEmpty()) {
            val downloadFile = ImageFileUtils.createTempFile(requireContext(), "DownloadedAudio" + Date().time)
            viewProfileViewModel.downloadAudio(profile.audio_prompt!!.audio_url!!, downloadFile.path).observe(viewLifecycleOwner) { state: ApiResponse<String> ->
                when (state) {
                    is ApiResponse.Loading -> {

                    }

                    is ApiResponse.Success -> {
                        adapter?.setAudioReady(downloadFile, false)
                    }

                    is ApiResponse.Error -> {
                        if (isActive) {
                            if (state.errorResponse.is_backend_error() && !state.errorResponse.message.isNullOrEmpty()) {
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
        getBinding().profileRecyclerView.adapter = adapter
        // View type 2, the photo rows, gets a pool size of zero, so photo rows scrolled off screen
        // are dropped rather than reused.
        getBinding().profileRecyclerView.recycledViewPool.setMaxRecycledViews(2, 0)
    }

    private fun handleExclusivity(list: Exclusivity) {
        // The exclusivity screen needs product details. Without them this only starts the query,
        // and the screen opens on a later tap once onSkuDetailsResponse has stored them.
        // getPaymentList must be non-null.
        if (homeViewModel.getSkuDetails() != null) {
            homeViewModel.setExclusivity(list)
            val action =
                AppDestinations.getExclusivity(getProfileArgs().conversationId)
            getNavController().navigate(action)
        } else {
            //Call here the inapp product query
            queryBillingProducts(homeViewModel.getPaymentList()!!, false)
        }
    }

    private fun queryBillingProducts(list: List<PaymentInfoModel>, isSubscription: Boolean) {
        // Products are queried only when billingCode() returns 0; any other code is only logged.
        if (BillingPurchaseManager.getInstance().billingCode() == 0) {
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

            BillingPurchaseManager.getInstance().client!!.queryProductDetailsAsync(
                params
            ) { billingResult: BillingResult, skuDetailsList: List<ProductDetails> ->
                onSkuDetailsResponse(
                    billingResult,
                    skuDetailsList
                )
            }
        } else {
            Log.e("SplashActivity", "BillingErrorCode: " + BillingPurchaseManager.getInstance().billingCode())
        }
    }

    private fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A non-OK result or an empty list leaves earlier details in place.
            if (skuDetailsList.isNotEmpty()) {
                homeViewModel.setSkuDetails(skuDetailsList)
                println("Exclusivity SKU List: $skuDetailsList")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        adapter?.setDismissing(false)
    }

    override fun onResume() {
        super.onResume()

        // The listener is set only while resumed; onPause clears it.
        homeViewModel.setSettingsListener(object : HomeViewModel.SettingsListener {
            override fun onParams(params: HashMap<String, String>) {

            }

            override fun onBoolean(booleanResponse: BooleanResponse) {
                if (isPaused) {
                    homeViewModel.setSettingsResult(null)
                    loadProfile()
                }
            }

            override fun onOther(sortBy: String?, layoutState: Int, notesCount: Int, scrollTop: Boolean) {

            }
        })
    }

    override fun onPause() {
        super.onPause()
        homeViewModel.setSettingsListener(null)
    }

    private fun getNavController(): NavController {
        return navController
    }

    /**
     * Valid only between onViewCreated and onDestroyView; outside that window !! throws.
     */
    private fun getBinding(): ViewProfileBinding {
        return binding!!
    }

    private fun getProfileArgs(): ProfileArgs {
        return args
    }

    private fun onBackClick(v: View) {
        AppUtils.hideKeyboard(v)
        getNavController().navigateUp()
    }

    private fun onPassClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        // One past the shown profile, as advanceProfile expects in concierge mode.
        homeFragment.profileIndex++
        homeFragment.passProfile()
    }

    private fun onNextClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        homeFragment.profileIndex++
        homeFragment.passProfile()
    }

    private fun onConnectClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        // One past the shown profile, as advanceProfile expects in concierge mode.
        homeFragment.profileIndex++
        homeFragment.connectProfile()
    }

    private fun onMatchClick(homeFragment: ViewProfileFragment, view: View) {
        AppUtils.hideKeyboard(view)
        // No profileIndex bump, because the accept button shows only in invites mode, which
        // advances by invitePosition or the head of the list.
        homeFragment.matchProfile()
    }
}
