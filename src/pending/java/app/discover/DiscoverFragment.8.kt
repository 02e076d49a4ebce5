package app.discover

import com.dalvonex.app.ui.BaseFragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.directions.MainDirections
import app.ui.adapter.ForYouAdapter
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.MessageDialog
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.PopupDialogFragment
import app.util.EventLogger
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.collections.r_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.n_2

@AndroidEntryPoint
class DiscoverFragment : BaseFragment() {
    companion object

    @Inject
    lateinit var eventLogger: EventLogger
    @Inject
    lateinit var likeHelper: AccountPrivacySheet
    @Inject
    lateinit var confirmDialog: MessageDialogFragment2
    @Inject
    lateinit var navigator: n_2

    private var pendingJob: Job? = null
    private var topProfile: TopProfileResponse? = null

    private var lastRef: String? = null

    private var animateForYou = false
    private var showForYouAnimation = false

    var touchHelper: ForYouAdapter? = null

    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private var lastPair: Pair<Long, String>? = null
    private var actionLog: ArrayList<String>? = null

    private var firstTimeFlag: Boolean? = null
    private var pendingFlag: Boolean? = null
    private var retryCount = 0

    private var isDiscoverPaused: Boolean = false
    private var discoverVisible: Boolean = false

    private var pendingCount = 0
    private var forYouPending = false
    private var feedLoaded = false

    private fun showCuratorFeedbackDialog(
        title: String?,
        subtitle: String?,
        button1Text: String?,
        button2Text: String?,
        images: MutableList<String>?,
        imageUrls: List<String>
    ) {
        // Nothing is shown or tracked while discover is paused or when there are no image URLs.
        if (sharedViewModel.isDiscoverPaused().not() && imageUrls.isNotEmpty()) {
            val dialog = PopupDialogFragment()
            with(dialog) {
                setMainText(title)
                setSubText(subtitle)
                setButton1Text(button1Text)
                setButton2Text(button2Text)

                setButton1Click {
                    trackEvent(
                        "curator_feedback_CTA_clicked", hashMapOf(
                            "session_id" to sharedViewModel.sessionId,
                            "value" to "fix_my_photo"
                        )
                    )
                    dialog.eventLogger.logEvent("tips_show_me_how")
                    navigator.T(MainDirections.toFixMyPhoto())
                    discoverViewModel.onFixMyPhotoSelected(imageUrls)
                }
                setButton2Click {
                    trackEvent(
                        "curator_feedback_CTA_clicked", hashMapOf(
                            "session_id" to sharedViewModel.sessionId,
                            "value" to "never_mind"
                        )
                    )
                    dialog.eventLogger.logEvent("tips_do_it_later")
                }
                setImages(images)
            }
            // The impression is tracked once the show call returns, not when the user sees the
            // dialog.
            dialog.showDialogSafely(childFragmentManager, "CuratorFeedbackDialog")
            trackEvent("curator_feedback_popup_seen", hashMapOf("session_id" to sharedViewModel.sessionId))
        }
    }

    private fun showForYouInfo() = try {
        val showLearnMore = forYouInfoDialog
        showLearnMore.setOnLearnMoreClick {
            eventLogger.logEvent("open_learnmore_for_you")
        }
        showLearnMore.showDialogSafely(childFragmentManager, "ForYouInfoDialog")
        // Stored only after the show call returns; if anything above throws, the flag stays unset
        // and the dialog can be offered again.
        dataStore.setValue(DataStore.SHOW_FOR_YOU_LEARNMORE, true)
    } catch (e: Exception) {
        // The info dialog is optional; failures are ignored.
    }

    private fun handleMatchAccepted() {
        animateForYou = false
        eventLogger.logger?.logEvent("fb_mobile_achievement_unlocked")

        // Requires topProfileResponse, matches_list and users_list to be non-null; any null here
        // throws before the counters below change.
        if (sharedViewModel.topProfileResponse?.matches_list?.users_list!!.isNotEmpty()) {
            r_2.H(sharedViewModel.topProfileResponse?.matches_list?.users_list!!)
        }

        val eventMap = HashMap<String, Any>()

        // With reply_id above zero these updates run again below, so matchesList rises by 2 and
        // itemsSeen falls by 2 in total; otherwise by 1 each.
        sharedViewModel.reply = null
        sharedViewModel.matchesList += 1
        sharedViewModel.itemsSeen -= 1

        eventMap["id"] = "${currentProfile.reply_id}"
        eventMap["invitation_type"] = currentProfile.invitation_type.toString()
        eventMap["tab_name"] = "discover"
        eventMap["is_match_by_chance_discover"] = true
        discoverViewModel.logMatchFound(eventMap)
        sharedViewModel.acceptedMatches += 1
        // A positive reply_id resumes the card stack; any other value shows progress, refreshes
        // content and then the verification prompt.
        if (currentProfile.reply_id > 0) {
            sharedViewModel.reply = null
            sharedViewModel.lastReply = null
            sharedViewModel.matchesList += 1
            sharedViewModel.itemsSeen -= 1
            pendingJob = lifecycleScope.launch {
                resumeDiscoverCards()
            }
        } else {
            showProgress()
            updateDiscoverContent(true)
            pendingJob = lifecycleScope.launch {
                showVerificationPrompt(2131230898)
            }
        }

        // Bound to viewLifecycleOwner, so this must run while the fragment has a view, and the
        // observer is dropped when that view is destroyed.
        discoverViewModel.openDiscover.observe(viewLifecycleOwner) {
            eventLogger.logEvent("profile_match")
            topProfile?.let { top ->
                if (!top.users.isNullOrEmpty()) {
                    // indexOfFirst gives -1 when lastRef is absent, and the elvis gives -1 when
                    // users is null, so both skip the reset.
                    val indexInTop = top.users?.indexOfFirst { it.general_information.ref_id == lastRef } ?: -1
                    if (indexInTop != -1) {
                        topProfile = null
                        sharedViewModel.matchOnlyProfiles = null
                        touchHelper?.clear()
                    }
                }
            }
            sharedViewModel.singleProfilesList?.let { profiles ->
                if (!profiles.users.isNullOrEmpty()) {
                    val indexInAll =
                        profiles.users.indexOfFirst { it.general_information.ref_id == lastRef }
                    if (indexInAll != -1) {
                        // The flag is raised before the removal so readers of the cache see that
                        // it changed.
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
        // Every nullable argument except messageType and the two flags must be non-null; the first
        // null throws and no invitation is sent.
        sendInvitation(
            refId!!, message!!, messageType, title!!, subtitle!!, imageUrl!!, source!!, screen!!, extra!!,
            isPriority, isRetry
        )
    }

    private fun onViewClicked(view: View?) {
        // A null view throws here.
        view!!.disableViewTemporarily()
    }

    private fun onPassButtonClicked(view: View?) {
        view!!.disableViewTemporarily()
        onPassClick()
    }

    private fun onPrivateModeIgnoreClick(view: View?) {
        view!!.disableViewTemporarily()
        eventLogger.logEvent("private_mode_ignored")
        discoverViewModel.ignoreNudge("incognito_mode")
        trackEvent(
            "private_mode_ignored",
            hashMapOf("source" to "screen", "session_id" to sharedViewModel.sessionId)
        )
        pendingJob = lifecycleScope.launch {
            resumeDiscoverCards()
        }
    }

    private fun showFreeForFemalePopup(message: String, subtitle: String, buttonText: String) {
        val dialog = MessageDialog()
        // The same map backs both the impression and the click event, so both carry the same
        // session_id.
        val eventMap = hashMapOf("session_id" to sharedViewModel.sessionId)
        dialog.setImageRes(R.drawable.ic_free_for_females_animation)
        dialog.setMainText(message)
        dialog.setSubText(subtitle)
        dialog.setHideSecondaryButton(true)
        dialog.setPrimaryButtonText(buttonText)
        dialog.setOnPrimaryClick {
            trackEvent("f4f_fyi_popup_okay_got_it", eventMap)
        }
        dialog.showDialogSafely(childFragmentManager, "Free For Female FYI Popup")
        trackEvent("f4f_fyi_popup_impression", eventMap)
    }

    private fun updateForYouViews() {
        println("Show for you gred "+showForYouAnimation)
        println("Show zfor you anim "+animateForYou)
        println("Is first time "+forYouPending)
        if (showForYouAnimation) {
            if (animateForYou){
                // When animating, the gradient appears only after 7500 ms; the isAdded and view
                // checks stop the binding from being touched once the view is gone.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(7500)
                    if (isAdded && view != null) {
                        binding.forYouLayout.gradientView.visibility = View.VISIBLE
                    }
                }
            }else {
                binding.forYouLayout.gradientView.visibility = View.VISIBLE
            }
            // forYouPending is read before it is cleared below, so the animation view shows at
            // most once per pending state.
            binding.forYouLayout.animationView.visibility = if (animateForYou && forYouPending) View.VISIBLE else View.GONE
            forYouPending = false
            // The animation view is always hidden again 7500 ms later, whether or not it was
            // shown.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(7500)
                if (isAdded && view != null) {
                    binding.forYouLayout.animationView.visibility = View.GONE
                }
            }
        }else{
            binding.forYouLayout.gradientView.visibility = View.GONE
            binding.forYouLayout.animationView.visibility = View.GONE
        }
    }

    private fun showSessionMessage(title: String, description: String, buttonText: String) {
        showForYouTooltip(title, description, buttonText)
    }
}
