/*
 * Shows a horizontally paged list of popup cards built from a fetched auto-popup response,
 * collects the user's traits, interests, preferences and partial work, and sends them in one save
 * request. onViewCreated registers the observers, then starts the fetch; the response reaches
 * buildPopupItems, which builds the cards and wires the adapter callbacks. Each callback stores
 * its card's selection and either scrolls to the next card or, on the last card, calls
 * submitUserData. Navigation happens on the continue button and whenever the view model publishes
 * non-null settings, which may also update the activity-scoped own info.
 */
package com.dalvonex.app.ui.home

import app.ui.adapter.ApplicationFieldsAdapter as AutoPopupAdapter
import app.ui.adapter.AutoPopupRecyclerViewType as AutoPopupItem
import com.dalvonex.app.ui.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import android.os.Bundle
import android.view.View
import app.util.EventLogger
import utils.SpacingItemDecoration
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.Interests
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.domain.model.applicationFields.Preferences
import com.dalvonex.app.domain.model.applicationFields.Traits
import com.dalvonex.app.data.response.autoPopup.AutoPopupResponse
import com.dalvonex.app.viewmodels.AutoPopupViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.AutoPopupBinding
import javax.inject.Inject

class AutoPopupFragment : BaseFragment(R.layout.auto_popup) {

    private lateinit var binding: AutoPopupBinding
    lateinit var navController: NavController

    @Inject
    lateinit var helper: EventLogger
    /**
     * Scoped to the activity through activityViewModels(), so this screen reads boolLiveData and
     * writes ownInfo on the same instance that other fragments of the activity use.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val autoPopupViewModel: AutoPopupViewModel by viewModels()
    /**
     * Controls whether the continue button acts.
     */
    private var canProceed: Boolean = true

    lateinit var autoPopupAdapter: AutoPopupAdapter
    val popupItems = mutableListOf<AutoPopupItem>()

    var canAdvance = true
    /**
     * These four selection holders persist across cards and are read together by submitUserData,
     * so every save request carries the latest values from all cards.
     */
    val selectedTraits = mutableListOf<Traits>()
    val selectedInterests = mutableListOf<Interests>()
    val selectedPreferences = mutableListOf<Preferences>()
    /**
     * Starts as six empty strings, so a save made before the work card reports still has a
     * partial_work object.
     */
    var partialWork = PartialWork("", "", "", "", "", "")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AutoPopupBinding.bind(view)
        navController = findNavController()
        observeCanProceed()
        observeViewModels()
        // Called after observeViewModels so the autoPopup result is observed and passed to
        // buildPopupItems.
        autoPopupViewModel.fetchAutoPopupData()
        binding.continueButton.setOnClickListener {
            // Taps are ignored while boolLiveData is false; until its first value arrives,
            // canProceed stays true.
            if (canProceed) {
                // Briefly disabling the button keeps a quick double tap from sending two saves and
                // two navigateUp calls.
                AppUtils.disableViewTemporarily(it)
                finishAndNavigate()
            }
        }
    }

    private fun observeCanProceed() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) { canProceed = it }
    }

    fun finishAndNavigate() {
        // The save runs through the view model and navigateUp does not wait for its result.
        submitUserData()
        navController.navigateUp()
    }

    private fun buildPopupItems(response: AutoPopupResponse) {
        popupItems.clear()
        // When auto_pop_up_data is null the list stays empty after the clear above.
        response.auto_pop_up_data?.let { autoPopupData ->
            // Item types: 0 work, 1 interests, 2 traits, 3 philosophy
            for (order in autoPopupData.auto_pop_up_order) {
                // Cards follow the server order and unknown names are skipped. For example
                // ["traits", "work", "x"] yields type 2 at position 0 and type 0 at position 1,
                // and a repeated name adds a second card.
                when (order) {
                    "work" -> popupItems.add(AutoPopupItem(0, null, null, null))
                    "interests" -> popupItems.add(
                        AutoPopupItem(1, null, autoPopupData.interests, null)
                    )
                    "traits" -> popupItems.add(
                        AutoPopupItem(2, autoPopupData.traits, null, null)
                    )
                    "philosophy" -> popupItems.add(
                        AutoPopupItem(3, null, null, autoPopupData.philosophy)
                    )
                }
            }
        }

        val context = binding.recyclerView.context
        val autoPopupListener = object : AutoPopupAdapter.AdapterCallback {
            override fun saveTraits(traitsList: List<Traits>, index: Int) {
                selectedTraits.clear()
                for (traits in traitsList) {
                    // Selections replace earlier ones, so a repeated callback for the same
                    // card does not add its traits again.
                    selectedTraits.add(Traits(traits.name, traits.order, traits.trait_id, traits.id))
                }
                // With three cards, index 1 scrolls to position 2; index 2 gives 3, which is not
                // less than 3, so the last card submits instead.
                if (index + 1 < popupItems.size) {
                    canAdvance = false
                    binding.recyclerView.smoothScrollToPosition(index + 1)
                } else {
                    submitUserData()
                }
            }

            override fun showError(message: String) {
                AppUtils.showToast(this@AutoPopupFragment.context, message)
            }

            override fun savePreferences(preferencesList: List<Preferences>, index: Int) {
                selectedPreferences.clear()
                for (preference in preferencesList) {
                    selectedPreferences.add(Preferences(preference.id, preference.value))
                }
                if (index + 1 < popupItems.size) {
                    canAdvance = false
                    binding.recyclerView.smoothScrollToPosition(index + 1)
                } else {
                    submitUserData()
                }
            }

            override fun saveInterests(interestsList: List<Interests>, index: Int) {
                selectedInterests.clear()
                for (interest in interestsList) {
                    selectedInterests.add(
                        Interests(interest.name, interest.value, interest.interest_id, interest.id, interest.order)
                    )
                }
                if (index + 1 < popupItems.size) {
                    canAdvance = false
                    binding.recyclerView.smoothScrollToPosition(index + 1)
                } else {
                    submitUserData()
                }
            }

            override fun savePartialWork(work_v1: PartialWork, index: Int) {
                // Only the first four work values are kept and the last two fields are always
                // blank.
                partialWork = PartialWork(
                    work_v1.work_title,
                    work_v1.industry,
                    work_v1.college,
                    work_v1.graduation_year,
                    "",
                    ""
                )
                if (index + 1 < popupItems.size) {
                    canAdvance = false
                    binding.recyclerView.smoothScrollToPosition(index + 1)
                } else {
                    submitUserData()
                }
            }
        }

        // The adapter receives popupItems itself, so a new response rebuilds this same list and
        // sets a new adapter.
        autoPopupAdapter = AutoPopupAdapter(context, popupItems, autoPopupListener)
        binding.recyclerView.adapter = autoPopupAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Spacing is added only when there is more than one card and no decoration yet, so
        // repeated builds do not stack extra gaps.
        if (popupItems.size > 1) {
            val spaceInPixels = AppUtils.dpToPixels(40, binding.recyclerView.context)
            if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(SpacingItemDecoration(binding.recyclerView.context, spaceInPixels))
        }

        (binding.recyclerView.onFlingListener as? SnapHelper)?.attachToRecyclerView(null)
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun submitUserData() {
        // The selection lists go into the map as they are, and the keys are the field names the
        // save request sends.
        val fields = HashMap<String, Any>().apply {
            put("user_traits", selectedTraits)
            put("user_interests_v2", selectedInterests)
            put("preferences", selectedPreferences)
            put("partial_work", partialWork)
        }

        autoPopupViewModel.saveAutoPopupList(fields)
    }

    private fun observeViewModels() {
        autoPopupViewModel.error.observe(viewLifecycleOwner) { errorResponse ->
            if (errorResponse != null) {
                // The server's message is shown only when it is flagged as a backend error and is
                // non-empty; every other error shows the generic string.
                if (errorResponse.is_backend_error && !errorResponse.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, errorResponse.message)
                } else {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
        autoPopupViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        autoPopupViewModel.autoPopup.observe(viewLifecycleOwner) { response ->
            if (response != null && response.auto_pop_up_data != null) {
                buildPopupItems(response)
            }
        }
        autoPopupViewModel.autoPopupSettings.observe(viewLifecycleOwner) { settings ->
            if (settings != null) {
                // Own info changes only when the settings report an update, but navController.navigateUp()
                // runs for every non-null settings value.
                if (settings.hasUpdate()) {
                    // When ownInfo is null the update is skipped but navigation still happens.
                    homeViewModel.ownInfo?.apply {
                        has_traits = settings.hasTraits()
                        has_interests = settings.hasInterests()
                        has_philosophy = settings.hasPhilosophy()
                        profile_complete_without_selfie = profile_complete_without_selfie
                        percentage_profile_complete = percentage_profile_complete
                    }
                }
                // Any non-null settings value closes this screen, so a settings result can end the
                // flow before the user presses continue.
                navController.navigateUp()
            }
        }
    }
}
