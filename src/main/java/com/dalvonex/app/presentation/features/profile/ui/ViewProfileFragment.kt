/*
 * Shows another member's profile as a scrolling list of sections and carries out pass, anonymous
 * like, match, comment, report and block actions on it, then moves to the next profile in the
 * shared list the screen was opened from. The profile comes either ready-made from
 * SharedViewModel.viewProfile or from ViewProfileViewModel.fetchProfile, once own info is loaded.
 * bindProfileDetails and bindProfile then turn it into RecyclerViewType rows for a fresh
 * ProfileAdapter. Pass, like and match ask for confirmation unless a DataStore flag says that was
 * already done, send their request, then play a badge animation whose end calls showNextInvite or
 * showNextPassed. Those remove the current profile from the SharedViewModel list, bind the next
 * one, page in more or pop back; comments come back from SendReplyActivity through
 * onActivityResult into onReplyResult.
 */
package com.dalvonex.app.presentation.features.profile.ui

import app.ui.adapter.ProfileAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.args.ViewProfileFragmentArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.domain.model.profile.ProfileImageRV
import com.dalvonex.app.domain.model.profile.ProfileNameRv
import com.dalvonex.app.domain.model.profile.RecyclerViewType
import com.dalvonex.app.presentation.common.ui.SendReplyActivity
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentViewProfileBinding
import app.ui.dialog.ActionSheet
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.ActionDialogFragment
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.ImageDialog
import app.ui.dialog.MessageReplySheet
import app.ui.dialog.TwoButtonDialog
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.ViewProfileFragmentDirections
import app.util.Logger
import app.util.BillingManager
import app.util.EventLogger
import util.OnReportCompleteListener
import util.buildProfileDetails
import app.util.getCacheFile
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.formatUtcDate
import app.util.logException
import app.util.AppUtils
import app.util.showDialogSafely
import app.util.showTemporaryMessage

/**
 * The layout id goes to the Hilt-generated base constructor, so the Fragment inflates the view
 * itself and onViewCreated only binds it.
 */
@AndroidEntryPoint
class ViewProfileFragment : Hilt_ViewProfileFragment(R.layout.fragment_view_profile) {
    /**
     * Reused for the header menu, where its three actions are set to Report, Block and Cancel just
     * before each show.
     */
    @Inject lateinit var actionBottomSheetDialog: ActionSheet

    @Inject lateinit var forYouInfoDialog: ActionDialogFragment

    /**
     * imageUrl is set just before each show, so the one injected instance serves every photo tap.
     */
    @Inject lateinit var imageZoomDialog: ImageDialog

    /**
     * Shown both when onReplyResult finds no comments left and when SendReplyActivity returns the
     * buy result; its onClick is replaced with a new PaymentSelectionAction each time.
     */
    @Inject lateinit var buyInvitesDialog: CommentsBottomSheet

    /**
     * Shared by the match, anonymous-like, pass and block confirmations; each of them sets the
     * message, both labels and both actions before showing, so none of them inherits another's
     * callbacks.
     */
    @Inject lateinit var genericTwoButtonDialog: MessageDialogFragment2

    /**
     * A separate instance so the complete-profile prompt never overwrites the actions of the
     * shared two-button dialog.
     */
    @Inject lateinit var showProfileCompletionDialog: MessageDialogFragment2

    @Inject lateinit var messageReplySheet: MessageReplySheet

    @Inject lateinit var eventLogger: EventLogger

    /**
     * Holds the one-time flags read here (accept note, sent like, viewed pass, profile sharing
     * dialog) that decide whether a confirmation dialog is shown or skipped.
     */
    @Inject lateinit var dataStore: DataStore

    /**
     * The profile on screen; it is replaced each time the screen moves on, and the action handlers
     * read it when they run, so they act on whichever profile is bound at that moment.
     */
    internal lateinit var profile: Profile

    /**
     * Filled only by a fetched ProfileResponse; while it is uninitialized, bindProfile leaves out
     * the exclusivity row.
     */
    private lateinit var exclusivity: Exclusivity

    /**
     * Index of the shown liked user in sharedViewModel.invitesResponse.users, starting from the
     * navigation argument; -1 means there is no position to remove from.
     */
    private var invitesPosition: Int = -1
    private var sendInvite: Boolean = false

    /**
     * Source label set by bindProfileDetails ("Invites", "Chat", "Requested", "Passed",
     * "Concierge", "For You" or "Menu"); it picks the branches in showNextPassed and blockUser and
     * is passed on to the report and comment screens.
     */
    private lateinit var fromDestination: String

    /**
     * Running total of vertical scroll in pixels, reset to 0 by bindProfile and compared against
     * listTop to toggle the toolbar name.
     */
    var scrollOffset: Int = 0

    /**
     * Slot of the current profile in recentPass.users or sentLikes.users; it is kept across
     * removal and paging so the following profile is taken from the same slot.
     */
    private var passIndex: Int = 0

    private var pendingLike: Boolean? = null

    private var lastFromDestination: String? = null

    /**
     * Mirrors sharedViewModel.readyState; while false, image zoom, the header menu, the comment
     * composer and error messages are ignored.
     */
    internal var canInteract: Boolean = true

    /**
     * Set when the report screen is opened from invites or concierge; the fragment instance
     * survives on the back stack, so the next onViewCreated sees it and moves on to the next
     * profile.
     */
    private var pendingRefresh: Boolean = false

    /** Set once a like is confirmed in the anonymous-like dialog (SendLikeLambda). */
    var hasSentLike: Boolean = false

    /** The source a comments purchase from this screen is logged under; "profile" when unset. */
    var purchaseSource: String? = null

    /**
     * Starts as args.position. In concierge, pass and like add 1 before the action, and
     * showNextInvite removes index-1 and subtracts 1 again; a cancelled dialog undoes the add. For
     * You reports it as the list position.
     */
    private var conciergeIndex: Int = -1

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentViewProfileBinding? = null
    /**
     * Rebuilt by every bindProfile, so it always belongs to the profile currently bound.
     */
    private var profileAdapter: ProfileAdapter? = null
    private lateinit var navController: NavController

    private val args: ViewProfileFragmentArgs by navArgs<ViewProfileFragmentArgs>()

    internal val binding get() = _binding!!

    internal val sharedViewModel: SharedViewModel by activityViewModels()
    internal val viewModel: ViewProfileViewModel by viewModels()

    /**
     * Passed to the adapter by reference; bindProfile clears and refills this same list for each
     * profile.
     */
    val recyclerItems: MutableList<RecyclerViewType> = ArrayList()

    /**
     * Scroll offset in pixels at which the toolbar name appears; -1 means not yet measured, and
     * the first scroll after a bind measures it.
     */
    var listTop = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentViewProfileBinding.bind(view)
        navController = findNavController()
        // Registered first, so the action buttons already follow readyState before any profile is
        // bound.
        observeCanInteract()

        // Navigation arguments are copied into fields because these values change as the screen
        // moves from profile to profile.
        conciergeIndex = args.position
        invitesPosition = args.invitesProfilePosition
        sendInvite = args.sendInvite
        loadProfile()

        // Returning from the report screen recreates the view but keeps the fields. In concierge,
        // the reset index is raised by 1 so showNextInvite removes the reported profile:
        // args.position 2 becomes 3, removeAt(2) runs and the index falls back to 2.
        if (pendingRefresh) {
            if (args.isFromConcierge) {
                conciergeIndex += 1
            }
            pendingRefresh = false
            showNextInvite()
            // The next profile is shown from the top rather than at the scroll position of the
            // reported one.
            binding.profileRecycler.scrollToPosition(0)
        }

        binding.backButton.setOnClickListener { view -> onCloseClicked(view) }
        // Each pass result takes the profile bound at that moment out of the cached discover
        // matches by ref_id and flags the matches for refresh.
        viewModel.passProfileLiveData.observe(viewLifecycleOwner) {
            val discover = sharedViewModel.discoverResponse
            if (discover != null) {
                if (!discover.matches_list!!.users_list.isNullOrEmpty()) {
                    val index = discover.matches_list!!.users_list!!.indexOfFirst {
                        it.general_information.ref_id ==
                                profile.general_information.ref_id
                    }
                    if (index != -1) {
                        sharedViewModel.shouldRefreshMatches = true
                        sharedViewModel.discoverResponse?.matches_list!!.users_list!!.removeAt(index)
                    }
                }
            }
        }
        // Receives the result of fetchSortedInvites. The page is added to invitesResponse.invites
        // and to one bucket chosen by a case-insensitive sortOption ("all", "recently_active",
        // anything else). The first invite is then shown, or the screen pops back if the list is
        // still empty.
        viewModel.allInvitesLiveData.observe(viewLifecycleOwner) { data ->
            val it = data as InvitesResponse?
            if (it != null) {

                sharedViewModel.invitesResponse!!.invites.addAll(it.invites)
                if (sharedViewModel.sortOption.equals("all", true)) {
                    sharedViewModel.allInvites.addAll(it.invites)
                } else if (sharedViewModel.sortOption.equals("recently_active", true)) {
                    sharedViewModel.recentlyActiveInvites.addAll(it.invites)
                } else {
                    sharedViewModel.otherInvites.addAll(it.invites)
                }
                if (sharedViewModel.invitesResponse!!.invites.isNotEmpty()) {
                    profile = sharedViewModel.invitesResponse!!.invites.first()

                    bindProfileDetails()

                } else {

                    navController.popBackStack()
                }

            }
            binding.shimmerParent.visibility = View.GONE

        }
        viewModel.sendInviteErrorLiveData.observe(viewLifecycleOwner, Observer(ErrorResponseHandler(this)))
        // Any error hides both loaders. A message is shown only while interaction is allowed: the
        // server text for a backend error that has one, otherwise the generic string resource.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {

            binding.progressOverlay.visibility = View.GONE
            binding.shimmerParent.visibility = View.GONE
            if (it != null) {
                if (canInteract) {
                    if (it.is_backend_error && !it.message.isNullOrEmpty())
                        showTemporaryMessage(requireContext(), binding.root, it.message)
                    else
                        showTemporaryMessage(requireContext(), binding.root, resources.getString(R.string.something_went_wrong_please_try_again_later))

                }
            }
        }
    }

    /**
     * Runs for every profile shown, not just once: it binds the rows, sets the source label and
     * the visible actions, rewires the clicks and installs a fresh scroll listener.
     */
    private fun bindProfileDetails() {
        bindProfile(profile)

        // The first true flag wins, so for example an invite that is also a connection is labelled
        // "Invites".
        val dest = if (args.isFromInvites) "Invites" else if (args.isConnection) "Chat" else if (args.isFromYourLikes) "Requested" else if (args.isFromRecentPasses) "Passed" else if (args.isFromConcierge) "Concierge" else if (args.isFromForYou) "For You" else "Menu"
        fromDestination = dest

        // Invites show accept and decline; concierge shows pass and like; For You shows only pass;
        // the final branch hides all four. The connection branch only hides decline and leaves the
        // rest as the layout has them.
        if (args.isFromInvites) {
            binding.declineButton.visibility = View.VISIBLE
            binding.acceptButton.visibility = View.VISIBLE
            binding.passButton.visibility = View.GONE
            binding.likeButton.visibility = View.GONE
        } else if (args.isConnection) {

            binding.declineButton.visibility = View.GONE
        } else if (args.isFromConcierge) {

            binding.passButton.visibility = View.VISIBLE
            binding.likeButton.visibility = View.VISIBLE

            binding.acceptButton.visibility = View.GONE
            binding.declineButton.visibility = View.GONE
        } else if (args.isFromForYou) {
            binding.acceptButton.visibility = View.GONE
            binding.passButton.visibility = View.VISIBLE
            binding.declineButton.visibility = View.GONE
            binding.likeButton.visibility = View.GONE
        } else {
            binding.passButton.visibility = View.GONE
            binding.acceptButton.visibility = View.GONE
            binding.declineButton.visibility = View.GONE
            binding.likeButton.visibility = View.GONE
        }

        // Pass and decline both lead to onPassClicked; the like button sends an anonymous
        // concierge like, and accept opens the match flow.
        binding.passButton.setOnClickListener { onPassClicked(it) }
        binding.declineButton.setOnClickListener {
            onPassClicked(it)
        }
        binding.likeButton.setOnClickListener {
            onConciergeNextClicked(it)
        }
        binding.acceptButton.setOnClickListener {
            onLikeClicked(it)
        }

        // Fallback toolbar threshold, used when the name row is not laid out: 150dp for comment
        // invites, 56dp otherwise.
        var y = if (args.isFromInvites && !args.isLikedUser) dpToPixels(150, requireContext())
        else dpToPixels(56, requireContext())
        // Without clearing, each rebind would stack another listener and add every dy to
        // scrollOffset several times.
        binding.profileRecycler.clearOnScrollListeners()
        binding.profileRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Belongs to this listener instance, so the scroll event can fire once per bound
            // profile.
            private var hasLoggedScroll = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy

                // The toolbar name appears once the name section has scrolled past
                if (listTop == -1) {
                    // The name row has view type 1. If the order has no name section, the index is
                    // -1, no view is found and the fallback y is used.
                    val nameIndex = recyclerItems.indexOfFirst { it.viewType == 1 }
                    val nameView =
                        (binding.profileRecycler.layoutManager as LinearLayoutManager).findViewByPosition(nameIndex)
                    // The threshold is the name row's top plus 50dp; at 2x density, a row at top
                    // 40px gives 140px of scroll before the toolbar name shows.
                    listTop = if (nameView != null) nameView.top + dpToPixels(50, requireContext()) else y
                }
                if (scrollOffset >= listTop) {

                    binding.toolbarName.visibility = View.VISIBLE
                    binding.toolbarVerified.visibility =
                        if (profile.verification_status.equals("verified")) View.VISIBLE else View.GONE
                } else {
                    binding.toolbarName.visibility = View.GONE
                    binding.toolbarVerified.visibility = View.GONE
                }


                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                layoutManager.findLastVisibleItemPosition()

                val adapter = recyclerView.adapter ?: return
                // View type 3 is the basics row. The event fires once that row has scrolled wholly
                // above the first visible position.
                val locationPosition = (0 until adapter.itemCount)
                    .firstOrNull { adapter.getItemViewType(it) == 3 }

                // Only trigger once
                if (locationPosition != null && !hasLoggedScroll && locationPosition < firstVisible) {
                    hasLoggedScroll = true
                    val tabName = when {
                        args.isFromConcierge -> "concierge_tab"
                        args.isFromInvites -> if (args.isLikedUser) "likes_tab" else "comment_tab"
                        args.isFromForYou -> "for_you_tab"
                        args.isFromYourLikes -> "likes_sent"
                        args.isFromRecentPasses -> "recent_passes"
                        args.isConnection -> "chat"
                        else -> ""
                    }

                    // This return only leaves onScrolled. A profile opened from the menu logs
                    // nothing, and since hasLoggedScroll is already true it never tries again.
                    if (tabName.isEmpty()) return
                    logProfileEvent("profile_scrolled", hashMapOf(
                        "session_id" to sharedViewModel.sessionId,
                        "tab_name" to tabName,
                        "ref_id" to args.refId
                    ))
                }
            }
        })
    }

    /**
     * Rebuilds all rows for the given profile and a new adapter. listTop and scrollOffset are
     * reset so the toolbar threshold is measured again for the new layout.
     */
    private fun bindProfile(profile: Profile) {

        recyclerItems.clear()
        listTop = -1
        scrollOffset = 0
        val order = profile.discover_profile_order
        // The server order is used when present, otherwise a default of thirteen sections; names
        // that no branch below matches simply add no row.
        val toShow: MutableList<String> = if (order.isNullOrEmpty()) {
            mutableListOf(
                "name",
                "photo_1",
                "audio_prompt",
                "icebreaker",
                "my_basics",
                "photo_2",
                "story",
                "user_interests",
                "photo_3",
                "philosophy",
                "relationship_goal",
                "photo_4",
                "instagram"
            )
        } else order.toMutableList()

        // The same source-to-tab mapping as the scroll event; an empty name means the view is not
        // logged.
        val tabName = when {
            args.isFromConcierge -> "concierge_tab"
            args.isFromInvites -> if (args.isLikedUser) "likes_tab" else "comment_tab"
            args.isFromForYou -> "for_you_tab"
            args.isFromYourLikes -> "likes_sent"
            args.isFromRecentPasses -> "recent_passes"
            args.isConnection -> "chat"
            else -> ""
        }

        if (tabName.isNotEmpty()) {

            val params = hashMapOf<String, Any?>(
                "session_id" to sharedViewModel.sessionId,
                "tab_name" to tabName,
                "ref_id" to args.refId
            )
            // For a comment invite the logged content is the reply message, falling back to the
            // original message, then to "".
            if (tabName == "comment_tab") {
                  params["content"] = profile.request_object?.reply_message ?: profile.request_object?.message ?: ""
                  params["content_type"] = profile.request_object?.invitation_type ?: ""
            }

            logProfileEvent("profile_viewed", params)
        }


        // Only one extra section is put at the top: exclusivity when the profile was opened from a
        // conversation, otherwise the invite card when a request exists. The contains checks stop
        // a duplicate when the server order already lists it.
        if (args.conversationId != -1) {
            if (!toShow.contains("exclusivity")) toShow.add(0, "exclusivity")
        } else if (profile.request_object != null && !toShow.contains("invite")) {
            toShow.add(0, "invite")
        }
        // The recommend row goes last, and only for connections whose profile sharing is enabled.
        if (args.isConnection && !toShow.contains("recommend_to_a_friend") && profile.profile_sharing_enabled) {
            toShow.add("recommend_to_a_friend")
        }

        binding.toolbarName.text = profile.general_information.first_name.toString()
        binding.toolbarVerified.visibility =
            if (profile.verification_status.equals("verified")) View.VISIBLE else View.GONE

        // Languages reach the basics row only when the feature is enabled, sorted by name when
        // there is more than one.
        val languageList = mutableListOf<MotherTongueItems>()
            if (sharedViewModel.isLanguageEnabled) {
                languageList.addAll(profile.general_information.languages ?: emptyList())
            }
        if (languageList.size > 1) {
            languageList.sortWith(compareBy { it.name })
        }
        // Each section adds zero or more rows. View types: 0 invite, 1 name, 2 photo, 3 basics, 5
        // audio, 6 relationship goal, 7 icebreaker, 8 interests, 9 philosophy, 10 story, 11
        // exclusivity, 12 recommend.
        toShow.forEach { section ->
            when (section) {
                "name" -> {

                    // Work and education stay empty strings when partial_work or either of its
                    // fields is null.
                    val work = StringBuilder()
                    val education = StringBuilder()

                    profile.partial_work?.let { pw ->
                        if (pw.work != null) work.append(pw.work)
                        if (pw.education != null) education.append(pw.education)
                    }

                    recyclerItems.add(
                        RecyclerViewType(
                            1, null,
                            ProfileNameRv(
                                profile.general_information.first_name ?: "",
                                profile.general_information.age.toString(),
                                profile.verification_status,
                                work.toString(),
                                education.toString(),
                                !args.isConnection
                            ),
                            null, null, null, null, null, null, null, null
                        )
                    )
                }

                "photo_1", "photo_2", "photo_3", "photo_4" -> {
                    // The digit after "photo_" gives the index: "photo_3" gives 2. A profile with
                    // two photos therefore drops the photo_3 and photo_4 rows.
                    val photoIndex = section.substring(6).toInt() - 1
                    profile.photos.let { photos ->
                        if (photos.isNotEmpty() && photos.size > photoIndex) {
                            val profileImageRV: ProfileImageRV
                            // Only the first photo carries the distance and faith line and the
                            // concierge badge; the others get empty text.
                            if(photoIndex==0){
                                profileImageRV= ProfileImageRV(photos[0].photo ?: "", profile.getUserDistanceandfaith(), photos[0].prompt?:"", showConciergeBadge = profile.show_concierge_badge)
                            }
                            else{
                                profileImageRV= ProfileImageRV(photos[photoIndex].photo!!, "", photos[photoIndex].prompt?:"")
                            }

                            recyclerItems.add(
                                RecyclerViewType(
                                    2, null, null, profileImageRV,
                                    null, null, null, null, null, null, null
                                )
                            )
                        }
                    }
                }

                "exclusivity" -> {
                    // Inside forEach, return@forEach skips just this section and the loop goes on
                    // to the next one.
                    if (!this::exclusivity.isInitialized) return@forEach
                    recyclerItems.add(
                        RecyclerViewType(
                            11, null, null, null, null, null, null, null, null, null, null, null, null,
                            exclusivity, null, null, null
                        )
                    )
                }

                "icebreaker" -> {
                    // The icebreaker is the first profile data entry without preferences;
                    // philosophy below takes every entry with preferences, and story every entry
                    // whose type is "story".
                    val ice = profile.profile_data_list?.firstOrNull { it.preferences == null } ?: return@forEach
                    recyclerItems.add(
                        RecyclerViewType(
                            7, null, null, null, ice, null, null, null, null, null
                        )
                    )
                }

                "audio_prompt" -> {
                    val audioPrompt = profile.audio_prompt ?: return@forEach
                    recyclerItems.add(
                        RecyclerViewType(
                            5, null, null, null, null, null, null, null, null, null, null, null,
                            audioPrompt, null, null, null
                        )
                    )
                }

                "my_basics" -> {
                    val locationObject = buildProfileDetails(
                        profile,
                        profile.distance,
                        sharedViewModel.isLanguageEnabled
                    )
                    recyclerItems.add(
                        RecyclerViewType(
                            3, null, null, null, null, null, null, null, locationObject, null, null, null, null,
                            languagesList = languageList
                        )
                    )
                }

                "story" -> profile.profile_data_list?.filter { it.invitation_type == "story" }
                    ?.forEach {
                        recyclerItems.add(
                            RecyclerViewType(
                                10, null, null, null, null, it, null, null, null, null, null
                            )
                        )
                    }

                "philosophy" -> profile.profile_data_list?.filter { it.preferences != null }
                    ?.forEach {
                        recyclerItems.add(
                            RecyclerViewType(
                                9, null, null, null, null, null, null, it, null, null, null, null, null
                            )
                        )
                    }


                "relationship_goal" -> {
                    // The relationship goal row is added only when the goal has a non-empty name.
                    if (!profile.relationship_goal?.name.isNullOrEmpty()) {
                        recyclerItems.add(
                            RecyclerViewType(
                                6, null, null, null, null, null, profile.relationship_goal, null
                            )
                        )
                    }
                }

                "user_interests" -> {
                    // One row holds both lists and is added when either interests or traits are
                    // present.
                    if (!profile.user_interests_v2.isNullOrEmpty() || !profile.user_traits.isNullOrEmpty()) {
                        recyclerItems.add(
                            RecyclerViewType(
                                8, null, null, null, null, null, null, null, null, null,
                                profile.user_interests_v2, profile.user_traits, null
                            )
                        )
                    }
                }

                "invite" -> {
                    val request = profile.request_object ?: return@forEach
                    recyclerItems.add(
                        RecyclerViewType(
                            0, request, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null
                        )
                    )
                }
                "recommend_to_a_friend" -> {
                    recyclerItems.add(
                        RecyclerViewType(
                            12, null, null, null, null, null, null, null, null, null, null, null, null
                        )
                    )
                }
            }
        }
        val recycler = binding.profileRecycler
        // A new layout manager and adapter on every bind start the list fresh at its first row.
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        profileAdapter = ProfileAdapter(
            context = recycler.context,
            viewList = recyclerItems,
            allowEditing = !args.isFromInvites && !args.isConnection && !args.isConnection,
            allowLikes = false,
            actionListener = object : ProfileAdapter.ProfileActionListener {

                // The relationship goal is sent with the fixed question text, and the goal as the
                // answer.
                override fun onSettleDownLiked(settleDown: String?) {
                    navigateToComposer(profile.general_information.ref_id,
                        MessageType.relationship_goal, "I\u2019m planning to",settleDown.orEmpty(),"","","",null,"",
                        "","")
                }

                // Photo comments fill only the last three composer slots: image URL, prompt text
                // and prompt id.
                override fun onImageLiked(imageUrl: String?, imagePrompt: String, promptId: String) {
                    navigateToComposer(profile.general_information.ref_id,
                        MessageType.image_message, "", "", "",
                        "", "", null, imageUrl.orEmpty(), imagePrompt, promptId)
                }

                fun onForYouInfo() {
                    showForYouInfo()
                }

                fun onViewInvites() {
                    navController.navigate(ViewProfileFragmentDirections.actionToInvites(""))
                }

                override fun onRequestActionClicked() {

                }

                fun onUnderstandExclusivity() {

                }

                fun onWhoLiked() {
                    navController.navigate(ViewProfileFragmentDirections.actionToLikes(false, true))
                }

                // The audio comment carries the question, its id, the remote URL and the locally
                // downloaded file.
                override fun onAudioPromptSent(question: String, questionId: String,
                                           audioUrl: String, audioFile: File) {
                    navigateToComposer(profile.general_information.ref_id,
                        MessageType.audio_prompt, question, "",
                        "",
                        questionId, audioUrl, audioFile, "", "", "")
                }

                fun onWhosBeeninterested(earnInvitesVisibility: Boolean) {

                }

                override fun onExclusivityClicked(exclusivity: Exclusivity) {
                    this@ViewProfileFragment.onExclusivityChosen(exclusivity)
                }

                fun onViewLikes() {
                    navController.navigate(ViewProfileFragmentDirections.actionToLikes(true, true))
                }

                fun onPartialWork() {

                }

                // The adapter chooses the message type, and onReplyResult later reads answerId as
                // profile_data_id when that type is preference.
                override fun onAnswerLiked(question: String?, answer: String?,
                                        answerId: Int,
                                        invitationType: MessageType) {
                    navigateToComposer(profile.general_information.ref_id, invitationType,
                        question.orEmpty(), answer.orEmpty(), answerId.toString(), "",
                        "", null, "", "", "")
                }

                fun onSeeRecentPasses() {
                    navController.navigate(ViewProfileFragmentDirections.actionToRecentPasses(true))
                }

                override fun onImageClicked(image: String?) {
                    if (canInteract) {
                        imageZoomDialog.imageUrl = image
                        imageZoomDialog.showDialogSafely(childFragmentManager, "ImageZoomDialog")
                    }
                }

                fun onFeedbackClicked() {
                    navController.navigate(ViewProfileFragmentDirections.actionToFeedback(true, true))
                }

                // Logs the share, then either shows the first-time explanation or goes straight to
                // sharing the link.
                override fun onProfileNoteClicked(refId: String) {
                    if (canInteract) {
                        eventLogger.logEvent("profile_shared")
                        showProfileSharingIfNeeded(refId)
                    }
                }

                // The menu's Report entry calls navigateBackFromProfile, which opens the report
                // screen; Block asks for confirmation first.
                override fun onHeaderClicked() {

                    if (canInteract) {
                        actionBottomSheetDialog.setFirstActionText("Report")
                        actionBottomSheetDialog.setFirstCallback {
                            navigateBackFromProfile()
                        }
                        actionBottomSheetDialog.setSecondActionText("Block")
                        actionBottomSheetDialog.setSecondCallback {
                            showBlockDialog()
                        }
                        actionBottomSheetDialog.setThirdActionText("Cancel")
                        actionBottomSheetDialog.showDialogSafely(childFragmentManager, "Action bottom sheet dialog")
                    }
                }

                fun onMoreLeftClicked() {
                    navController.navigate(ViewProfileFragmentDirections.actionToMoreLeft(true))
                }

                // Own-profile editing and the header/top cards: the view profile shows none of
                // these rows (showChatActions is false), so they have nothing to do here.
                override fun onEditStoryClicked() {}
                override fun onHeaderCardDismissed() {}
                override fun onPhotoCardDismissed() {}
                override fun onEditTraitsClicked() {}
                override fun onHeaderCardClicked(fromLink: Boolean) {}
                override fun onEditInterestsClicked() {}
                override fun onTopCardLinkClicked() {}
                override fun onEditSettleDownClicked() {}
                override fun onPromptClicked() {}
                override fun onEditPhilosophyClicked() {}

            }

            , showChatActions = false,
            showCards = (args.isConnection && profile.profile_sharing_enabled)
        )
        // Own info must be present here; loadProfile fetches it before the first bind. The adapter
        // uses the has_* flags it carries.
        val user = sharedViewModel.ownInfo
        val own_info = sharedViewModel.ownInfo!!

        println("Own Info ${own_info.has_audio_prompt}")
        profileAdapter?.setInterestsAnswered(user!!.has_interests)
        profileAdapter?.setTraitsAnswered(user!!.has_traits)
        profileAdapter?.storyAnswered = user!!.has_story
        profileAdapter?.philosophyAnswered = user!!.has_philosophy
        profileAdapter?.showBadge = user!!.has_audio_prompt
        profileAdapter?.settleDownAnswered = user!!.has_relationship_goal
        // The note gets the viewed profile's ref_id, and is left unset when that id is null.
        val refId = profile.general_information.ref_id
        if(refId!=null){
            profileAdapter?.profileNote = refId

        }
        profileAdapter?.releaseAudio(true)
        // Captured so a download that finishes late updates the adapter of this bind, not one
        // created after the screen has moved on.
        val boundAdapter = profileAdapter

        // The invite's own audio is downloaded only for an audio-prompt request with a URL. The
        // millisecond timestamp gives each download its own cache file, and the true flag marks it
        // as the request audio.
        if (profile.request_object?.invitation_type.equals(
                MessageType.audio_prompt.toString()
            ) && !profile.request_object?.audio_url.isNullOrEmpty()
        ) {
            val filePath: File = getCacheFile(
                requireContext(),
                "DownloadedAudio" + Date().time
            )
            viewModel.downloadAudio(
                profile.request_object!!.audio_url!!,
                filePath.path
            )
                .observe(viewLifecycleOwner) { response ->

                    when (response) {
                        is ApiResponse.Success -> {
                            boundAdapter?.setPromptAudioFile(
                                filePath,
                                true
                            )
                        }
                        is ApiResponse.Error -> {
                            // A failed download shows a message only when it is a backend error
                            // with text and interaction is allowed.
                            if (canInteract) {
                                if (response.errorResponse.is_backend_error && !response.errorResponse.message.isNullOrEmpty())
                                    showTemporaryMessage(requireContext(), binding.root, response.errorResponse.message)
                            }
                        }
                        else -> {}
                    }
                }
        }
        // The profile's own audio prompt is downloaded the same way, passed to the adapter with
        // false.
        if (!profile.audio_prompt?.audio_url.isNullOrEmpty()) {
            val filePath: File = getCacheFile(
                requireContext(),
                "DownloadedAudio" + Date().time
            )
            viewModel.downloadAudio(
                profile.audio_prompt!!.audio_url,
                filePath.path
            )
                .observe(viewLifecycleOwner) { response ->

                    when (response) {
                        is ApiResponse.Success -> {
                            boundAdapter?.setPromptAudioFile(
                                filePath,
                                false
                            )
                        }
                        is ApiResponse.Error -> {
                            if (canInteract) {
                                if (response.errorResponse.is_backend_error && !response.errorResponse.message.isNullOrEmpty())
                                    showTemporaryMessage(requireContext(), binding.root, response.errorResponse.message)
                            }
                        }
                        else -> {}
                    }
                }
        }

        recycler.adapter = profileAdapter
        // A pool size of 0 for view type 2 means photo rows are never kept for reuse and are
        // created anew each time.
        recycler.recycledViewPool.setMaxRecycledViews(2, 0)
    }


    /**
     * Moves on after an action, by source. Concierge steps through conciergeList, liked users
     * through invitesResponse.users, For You just pops, and every other source treats
     * invitesResponse.invites as a queue.
     */
    private fun showNextInvite() {


        if (args.isFromConcierge) {
            try {

                val conciergeList = sharedViewModel.conciergeList
                if (conciergeList != null) {
                    if (conciergeList.users != null && conciergeList.users.isNotEmpty()) {
                        // If the list holds fewer than conciergeIndex items, this throws
                        // IndexOutOfBoundsException, which the catch below records before
                        // closing the screen.
                        conciergeList.users.removeAt(conciergeIndex - 1)
                        // Example: the profile at index 3 was shown and the click raised the index
                        // to 4; removeAt(3) drops it, and 3 now holds the profile that followed.
                        conciergeIndex -= 1
                        if (conciergeList.users.count() > conciergeIndex) {
                            profile = conciergeList.users[conciergeIndex]

                            bindProfileDetails()
                            val animation =
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.slide_in_right_to_left
                                )
                            binding.profileRecycler.startAnimation(animation)
                            binding.shimmerParent.visibility = View.GONE
                        } else {

                            // Past the end of the loaded list, so the next page is requested;
                            // loadMoreConcierge pops back if there is no cursor.
                            loadMoreConcierge()
                        }
                    } else {
                        loadMoreConcierge()
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                logException(e)
                e.printStackTrace()
                navController.popBackStack()
            }
        } else if (args.isLikedUser) {

            try {

                // The shown liked user is removed only when the stored position is valid for the
                // current list.
                if (invitesPosition != -1) {
                    if (!sharedViewModel.invitesResponse?.users.isNullOrEmpty() && invitesPosition < sharedViewModel.invitesResponse!!.users.size) {
                        sharedViewModel.invitesResponse!!.users.removeAt(invitesPosition)
                    }
                }
                // Example: five users and index 4 shown. After removal, count 4 equals the index,
                // and with no likes left the screen closes.
                if (invitesPosition == sharedViewModel.invitesResponse!!.users.count() && sharedViewModel.likesCount == 0) {
                    navController.popBackStack()
                } else {
                    if (sharedViewModel.invitesResponse != null) {

                        if (!sharedViewModel.invitesResponse!!.users.isNullOrEmpty()) {
                            // When the removed user was the last one, the position is pulled back
                            // to the new last index, e.g. 4 becomes 3 when four remain.
                            invitesPosition = invitesPosition.coerceAtMost(sharedViewModel.invitesResponse!!.users.count() - 1)
                            profile = sharedViewModel.invitesResponse!!.users[invitesPosition]


                            bindProfileDetails()
                            val animation =
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.slide_in_right_to_left
                                )
                            binding.shimmerParent.visibility = View.GONE
                            binding.profileRecycler.startAnimation(animation)
                        } else {
                            // With an empty list, another page is fetched only if likes remain and
                            // a cursor exists.
                            if (sharedViewModel.likesCount > 0 && sharedViewModel.invitesResponse!!.nextCursor != null) {

                                loadMoreInvites()

                            } else {
                                navController.popBackStack()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                navController.popBackStack()
            }


        } else if (args.isFromForYou) {

            // For You has no list here; the result was already reported through resultCallback.
            navController.popBackStack()


        } else {

            try {
                if (sharedViewModel.invitesResponse != null) {

                    if (sharedViewModel.invitesResponse!!.invites.isNotEmpty()) {
                        // The shown invite is taken to be the first one, so it is dropped and the
                        // new first one is shown.
                        sharedViewModel.invitesResponse!!.invites.removeFirst()
                    }
                    if (sharedViewModel.invitesResponse!!.invites.isNotEmpty()) {
                        profile = sharedViewModel.invitesResponse!!.invites.first()


                        bindProfileDetails()
                        val animation =
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.slide_in_right_to_left
                            )
                        binding.shimmerParent.visibility = View.GONE
                        binding.profileRecycler.startAnimation(animation)
                    } else {
                        if (sharedViewModel.commentsCount > 0) {

                            // The result arrives in the allInvitesLiveData observer registered in
                            // onViewCreated.
                            fetchSortedInvites()

                        } else {
                            navController.popBackStack()
                        }
                    }


                }
            } catch (e: Exception) {
                e.printStackTrace()
                navController.popBackStack()
            }


        }
    }

    /**
     * Used after a comment sent from a source other than concierge or For You. "Passed" steps
     * through recentPass.users; every other source uses sentLikes.users.
     */
    private fun showNextPassed() {
        sendInvite = false
        if (fromDestination == "Passed") {
            val users = sharedViewModel.recentPass?.users
            if (users != null) {
                // The profile is looked up by ref_id, not a stored index, since the shared list
                // may have changed while it was on screen.
                passIndex = users.indexOfFirst {
                    it.general_information.ref_id == profile.general_information.ref_id
                }
                if (passIndex != -1) {
                    sharedViewModel.recentPass?.users?.removeAt(passIndex)
                }
                // Tells the recent passes screen that its list changed and that no refetch is
                // needed.
                sharedViewModel.recentPassesChanged = true
                sharedViewModel.refreshRecentPass = false
                if (!sharedViewModel.recentPass?.users.isNullOrEmpty()) {
                    // coerceIn maps a missed lookup (-1) to 0 and a removed last item to the new
                    // end. Example: three users, index 2 removed, two left, so index 1.
                    passIndex = passIndex.coerceIn(0, sharedViewModel.recentPass?.users?.lastIndex ?: 0)
                    // If the slot turns out empty, this returns without binding or popping.
                    val next = sharedViewModel.recentPass?.users?.get(passIndex) ?: return
                    profile = next
                    bindProfileDetails()

                    val animation =
                        AnimationUtils.loadAnimation(context, R.anim.slide_in_right_to_left)

                    binding.shimmerParent.visibility = View.GONE
                    binding.profileRecycler.startAnimation(animation)
                } else {
                    navController.popBackStack()
                }
            }
        } else {
            try {

                passIndex =
                    sharedViewModel.sentLikes?.users?.indexOfFirst { it ->
                        it.general_information.ref_id == profile.general_information.ref_id

                    }
                        ?: -1
                if (passIndex != -1) {
                    sharedViewModel.sentLikes?.users?.removeAt(passIndex)
                }
                // Once every sent like has been removed, loadMorePassed fetches the next page or
                // pops back.
                if (sharedViewModel.sentLikes?.users.isNullOrEmpty()) {

                    loadMorePassed()
                } else {

                    // Clamped to the new last index, so removing the final user shows the one
                    // before it.
                    passIndex = passIndex.coerceAtMost(sharedViewModel.sentLikes?.users?.lastIndex ?: 0)
                    val next = sharedViewModel.sentLikes?.users?.get(passIndex)
                    if (next != null) {
                        profile = next

                        bindProfileDetails()
                        val animation =
                            AnimationUtils.loadAnimation(context, R.anim.slide_in_right_to_left)
                        binding.shimmerParent.visibility = View.GONE
                        binding.profileRecycler.startAnimation(animation)
                    }
                }
            } catch (e: Exception) {
                // Failures here are only logged, and the current profile stays on screen.
                Logger.log(e.printStackTrace().toString(), e, "Error")
            }
        }
    }

    /**
     * Pages sent likes with whichever of the two cursors is non-empty, then shows the profile at
     * passIndex from the grown list; with no cursor at all it closes the screen.
     */
    private fun loadMorePassed() {
        if (sharedViewModel.sentLikes?.nextCursor_1 != null || sharedViewModel.sentLikes?.nextCursor_2 != null) {


            var params = HashMap<String, Any?>()
            if (!sharedViewModel.sentLikes?.nextCursor_1.isNullOrEmpty()) {
                params.put("nextCursor_1", sharedViewModel.sentLikes?.nextCursor_1!!)
            }
            if (!sharedViewModel.sentLikes?.nextCursor_2.isNullOrEmpty()) {
                params.put("nextCursor_2", sharedViewModel.sentLikes?.nextCursor_2!!)
            }

            // LiveData replays its last value to a new observer. If a value already existed, the
            // first delivery is stale and is skipped, so only the response to this request is
            // handled. removeObservers drops observers left by earlier calls.
            var skipReplay = viewModel.requestedUsersLiveData.value != null
            viewModel.fetchRequestedUsers(params as HashMap<String, Any>)
            viewModel.requestedUsersLiveData.removeObservers(viewLifecycleOwner)
            viewModel.requestedUsersLiveData.observe(viewLifecycleOwner) { data ->
                if (skipReplay) {
                    skipReplay = false
                    return@observe
                }
                val it = data as RecentPassResponse?
                if (it != null) {

                    sharedViewModel.sentLikes?.users?.addAll(it.users)
                    // Both cursors take the single nextCursor the response carries.
                    sharedViewModel.sentLikes?.nextCursor_1 = it.nextCursor
                    sharedViewModel.sentLikes?.nextCursor_2 = it.nextCursor

                    // An empty list has lastIndex -1, so passIndex becomes -1, the check below
                    // fails, and nothing is bound.
                    passIndex = passIndex.coerceAtMost(sharedViewModel.sentLikes?.users?.lastIndex ?: 0)
                    if (passIndex >= 0) {
                        val next = sharedViewModel.sentLikes?.users?.get(passIndex)
                        if (next != null) {
                            profile = next

                            bindProfileDetails()
                            val animation =
                                AnimationUtils.loadAnimation(context, R.anim.slide_in_right_to_left)

                            binding.shimmerParent.visibility = View.GONE
                            binding.profileRecycler.startAnimation(animation)
                        }
                    }

                }
            }
        } else {
            navController.popBackStack()
            return
        }
    }

    /**
     * Pages the concierge list from its cursor with the same replay skip, and binds the profile at
     * conciergeIndex once the page arrives; with no cursor it pops back.
     */
    private fun loadMoreConcierge() {

        if (sharedViewModel.conciergeList?.nextCursor != null) {
            val nextCursor = sharedViewModel.conciergeList?.nextCursor
            if (nextCursor != null) {
                val params = mapOf(Pair(first = "nextCursor", second = nextCursor))
                var skipReplay = viewModel.conciergeListLiveData.value != null
                viewModel.fetchConciergeList(HashMap<String, Any>(params))
                viewModel.conciergeListLiveData.removeObservers(viewLifecycleOwner)
                viewModel.conciergeListLiveData.observe(viewLifecycleOwner) { data ->
                    if (skipReplay) {
                        skipReplay = false
                        return@observe
                    }
                    val it = data as ConciergeListResponse?
                    if (it != null) {
                        sharedViewModel.conciergeList!!.nextCursor = it.nextCursor
                        sharedViewModel.conciergeList!!.users.addAll(it.users)
                        if (sharedViewModel.conciergeList!!.users.isNotEmpty()) {
                            // conciergeIndex still points one past the old end, so the first user
                            // of the new page lands on it. Example: three left, index 3, five
                            // appended, users[3] is shown. An empty page pops instead.
                            if (conciergeIndex < sharedViewModel.conciergeList!!.users.size) {
                                profile = sharedViewModel.conciergeList!!.users[conciergeIndex]
                            } else {
                                navController.popBackStack()
                                return@observe
                            }
                            bindProfileDetails()
                            val animation =
                                AnimationUtils.loadAnimation(context, R.anim.slide_in_right_to_left)
                            binding.shimmerParent.visibility = View.GONE
                            binding.profileRecycler.startAnimation(animation)
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
            }
        } else {
            navController.popBackStack()
            return
        }
    }

    /**
     * Reloads all invites with the current sort; the allInvitesLiveData observer in onViewCreated
     * handles the result.
     */
    private fun fetchSortedInvites() {
        val params = mapOf(Pair(first = "sort_by", second = sharedViewModel.sortOption))
        viewModel.fetchAllInvites(HashMap<String, Any>(params))
    }

    /**
     * Pages liked users from invitesResponse.nextCursor with the current sort. The response's
     * users and cursor go into the main list and into the bucket matching sortOption, and the user
     * at invitesPosition is then shown.
     */
    private fun loadMoreInvites() {
        val nextCursor = sharedViewModel.invitesResponse!!.nextCursor
        if (nextCursor != null) {
            val params =
                mapOf(
                    Pair(first = "nextCursor", second = nextCursor),
                    Pair(
                        first = "sort_by",
                        second = sharedViewModel.sortOption
                    )
                )
            // The same replay skip as loadMorePassed: a value already held before this request is
            // ignored on first delivery.
            var skipReplay = viewModel.likesLiveData.value != null
            viewModel.fetchLikes(HashMap<String, Any>(params))
            viewModel.likesLiveData.removeObservers(viewLifecycleOwner)
            viewModel.likesLiveData.observe(viewLifecycleOwner) { data ->
                if (skipReplay) {
                    skipReplay = false
                    return@observe
                }
                val it = data as InvitesResponse?


                sharedViewModel.invitesResponse!!.nextCursor = it!!.nextCursor

                sharedViewModel.invitesResponse!!.users.addAll(it.users)
                if (sharedViewModel.sortOption
                        .equals("all", true)
                ) {
                    sharedViewModel.nextCursorAll = it.nextCursor
                    sharedViewModel.allLikes.addAll(it.users)
                } else if (sharedViewModel.sortOption
                        .equals("recently_active", true)
                ) {
                    sharedViewModel.nextCursorActive = it.nextCursor
                    sharedViewModel.recentlyActiveLikes.addAll(it.users)
                } else {
                    sharedViewModel.nextCursorOther = it.nextCursor
                    sharedViewModel.otherLikes.addAll(it.users)
                }


                profile = sharedViewModel.invitesResponse!!.users[invitesPosition]

                bindProfileDetails()

                val animation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_in_right_to_left)
                binding.shimmerParent.visibility = View.GONE
                binding.profileRecycler.startAnimation(animation)
            }
            // The shimmer is hidden right after the request starts, not when the response comes
            // in.
            binding.shimmerParent.visibility = View.GONE

        }
    }

        /**
         * Wraps the metadata in an event request with the type, the user id (left out when null)
         * and the current time formatted as UTC, then sends it through the view model.
         */
        private fun logProfileEvent(
            event: String,
            params: HashMap<String, Any?>
        ) {

            val request = HashMap<String, Any?>()
            request["event_type"] = event
            val userId = sharedViewModel.userId
            if (userId != null) {
                request["user_id"] = userId
            }
            request["occurred_at"] = formatUtcDate(System.currentTimeMillis())
            request["metadata"] = params

            viewModel.createEvent(request as HashMap<String, Any>)
        }

        /**
         * Raises conciergeIndex before the like, so showNextInvite can remove the shown profile at
         * index-1; cancelling the like dialog lowers it again.
         */
        private fun onConciergeNextClicked(view: View ) {
            view.disableViewTemporarily()
            conciergeIndex += 1

            likeAnonymously()
        }
        /**
         * Needs own info first: without it, own info is fetched and this method runs again when it
         * arrives. With it, a profile preloaded in the shared view model is bound directly;
         * otherwise the profile is fetched.
         */
        internal  fun loadProfile(){
            if(sharedViewModel.ownInfo==null){
                viewModel.fetchOwnInfo()
                viewModel.loadingLiveData.observe(viewLifecycleOwner) {
                    binding.shimmerParent.visibility = View.VISIBLE
                }
                viewModel.ownInfoLiveData.observe(viewLifecycleOwner) {
                    binding.shimmerParent.visibility = View.GONE
                    sharedViewModel.ownInfo = it as OwnInfo?
                    loadProfile()
                }
            }
            else{
                if(sharedViewModel.viewProfile!=null){
                    profile = sharedViewModel.viewProfile!!

                    bindProfileDetails()

                }
                else{
                    // The fetch carries the ref id, plus the conversation id when the screen was
                    // opened from a conversation.
                    val params = hashMapOf<String, Any?>("ref" to args.refId)

                    if (args.conversationId != -1) {
                        params["conversation_id"] = args.conversationId.toString()
                    }

                    viewModel.fetchProfile(params as HashMap<String, Any>)

                    viewModel.loadingLiveData.observe(viewLifecycleOwner) {
                        binding.shimmerParent.visibility  = if (it!!) View.VISIBLE else View.GONE
                    }
                    viewModel.profileLiveData.observe(viewLifecycleOwner) { data ->
                        val it = data as ProfileResponse?
                        if (it != null) {
                            // A replayed response equal to the profile already bound is ignored,
                            // so recreating the view does not rebuild the rows or reset the
                            // scroll.
                            if (this::profile.isInitialized && profile == it.user) {
                                return@observe
                            }
                            binding.shimmerParent.visibility = View.GONE
                            profile = it.user
                            exclusivity = it.exclusivity
                            // Report options are kept for the report screen, as an empty list when
                            // the response has none.
                            sharedViewModel.reportOptions = it.report_options ?: listOf()
                            bindProfileDetails()

                        }
                    }
                }
            }
        }
        /**
         * Navigates to the exclusivity purchase only when product details are cached. Otherwise it
         * only starts the product query, which stores the details without navigating, so a later
         * tap is needed.
         */
        private fun onExclusivityChosen(exclusivity: Exclusivity) {
            if (sharedViewModel.exclusivityProductDetails != null) {
                sharedViewModel.exclusivity = exclusivity
                val direction = ViewProfileFragmentDirections.actionToExclusivity(
                    args.conversationId)

                navController.navigate(direction)
            } else {
                queryExclusivityProducts(sharedViewModel.exclusivityPlans, false)
            }
        }



    /**
     * Builds a product query from the plan ids, typed as subscriptions or in-app products by the
     * flag, and runs it only while the billing manager reports OK; any other code is only logged.
     */
    private fun queryExclusivityProducts(products: List<PaymentInfoModel>, subscription: Boolean) {
        // With no plans there is nothing to query.
        if (products.isEmpty()) return
        if (BillingManager.getInstance().getResponseCode() == BillingClient.BillingResponseCode.OK) {
            val idList: MutableList<String> = mutableListOf()
            for (item in products) {
                idList.add(item.product_id)
            }
            val skuList = ArrayList<QueryProductDetailsParams.Product>()
            for (sku in idList) {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(if (subscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                    .build()
                skuList.add(product)
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build()
            BillingManager.getInstance().getBillingClient()!!.queryProductDetailsAsync(
                params
            ) { billingResult: BillingResult, detailsList: List<ProductDetails> ->
                onSkuDetailsResponse(
                    this,
                    billingResult,
                    detailsList
                )
            }
        } else {
            Logger.log(
                "BillingErrorCode: " + BillingManager.getInstance().getResponseCode(),
                null,
                "SplashActivity"
            )
        }
    }

    private
    fun onSkuDetailsResponse(
        thisOwner: ViewProfileFragment,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {

        // A failed or empty answer leaves the details unset, so the next exclusivity tap queries
        // again.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
            thisOwner.sharedViewModel.exclusivityProductDetails = productDetailsList

            println("Exclusivity SKU List: $productDetailsList")
        }
    }

    // Shows the badge over the profile, then moves on to the next profile
    private fun playBadgeAnimation(drawableRes: Int, showNext: Boolean) {
        // Audio is stopped before the badge plays, since the list is about to be rebound.
        profileAdapter?.releaseAudio(true)
        binding.badgeOverlay.visibility = View.VISIBLE
        val interpolator = AccelerateDecelerateInterpolator()
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.interpolator = interpolator
        fadeOut.duration = 200L
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.badgeOverlay.visibility = View.GONE
                // The shimmer covers the gap until the next profile is bound; the bind paths hide
                // it again.
                binding.shimmerParent.visibility = View.VISIBLE
                if (showNext) {
                    showNextInvite()
                    return
                }
                showNextPassed()
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
        // Absolute offsets are in pixels: the badge moves from 50px below its place to 70px above
        // over 500ms, then fades for 200ms, so the next profile comes about 700ms after the
        // action.
        val slideUp: Animation = TranslateAnimation(
            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
            Animation.ABSOLUTE, 50.0f, Animation.ABSOLUTE, -70.0f
        )
        slideUp.duration = 500L
        slideUp.interpolator = interpolator
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.badgeImage.startAnimation(fadeOut)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
        val badgeImage = binding.badgeImage
        badgeImage.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().resources, drawableRes, null))
        badgeImage.startAnimation(slideUp)
    }

    /**
     * Opens the report screen for the current profile, first setting up what happens afterwards.
     * Invites pop, refresh the list and set pendingRefresh once the report completes. Concierge
     * sets pendingRefresh straight away, so any return from the report screen moves on. For You
     * reports the position and returns home.
     */
    private fun navigateBackFromProfile() {

        profileAdapter?.releaseAudio(true)
        if (args.isFromInvites) {
            sharedViewModel.reportListener = object : OnReportCompleteListener {
                override fun onComplete() {
                    navController.popBackStack()
                    sharedViewModel.refreshListener?.onRefresh(true)
                    pendingRefresh = true
                }
            }

        } else if (args.isFromConcierge) {
            pendingRefresh = true
        } else if (args.isFromForYou) {
            sharedViewModel.reportListener = object : OnReportCompleteListener {
                override fun onComplete() {
                    // For You is told the list position of the reported profile, then the stack
                    // pops back to home.
                    sharedViewModel.resultCallback?.onResult(conciergeIndex, "Reported")
                    // popBackStack with inclusive false keeps the home destination and removes
                    // everything above it.
                    navController.popBackStack(R.id.homeFragment, false)
                }
            }

        }

        navController.navigate(
            ViewProfileFragmentDirections.actionToReport(
                profile.general_information.ref_id,
                true,
                fromDestination
            )
        )
    }

    /**
     * Only clickability changes; the buttons stay visible.
     */
    private fun enableActions() {
        binding.passButton.isClickable = true
        binding.likeButton.isClickable = true
        binding.declineButton.isClickable = true
        binding.acceptButton.isClickable = true
    }

    private fun disableActions() {
        binding.passButton.isClickable = false
        binding.declineButton.isClickable = false
        binding.acceptButton.isClickable = false
        binding.likeButton.isClickable = false

    }

    /**
     * Once the accept-note flag is stored, the match is made straight away; until then the
     * confirmation dialog is shown, with AcceptNoteAction on its right button.
     */
    private fun showMatchDialog() {
        lifecycleScope.launch {
            val hasAcceptNote =
                dataStore.getValue(DataStore.HAS_ACCEPT_NOTE, false)
            if (hasAcceptNote) {
                handleLikeMatch()
            } else {
                genericTwoButtonDialog.message = ("Great! You will now be able to chat with each other")

                genericTwoButtonDialog.rightButtonText = ("Match")
                genericTwoButtonDialog.leftButtonText = ("Cancel")
                genericTwoButtonDialog.leftAction = {
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.rightAction = AcceptNoteAction(this@ViewProfileFragment)
                genericTwoButtonDialog.showDialogSafely(childFragmentManager, "Like Profile Dialog")
            }
        }
    }
    /**
     * The same one-time confirmation for an anonymous concierge like; cancelling lowers
     * conciergeIndex to undo the raise from the like click.
     */
    private fun likeAnonymously() {
        lifecycleScope.launch {
            val hasSentLike =
                dataStore.getValue(DataStore.HAS_SENT_LIKE, false)
            if (hasSentLike) {
                sendConciergeLike(profile.general_information.ref_id)
            } else {
                genericTwoButtonDialog.message = ("Like anonymously. If they do the same, you both will be matched.")

                genericTwoButtonDialog.rightButtonText = ("Like")
                genericTwoButtonDialog.leftButtonText = ("Cancel")
                genericTwoButtonDialog.leftAction = {
                    conciergeIndex -= 1
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.rightAction = SendLikeLambda(this@ViewProfileFragment)
                genericTwoButtonDialog.showDialogSafely(childFragmentManager, "Like Profile Dialog")
            }
        }
    }


    private fun showCompleteProfileDialog(){
        // The message quotes the remaining daily comments from own info.
        showProfileCompletionDialog.message = ("You have ${sharedViewModel.ownInfo?.daily_requests_left} Comments. Complete your profile to send them.")
        showProfileCompletionDialog.rightButtonText = ("Complete Now")
        showProfileCompletionDialog.leftButtonText = ("Cancel")
        showProfileCompletionDialog.rightAction = {
                navController.navigate(ViewProfileFragmentDirections.actionToCompleteProfile())
        }
        showProfileCompletionDialog.leftAction = {
            showProfileCompletionDialog.dismiss()
        }
        showProfileCompletionDialog.showDialogSafely(childFragmentManager, "CompleteProfileDialog")
    }

    /**
     * Accepts the shown profile as a match. A liked user is liked back by ref, while a comment
     * invite is accepted by its id and type. Each path updates the shared counters and starts the
     * badge animation, which moves on, without waiting for the server.
     */
    internal fun handleLikeMatch() {
        eventLogger.logger?.logEvent("fb_mobile_achievement_unlocked")
        val params = HashMap<String, Any?>()

        if (args.isLikedUser) {
            sharedViewModel.pendingConversation = null
            sharedViewModel.totalMatches = sharedViewModel.totalMatches+1
            sharedViewModel.likesCount = sharedViewModel.likesCount - 1
            params.put("ref", profile.general_information.ref_id)
            params.put("sort_by", sharedViewModel.sortOption)
            params.put("tab_name", "like_received")
            params.put("is_like_screen_match_like", true)
            params.put("is_like_screen_match_comment", false)
            params.put("is_match_by_chance_discover", false)

            viewModel.likeBackProfile(params as HashMap<String, Any>)
            playBadgeAnimation(R.drawable.ic_match, true)


            viewModel.likeBackResultLiveData.observe(viewLifecycleOwner) {

                if (args.isLikedUser) {
                    eventLogger.logEvent("concierge_match")
                    println("Like match")
                }
                sharedViewModel.refreshListener?.onRefresh(true)
            }
        } else {
            sharedViewModel.pendingConversation = null
            sharedViewModel.totalMatches = sharedViewModel.totalMatches+1
            sharedViewModel.commentsCount = sharedViewModel.commentsCount - 1
            params.set("id", profile.id.toString() + "")
            params.set("invitation_type", profile.invitation_type.toString())
            params.set("sort_by", sharedViewModel.sortOption)
            params.put("tab_name", "comment_received")
            params.put("is_like_screen_match_like", false)
            params.put("is_like_screen_match_comment", true)
            params.put("is_match_by_chance_discover", false)
            // The value held before the request is kept, and the match is logged only when a new
            // object arrives, so the replay to the new observer is not counted.
            val heldAccept = viewModel.acceptedInviteLiveData.value
            viewModel.acceptInvite(params as HashMap<String, Any>)
            playBadgeAnimation(R.drawable.ic_match, true)


            viewModel.acceptedInviteLiveData.removeObservers(viewLifecycleOwner)
            viewModel.acceptedInviteLiveData.observe(viewLifecycleOwner) {

                if (it !== heldAccept) eventLogger.logEvent("profile_match")
            }

        }
        // Both paths ask the list screen to refresh; the liked-user observer above also does this
        // when its result arrives.
        sharedViewModel.refreshListener?.onRefresh(true)

    }

    /**
     * Sends a pass for the shown profile. Concierge and For You use passProfile with is_passed
     * false, liked users use it with true, and comment invites are passed by id through
     * passInvite. Each path updates its own counter, and all of them end in the badge animation.
     */
    internal fun handlePassSent() {
        val params = HashMap<String, Any?>()
        if (args.isFromConcierge) {
            params.put("ref", profile.general_information.ref_id)
            params.put("tab_name", "concierge")
            params.put("is_passed", false)
            viewModel.passProfile(params as HashMap<String, Any>)
            eventLogger.logEvent("concierge_pass")
            sharedViewModel.conciergePassCount = sharedViewModel.conciergePassCount + 1
        } else if (args.isLikedUser) {
            sharedViewModel.likesCount = sharedViewModel.likesCount - 1
            params.put("ref", profile.general_information.ref_id)
            params.put("tab_name", "likes_tab")
            params.put("is_passed", true)
            viewModel.passProfile(params as HashMap<String, Any>)
            sharedViewModel.refreshListener?.onRefresh(true)
        } else if (args.isFromForYou) {
            sharedViewModel.likesCount = sharedViewModel.likesCount - 1
            params.put("ref", profile.general_information.ref_id)
            params.put("tab_name", "for_you")
            params.put("is_passed", false)
            viewModel.passProfile(params as HashMap<String, Any>)
            // For You reports args.position, not conciergeIndex, then showNextInvite pops back.
            sharedViewModel.resultCallback?.onResult(args.position, "Passed")
        } else {
            sharedViewModel.commentsCount = sharedViewModel.commentsCount - 1
            params.put("id", profile.id.toString())
            params.put("tab_name", "comments_tab")
            params.put("is_passed", true)
            viewModel.passInvite(params as HashMap<String, Any>)
            sharedViewModel.refreshListener?.onRefresh(true)
        }
        playBadgeAnimation(R.drawable.badge_passed, true)
    }


    /**
     * Skips the pass confirmation once its flag is stored; cancelling lowers conciergeIndex to
     * undo the raise from the pass click.
     */
    private fun showPassDialog() {
        lifecycleScope.launch {
            val hasViewSentPass =
                dataStore.getValue(DataStore.HAS_VIEW_SENT_PASS, false)
            if (hasViewSentPass) {
                handlePassSent()
            } else {
                genericTwoButtonDialog.message = ("Pass anonymously. This person will be removed from your feeds.")

                genericTwoButtonDialog.rightButtonText = ("Pass")
                genericTwoButtonDialog.leftButtonText = ("Cancel")
                genericTwoButtonDialog.leftAction = {
                    conciergeIndex -= 1
                    genericTwoButtonDialog.dismiss()
                }
                genericTwoButtonDialog.rightAction = MarkViewSentPassLambda(this@ViewProfileFragment)
                genericTwoButtonDialog.showDialogSafely(childFragmentManager, "Pass Profile Dialog")
            }
        }
    }

    private fun showProfileSharingIfNeeded(refid:String) {
        lifecycleScope.launch {
            val hasSentProfileSharing =
                dataStore.getValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, false)
            // The flag is stored before the dialog is shown, so the explanation appears once even
            // if it is dismissed without sharing.
            if (!hasSentProfileSharing) {
                dataStore.setValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, true)
                showProfileSharingDialog(refid)
            } else {
                shareProfileLink(refid)
            }
        }
    }

    /**
     * The share response holds the link and its preview text; error responses are ignored.
     */
    private fun shareProfileLink(refId: String) {
        viewModel.fetchSharableLink(refId).observe(viewLifecycleOwner) { response ->
            if (response is ApiResponse.Success<*>) {
                val link = response.data as BooleanResponse
                AppUtils.shareLink(requireContext(), link.link, link.preview_text)
            }
        }
    }

    /**
     * Likes the profile with the given ref from concierge. The match-by-chance flag is added when
     * the profile has already liked the user or carries an invitation type. The response goes to
     * LikeResponseHandler, with "" for a null ref.
     */
    internal fun sendConciergeLike(d: String?) {

        val params = HashMap<String, Any?>()
        params.put("ref", d)
        params.put("tab_name", "concierge")
        sharedViewModel.conciergeLikeCount = sharedViewModel.conciergeLikeCount+1
        if (profile.has_received_like || !profile.invitation_type.isNullOrEmpty()) {
            params.put("is_match_by_chance_concierge", true)
        }
        lifecycleScope.launchWhenStarted {

                viewModel.connectProfile(params as HashMap<String, Any>)
                viewModel.connectResultLiveData.observe(viewLifecycleOwner) {
                    (it as BooleanResponse?)?.let(LikeResponseHandler(this@ViewProfileFragment, d.orEmpty()))
                }

        }
        playBadgeAnimation(R.drawable.ic_like, true)

    }

    /**
     * Sends a comment composed in SendReplyActivity when daily comments remain or a concierge
     * subscription exists; otherwise it opens a purchase path.
     */
    private fun onReplyResult(
        refId: String,
        message: String,
        messageType: MessageType,
        answerId: String,
        questionId: String,
        audioUrl: String,
        image: String,
        promptId: String?,
        destination: String,
        showCompleteProfile: Boolean,
        canSendReply: Boolean
    ) {
        val requestsLeft = sharedViewModel.ownInfo?.daily_requests_left ?: 0
        var tabName = "recent_passes"
        if (requestsLeft > 0 || sharedViewModel.hasConciergeSubscription) {
            // A complete-profile prompt still lets the comment through when all six daily comments are left
            if (!canSendReply && !(showCompleteProfile && (sharedViewModel.ownInfo?.daily_requests_left ?: 0) == 6)) {
                if (showCompleteProfile) {
                    showCompleteProfileDialog()
                }
                return
            }
            // The local counts drop at once, before the server replies; the top profile's count
            // only drops when it is above 0 and the source is For You.
            sharedViewModel.ownInfo?.let { it.daily_requests_left = it.daily_requests_left - 1 }
            if (sharedViewModel.topProfile != null && destination == "For You") {
                if (sharedViewModel.topProfile!!.daily_requests_left > 0) {
                    val topProfiles = sharedViewModel.topProfile!!
                    topProfiles.daily_requests_left = topProfiles.daily_requests_left - 1
                }
            }
            // The recipient is removed from the cached discover matches, and the matches are
            // flagged for refresh.
            if (!sharedViewModel.discoverResponse?.matches_list?.users_list.isNullOrEmpty()) {
                sharedViewModel.discoverResponse?.matches_list?.users_list?.let { users ->
                    val index = users.indexOfFirst { it.general_information.ref_id == refId }
                    if (index != -1) {
                        sharedViewModel.shouldRefreshMatches = true
                        users.removeAt(index)
                    }
                }
            }
            val params = HashMap<String, Any?>()
            params["ref"] = refId
            params["reply_message"] = message
            params["invitation_type"] = messageType.toString()
            // tab_name is set only for these four sources; comments from other sources are sent
            // without it.
            if (args.isFromConcierge) {
                params["tab_name"] = "concierge"
            } else if (args.isFromForYou) {
                params["tab_name"] = "for_you"
            } else if (args.isFromRecentPasses) {
                params["tab_name"] = "recent_passes"
            } else if (args.isFromYourLikes) {
                params["tab_name"] = "your_likes"
            }
            // Type-specific fields: preference sends profile_data_id, audio sends question_id and
            // audio_url, and image sends image_url when present, plus prompt_id only when it
            // parses to a number above 0.
            if (messageType.toString() == MessageType.preference.toString()) {
                params["profile_data_id"] = answerId
            }
            if (messageType.toString() == MessageType.audio_prompt.toString()) {
                params["question_id"] = questionId
                params["audio_url"] = audioUrl
            }
            if (messageType.toString() == MessageType.image_message.toString() && image.isNotEmpty()) {
                params["image_url"] = image
                if (!promptId.isNullOrEmpty() && promptId.toInt() > 0) {
                    params["prompt_id"] = promptId
                }
            }
            // launchWhenStarted suspends this block while the fragment is below STARTED.
            lifecycleScope.launchWhenStarted {
                viewModel.sendInvite(params as HashMap<String, Any>)
                // Concierge raises conciergeIndex so showNextInvite removes the commented profile.
                // For You reports "Comment Sent" and then pops. Every other source goes through
                // showNextPassed.
                if (args.isFromConcierge) {
                    conciergeIndex += 1
                    playBadgeAnimation(R.drawable.badge_comment_sent, true)
                } else if (args.isFromForYou) {
                    sharedViewModel.resultCallback?.onResult(conciergeIndex, "Comment Sent")
                    playBadgeAnimation(R.drawable.badge_comment_sent, true)
                } else {
                    playBadgeAnimation(R.drawable.badge_comment_sent, false)
                }
                when (messageType) {
                    MessageType.relationship_goal -> eventLogger.logEvent("sent_comment_relationshipgoals")
                    MessageType.audio_prompt -> eventLogger.logEvent("sent_comment_audio")
                    MessageType.introduction -> eventLogger.logEvent("sent_comment_icebreaker")
                    MessageType.image_message -> eventLogger.logEvent("sent_comment_photo")
                    MessageType.story -> eventLogger.logEvent("sent_comment_mystory")
                    MessageType.preference -> eventLogger.logEvent("sent_comment_philosophy")
                    else -> {}
                }
                when (destination) {
                    "Passed" -> eventLogger.logEvent("comment_recent_passes")
                    "Requested" -> eventLogger.logEvent("comment_your_likes")
                    "Discover" -> eventLogger.logEvent("opened_comments")
                    "Concierge" -> {
                        eventLogger.logEvent("concierge_comment")
                        sharedViewModel.conciergeCommentCount = sharedViewModel.conciergeCommentCount + 1
                        sharedViewModel.discoverResponse?.let { response ->
                            if (!response.matches_list?.users_list.isNullOrEmpty()) {
                                val index = response.matches_list?.users_list!!.indexOfFirst {
                                    it.general_information.ref_id == refId
                                }
                                if (index != -1) {
                                    sharedViewModel.shouldRefreshMatches = true
                                    sharedViewModel.discoverResponse?.matches_list?.users_list?.removeAt(index)
                                }
                            }
                        }
                    }
                }
                viewModel.sendInviteResultLiveData.observe(viewLifecycleOwner) {
                }
            }
            return
        }
        // Out of comments: the buy screen gets a tab name for the source, or "" when none applies.
        tabName = when (destination) {
            "Passed" -> "recent_passes"
            "Requested" -> "your_likes"
            "Concierge" -> "concierge_tab"
            else -> ""
        }
        val ownInfo = sharedViewModel.ownInfo
        val skipBuyPopup = ownInfo != null && !ownInfo.show_buy_extra_invites_popup
        // When own info turns the popup off and no purchase is pending, the buy screen opens
        // directly. Otherwise the buy dialog is shown, but only once product details are loaded.
        if (skipBuyPopup && !sharedViewModel.isPurchasePending) {
            navController.navigate(ViewProfileFragmentDirections.actionToBuyComments(1, tabName))
            return
        }
        eventLogger.logEvent("purchase_comments")
        if (sharedViewModel.extraInviteProductDetails.isNotEmpty()) {
            val splashActivity = activity as? SplashActivity
            // The price list comes from the host activity and is null when the host is not a
            // SplashActivity.
            val products = splashActivity?.buildPriceList(
                sharedViewModel.extraInvitePlans,
                sharedViewModel.extraInviteProductDetails
            )
            val dialog = buyInvitesDialog
            dialog.commentsCount = products
            dialog.onClick = PaymentSelectionAction(dialog, this)
            dialog.showDialogSafely(childFragmentManager, "BuyInvitesDialog")
        }
    }

    /**
     * Opens SendReplyActivity for request 99 with the section being commented on, plus flags
     * computed from own info. It does nothing while interaction is blocked or own info is missing.
     */
    private fun navigateToComposer(
        refId: String?,
        type: MessageType,
        question: String,
        answer: String,
        answerId: String,
        questionId: String,
        audioUrl: String,
        audioFile: File?,
        image: String,
        imagePrompt: String,
        imagePromptId: String
    ) {
        lastFromDestination = fromDestination
        if (canInteract) {
            eventLogger.logEvent("open_comment")
            if (sharedViewModel.ownInfo != null) {
                val info = sharedViewModel.ownInfo!!
                var hint = "Send Comment"
                var canSendReply = true
                val showCompleteProfile: Boolean
                val buyExtraComments: Boolean
                // With 1 left and no subscription, the hint reads "1 Comment Left". If there is
                // also no active plan and the popup flag is on, showCompleteProfile becomes true
                // and canSendReply becomes false.
                if (info.daily_requests_left > 0) {
                    val commentsLeft = if (info.daily_requests_left > 1) "${info.daily_requests_left} Comments Left"
                    else "${info.daily_requests_left} Comment Left"
                    val hasConciergeSubscription = info.has_concierge_subscription
                    if (!hasConciergeSubscription) {
                        hint = commentsLeft
                    }
                    if (info.active_plan_type != null || !info.show_complete_profile_popup) {
                        showCompleteProfile = false
                        buyExtraComments = false
                    } else {
                        buyExtraComments = false
                        showCompleteProfile = true
                        canSendReply = hasConciergeSubscription
                    }
                } else {
                    // With none left and no subscription, the hint is "Buy Comments" and sending
                    // is blocked. With a subscription, sending stays allowed under the default
                    // hint. Extra comments are offered only when a plan is active.
                    buyExtraComments = info.active_plan_type != null
                    if (info.has_concierge_subscription) {
                        showCompleteProfile = false
                    } else {
                        hint = "Buy Comments"
                        showCompleteProfile = false
                        canSendReply = false
                    }
                }
                val intent = Intent()
                println("reply dialog with message $type")
                intent.setClass(requireContext(), SendReplyActivity::class.java)
                intent.putExtra("FROM_DESTINATION", fromDestination)
                intent.putExtra("SEND_REPLY_REFID", refId)
                intent.putExtra("SEND_REPLY_ANSWERID", answerId)
                intent.putExtra("SEND_REPLY_QUESTIONID", questionId)
                intent.putExtra("SEND_REPLY_AUDIOURL", audioUrl)
                intent.putExtra("SEND_REPLY_INVITESLEFT", sharedViewModel.ownInfo?.daily_requests_left ?: 0)
                intent.putExtra("SEND_REPLY_MESSAGETYPE", type.toString())
                // The local audio file is passed as a file URI string, or as "" when there is
                // none.
                intent.putExtra("SEND_REPLY_AUDIOFILEPATH", audioFile?.let { Uri.fromFile(it).toString() } ?: "")
                intent.putExtra("SEND_REPLY_QUESTION", question)
                intent.putExtra("SEND_REPLY_ANSWER", answer)
                intent.putExtra("SEND_REPLY_IMAGE", image)
                intent.putExtra("SEND_REPLY_IMAGE_PROMPT", imagePrompt)
                intent.putExtra("SEND_REPLY_IMAGE_PROMPT_ID", imagePromptId)
                intent.putExtra("SEND_REPLY_HINT", hint)
                intent.putExtra("HAS_CONCIERGE_SUBSCRIPTION", sharedViewModel.hasConciergeSubscription)
                intent.putExtra("CAN_SEND_REPLY", canSendReply)
                intent.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile)
                intent.putExtra("BUY_EXTRA_COMMENTS", buyExtraComments)
                startActivityForResult(intent, 99)
            }
        }
    }

    /**
     * The view is disabled for a moment so a double tap cannot pop twice.
     */
    private fun onCloseClicked(view: View ) {
        view.disableViewTemporarily()

        navController.popBackStack()
    }


    /**
     * The accept button leads to the match confirmation.
     */
    private fun onLikeClicked(it: View ) {
        it.disableViewTemporarily()
        showMatchDialog()
    }

    private fun onPassClicked(view: View) {
        view.disableViewTemporarily()
        // Raised for every source before the pass dialog; concierge and the For You block report
        // read it, and cancelling lowers it again.
        conciergeIndex += 1

        showPassDialog()
    }


    /**
     * A new dialog is built on each call, with its texts taken from the profile sharing popup text
     * in the discover response; only the first button shares.
     */
    private fun showProfileSharingDialog(refId: String) {
        val profile_sharing_dialog = TwoButtonDialog()
        profile_sharing_dialog.iconRes = R.drawable.ic_recommend_a_friend
        profile_sharing_dialog.button1Text = (sharedViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_1.toString())
        profile_sharing_dialog.button2Text = (sharedViewModel.discoverResponse?.profile_sharing_popup_text?.button_text_2.toString())
        profile_sharing_dialog.main_text = (sharedViewModel.discoverResponse?.profile_sharing_popup_text?.header_text.toString())
        profile_sharing_dialog.sub_text = (sharedViewModel.discoverResponse?.profile_sharing_popup_text?.description_text.toString())
        profile_sharing_dialog.button1Callback = {
            shareProfileLink(refId)
        }
        profile_sharing_dialog.button2Callback = {

        }
        profile_sharing_dialog.showDialogSafely(childFragmentManager, "Profile Sharing Dialog")
    }

    private fun showBlockDialog() {

        // Audio stops before the confirmation, and the block is sent only from the dialog's right
        // button.
        profileAdapter?.releaseAudio(true)
        genericTwoButtonDialog.message = ("You can block people anonymously if you don't want to see them in your feed or don't want them to contact you.")
        genericTwoButtonDialog.rightButtonText = ("Block Now")
        genericTwoButtonDialog.rightAction = {
            blockUser()

        }
        genericTwoButtonDialog.leftButtonText = ("Cancel")
        genericTwoButtonDialog.leftAction = {
            genericTwoButtonDialog.dismiss()
        }
        genericTwoButtonDialog.showDialogSafely(childFragmentManager, "Block Profile")
    }

    /**
     * What happens after a block depends on where the profile was opened from. Invites and
     * concierge move on to the next profile in place. Discover and chat return to home (its
     * messages tab). The other sources drop the profile from their cached list and pop back.
     */
    fun blockUser() {
        val json = HashMap<String, Any?>()
        json.put("ref", profile.general_information.ref_id)
        // The same replay skip as the paging methods, so only the reply to this block request
        // acts.
        var skipReplay = viewModel.blockReportLiveData.value != null
        viewModel.reportBlock(json as HashMap<String, Any>)
        viewModel.blockReportLiveData.removeObservers(viewLifecycleOwner)
        viewModel.blockReportLiveData.observe(viewLifecycleOwner) {
            if (skipReplay) {
                skipReplay = false
                return@observe
            }

            eventLogger.logEvent("user_report_block")
            binding.progressOverlay.visibility = View.GONE
            when (fromDestination) {
                "Discover" -> {
                    sharedViewModel.discoverResponse?.matches_list?.users_list?.removeFirst()
                    navController.popBackStack(R.id.homeFragment, false)
                }

                "For You" -> {
                    // For You reports the stored position as "Blocked" and then pops.
                    sharedViewModel.resultCallback?.onResult(conciergeIndex, "Blocked")
                    navController.popBackStack()
                }

                "Chat" -> {
                    sharedViewModel.pendingConversation = null
                    // Blocking a chat partner removes one match from the shared total.
                    sharedViewModel.totalMatches = sharedViewModel.totalMatches-1
                    navController.popBackStack(R.id.homeFragment, false)
                }

                "Passed" -> {
                    // These lists drop the blocked profile by equality.
                    sharedViewModel.recentPass?.users?.remove(profile)
                    navController.popBackStack()
                }

                "Requested" -> {

                    sharedViewModel.sentLikes?.users?.remove(profile)
                    navController.popBackStack()
                }

                "Invites" -> {

                    sharedViewModel.refreshListener?.onRefresh(true)

                    // showNextInvite here takes the liked-user or comment-invite path, whichever
                    // the arguments select.
                    showNextInvite()
                }

                "Concierge" -> {

                    val discover = sharedViewModel.discoverResponse
                    if (discover != null) {
                        if (!discover.matches_list!!.users_list.isNullOrEmpty()) {
                            val index = discover.matches_list!!.users_list!!.indexOfFirst {
                                it.general_information.ref_id ==
                                        profile.general_information.ref_id
                            }
                            if (index != -1) {
                                sharedViewModel.shouldRefreshMatches = true
                                sharedViewModel.discoverResponse?.matches_list?.users_list?.removeAt(index)
                            }
                        }
                    }
                    // Raised so showNextInvite removes the blocked profile at index-1, the same as
                    // after a pass or like.
                    conciergeIndex += 1
                    sharedViewModel.conciergeBlockCount = sharedViewModel.conciergeBlockCount+1 
                    showNextInvite()
                }
                else -> {
                    navController.popBackStack()
                }
            }

        }
    }

    /**
     * Shows the For You explanation and stores the flag that it was shown; any exception from this
     * is swallowed.
     */
    private fun showForYouInfo(){
        try {

            forYouInfoDialog.onClick = {
                eventLogger.logEvent("open_learnmore_for_you")
            }
            forYouInfoDialog.showDialogSafely(childFragmentManager, "ForYouInfoDialog")
            dataStore.setValue(DataStore.SHOW_FOR_YOU_LEARNMORE, true)
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Audio is released whenever the fragment leaves the started state.
        profileAdapter?.releaseAudio(false)
    }

    /**
     * readyState must hold a value; a null fails the non-null assertion.
     */
    private fun observeCanInteract() {

        sharedViewModel.readyState.observe(
            viewLifecycleOwner
        ) { interactAllowed ->
            canInteract = interactAllowed!!
            if (interactAllowed) {
                enableActions()
            } else {
                disableActions()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The comment listener is registered only while resumed and cleared in onPause, so the
        // shared view model keeps no listener from this screen once it is paused.
        sharedViewModel.commentListener = object : SharedViewModel.CommentListener {

            override fun onSendComment(params: HashMap<String, Any?>) {
            }

            override fun onCommentSent(profileId: String, invitesLeft: Int, invitationType: Int, isMatched: Boolean) {}

        }
    }

    override fun onPause() {
        super.onPause()

        sharedViewModel.commentListener = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, since the fragment instance can outlive it on the
        // back stack.
        _binding = null
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result 100 carries the composed comment. Every string extra is force-unwrapped, and the
        // message type must match an enum name.
        if (requestCode == 99 && resultCode == 100) {
            data?.let {
                val message = it.getStringExtra("SEND_REPLY_MESSAGE")
                val refId = it.getStringExtra("SEND_REPLY_REFID")
                val type = MessageType.valueOf(it.getStringExtra("SEND_REPLY_MESSAGETYPE")!!)
                val questionId = it.getStringExtra("SEND_REPLY_QUESTIONID")
                val answerId = it.getStringExtra("SEND_REPLY_ANSWERID")
                val audioUrl = it.getStringExtra("SEND_REPLY_AUDIOURL")
                val image = it.getStringExtra("SEND_REPLY_IMAGE")
                val imagePromptId = it.getStringExtra("SEND_REPLY_IMAGE_PROMPT_ID")
                val destination = it.getStringExtra("FROM_DESTINATION")
                val showCompleteProfile = it.getBooleanExtra("SHOW_COMPLETE_PROFILE", false)
                val canSendReply = it.getBooleanExtra("CAN_SEND_REPLY", false)
                onReplyResult(
                    refId!!,
                    message!!,
                    type,
                    answerId!!,
                    questionId!!,
                    audioUrl!!,
                    image!!,
                    imagePromptId!!,
                    destination!!,
                    showCompleteProfile,
                    canSendReply
                )
            }
        } else if (requestCode == 99 && resultCode == 101 && data != null) {
            eventLogger.logEvent("purchase_comments")

            if (sharedViewModel.extraInviteProductDetails.isNotEmpty()) {
                val buy_comments = buyInvitesDialog
                buy_comments.onClick = PaymentSelectionAction(buy_comments, this)
                buy_comments.showDialogSafely(childFragmentManager, "Buy Comments Dialog")
            }
        }
    }
}
