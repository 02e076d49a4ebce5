package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.domain.model.profile.ProfileImageRV
import com.dalvonex.app.domain.model.profile.ProfileNameRv
import com.dalvonex.app.domain.model.profile.RecyclerViewType
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import app.binding.MainContentBinding
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.PaintBarDialogFragment
import directions.ActionFragmentDirections
import loading.LoadingDialog
import app.common.NavController
import util.buildProfileDetails
import util.dpToPx
import util.getCacheFile
import util.showDialog
import java.io.File
import java.util.Date

/**
 * This screen shows one Discover profile at a time as a vertical list of cards. The cards are
 * built from the discover response held in SharedViewModel.
 */
class DiscoverFragment : BaseFragment() {

    companion object

    private val discoverViewModel by viewModels<DiscoverViewModel>()

    private val sharedViewModel by activityViewModels<SharedViewModel>()

    private var isDiscoverVisible = false
    var isEmptyState = false
    var forYouCardShowing = false

    private var currentIsFrom: Boolean = false

    private var showForYouAnimation: Boolean = false
    private var errorDialog: LoadingDialog? = null
    val cards = ArrayList<RecyclerViewType>()
    private var pendingJob: LoadingDialog? = null
    private var topProfile: TopProfileResponse? = null
    var adapter: ProfileAdapter? = null
    private var forYouAdapter: ForYouAdapter? = null
    private var isDiscoverPaused = false
    private var hasLoaded = false
    private var feedLoaded = false
    private var cardTracker: LoadingDialog? = null
    var focusedNameIndex = 0
    var currentIndex = 0
    private var retryCount = 0

    var actions = ArrayList<String>()
    var blockedRefs = ArrayList<String>()

    private var _binding: MainContentBinding? = null

    lateinit var eventLogger: EventLogger
    lateinit var messageDialog: MessageDialogFragment2
    lateinit var paintBarDialog: PaintBarDialogFragment
    lateinit var secondMessageDialog: MessageDialogFragment2
    lateinit var accountPrivacySheet: AccountPrivacySheet
    lateinit var currentProfile: Profile
    lateinit var navController: NavController

    /**
     * This rebuilds the card list from the first user in the shared discover response. That
     * response and its users_list must be non-null and non-empty, or the !! and first() calls
     * throw. When reset is true, scroll tracking rewinds to an unmeasured threshold and a zero
     * offset.
     */
    private fun populateCards(reset: Boolean) {
        isDiscoverPaused = false
        if (reset) {
            // The scroll listener sees -1 and recomputes the name-card threshold on the next
            // scroll.
            focusedNameIndex = -1
            currentIndex = 0
        }

        adapter?.setLoaded(true)
        val newProfile =
            sharedViewModel.getDiscoverResponse()?.matches_list?.users_list!!
        // The next user's photos are preloaded only when a second user exists; with a single user
        // nothing is preloaded.
        if (newProfile.size > 1) {
            loadPhotos(newProfile[1].photos)
        }

        cards.clear()
        currentProfile = sharedViewModel.getDiscoverResponse()?.matches_list?.users_list!!.first()
        showForYouAnimation = sharedViewModel.getDiscoverResponse()!!.show_foryou_animation

        val discoverOrder = currentProfile.discover_profile_order
        // True only when sharing is enabled and is_recommended_profile is exactly false. A null
        // flag also gives false, because null == false is false.
        val showReport =
            if (currentProfile.profile_sharing_enabled)
                currentProfile.is_recommended_profile == false else false

        // Default card order when the profile doesn't provide one
        val profileOrder =
            if (discoverOrder.isNullOrEmpty()) {
                mutableListOf(
                    "name", "photo_1", "audio_prompt", "icebreaker", "my_basics", "photo_2",
                    "story", "user_interests", "photo_3", "philosophy",
                    "relationship_goal", "photo_4",
                )
            } else discoverOrder

        logEvent(
            "profile_viewed",
            hashMapOf(
                Pair("session_id", 
                    sharedViewModel.getSessionId()),
                Pair("tab_name", "discover"),
                Pair("ref_id", currentProfile.general_information.ref_id),
            )
        )
        val isFrom1 = sharedViewModel.getDiscoverResponse()?.show_foryou_tab ?: false
        if (isFrom1) {
            binding.actionBar.root.isVisible = true
            setupForYouTab()
        } else {
            binding.actionBar.root.isVisible = false
        }

        // add recommended profile and reporting options card
        if (currentProfile.is_recommended_profile == true &&
            !profileOrder.contains("recommended_profile")) {
            // The recommended card is placed at the top of the order.
            profileOrder.add(0, "recommended_profile")
        }
        if (!profileOrder.contains("recommend_to_a_friend") &&
            showReport) {
            // The recommend-to-a-friend card is appended at the end of the order.
            profileOrder.add("recommend_to_a_friend")
        }

        val selfInfo =
            sharedViewModel.getOwnInfo()
        var feedbackViewable = false
        // Without the user's own info, feedbackViewable stays false even when curator feedback
        // exists.
        if (selfInfo != null) {
            val hasFeedback = selfInfo.image_list.any {
                it.feedback_prompt_v3 != null
            }
            if (hasFeedback == true) {
                feedbackViewable = true
            } else if (sharedViewModel.getDiscoverResponse()?.curator_feedback != null) {
                feedbackViewable = true
            }
        }

        // The user is eligible only when both pop_up_details and banner_info are present. The same
        // check decides the footer overlay while scrolling.
        var isEligible = false
        sharedViewModel.getDiscoverResponse()?.free_premium_female?.let { premium ->
            if (premium.pop_up_details != null && premium.banner_info != null) {
                isEligible = true
            }
        }

        val curatorFeedback =
            sharedViewModel.getDiscoverResponse()!!.curator_feedback
        val defaultTitle = "To Catch More Eyes - Fix Your Picture"
        // The defaults are used when curator feedback, its topcard_texts, or the individual field
        // is null.
        val topCardText: String = curatorFeedback?.topcard_texts?.top_card_text ?: defaultTitle
        val defaultSubtitle = "Tap here to fix"
        val underlinedText: String = curatorFeedback?.topcard_texts?.underlined_text ?: defaultSubtitle

        sharedViewModel.getDiscoverResponse()?.curator_feedback?.let {
            bindCuratorFeedback(it.images, topCardText, underlinedText)
        }
        sharedViewModel.getDiscoverResponse()?.free_premium_female?.banner_info?.let {
            showFreePremiumBanner("${it.top_card_text} ", it.underlined_text)
        }

        // Each key inserted at index 0 lands above the ones inserted earlier. When all three are
        // added, the order is free_for_female_card, then show_feedback_image_warning, then
        // recommended_profile, then the rest of the order.
        if (!profileOrder.contains("show_feedback_image_warning")) {
            if (feedbackViewable && !sharedViewModel.isCuratorFeedbackClosed()) {
                profileOrder.add(0, "show_feedback_image_warning")
            }
        }  else {
            // A server-supplied warning key is dropped only when feedback isn't viewable. If the
            // key is already present and feedback is viewable, it stays even after the card was
            // closed.
            if (feedbackViewable == false) {
                profileOrder.remove("show_feedback_image_warning")
            }
        }

        if (!profileOrder.contains("free_for_female_card")) {
            if (isEligible && !sharedViewModel.isFreePremiumCardClosed()) {
                profileOrder.add(0, "free_for_female_card")
            }
        }

        val mainBinding = binding
        mainBinding.subtitleText.text = currentProfile.general_information.first_name.toString()
        val verified = currentProfile.verification_status.contains("verified")
        mainBinding.imageA.isVisible = verified

        val languageList = arrayListOf<MotherTongueItems>()
        if (sharedViewModel.isLanguageEnabled()) {
            // Languages are listed only when the language setting is enabled. They are sorted only
            // when there are two or more.
            languageList.addAll(
                currentProfile.general_information.languages ?: listOf()
            )
        }

        if(languageList.size > 1) {
            languageList.sortWith(MotherTongueComparator())
        }

        // Keys with no branch are ignored. Branches whose data is missing add nothing, so cards
        // can be shorter than profileOrder.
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
                                work = workBuilder.toString(),
                                education = educationBuilder.toString(),
                                try_filling_now = true
                            ),
                            null, null, null, null, null, null, null, null,
                        )
                    )
                }

                "photo_1" -> {
                    // A null first photo or prompt falls back to an empty string. Photos 2 to 4
                    // use !! instead and throw on a null photo.
                    if (currentProfile.photos.isNotEmpty()) {
                        cards.add(
                            RecyclerViewType(
                                2,
                                null,
                                null,
                                ProfileImageRV(
                                    currentProfile.photos[0].photo ?: "",
                                    currentProfile.userDistanceandfaith,
                                    currentProfile.photos[0].prompt ?: "",
                                    show_concierge_badge =
                                        currentProfile.show_concierge_badge,
                                ),
                                null, null, null, null, null, null, null,
                            )
                        )
                    }
                }

                "photo_2" -> {
                    // The photo_N key adds a card only when at least N photos exist.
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
                                sharedViewModel.isLanguageEnabled(),
                            ),
                            null, null, null, null,
                            motherTongueList = languageList,
                        )
                    )
                }

                "philosophy" -> {
                    // One card is added per question that has preferences. A story-type question
                    // that also has preferences yields both a philosophy card and a story card.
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
                    // Only the first question without preferences becomes the icebreaker card;
                    // later ones are not shown.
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
                    // The goal card needs a non-empty goal name; a goal with a null or empty name
                    // is skipped.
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
                    // The card is added when either interests or traits is non-empty; the other
                    // list may be null.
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
            // A new adapter is built on every call, replacing the one from the previous populate.
            this@DiscoverFragment.adapter = ProfileAdapter(
                context = context,
                cards = cards,
                showTextOne = true,
                showTextTwo = false,
                listener =
                    object : ProfileAdapter.ProfileActionListener {
                        override fun onImageReply(
                            imageUrl: String,
                            imageQuestion: String,
                            referenceId: String,
                        ) {
                            // Image replies carry only the URL, the question and the reference id;
                            // the other text fields are empty and no file is attached.
                            sendMessage(
                                currentProfile.general_information.ref_id,
                                MessageType.image_message,
                                "",
                                "",
                                "",
                                "",
                                "",
                                null,
                                imageUrl,
                                imageQuestion,
                                referenceId,
                            )
                        }

                        override fun onQuestionReply(
                            title: String,
                            subtitle: String,
                            questionId: Int,
                            type: MessageType,
                        ) {
                            sendMessage(
                                currentProfile.general_information.ref_id,
                                type,
                                title,
                                subtitle,
                                "$questionId",
                                "",
                                "",
                                null,
                                "",
                                "",
                                "",
                            )
                        }

                        override fun onInterestsEdit() {
                            navController.navigate(
                                ActionFragmentDirections.toUserInterestFragment(
                                    true, true
                                )
                            )
                        }

                        override fun onAudioPromptReply(
                            title: String,
                            subtitle: String,
                            referenceId: String,
                            file: File
                        ) {
                            sendMessage(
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

                        override fun onRelationshipGoalReply(title: String) {
                            // The reply title is fixed, and the chosen goal is sent as the
                            // subtitle.
                            sendMessage(
                                currentProfile.general_information.ref_id,
                                MessageType.relationship_goal,
                                "I’m planning to",
                                title,
                                "",
                                "",
                                "",
                                null,
                                "",
                                "",
                                "",
                            )
                        }

                        override fun onPhotoEdit() {
                            navController.navigate(
                                ActionFragmentDirections.fromDiscoverFragmentToPhotoEdit(true)
                            )
                        }

                        override fun onMoreOptionsClick() {
                            // The options sheet opens only while Discover is visible; otherwise
                            // the click is ignored.
                            when {
                                isDiscoverVisible -> {
                                    getActionBottomSheetDialog().apply {
                                        setFirstActionText("Report")
                                        setFirstAction(RefreshDiscoverAction(this@DiscoverFragment))
                                        setSecondActionText("Block")
                                        setSecondAction(RefreshProfileAction(this@DiscoverFragment))
                                        setCancelText("Cancel")
                                    }
                                        .showDialog(
                                            childFragmentManager,
                                            "Action bottom sheet dialog"
                                        )
                                }
                            }
                        }

                        override fun onShareProfile(referenceId: String) {
                            when {
                                // Sharing is tracked and acted on only while Discover is visible.
                                isDiscoverVisible -> {
                                    eventLogger.trackEvent("profile_shared")
                                    onProfileAction(referenceId)
                                }
                            }
                        }

                        override fun onPromptEdit() {
                            navController.navigate(
                                ActionFragmentDirections.fromDiscoverFragmentToPropmtFragment(
                                    false, true
                                )
                            )
                        }

                        override fun onPromptAdd() {
                            navController.navigate(
                                ActionFragmentDirections.fromDiscoverFragmentToPropmtFragment(
                                    true, true
                                )
                            )
                        }

                        override fun onImageClick(image: String) {
                            when {
                                // Image zoom opens only while Discover is visible.
                                isDiscoverVisible -> {
                                    getImageZoomDialog()
                                        .apply {
                                            setImageUrl(image)
                                        }
                                        .showDialog(
                                            childFragmentManager,
                                            "ImageZoomDialog",
                                        )
                                }
                            }
                        }

                        override fun onCuratorFeedbackClose() {
                            // Once closed, later populates won't insert the warning key, and the
                            // scroll header stays hidden.
                            sharedViewModel.setCuratorFeedbackClosed(true)
                            logCuratorEvent(
                                "curator_feedback_card_cross_clicked",
                                hashMapOf("session_id" to sharedViewModel.getSessionId()),
                            )
                        }

                        override fun onCuratorFeedbackClick() {
                            logCuratorEvent(
                                "curator_feedback_card_clicked",
                                hashMapOf("session_id" to sharedViewModel.getSessionId()),
                            )
                            navController.navigate(
                                ActionFragmentDirections.toFeedback()
                            )
                        }

                        override fun onCardClick() {
                        }

                        override fun onFreePremiumCardClose() {
                            // Once closed, later populates won't insert the free-premium card, and
                            // the footer overlay stays hidden.
                            sharedViewModel.setFreePremiumCardClosed(true)

                            val params =
                                hashMapOf(
                                    "verification_status" to sharedViewModel.getVerificationStatus()
                                        .toString(),
                                    "session_id" to sharedViewModel.getSessionId(),
                                )
                            logCuratorEvent("f4f_card_close_click", params)
                        }

                        override fun onFreePremiumCardClick(isHighlight: Boolean) {
                            val params =
                                hashMapOf(
                                    "verification_status" to sharedViewModel.getVerificationStatus()
                                        .toString(),
                                    "session_id" to sharedViewModel.getSessionId(),
                                )

                            // Only the highlighted tap opens the claim flow; a plain tap is just
                            // logged.
                            if (isHighlight) {
                                logCuratorEvent(
                                    "f4f_card_claim_now_click",
                                    params,
                                )
                                showFreePremiumClaim()
                            } else {
                                logCuratorEvent("f4f_card_click", params)
                            }
                        }

                        override fun onExclusivityClick(value: Exclusivity) {
                        }

                        override fun onAudioPromptEdit() {
                            navController.navigate(ActionFragmentDirections.toAudioPromptFragment(""))
                        }

                        override fun onRelationshipGoalEdit() {
                            navController.navigate(
                                ActionFragmentDirections.toRelationshipGoalFragment(true)
                            )
                        }
                    },
                isAnswerEnabled = true,
                showExclusivityFirst = showReport,
            )
        }

        // These adapter flags are skipped when the user's own info is null. The link gets "!"
        // appended, so "Tap here to fix" becomes "Tap here to fix!".
        sharedViewModel.getOwnInfo()?.let { selfData ->
            adapter?.setAnswerEnabled(selfData.has_interests)
            adapter?.setLikeEnabled(selfData.has_traits)
            adapter?.setPrivateMode(selfData.has_story)
            adapter?.setShowReport(selfData.has_philosophy)
            adapter?.setShowBadge(selfData.has_audio_prompt)
            adapter?.setRestricted(selfData.has_relationship_goal)
            adapter?.setHeaderTitleAndLink(topCardText, "$underlinedText!")
        }
        sharedViewModel.getDiscoverResponse()?.curator_feedback?.let {
            // A null or empty image list passes an empty list to the adapter.
            val images = arrayListOf<String>()
            if (!it.images.isNullOrEmpty()) {
                it.images.forEach {
                    images.add(it)
                }
            }
            adapter?.setImages(images)
        }
        sharedViewModel.getDiscoverResponse()?.free_premium_female?.banner_info?.let {
            adapter?.setTopCardText("${it.top_card_text} ", it.underlined_text)
        }
        currentProfile.general_information?.ref_id?.let {
            adapter?.setProfileNote(it)
        }
        // Recommended profiles must carry both recommened_text and recommended_avatar, or the !!
        // calls throw.
        if (currentProfile.is_recommended_profile == true) {
            adapter?.setHeaderTextAndAvatar(
                currentProfile.recommened_text!!,
                currentProfile.recommended_avatar!!
            )
        }

        adapter?.setLoaded(true)

        if (!currentProfile.audio_prompt?.audio_url.isNullOrEmpty()) {
            // Adding the current time in milliseconds to the name gives each download its own
            // cache file.
            val file =
                getCacheFile(
                    requireContext(),
                    "DownloadedAudio" + Date().time,
                )
            discoverViewModel.downloadAudio(
                url = currentProfile.audio_prompt!!.audio_url,
                destinationPath = file.path,
            )
            // The file is handed to the adapter on every status emission, whatever the value.
            discoverViewModel.getAudioDownloadStatus().observe(viewLifecycleOwner) {
                adapter?.setAudioFile(file, false)
            }
        }
        // The adapter is attached only after all its setters above have run.
        adapter?.let { profileAdapter ->
            val recyclerView = binding.listMain
            recyclerView.adapter = profileAdapter
        }

        // Photo cards are never kept in the recycled view pool
        binding.listMain.recycledViewPool.setMaxRecycledViews(2, 0)
        binding.listMain.u()

        binding.listMain.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                private var isLoggedForThisQuestion = false

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // This sums every vertical delta since the last reset, so it is the list's
                    // scroll offset in pixels. For example, scrolls of 30 and then 40 give 70.
                    currentIndex += dy
                    // A value of -1 means the scroll threshold hasn't been measured yet, so it is
                    // measured on the first scroll after a reset. It is the name card's top plus
                    // 50dp, or 56dp when that card's view isn't found. For example, a top of 100px
                    // at a density of 3 gives 100 + 150 = 250px.
                    if (focusedNameIndex == -1) {
                        val nameId = cards.indexOfFirst { it.viewType == 1 }
                        val lm = binding.listMain.layoutManager
                                as LinearLayoutManager

                        val itemView = lm.Y(nameId)
                        focusedNameIndex = if (itemView != null) {
                            val top = itemView.top
                            top + 50.dpToPx(requireContext())
                        } else 56.dpToPx(requireContext())
                    }

                    // Every scroll event calls exactly one of these. onNameCardPassed runs once
                    // the summed offset reaches the threshold; below it, refreshFeed2 runs
                    // instead.
                    if (currentIndex >= focusedNameIndex) {
                        onNameCardPassed()
                    } else {
                        refreshFeed2()
                    }

                    val layoutManager =
                        (recyclerView.layoutManager as LinearLayoutManager)
                    val start =
                        layoutManager.l2()
                    val end =
                        layoutManager.n2()

                    var targetIndex = -1
                    // While position 1 is on screen, both overlays stay hidden. Once it scrolls
                    // away, their visibility is recomputed on every scroll event from the feedback
                    // and free-premium state.
                    if (start <= 1 && 1 <= end) {
                        binding.itemHeader.root.isVisible = false
                        binding.footerBlock.root.isVisible = false
                    } else {
                        val selfData = sharedViewModel.getOwnInfo()
                        if (selfData != null) {
                            val hasFeedback = selfData.image_list.any {
                                it.feedback_prompt_v3 != null
                            }
                            // The header shows when the user's own photos carry feedback, or when
                            // the discover response has curator feedback, as long as the card
                            // hasn't been closed. Without the user's own info it always stays
                            // hidden.
                            if (!hasFeedback) {
                                if (sharedViewModel.getDiscoverResponse()?.curator_feedback == null) {
                                    binding.itemHeader.root.isVisible = false
                                } else if (!sharedViewModel.isCuratorFeedbackClosed()) {
                                    binding.itemHeader.root.isVisible = true
                                } else {
                                    binding.itemHeader.root.isVisible = false
                                }
                            } else if (!sharedViewModel.isCuratorFeedbackClosed()) {
                                binding.itemHeader.root.isVisible = true
                            } else {
                                binding.itemHeader.root.isVisible = false
                            }
                        } else {
                            binding.itemHeader.root.isVisible = false
                        }

                        var isEligible = false
                        sharedViewModel.getDiscoverResponse()?.free_premium_female?.let { premium ->
                            if (premium.pop_up_details != null && premium.banner_info != null) {
                                isEligible = true
                            }
                        }
                        if (isEligible && !sharedViewModel.isFreePremiumCardClosed()) {
                            binding.footerBlock.root.isVisible = true
                        } else {
                            binding.footerBlock.root.isVisible = false
                        }
                    }

                    // Only the first item of view type 2 is searched for, and only until the event
                    // has been logged. profile_scrolled fires once per listener, when that first
                    // photo has scrolled above the first visible position.
                    recyclerView.adapter?.let { adapter ->
                        if (!isLoggedForThisQuestion &&
                            adapter.itemCount > 0
                        ) {
                            for (index in 0 until adapter.itemCount)
                                if (adapter.getItemViewType(index) == 2) {
                                    targetIndex = index
                                    break
                                }
                        }
                        if (targetIndex >= 0 && targetIndex < start) {
                            // The flag belongs to this listener instance. A listener added by a
                            // later populateCards call starts unlogged, so it can log
                            // profile_scrolled again.
                            isLoggedForThisQuestion = true
                            val params =
                                hashMapOf(
                                    "session_id" to sharedViewModel.getSessionId(),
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

        // The list replays the entry animation on every populate.
        val animation =
            AnimationUtils.loadAnimation(
                context,
                R.anim.profile_anim,
            )
        binding.listMain.startAnimation(animation)

        // hasLoaded is a one-shot flag and is cleared once it has been acted on.
        if (hasLoaded) {
            binding.listMain.C1(0)
            hasLoaded = false
        }

        with(binding) {
            // When feedLoaded is true, sectionThree replaces the list and the profile header
            // views.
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
                // A positive reply_id shows imageF in place of iconSmall.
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
}
