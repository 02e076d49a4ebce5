package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import app.binding.MainContentBinding
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ActionSheet
import app.ui.dialog.LikeNotifyDialog
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.MessageReplySheet
import directions.DiscoverDirections
import app.util.EdgeSpacingDecoration
import util.fadeOutView
import util.getWindowDisplayMetrics
import app.util.showDialogSafely
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.CuratorFeedback
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoverFragment : BaseFragment() {
    companion object

    private var pendingJob: Job? = null
    private var showForYouAnimation = false
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var showProfileCompletionDialog: MessageDialogFragment2

    lateinit var actionBottomSheetDialog: ActionSheet
    lateinit var connectedDialog: LikeNotifyDialog
    lateinit var likeHelper: AccountPrivacySheet
    lateinit var profile: Profile

    lateinit var eventLogger: EventLogger
    lateinit var likeProfileDialog: MessageDialogFragment2
    private var adapter: ProfileAdapter? = null
    var bottomSheet: ForYouAdapter? = null
        private set
    private var pendingCount = 0
    lateinit var featureDialog: MessageReplySheet
    private var retryCount = 0
    private var countDownTimer: android.os.CountDownTimer? = null
    var binding2: MainContentBinding? = null
        private set
    private var feedLoaded = false
    private var topProfile: TopProfileResponse? = null
    private var cardTracker: Job? = null
    private var dppEnabled: Boolean? = null
    private var errorDialog: Job? = null
    private val cards: List<Any> = emptyList()

    private var attemptCount = 0
    private var actionLog: ArrayList<Any>? = null
    private var blockedRefs: ArrayList<Any>? = null
    private var forYouPending = false

    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Request code 99 carries two outcomes: result 100 returns a reply to send, and result 101
        // opens the comment purchase dialog.
        if (requestCode == 99 && resultCode == 100) {
            intent?.let {
                val message = it.getStringExtra("SEND_REPLY_MESSAGE")
                val refId = it.getStringExtra("SEND_REPLY_REFID")
                // The message type extra must be present and match a MessageType constant name
                // exactly, otherwise the non-null assertion or valueOf throws.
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
                    // Runs 250 ms later on the looper of the calling thread, so the reply is sent
                    // after the result has been delivered rather than during it.
                    sendReplyFromResult(
                        refId, message, messageType, answerId, questionId, audioUrl,
                        imagePath, promptId, fromDestination, showCompleteProfile, canSendReply
                    )
                }, 250)
            }
        } else if (requestCode == 99 && resultCode == 101) {
            intent?.let {
                eventLogger.logEvent("purchase_comments")
                // With no product details loaded there is nothing to price, so the dialog is not
                // shown at all.
                if (sharedViewModel.getCommentProductDetails().isNotEmpty()) {
                    // Prices can only be built when hosted by SplashActivity; under any other
                    // activity the dialog gets a null list.
                    val priceList = if (activity is SplashActivity) (activity as SplashActivity).buildPriceList(
                        sharedViewModel.getCommentPlans(), sharedViewModel.getCommentProductDetails()
                    ) else null
                    buyInvitesDialog.setCounts(priceList)
                    buyInvitesDialog.setCallback(SelectPaymentCallback2(buyInvitesDialog))
                    showDialogSafely(buyInvitesDialog, childFragmentManager, "Buy Comment Dialog")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        discoverViewModel.onViewDestroyed()
        // Cleared first so that listeners still registered see a null binding and skip their view
        // updates.
        binding2 = null
        // Cancelled and dropped here; onStop only cancels it.
        countDownTimer?.cancel()
        countDownTimer = null

        cardTracker?.cancel()
        errorDialog?.cancel()
        pendingJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        println("On Pause")
        adapter?.releaseAudio(false)
        // Matches the listener set in onResume, so chat events are not delivered while the
        // fragment is paused.
        sharedViewModel.setChatListener(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 100) {
            // Only the first result is checked; an empty array from a cancelled request is treated
            // as a denial.
            if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                navigateToNext()
            } else {
                showCameraPermissionDialog()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        if (sharedViewModel.isConnected()) {
            binding.noConnectionView.visibility = View.GONE
        } else {
            binding.noConnectionView.visibility = View.VISIBLE
            // Tapping the offline banner only fades it out; it does not retry the connection.
            binding.noConnectionView.setOnClickListener {
                it.fadeOutView()
            }
        }

        sharedViewModel.setChatListener(object : SharedViewModel.ChatListener {
            override fun onMessageReceived(message: HashMap<String, Any>) {

            }

            override fun onChatUpdated(refId: String, iceBreakerCount: Int, answerCount: Int, isBlocked: Boolean) {
            }
        })

        // Observer for isWsConnecting from sharedViewModel
        sharedViewModel.getWsConnecting().observe(
            viewLifecycleOwner,
            Observer { isWsConnecting ->
                if (isWsConnecting) {
                    binding.connectingView.visibility = View.VISIBLE
                } else {
                    binding.connectingView.visibility = View.GONE
                }
            })

        if (sharedViewModel.getOwnInfo() != null) {
            adapter?.let {
                it.setHasAudioPrompt(sharedViewModel.getOwnInfo()!!.has_audio_prompt)
                it.setHasStory(sharedViewModel.getOwnInfo()!!.has_story)
                it.setHasTraits(sharedViewModel.getOwnInfo()!!.has_traits)
                it.setHasInterests(sharedViewModel.getOwnInfo()!!.has_interests)
                it.setHasRelationshipGoal(sharedViewModel.getOwnInfo()!!.has_relationship_goal)
            }
        }

        sharedViewModel.getDiscoverResponse()?.let {
            val feedback: CuratorFeedback? = it.curator_feedback
            if (feedback != null) {
                val imageList = ArrayList<String>()
                // Null or empty curator images still reach the adapter, as an empty list.
                if (feedback.images != null && !feedback.images!!.isEmpty()) {
                    for (path in feedback.images!!) imageList.add(path)
                }
                adapter?.setCuratorImages(imageList)
            }
        }

        // Top profiles are bound or fetched only after the first feed load; a cached response is
        // reused instead of fetching again.
        if (feedLoaded) {
            if (topProfile != null) {
                bindTopProfiles(topProfile!!)
            } else {
                discoverViewModel.fetchTopProfiles()
            }
        }

        if (sharedViewModel.shouldRefreshMatches() && adapter != null) {
            // Both non-null assertions throw if the flag is set before a discover response with a
            // matches list exists.
            val userList = sharedViewModel.getDiscoverResponse()!!.matches_list!!.users_list
            if (userList?.isNotEmpty() == true) {
                // The flag is cleared only after a non-empty list is redrawn, so an empty list
                // leaves it set for the next resume.
                adapter?.let {
                    it.notifyDataSetChanged()
                    sharedViewModel.setShouldRefreshMatches(false)
                }
            }
        }

        if (sharedViewModel.shouldRefreshContent()) {
            refreshContent()
            // The flag is reset after refreshing so the content reloads only once for each
            // request.
            sharedViewModel.setShouldRefreshContent(false)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Cancels the same jobs as onDestroyView, so none of them keeps running once state has
        // been saved.
        cardTracker?.cancel()
        errorDialog?.cancel()
        pendingJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        println("On stop")
        countDownTimer?.cancel()
    }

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
            setupForYouCard()
            preferencesButton.setOnClickListener { onPreferencesClick(it) }
            openPreferencesButton.setOnClickListener { onOpenPreferences(it) }
            // Concierge members never see the upgrade view.
            upgradeView.visibility = if (sharedViewModel.isConciergeMember()) View.GONE else View.VISIBLE
            retryButton.setOnClickListener { onRetryClick(it) }
            closeButton.setOnClickListener { onDismissClicked(it) }
        }

        // Registering here is allowed because onViewCreated runs before the fragment reaches
        // STARTED.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions -> handlePermissionResult(permissions) }
        // The notification permission is asked for only while connected.
        if (sharedViewModel.isConnected()) {
            requestNotificationPermission()
        }

        binding.apply {
            refreshButton.setOnClickListener {
                onRefreshClick(it)
            }

            // Only the three known plan names set a flag; any other value leaves every plan flag
            // unchanged.
            if (sharedViewModel.getOwnInfo() != null && !sharedViewModel.getOwnInfo()!!.active_plan_type.isNullOrEmpty()) {
                when (sharedViewModel.getOwnInfo()!!.active_plan_type) {
                    "concierge" -> {
                        sharedViewModel.setConciergeActive(true)
                    }

                    "premium" -> {
                        sharedViewModel.setPremiumActive(true)
                    }

                    "aisle_plus" -> {
                        sharedViewModel.setAislePlusActive(true)
                    }
                }
            }
        }

        refreshContent()
        // The stored For You launch count decides whether the animation is shown
        lifecycleScope.launch {
            // Example: a stored count of 0 or 1 shows the For You animation, while 2 or more does
            // not.
            pendingCount = dataStore.getValue(DataStore.APP_LAUNCH_COUNT_FOR_YOU, 0)
            showForYouAnimation = pendingCount <= 1
        }

        sharedViewModel.getSuperlikeConnected().observe(viewLifecycleOwner, Observer { isSuperlikedConnected ->
            if (isSuperlikedConnected == true) {
                refreshOnResume()
                // Cleared after use, because LiveData hands its last value to any new observer and
                // a recreated view would otherwise refresh again.
                sharedViewModel.clearSuperlikeConnected()
            }
        })

        sharedViewModel.setConnectionListener(object : SharedViewModel.ConnectionListener {
            override fun onConnectionChanged(isConnected: Boolean) {
                // These callbacks can arrive after onDestroyView has cleared binding2, so the view
                // is touched only while a binding exists.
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
                // Same guard as above, because scroll requests may come in while no view exists.
                if (binding2 != null) binding.contentList.C1(0)
            }

            override fun onHideCard() {
                setCardVisible(false)
            }
        })

        sharedViewModel.setSelectionListener(object : SharedViewModel.SelectionListener {
            override fun onMessageSent(position: Int, message: String) {
                if (topProfile != null) {
                    // An empty message leaves the card as it was.
                    if (message.isNotEmpty()) {
                        // The position indexes topProfile.users; the entry is changed in place and
                        // the whole list is handed back to the adapter.
                        topProfile!!.users.get(position).can_send_comment = false
                        topProfile!!.users.get(position).display_message = message
                        bottomSheet!!.updateProfiles(
                            topProfile!!.users,
                            sharedViewModel.isPremiumMember() || sharedViewModel.isConciergeMember()
                        )
                    }
                } else {
                    // With no cached top profiles there is nothing to change, so they are fetched
                    // again.
                    discoverViewModel.fetchTopProfiles()
                }
            }
        })

        binding.forYouList.run {
            // A horizontal strip; setHasFixedSize assumes item changes never resize the list
            // itself.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            bottomSheet =
                ForYouAdapter(
                    context,
                    sharedViewModel.isPremiumMember() || sharedViewModel.isConciergeMember(),
                    sharedViewModel.getUserName() ?: "",
                    sharedViewModel.getUserImage() ?: "",
                    getWindowDisplayMetrics(this@DiscoverFragment),
                    object : ForYouAdapter.ForYouListener {
                        override fun onProfileClick(profile: Profile, index: Int) {
                            eventLogger.logEvent("open_for_you_profile")
                            sharedViewModel.setSelectedProfile(profile)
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

                override fun onRtbOpened() {
                    eventLogger.logEvent("opened_rtb")
                }

                override fun onUpgradeClick() {
                    val directions = DiscoverDirections.buyNewSubscription(1, "for_you_tab")
                    navController.navigate(directions)
                }
            })
            // Inside run the RecyclerView is the nearest receiver, so this sets the list's own
            // adapter, not the fragment's adapter field.
            adapter = bottomSheet
            PagerSnapHelper().b(binding.forYouList)
            // The card margin dimension is converted to whole pixels for the spacing decoration.
            val height = resources.getDimension(
                        R.dimen.post_card_item_margin
                    ).toInt()
                    val itemDecoration = EdgeSpacingDecoration(height, 0)
                    this.addItemDecoration(itemDecoration)
                }
            }

    }
