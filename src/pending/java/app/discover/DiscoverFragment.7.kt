package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import app.binding.MainContentBinding
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ActionSheet
import app.ui.dialog.CreditedDialogFragment
import app.ui.dialog.MessageDialog
import app.ui.dialog.MessageReplySheet
import app.navigation.DiscoverDirections
import app.util.CornerRadii
import app.util.CustomTypefaceSpan
import app.util.dpToPixels
import app.util.logException
import app.util.showDialogSafely
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoverFragment : BaseFragment() {
    private var feedLoaded: Boolean = false

    private var adapter: ProfileAdapter? = null
    private var bottomSheet: ForYouAdapter? = null

    private var binding1: MainContentBinding? = null
    private var retryCount: Int = 0


    private var topProfile: TopProfileResponse? = null
    private val viewModel: SharedViewModel by activityViewModels()

    private val discoverViewModel: DiscoverViewModel by viewModels()
    private var lastRef: String = ""


    private var animateForYou: Boolean = false


    private val responseData: List<Any> = emptyList()
    private var imagesYes: Int = 0

    private var bottomSheetShown: Boolean = false

    lateinit var bottomSheet2: CreditedDialogFragment


    private var userHashList: ArrayList<String> = ArrayList()


    lateinit var currentProfile: Profile


    private var likeProfileData: Pair<Any, Any>? = null

    private var pendingLikeCoroutine: Job? = null


    lateinit var featureDialog: MessageReplySheet
    lateinit var disableDialog: ActionSheet

    lateinit var featurePopup: AccountPrivacySheet

    private var blockedProfileHashes: ArrayList<Any> = ArrayList()
    lateinit var eventLogger: EventLogger
    private var backendCallsCompleted: Boolean = false

    companion object


    private fun bindCuratorFeedback(
        text1: List<String>?,
        text2: String,
        text3: String,
    ) {
        val feedbackText = "$text2$text3"
        val spannableString = SpannableString(feedbackText)
        val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_display_bold)
        // The clickable, bold and coloured spans cover only text3, which follows text2. For
        // example, text2 "Tell us " (8 chars) and text3 "here" give the range 8..12.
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
                    this@DiscoverFragment.getNavController().navigate(directions)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Drops the default underline that ClickableSpan draws on its text.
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
        getBinding().itemHeader.buttonPrimary.text = spannableString
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        getBinding().itemHeader.buttonPrimary.movementMethod =
            LinkMovementMethod.getInstance()
        // Only the first two URLs are used. Two or more show the paired-image layout, one shows
        // the single image, and a null or empty list hides both.
        when {
            !text1.isNullOrEmpty() -> {
                if (text1.size > 1) {
                    getBinding().itemHeader.imageC.visibility = View.VISIBLE
                    getBinding().itemHeader.imageD.visibility = View.GONE
                    // Each image load has its own try block, so a failure on the first still lets
                    // the second load.
                    try {
                        Glide
                            .with(requireContext())
                            .load(text1[0])
                            .transform(
                                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                CornerRadii(
                                    dpToPixels(6, requireContext()).toFloat(),
                                    dpToPixels(6, requireContext()).toFloat(),
                                    0f,
                                    0f
                                )
                            )
                            .into(getBinding().itemHeader.subtitleText)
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
                                CornerRadii(
                                    0f,
                                    0f,
                                    dpToPixels(6, requireContext()).toFloat(),
                                    dpToPixels(6, requireContext()).toFloat()
                                )
                            )
                            .into(getBinding().itemHeader.imageA)
                    } catch (e1: Exception) {
                        logException(e1)
                        e1.printStackTrace()
                    }
                } else {
                    getBinding().itemHeader.imageD.visibility = View.VISIBLE
                    getBinding().itemHeader.imageC.visibility = View.GONE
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
                            .into(getBinding().itemHeader.titleText)
                    } catch (e1: Exception) {
                        logException(e1)
                        e1.printStackTrace()
                    }
                }
            }

            else -> {
                getBinding().itemHeader.imageC.visibility = View.GONE
                getBinding().itemHeader.imageD.visibility = View.GONE
            }
        }
        // Closing the card hides the header, removes adapter item 0 and records the closed state
        // in the shared view model.
        getBinding().itemHeader.iconPrimary.setOnClickListener {
            getBinding().itemHeader.root.visibility = View.GONE
            adapter?.removeItem(0)
            viewModel.setCuratorFeedbackClosed(true)
            trackEvent(
                "curator_feedback_card_cross_clicked",
                hashMapOf(
                    "session_id" to viewModel.sessionId
                )
            )
        }
    }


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
        // Invites are spent only while the daily allowance is above zero or the account has
        // unlimited invites; otherwise control falls through to the paths that offer more invites.
        if ((viewModel.ownInfo?.daily_requests_left ?: 0) > 0 || viewModel.hasUnlimitedInvites()) {
            // Without forceSend, the invite only goes out when exactly six daily requests are left
            if (!forceSend && !(checkDailyLimit && (viewModel.ownInfo?.daily_requests_left ?: 0) == 6)) {
                if (checkDailyLimit) {
                    showInviteLimitDialog()
                }
                return
            }
            // The local allowance is decremented before the request is sent, so the count drops
            // even if the send later fails.
            viewModel.ownInfo?.let { it.daily_requests_left -= 1 }
            // This drops the head of the cached suggestions list, so the head must be the profile
            // being invited. The emptiness check stops removeFirst from throwing
            // NoSuchElementException on an empty list.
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
                // prompt_id is added only when the id parses to a positive number, so "0" or a
                // negative id leaves it out.
                if (!promptId.isNullOrEmpty() && promptId.toInt() > 0) {
                    params["prompt_id"] = promptId
                }
            }
            lastRef = ref
            animateForYou = false
            lifecycleScope.b {
                discoverViewModel.sendInvite(params)
                discoverViewModel.inviteStatus.observe(viewLifecycleOwner) { }
                discoverViewModel.inviteResponse.observe(viewLifecycleOwner) { }
                onBooleanUpdate(true)
                pendingLikeCoroutine = lifecycleScope.b { }
            }
            return
        }
        // Maps the screen the invite came from to the tab name the buy screen expects. Any other
        // source yields an empty string.
        val tabSource: String = when (source) {
            "Passed" -> "recent_passes"
            "Requested" -> "your_likes"
            "Concierge" -> "concierge_tab"
            else -> ""
        }
        // Non-premium users whose popup flag is false go straight to the buy screen with a count
        // of 1 instead of the dialog.
        if (viewModel.ownInfo?.show_buy_extra_invites_popup == false && !viewModel.isPremiumUser()) {
            val directions = DiscoverDirections.actionToBuyInvites(1, tabSource)
            getNavController().navigate(directions)
            return
        }
        eventLogger.logEvent("purchase_comments")
        // The purchase dialog needs product details to price its packages. With no products
        // loaded, this path shows nothing.
        if (viewModel.inviteProducts.isNotEmpty()) {
            val main = activity as? SplashActivity
            val counts = main?.buildPriceList(
                viewModel.invitePackages,
                viewModel.inviteProducts
            )
            val buyInvitesDialog = getBuyInvitesDialog()
            buyInvitesDialog.setCounts(counts)
            buyInvitesDialog.setCallback { buyInvitesDialog.K() }
            buyInvitesDialog.showDialogSafely(
                childFragmentManager,
                "BuyInvitesDialog"
            )
        }
    }


    private fun likeProfile(ref: String) {
        val swipe = HashMap<String, String>()
        swipe["status"] = "like"
        swipe["ref"] = ref
        animateForYou = false

        // The swipe and ref are recorded before the limit check, so a like rejected for lack of
        // likes is still kept in both lists.
        blockedProfileHashes.add(swipe)
        userHashList.add(ref)
        lastRef = ref
        println(ref.toString())

        // The out-of-likes dialog appears only when none of premium, unlimited invites or
        // unlimited likes applies and no daily likes remain.
        if ((viewModel.ownInfo?.daily_likes_left ?: 0) <= 0 && !viewModel.isPremiumUser() &&
            !viewModel.hasUnlimitedInvites() && !viewModel.hasUnlimitedLikes()
        ) {
            showOutOfLikesDialog()
            return
        }
        // The head of the cached suggestions list is taken as the profile being liked.
        if (!viewModel.discoverResponse?.matches_list?.users_list!!.isNullOrEmpty()) {
            viewModel.discoverResponse?.matches_list?.users_list!!.removeFirst()
        }

        // Decremented after the check, so premium or unlimited users can push this below zero.
        viewModel.ownInfo?.let { it.daily_likes_left -= 1 }

        val params = HashMap<String, Any?>()
        params["tab_name"] = "discover"
        params["is_match_by_chance_discover"] = currentProfile.has_received_like
        params["ref"] = ref
        params["suggestions_source"] = viewModel.suggestionsSource
        discoverViewModel.sendLike(params)

        viewModel.likeCount += 1
        // A like on someone who already liked this user is a mutual match. Pending match state is
        // cleared, the match counter goes up, the received-likes counter goes down, and the method
        // returns before the like animation and showNextProfile.
        if (currentProfile.has_received_like) {
            viewModel.setMatchedProfile(null)
            viewModel.setMatchedUserHash(null)
            viewModel.clearPendingMatch()
            viewModel.matchCount += 1
            viewModel.receivedLikesCount -= 1
            pendingLikeCoroutine = lifecycleScope.launch {
                DiscoverResume()
            }
            return
        }
        // Only a one-sided like reaches this point: it animates, then advances to the next
        // profile.
        startLikeAnimation()
        pendingLikeCoroutine = lifecycleScope.launch {
            showMessageResource(2131231470)
        }
        showNextProfile()
    }

    private fun showBadActorPopup(
        mainText: String,
        subText: String,
        buttonText: String,
    ) {
        val badActorPopup = MessageDialog()
        // The same params map is sent with both the impression and the click events.
        val params = hashMapOf("session_id" to viewModel.sessionId)
        badActorPopup.apply {
            setImageRes(2131230994)
            setMainText(mainText)
            setSubText(subText)
            setHideSecondaryButton(true)
            setPrimaryButtonText(buttonText)
            setOnPrimaryClick {
                trackEvent("f4f_bad_actor_popup_clicked", params)
            }
        }
        badActorPopup.showDialogSafely(childFragmentManager, "Free For Female Bad Actor Popup")

        // The impression is logged after the show call, whether or not showDialogSafely actually
        // displayed the dialog.
        trackEvent("f4f_bad_actor_popup_impression", params)
    }


    /**
     * Counterpart of disableCardClicks; both toggle the same two views.
     */
    private fun enableCardClicks() {
        val binding = getBinding()
        binding.imageG.isClickable = true
        binding.iconSmall.isClickable = true
    }


    private fun showConnectedDialog() {
        val connectedDialog = getConnectedDialog()

        // Log FB_MOBILE_ACHIEVEMENT_UNLOCKED
        eventLogger.logger
            ?.logEvent("fb_mobile_achievement_unlocked")

        // Set the image and user name
        val photo = currentProfile.photos[0]?.photo ?: ""
        connectedDialog.setImage(photo)
        // The name falls back from first_name to general_information.first_name and then to an
        // empty string.
        val firstName = currentProfile.first_name
            ?: currentProfile.general_information.first_name ?: ""
        connectedDialog.setUserName(firstName)

        // Set up the buttons
        connectedDialog.setCancel {
            // Both buttons run validateInputs and onBooleanUpdate(true) before dismissing. Send
            // message additionally switches the selected tab first.
            validateInputs()
            onBooleanUpdate(true)
            connectedDialog.K()
        }

        connectedDialog.setSendMessage {
            viewModel.selectedTab.p(3)
            validateInputs()
            onBooleanUpdate(true)
            connectedDialog.K()
        }

        // Show the dialog
        connectedDialog.showDialogSafely(childFragmentManager, "Connected Dialog")
    }

    private fun disableCardClicks() {
        val binding = getBinding()
        binding.imageG.isClickable = false
        binding.iconSmall.isClickable = false
    }
}
