package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import com.squareup.picasso.Callback
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MainContentBinding
import app.navigation.DiscoverDirections
import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ActionDialogFragment
import app.ui.dialog.ActionSheet
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.CreditedDialogFragment
import app.ui.dialog.DiscoverTabDialog
import app.ui.dialog.ImageDialog
import app.ui.dialog.LikeNotifyDialog
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.MessageReplySheet
import app.ui.dialog.PaintBarDialogFragment
import app.ui.dialog.ReviewDialogFragment
import app.ui.dialog.ThreeButtonDialog
import app.ui.dialog.TwoButtonDialog
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.DisplayPaintBarPopup
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.profile.RecyclerViewType
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.common.n_2

class DiscoverFragment : BaseFragment() {

    private var discoverVisible = false
    private var retryCount = 0
    private var errorDialog: Job? = null
    private var isDiscoverPaused: Boolean = false

    private var _binding: MainContentBinding? = null
    /**
     * Throws if read before _binding is assigned or after it is cleared.
     */
    val binding: MainContentBinding
        get() = _binding!!
    private var topProfile: TopProfileResponse? = null
    lateinit var eventLogger: EventLogger
    private var blockedRefs: ArrayList<String>? = null
    var discoverAdapter: ProfileAdapter? = null
    var touchHelper: ForYouAdapter? = null
    val cards: MutableList<RecyclerViewType> = mutableListOf()
    private var pendingJob: Job? = null
    var cardPosition = 0
    var focusedPosition = 0
    private var feedLoaded = false
    private var forYouPending = false
    private var cardTracker: Job? = null
    private var actionLog: ArrayList<String>? = null
    private var showForYouAnimation = false
    private var isEmptyState = false
    lateinit var currentProfile: Profile

    lateinit var rateAppDialog: ReviewDialogFragment
    lateinit var buyInvitesDialog: CommentsBottomSheet
    lateinit var outOfLikesDialog: DiscoverTabDialog

    lateinit var likeProfileDialog: MessageDialogFragment2

    lateinit var imageZoomDialog: ImageDialog

    lateinit var blockProfileDialog: MessageDialogFragment2

    lateinit var actionBottomSheetDialog: ActionSheet

    lateinit var passProfileDialog: MessageDialogFragment2

    lateinit var dataStore: DataStore

    lateinit var connectedDialog: LikeNotifyDialog

    lateinit var showProfileCompletionDialog: MessageDialogFragment2

    lateinit var pauseAccountDialog: AccountPrivacySheet

    lateinit var aisleExperienceDialog: PaintBarDialogFragment

    lateinit var forYouToolTipDialog: ThreeButtonDialog

    lateinit var forYouInfoDialog: ActionDialogFragment

    lateinit var creditedDialog: CreditedDialogFragment

    lateinit var messageReplySheet: MessageReplySheet

    lateinit var navController: n_2

    private fun onDismissClick2(view: View) {
        view.disableViewTemporarily()
        handleMatchAccepted()
    }

    private fun showPaintBarPopup(popup: DisplayPaintBarPopup) {
        val image_url = popup.image_url
        if (image_url.length > 0) {
            // The popup is only shown once its image has been fetched
            val callback = object : Callback {
                override fun onSuccess() {
                    val dialog = aisleExperienceDialog
                    dialog.paintBarPopup = popup
                    dialog.tellMoreCallback = MixerInterestedCallback(this@DiscoverFragment, dialog)
                    dialog.secondaryCallback = MixerNotInterestedAction(this@DiscoverFragment)
                    dialog.showDialogSafely(childFragmentManager, "AisleExperienceDialog")
                    // The flag is set only after the show call, so it is never set for a popup
                    // whose image did not load.
                    sharedViewModel.setPaintBarPopupShown(true)
                }

                // A failed fetch is ignored, so no popup appears and the shown flag stays unset.
                override fun onError(e: Exception?) {}
            }
            Picasso.get().load(image_url).h(callback)
        }
    }

    private fun showCardsOrLimit() {
        // Only limit types other than "day_limit_reached" go to the free-premium claim; a day
        // limit falls through to the same path as no limit at all.
        if (sharedViewModel.isLimitReached() && sharedViewModel.getLimitType() != "day_limit_reached") {
            observeFreePremiumClaim()
        } else {
            checkCameraAndVerify()
        }
    }

    private fun onSettingsClick(view: View) {
        view.disableViewTemporarily()
        trackEvent("settings_preferences_clicked", hashMapOf("tab_name" to "discover", "session_id" to sharedViewModel.getSessionId()))
        navController.T(
            DiscoverDirections.actionToPreferences(
                from = "discover",
                fromBottomSheet = true
            )
        )
    }

    private fun showOutOfLikesDialog() {
        val dialog = outOfLikesDialog
        dialog.showDialogSafely(childFragmentManager, "Out Of Likes Dailog")
    }

    private fun showDiscoverFeed() {
        // The stored count is set to 2 regardless of its previous value.
        dataStore.setValue(DataStore.APP_LAUNCH_COUNT_FOR_YOU, 2)
        // Throws if no discover response has been loaded yet. Clearing the flag here stops the For
        // You animation from showing again for this response.
        sharedViewModel.getDiscoverResponse()!!.show_foryou_animation = false

        lifecycleScope.launch {
            // An unset key reads as false, so the learn-more step also runs the first time.
            if (!dataStore.getValue(DataStore.SHOW_FOR_YOU_LEARNMORE, false)) {
                onLearnMoreRequested()
            }
        }

        binding.sectionThree.visibility = View.VISIBLE
        binding.listMain.visibility = View.GONE
        binding.iconSmall.visibility = View.GONE
        binding.title.visibility = View.GONE
        binding.imageG.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.imageA.visibility = View.GONE
        // Set only after all the view visibilities have been switched.
        feedLoaded = true

        // A cached top-profile response is bound directly; otherwise a fetch is requested and
        // nothing is bound here.
        topProfile?.let {
            bindTopProfiles(it)
        } ?: discoverViewModel.getTopMatchProfiles2()
    }

    private fun onStartDiscoverClick(view: View) {
        view.disableViewTemporarily()
        resetFilters()
        discoverViewModel.resetPreferences2()
    }

    private fun showPauseAccountDialog(pause: Boolean) {
        // The dialog is shown only while Discover is visible; otherwise the call does nothing.
        if (discoverVisible) {
            pauseAccountDialog.apply {
                pauseAccount = pause
                publicProfile = false
                onConfirm = {
                    discoverViewModel.activateAccount2()
                }
            }
            pauseAccountDialog.showDialogSafely(childFragmentManager, "ShowPauseAccountDialog")
        }
    }

    private fun showCompleteProfileDialog() {
        showProfileCompletionDialog.apply {
            message = "You have ${sharedViewModel.getOwnInfo()?.daily_requests_left} Comments. Complete your profile to send them."
            leftButtonText = "Complete Now"
            rightButtonText = "Cancel"
            leftAction = { navController.T(DiscoverDirections.actionToMyProfile()) }
            rightAction = { dismiss() }
        }
        showProfileCompletionDialog.showDialogSafely(childFragmentManager, "CompleteProfileDialog")
    }

    private fun onPreferencesClick(view: View) {
        // Both tracking and navigation are skipped while Discover is not visible.
        if (discoverVisible) {
            eventLogger.trackEvent("opened_preferences")
            trackEvent("settings_preferences_clicked", hashMapOf("tab_name" to "discover", "session_id" to sharedViewModel.getSessionId()))
            navController.T(
                DiscoverDirections.actionToPreferences(
                    from = "discover",
                    fromBottomSheet = true
                )
            )
        }
    }

    private fun showPrivateModeCard() {
        // Marks Discover as paused before the card list is rebuilt around the private-mode card.
        isDiscoverPaused = true
        trackEvent("private_mode_discover_card", hashMapOf("source" to "Discover", "session_id" to sharedViewModel.getSessionId()))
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
        // Focus and position are reset before the card list is cleared, so nothing keeps pointing
        // into the old list.
        focusedPosition = -1
        cardPosition = 0
        // Audio from the current adapter is released before its cards are removed.
        discoverAdapter?.releaseAudio(true)
        cards.clear()
        // Falls back to false when there is no discover response.
        showForYouAnimation = sharedViewModel.getDiscoverResponse()?.show_foryou_animation ?: false

        // The list starts empty, so exactly one private-mode ref is always added, and exactly one
        // card results.
        val newRefs = ArrayList<String>()
        // A missing response or a null flag hides the action bar.
        if (sharedViewModel.getDiscoverResponse()?.show_foryou_tab == true) {
            binding.actionBar.root.visibility = View.VISIBLE
        } else {
            binding.actionBar.root.visibility = View.GONE
        }
        if (!newRefs.contains("private_mode_card")) {
            newRefs.add("private_mode_card")
        }

        newRefs.forEach {
            if (it == "private_mode_card") {
                // Type 15 carries no profile data, so every other field is null.
                cards.add(
                    RecyclerViewType(15, null, null, null, null, null, null, null, null, null, null, null, null)
                )
            }
        }

        binding.listMain.apply {
            // A fresh layout manager and adapter are built on every call rather than reusing the
            // previous ones.
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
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
                // Throws if currentProfile has not been set before this runs.
                likeProfile(currentProfile.general_information.ref_id)
            } else {
                likeProfileDialog.apply {
                    message =
                        "Like anonymously. If they like you too, you both will be matched."
                    leftButtonText = "Like"
                    leftAction = SendLikeAction(this@DiscoverFragment)
                    rightButtonText = "Cancel"
                    // Cancel only closes the dialog, and no like is sent.
                    rightAction = { }
                }
                likeProfileDialog.showDialogSafely(childFragmentManager, "Like Profile Dialog")
            }
        }
    }

    private fun onOpenPreferences(view: View) {
        // Both tracking and navigation are skipped while Discover is not visible.
        if (discoverVisible) {
            eventLogger.trackEvent("opened_preferences")
            trackEvent("settings_preferences_clicked", hashMapOf("tab_name" to "discover", "session_id" to sharedViewModel.getSessionId()))

            navController.T(
                DiscoverDirections.actionToPreferences(
                    from = "discover",
                    fromBottomSheet = true
                )
            )
        }
    }

    private fun showPrivateModeDialog(mainText: String, subText: String, button1Text: String, button2Text: String) {
        // A new dialog instance is created on each call, unlike the dialogs held in fields.
        TwoButtonDialog().apply {
            iconRes = R.drawable.ic_private_mode
            setMainText(mainText)
            setSubText(subText)
            setButton1Text(button1Text)
            setButton2Text(button2Text)

            // The unmatch event is logged before navigating to the profile and before the
            // private-mode listener is notified.
            setButton1Callback {
                onUnmatch("popup")
                navController.T(DiscoverDirections.actionToMyProfile())
                sharedViewModel.getPrivateModeListener()?.onPrivateModeEnabled()
            }

            setButton2Callback {
                eventLogger.trackEvent("private_mode_ignored")
                discoverViewModel.updatePopupAction2("incognito_mode")
                logCuratorEvent("private_mode_ignored", hashMapOf("source" to "popup", "session_id" to sharedViewModel.getSessionId()))
            }
        }.showDialogSafely(childFragmentManager, "Private Mode Feature Dialog")

        // The flag is written as soon as the show is requested, whichever button is pressed later
        // and even if neither is.
        dataStore.setValue(DataStore.HAS_PRIVATE_MODE_DIALOG_SHOWN, true)
        eventLogger.trackEvent("private_mode_discovered")
        trackEvent("private_mode_popup_seen", hashMapOf("source" to "Discover", "session_id" to sharedViewModel.getSessionId()))
    }

    companion object

}
