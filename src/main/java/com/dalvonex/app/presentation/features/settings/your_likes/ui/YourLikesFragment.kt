/*
 * Shows one of two grids of profiles, the user's sent likes or their recent passes, chosen once
 * from the navigation argument read in onViewCreated. onViewCreated wires clicks and observers and
 * then asks YourLikesViewModel to load the list. The likes observer stores the response, copies it
 * into SharedViewModel and calls updateContent. updateContent picks the pause panel, the grid or
 * the empty state, and rebuilds the adapter through setupRecyclerView. Taps on a profile log a
 * "profile_clicked" event and navigate according to the tab and the user's plan, and confirming
 * the pause dialog requests account activation.
 */
package com.dalvonex.app.presentation.features.settings.your_likes.ui

import app.util.EventLogger

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import args.YourLikesArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.your_likes.viewmodel.YourLikesViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FeedScreenBinding
import app.ui.dialog.AccountPrivacySheet
import javax.inject.Inject
import app.navigation.AppDirections
import unnamed.UserListAdapter
import app.util.createGridSpacingDecoration
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.formatUtcDate
import app.util.showDialogSafely
@AndroidEntryPoint
class YourLikesFragment : HiltYourLikesFragment(R.layout.feed_screen) {
    /**
     * Supplied by Hilt; reused on each pause click, with its flags and confirm callback reset
     * before every show.
     */
    @Inject
    lateinit var pauseAccountDialog: AccountPrivacySheet
    @Inject
    lateinit var sessionHelper: EventLogger
    /**
     * Assigned in onViewCreated; any use before that throws.
     */
    private lateinit var binding: FeedScreenBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val yourLikesViewModel: YourLikesViewModel by viewModels()
    private val navArgs: YourLikesArgs by navArgs()
    private lateinit var navController: NavController
    private lateinit var yourLikesAdapter: UserListAdapter
    /**
     * Stays null until the first non-null likes response arrives.
     */
    private var recentPassResponse: RecentPassResponse? = null
    /**
     * Set from the navigation argument and unchanged afterwards; true selects the recent-passes
     * tab and false selects the likes tab.
     */
    private var showRecentPasses: Boolean = false
    /**
     * Starts true and then follows SharedViewModel.readyState; while false, the pause dialog and
     * "see all" navigation are ignored.
     */
    private var pauseDialogEnabled: Boolean = true

    /**
     * Precondition: recentPassResponse must be non-null. updateContent only calls this after it
     * has checked the user list is non-empty. A new adapter is built on each call, so the grid
     * always shows the latest response.
     */
    private fun setupRecyclerView() {
        yourLikesAdapter = UserListAdapter(
            requireContext(),
            recentPassResponse!!.users,
            showRecentPasses,
            object : UserListAdapter.OnProfileClickListener {
                override fun onProfileClick(profile: Profile, position: Int) {
                    // Position is zero-based and sequence is one-based, so a tap on the first card
                    // (position 0) logs sequence 1.
                    val metadata = HashMap<String?, Any?>()
                    metadata["session_id"] = sharedViewModel.sessionId
                    metadata["sequence"] = position + 1
                    metadata["ref_id"] = profile.general_information.ref_id
                    metadata["tab_name"] = if (showRecentPasses) "recent_passes" else "your_likes"
                    val eventData = HashMap<String, Any>()
                    eventData["metadata"] = metadata
                    eventData["event_type"] = "profile_clicked"
                    val userId = sharedViewModel.userId
                    // user_id is omitted, not sent as null, when the shared model has no user id.
                    if (userId != null) {
                        eventData["user_id"] = userId.toInt()
                    }
                    eventData["occurred_at"] =
                        formatUtcDate(System.currentTimeMillis())
                    yourLikesViewModel.createEvent(eventData)

                    if (showRecentPasses) {
                        // Only premium and concierge plans may open a passed profile directly
                        if (!sharedViewModel.ownInfo?.active_plan_type.isNullOrEmpty()) {
                            // The isNullOrEmpty check above guarantees ownInfo is non-null here,
                            // so the !! cannot throw. The plan comparison ignores case, so
                            // "Premium" also matches.
                            if (sharedViewModel.ownInfo!!.active_plan_type.equals("premium", ignoreCase = true)
                                || sharedViewModel.ownInfo!!.active_plan_type.equals(
                                    "concierge",
                                    ignoreCase = true
                                )
                            ) {
                                // Clears any profile held in the shared model before it opens the
                                // profile screen for this ref_id.
                                sharedViewModel.viewProfile = null
                                navController.navigate(
                                    AppDirections.startViewProfile(
                                        showSkipButton = true,
                                        enableSuperLike = false,
                                        fromFeed = false,
                                        refId = profile.general_information.ref_id,
                                        likeType = -1,
                                        feedReport = false,
                                        accountReport = false,
                                        giveFeedback = true,
                                        fromRecentPasses = false,
                                        enablePlayButton = false,
                                        likesMyIndex = 0
                                    )
                                )
                            } else {
                                // Users on any other non-empty plan go to the liked-users screen
                                // on its recent_passes tab instead of the profile.
                                navController.navigate(
                                    AppDirections.openLikedUsers(
                                        1,
                                        "recent_passes"
                                    )
                                )

                            }
                        } else {
                            navController.navigate(AppDirections.openLikedUsers(1, "recent_passes"))
                        }
                    } else {
                        // On the likes tab every plan opens the profile directly. The flag pair
                        // here is giveFeedback false with fromRecentPasses true, the opposite of
                        // the pair used on the passes tab.
                        sharedViewModel.viewProfile = null
                        navController.navigate(
                            AppDirections.startViewProfile(
                                showSkipButton = true,
                                enableSuperLike = false,
                                fromFeed = false,
                                refId = profile.general_information.ref_id,
                                likeType = -1,
                                feedReport = false,
                                accountReport = false,
                                giveFeedback = false,
                                fromRecentPasses = true,
                                enablePlayButton = false,
                                likesMyIndex = 0
                            )
                        )
                    }
                }
            })
        binding.feedList.adapter = yourLikesAdapter
        // Rebuilding the adapter calls this method again on each refresh. The count check adds the
        // spacing decoration only once, so the gaps between cards do not stack up.
        if (binding.feedList.itemDecorationCount == 0) binding.feedList.addItemDecoration(
            createGridSpacingDecoration(
                2,
                dpToPixels(8, requireContext()),
                false, 0
            )
        )
        // Two columns, matching the span count given to the spacing decoration.
        binding.feedList.layoutManager = GridLayoutManager(binding.feedList.context, 2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FeedScreenBinding.bind(view)
        navController = findNavController()
        // Must be read before the texts, images and load request below, because they all branch on
        // it.
        showRecentPasses = navArgs.showRecentPasses
        observePauseEnabled()
        observeViewModels()
        requireActivity().window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.white_smoke
        )
        binding.headerImage.setOnClickListener { onBackClick(it) }
        binding.statsPanel.actionButton.setOnClickListener { onPauseClick(it) }
        binding.footerContainer.setOnClickListener { onSeeAllClick(it) }
        // The empty-state text and image, the title and the background are each chosen by the same
        // tab flag.
        binding.emptyState.textView.setText(getString(if (showRecentPasses) R.string.no_recent_passes else R.string.no_likes))
        binding.emptyState.imageView.setImageResource(
            if (showRecentPasses) R.drawable.no_likes else R.drawable.no_recent_passes
        )
        binding.emptyText.text = if (showRecentPasses) "Recent Passes" else "Your Likes"
        binding.backgroundImage.setImageResource(
            if (showRecentPasses) R.drawable.story_background_recent_likes else R.drawable.background_recent_pass
        )
        // The request is sent with an empty parameter map. The result arrives later through the
        // likes LiveData observed in observeViewModels.
        yourLikesViewModel.loadLikedUsers(HashMap(), showRecentPasses)
    }

    private fun observePauseEnabled() {
        // Bound to the view lifecycle, so the flag stops updating once the view is destroyed.
        sharedViewModel.readyState.observe(viewLifecycleOwner) { enabled: Boolean -> pauseDialogEnabled = enabled }
    }

    private fun onBackClick(view: View) {
        navController.navigateUp()
    }

    private fun onPauseClick(view: View) {
        // The button is briefly disabled even when the dialog is not shown.
        disableViewTemporarily(view)
        if (pauseDialogEnabled) {
            showPauseDialog()
        }
    }

    private fun onSeeAllClick(view: View) {
        // Unlike the pause click, the view is disabled only when navigation actually happens.
        if (pauseDialogEnabled) {
            disableViewTemporarily(view)
            navController.navigate(
                AppDirections.openLikedUsers(
                    1,
                    if (showRecentPasses) "recent_passes" else "your_likes"
                )
            )
        }
    }

    private fun updateContent() {
        // A deactivated account shows only the pause panel, leaving the grid and empty state as
        // they were.
        if (sharedViewModel.isDeactivated) {
            binding.statsPanel.root.visibility = View.VISIBLE
        } else {
            binding.statsPanel.root.visibility = View.GONE
            // A null or empty user list both fall through to the empty state, as does a response
            // that has not arrived yet.
            if (!recentPassResponse?.users.isNullOrEmpty()) {
                // The footer is only shown on recent passes for users without a plan or on aisle_plus
                if (!sharedViewModel.ownInfo?.active_plan_type.isNullOrEmpty()
                    && !sharedViewModel.ownInfo?.active_plan_type.equals("aisle_plus", ignoreCase = true)
                ) {
                    // For example, plan "premium" lands here, so the footer is hidden.
                    // "AISLE_PLUS" or an empty plan moves on to the tab check below.
                    applyElsePadding()
                } else if (showRecentPasses) {
                    binding.footerContainer.visibility = View.VISIBLE
                    // The 90dp bottom padding, versus 20dp elsewhere, leaves space at the end of
                    // the list while the footer is shown.
                    binding.feedList.setPadding(
                        dpToPixels(20, requireContext()), 0,
                        dpToPixels(20, requireContext()), dpToPixels(90, requireContext())
                    )
                } else {
                    applyElsePadding()
                }
                binding.emptyState.root.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                updateAdapter()
            } else {
                binding.emptyState.root.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                // The footer is hidden together with the grid, so it never shows over the empty
                // state.
                binding.footerContainer.visibility = View.GONE
            }
        }
    }

    private fun applyElsePadding() {
        binding.footerContainer.visibility = View.GONE
        binding.feedList.setPadding(
            dpToPixels(20, requireContext()),
            0,
            dpToPixels(20, requireContext()),
            dpToPixels(20, requireContext())
        )
    }

    private fun updateAdapter() {
        setupRecyclerView()
    }

    private fun showPauseDialog() {
        // Checked again because this can be reached while readyState has turned false.
        if (pauseDialogEnabled) {
            pauseAccountDialog.pauseAccount = true
            pauseAccountDialog.publicProfile = false
            // Confirming triggers activateAccount. Its result comes back through the activation
            // observer, which refreshes the screen.
            pauseAccountDialog.onConfirm = { yourLikesViewModel.activateAccount() }
            showDialogSafely(pauseAccountDialog, childFragmentManager, "ShowPauseAccountDialog")
        }
    }

    private fun refreshContent() {
        updateContent()
    }

    private fun observeViewModels() {
        // Null values are skipped, so the grid keeps showing the last list it received.
        yourLikesViewModel.likes.observe(
            viewLifecycleOwner
        ) { response ->
            if (response != null) {
                // Must be stored before refreshContent, which reads it.
                recentPassResponse = response
                if (showRecentPasses) {
                    // The copy goes to the shared field for the current tab only, so the other
                    // tab's shared data is left untouched.
                    sharedViewModel.recentPass = response
                } else {
                    sharedViewModel.sentLikes = response
                }
                refreshContent()
                // Hidden after content is laid out, hiding the loading panel that likesLoading
                // shows.
                binding.toolbarPanel.root.visibility = View.GONE
            }
        }
        yourLikesViewModel.activation.observe(
            viewLifecycleOwner
        ) { response ->
            if (response != null) {
                // A failed activation leaves the screen and the view model data unchanged.
                if (response.status) {
                    sharedViewModel.profileState = response.profile_state
                    refreshContent()
                    // Cleared only after the new profile state is stored and the screen has been
                    // redrawn.
                    yourLikesViewModel.clearData()
                }
            }
        }
        // This loading flag drives the centre progress bar, while likesLoading below drives the
        // toolbar panel.
        yourLikesViewModel.createLoading.observe(
            viewLifecycleOwner
        ) { isLoading ->
            binding.progressBar.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }
        yourLikesViewModel.likesLoading.observe(
            viewLifecycleOwner
        ) { isLoading ->
            println("Observe progress $isLoading")
            // A null loading value leaves the panel's visibility as it was.
            if (isLoading != null) {
                binding.toolbarPanel.root.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the same status bar colour that onViewCreated applied.
        requireActivity().window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.white_smoke
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's data when the view goes away.
        yourLikesViewModel.clearData()
    }
}
