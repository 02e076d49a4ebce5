/*
 * Shows one list of users, either likes or recent passes depending on a navigation argument, and
 * keeps its result in sync with the activity-scoped HomeViewModel. onViewCreated reads the
 * argument, registers observers, wires buttons and labels, then asks YourLikesViewModel to load
 * the list. The likedUsers observer stores the response and calls updateViewState, which chooses
 * between the paused, empty and list layouts and rebuilds the grid adapter. The pause flag from
 * HomeViewModel gates the unpause and upgrade buttons, and confirming the pause dialog calls
 * activateAccount, whose result refreshes the view. Tapping a profile routes by mode and plan
 * type.
 */
package com.dalvonex.app.ui.menu

import com.dalvonex.app.ui.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.util.EventLogger
import app.util.createGridSpacingDecoration
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.data.response.home.RecentPassResponse
import databinding.YourLikesFragmentBinding
import app.ui.dialog.AccountPrivacySheet as PauseAccountDialog
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.YourLikesViewModel
import navigation.AppDestinations
import args.YourLikesArgs as YourLikesFragmentArgs
import unnamed.UserListAdapter as YourLikesAdapter

class YourLikesFragment : BaseFragment(R.layout.your_likes_fragment) {
    /**
     * Activity-scoped, so the values written here (recentPass, likes, profileState, viewProfile)
     * stay visible to other screens after this fragment's view is gone.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    private val yourLikesViewModel: YourLikesViewModel by viewModels()
    private lateinit var binding: YourLikesFragmentBinding
    private lateinit var navController: NavController

    /**
     * Read without a check by showPauseDialog, so it has to be initialized before the unpause
     * button is tapped or the lateinit access throws.
     */
    lateinit var pauseAccountDialog: PauseAccountDialog

    lateinit var helper: EventLogger
    /**
     * Starts true and is then overwritten by every boolLiveData emission; both button handlers and
     * showPauseDialog test it.
     */
    private var pauseAllowed = true
    private lateinit var yourLikesAdapter: YourLikesAdapter
    /**
     * Null until the first non-null likedUsers emission; updateViewState and setupAdapter
     * dereference it with !!, so they rely on a list having arrived.
     */
    private var recentPassResponse: RecentPassResponse? = null

    private val args: YourLikesFragmentArgs by navArgs()

    /**
     * True means recent-passes mode and false means likes mode; it is set once from the arguments
     * and decides labels, which HomeViewModel field gets the response, and click routing.
     */
    private var showingPasses = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = YourLikesFragmentBinding.bind(view)
        navController = findNavController()

        // Has to run before the label setup and the load call below, which both read the flag.
        showingPasses = args.showRecentPasses

        // Observers are registered on viewLifecycleOwner before the load is requested, so they
        // stop with the view and are in place when the response arrives.
        observePauseState()
        observeViewModels()

        // UI Interactions
        binding.btnBack.setOnClickListener { navController.navigateUp() }

        binding.pausedLayout.btnUnpause.setOnClickListener { v: View ->
            AppUtils.hideKeyboard(v)
            if (pauseAllowed) showPauseDialog()
        }

        // With a premium subscription this opens recentPasses, otherwise recentPassesBasic; both
        // get 1 and "recent_passes".
        binding.btnUpgrade.setOnClickListener { v: View ->
            if (pauseAllowed) {
                AppUtils.hideKeyboard(v)
                if (homeViewModel.hasPremiumSubscription) {
                    navController.navigate(AppDestinations.recentPasses(1, "recent_passes"))
                } else {
                    navController.navigate(
                        AppDestinations.recentPassesBasic(1, "recent_passes")
                    )
                }
            }
        }

        // For example, with showingPasses true the empty state uses nodata_your_passed and
        // empty_passes, and the title becomes "Recent Passes" with the passes icon.
        binding.emptyLayout.tvEmpty.setText(
            getString(if (showingPasses) R.string.nodata_your_passed else R.string.nodata_your_likes)
        )
        binding.emptyLayout.ivEmpty.setImageResource(
            if (showingPasses) R.drawable.empty_passes else R.drawable.empty_likes
        )
        binding.tvTitle.text = if (showingPasses) "Recent Passes" else "Your Likes"
        binding.ivTitle.setImageResource(
            if (showingPasses) R.drawable.passes else R.drawable.your_likes_purple
        )

        // The flag picks which list is loaded, and the result arrives through likedUsers.
        yourLikesViewModel.getLikedUsersResponse(HashMap(), showingPasses)
    }

    /**
     * The view model outlives the view while the fragment exists, so its results are cleared when
     * the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        yourLikesViewModel.clearResults()
    }

    private fun observeViewModels() {
        // Null emissions are ignored; a response is stored as recentPass in passes mode or as
        // likes otherwise before the layout is refreshed.
        yourLikesViewModel.likedUsers.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                recentPassResponse = response
                if (showingPasses) {
                    homeViewModel.recentPass = response
                } else {
                    homeViewModel.likes = response
                }
                updateViewState()
                binding.loadingLayout.root.visibility = View.GONE
            }
        }

        // Only a result with status true acts; the returned profile_state is copied into
        // HomeViewModel and results are then cleared.
        yourLikesViewModel.activateResult.observe(viewLifecycleOwner) { res ->
            if (res?.status == true) {
                homeViewModel.profileState = res.profile_state
                updateViewState()
                yourLikesViewModel.clearResults()
            }
        }

        // Both null and false hide the progress bar.
        yourLikesViewModel.activateLoading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // Unlike activateLoading, a null value here leaves the loading layout's visibility
        // unchanged.
        yourLikesViewModel.likedUsersLoading.observe(viewLifecycleOwner) { isLoading ->
            println("Observe progress $isLoading")
            if (isLoading != null) {
                if (isLoading) {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                } else {
                    binding.loadingLayout.root.visibility = View.GONE
                }
            }
        }
    }

    private fun updateViewState() {
        // While HomeViewModel reports loading, only the paused layout is shown and the list and
        // empty layouts keep their previous visibility.
        if (homeViewModel.isLoading) {
            binding.pausedLayout.root.visibility = View.VISIBLE
        } else {
            binding.pausedLayout.root.visibility = View.GONE
            // A null or empty users list shows the empty layout and also hides the upgrade button.
            if (recentPassResponse!!.users.isNullOrEmpty()) {
                // Show Empty
                binding.emptyLayout.root.visibility = View.VISIBLE
                binding.listContainer.visibility = View.GONE
                binding.btnUpgrade.visibility = View.GONE
            } else {
                // Show List
                val planType = homeViewModel.ownInfo?.active_plan_type
                // The upgrade button appears only in passes mode when the plan is null, empty or
                // "aisle_plus" in any case. For example, "AISLE_PLUS" in passes mode shows it with
                // 90dp bottom padding; "premium" hides it and uses 20dp.
                if ((planType.isNullOrEmpty() || planType.equals("aisle_plus", ignoreCase = true)) && showingPasses) {
                    binding.btnUpgrade.visibility = View.VISIBLE
                    binding.recyclerView.setPadding(
                        AppUtils.dpToPixels(20, requireContext()),
                        0,
                        AppUtils.dpToPixels(20, requireContext()),
                        AppUtils.dpToPixels(90, requireContext())
                    )
                } else {
                    binding.btnUpgrade.visibility = View.GONE
                    binding.recyclerView.setPadding(
                        AppUtils.dpToPixels(20, requireContext()),
                        0,
                        AppUtils.dpToPixels(20, requireContext()),
                        AppUtils.dpToPixels(20, requireContext())
                    )
                }

                binding.emptyLayout.root.visibility = View.GONE
                binding.listContainer.visibility = View.VISIBLE
                // A new adapter is built on every refresh, including after an activation result.
                setupAdapter()
            }
        }
    }

    private fun observePauseState() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            pauseAllowed = it
        }
    }

    private fun showPauseDialog() {
        if (pauseAllowed) {
            val dialog = pauseAccountDialog
            dialog.pauseAccount = true
            dialog.publicProfile = false
            // Confirming calls activateAccount. Its outcome comes back through activateResult.
            dialog.onConfirm = { yourLikesViewModel.activateAccount() }

            // The tag passed here names the dialog in the child fragment manager.
            AppUtils.showDialogSafely(dialog, childFragmentManager, "ShowPauseAccountDialog")
        }
    }

    private fun setupAdapter() {
        yourLikesAdapter = YourLikesAdapter(
            requireContext(),
            recentPassResponse!!.users,
            showingPasses,
            object : YourLikesAdapter.OnProfileClickListener {
                // Likes mode always opens the profile. Passes mode opens the profile only for a
                // "premium" or "concierge" plan (any case); a null, empty or other plan goes to
                // recentPasses with a premium subscription or recentPassesBasic without one.
                override fun onProfileClick(profile: Profile, position: Int) {
                    if (showingPasses) {
                        val plan = homeViewModel.ownInfo?.active_plan_type
                        if (plan.isNullOrEmpty()) {
                            if (homeViewModel.hasPremiumSubscription) {
                                navController.navigate(
                                    AppDestinations.recentPasses(1, "recent_passes")
                                )
                            } else {
                                navController.navigate(
                                    AppDestinations.recentPassesBasic(1, "recent_passes")
                                )
                            }
                        } else if (homeViewModel.ownInfo!!.active_plan_type.equals("premium", ignoreCase = true) ||
                            homeViewModel.ownInfo!!.active_plan_type.equals("concierge", ignoreCase = true)
                        ) {
                            // viewProfile is cleared before navigating, the same as in the likes
                            // branch below.
                            homeViewModel.viewProfile = null
                            // The two toProfile calls differ only in the eighth and ninth
                            // booleans: passes mode sets the eighth, likes mode sets the ninth.
                            val action =
                                AppDestinations.toProfile(
                                    true, false, false,
                                    profile!!.general_information.ref_id, -1,
                                    false, false, true, false, false, 0, 0, false, 0
                                )
                            navController.navigate(action)
                        } else {
                            if (homeViewModel.hasPremiumSubscription) {
                                navController.navigate(
                                    AppDestinations.recentPasses(1, "recent_passes")
                                )
                            } else {
                                navController.navigate(
                                    AppDestinations.recentPassesBasic(1, "recent_passes")
                                )
                            }
                        }
                    } else {
                        homeViewModel.viewProfile = null
                        val p = AppDestinations.toProfile(
                            true, false, false,
                            profile!!.general_information.ref_id, -1,
                            false, false, false, true, false, 0, 0, false, 0
                        )
                        navController.navigate(p)
                    }
                }
            }
        )

        binding.recyclerView.adapter = yourLikesAdapter
        // setupAdapter can run many times, so the spacing decoration is only added when none
        // exists; adding it every time would stack the 8dp gaps.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(
            createGridSpacingDecoration(
                2, AppUtils.dpToPixels(8, requireContext()), false, 0
            )
        )
        // The span count of 2 matches the column count given to the spacing decoration.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2)
    }
}
