/*
 * Edits a user's picks of up to five interests or traits, with `navArgs.isInterest` choosing which
 * list and `navArgs.isFromDiscover` choosing where the items come from. On view creation it
 * deep-copies the shared profile through Gson JSON and builds `itemSelections`, a list of (item,
 * picked) pairs, which backs a flexbox recycler. Each tap toggles a pair, writes the picked items
 * back into the copy and refreshes the "Save (n/5)" label. Saving sends the picks to
 * `InterestsTraitsViewModel`. The response observers then copy the returned user into the shared
 * `HomeViewModel` profile and navigate up.
 */
package com.dalvonex.app.ui.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.dalvonex.app.ui.BaseFragment
import app.args.InterestsTraitsFragmentArgs
import app.util.ListBindingAdapter
import app.util.EventLogger
import app.util.AppUtils

import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.Interests
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.Traits
import com.dalvonex.app.domain.model.applicationFields.UserInterests
import com.dalvonex.app.domain.model.applicationFields.UserTraits
import com.dalvonex.app.data.response.home.ProfileResponse
import app.ui.dialog.MessageDialogFragment as GenericOneButtonDialog
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.InterestsTraitsViewModel
import com.google.android.flexbox.FlexboxLayoutManager

import databinding.InterestsTraitsFragmentBinding
import databinding.SelectableItemBinding

import com.google.gson.Gson

class InterestsTraitsFragment : BaseFragment(R.layout.interests_traits_fragment) {

    private lateinit var binding: InterestsTraitsFragmentBinding
    /**
     * Private working copy of the shared profile, filled once in `onViewCreated`. Taps edit this
     * copy, not `homeViewModel.profileResponse`. The shared profile changes only when a save
     * response arrives.
     */
    private var profileResponse: ProfileResponse? = null
    lateinit var navController: NavController
    lateinit var genericOneButtonDialog: GenericOneButtonDialog
    lateinit var eventLogger: EventLogger

    private val homeViewModel: HomeViewModel by activityViewModels()
    private val interestsTraitsViewModel: InterestsTraitsViewModel by viewModels()

    private val navArgs by navArgs<InterestsTraitsFragmentArgs>()
    /**
     * Backing list for the adapter: an index equals an adapter position, and `second` tells
     * whether that item is picked. It is cleared and rebuilt on each `onViewCreated`.
     */
    private val itemSelections = mutableListOf<Pair<ItemValues, Boolean>>()
    /**
     * Gates `showMaxPicksDialog`. It starts as true and then follows `homeViewModel.boolLiveData`.
     */
    private var limitWarningEnabled = true

    private fun observeSelectionLimit() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) { enabled ->
            limitWarningEnabled = enabled
        }
    }

    private fun updateSaveCount() {
        // Discover mode counts the picked pairs. Edit mode uses the size of the copy's list, which
        // `onItemClicked` keeps equal to the picked items. For example, three picks give "Save
        // (3/5)". A null copy or list makes `count` null, and the label then shows "null".
        val count = when {
            navArgs.isFromDiscover -> itemSelections.count { it.second }
            navArgs.isInterest -> profileResponse?.user?.user_interests_v2?.size
            else -> profileResponse?.user?.user_traits?.size
        }
        binding.saveButton.text = "Save ($count/5)"
    }

    private fun showMaxPicksDialog() {
        // When the warning is off, the refused tap just does nothing visible. The item still stays
        // unpicked.
        if (!limitWarningEnabled) return
        // The same dialog instance is reused, so its text, button label and empty click handler
        // are set again before every show.
        genericOneButtonDialog.messagetext = "You have selected a maximum of 5 picks. Deselect one or more to pick others."
        genericOneButtonDialog.buttonText = "Okay"
        genericOneButtonDialog.onButtonClick = { }
        AppUtils.showDialogSafely(genericOneButtonDialog, childFragmentManager, "ShowSelectDialog")
    }

    private fun saveSelections() {
        // The event is logged before the request is sent, whatever its outcome.
        if (navArgs.isInterest) eventLogger.logEvent("added_interests")
        else eventLogger.logEvent("added_traits")

        // Discover mode sends only the pairs marked picked. Edit mode sends the copy's list, which
        // holds the picked items in `itemSelections` order. In both modes, having no picks sends
        // an empty list.
        if (navArgs.isFromDiscover) {
            val selected = itemSelections.filter { it.second }.map { it.first }
            if (navArgs.isInterest) {
                val interests = selected.map {
                    // The `Interests` arguments run (name, value, interest_id, id, order), while
                    // the `Traits` arguments below run (name, order, trait_id, id). Keep each
                    // position matched to its own constructor.
                    Interests(it.name, it.value, it.interest_id, it.id, it.order)
                }
                interestsTraitsViewModel.updateInterests(UserInterests(interests))
            } else {
                val traits = selected.map {
                    Traits(it.name, it.order, it.trait_id, it.id)
                }
                interestsTraitsViewModel.updateTraits(UserTraits(traits))
            }
        } else {
            if (navArgs.isInterest) {
                val interests = profileResponse?.user?.user_interests_v2?.map {
                    Interests(it.name, it.value, it.interest_id, it.id, it.order)
                }.orEmpty()
                interestsTraitsViewModel.updateInterests(UserInterests(interests))
            } else {
                val traits = profileResponse?.user?.user_traits?.map {
                    Traits(it.name, it.order, it.trait_id, it.id)
                }.orEmpty()
                interestsTraitsViewModel.updateTraits(UserTraits(traits))
            }
        }
    }

    private fun observeViewModel() {
        // The progress bar is hidden before the null check, so a null error still clears it. A
        // backend message is shown only when it is flagged as backend and is non-empty; otherwise
        // a generic string is shown.
        interestsTraitsViewModel.error.observe(viewLifecycleOwner) { error ->
            binding.progressBar.visibility = View.GONE
            if (error == null) return@observe
            if (error.is_backend_error && !error.message.isNullOrEmpty()) {
                AppUtils.showTemporaryMessage(requireContext(), binding.root, error.message)
            } else {
                AppUtils.showTemporaryMessage(requireContext(), binding.root, resources.getString(R.string.something_went_wrong))
            }
        }

        interestsTraitsViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        interestsTraitsViewModel.traits.observe(viewLifecycleOwner) { traitsResponse ->
            val interests = traitsResponse!!.user.user_interests_v2
            homeViewModel.ownInfo?.has_interests = !interests.isNullOrEmpty()
            // When the shared profile is null, nothing is copied, but navigation still happens.
            homeViewModel.profileResponse?.let {
                it.user = traitsResponse.user
                it.user?.percentage_profile_complete = traitsResponse.user.percentage_profile_complete
                it.user?.profile_complete_without_selfie = traitsResponse.user.profile_complete_without_selfie
            }
            navController.navigateUp()
        }

        interestsTraitsViewModel.interests.observe(viewLifecycleOwner) { interestsResponse ->
            val traits = interestsResponse!!.user.user_traits
            homeViewModel.ownInfo?.has_traits = !traits.isNullOrEmpty()
            homeViewModel.profileResponse?.let {
                it.user = interestsResponse.user
                it.user?.percentage_profile_complete = interestsResponse.user.percentage_profile_complete
                it.user?.profile_complete_without_selfie = interestsResponse.user.profile_complete_without_selfie
            }
            navController.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = InterestsTraitsFragmentBinding.bind(view)
        navController = findNavController()

        // Both observe calls use `viewLifecycleOwner`, so they end with the view. They run after
        // `binding` is set because their callbacks touch it.
        observeSelectionLimit()
        observeViewModel()

        binding.backButton.setOnClickListener { navController.navigateUp() }
        binding.saveButton.setOnClickListener { saveSelections() }

        // Set edit-screen title and header icon based on interests vs traits
        binding.titleText.text = if (navArgs.isInterest) "Interests" else "Traits"
        binding.headerImage.setImageResource(if (navArgs.isInterest) R.drawable.interests else R.drawable.traits)

        // Work on a JSON copy of the shared profile
        if (profileResponse == null) {
            // A round trip through JSON builds a separate object tree. Toggling picks therefore
            // cannot change the shared profile before a save succeeds.
            val json = Gson().toJson(homeViewModel.profileResponse)
            profileResponse = Gson().fromJson(json, ProfileResponse::class.java)
        }

        updateSaveCount()

        if (!navArgs.isFromDiscover) {
            // An item from the application fields starts as picked when its `interest_id` or
            // `trait_id` is in the copy. For example, a profile with ids {3,7} and fields [3,5,7]
            // gives (3,true), (5,false), (7,true).
            val preSelected = when {
                navArgs.isInterest -> profileResponse?.user?.user_interests_v2
                    ?.map { interest -> interest.interest_id }?.toSet()
                else -> profileResponse?.user?.user_traits
                    ?.map { trait -> trait.trait_id }?.toSet()
            }.orEmpty()

            val values = when {
                navArgs.isInterest -> homeViewModel.applicationFields?.interests_v2
                else -> homeViewModel.applicationFields?.traits
            }
            itemSelections.clear()
            values?.forEach { item ->
                val id = when {
                    navArgs.isInterest -> item.interest_id
                    else -> item.trait_id
                }
                itemSelections.add(Pair(item, id in preSelected))
            }
        } else {
            val values = when {
                // Discover mode starts with nothing picked, using the lists in `ownInfo`. The `!!`
                // throws if `ownInfo` is null.
                navArgs.isInterest -> homeViewModel.ownInfo!!.interests_v2
                else -> homeViewModel.ownInfo!!.traits
            }
            itemSelections.clear()
            values?.forEach { item -> itemSelections.add(Pair(item, false)) }
        }

        binding.itemsRecyclerView.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                private fun onItemClicked(position: Int, pair: Pair<ItemValues, Boolean>, itemView: View) {
                    AppUtils.disableViewTemporarily(itemView)
                    val selected = itemSelections.count { it.second }
                    // Adding a sixth pick is refused, but removing a pick is always allowed. For
                    // example, with 5 picked, tapping an unpicked item shows the dialog, while
                    // tapping a picked item drops the count to 4.
                    if (selected >= 5 && !pair.second) {
                        showMaxPicksDialog()
                    } else {
                        val oldPair = itemSelections[position]
                        // Pairs are immutable, so the entry is replaced rather than edited.
                        // `notifyDataSetChanged` then rebinds every row, so each click listener
                        // captures a fresh `pair`.
                        itemSelections[position] = Pair(oldPair.first, !oldPair.second)
                        notifyDataSetChanged()
                    }
                    // This runs even after a refused tap. It rewrites the copy with the current
                    // picks, keeping the copy's list size equal to the picked count that
                    // `updateSaveCount` and `saveSelections` read.
                    val newSelections = itemSelections.filter { it.second }.map { it.first }
                    if (navArgs.isInterest) profileResponse?.user?.user_interests_v2 = ArrayList(newSelections)
                    else profileResponse?.user?.user_traits = ArrayList(newSelections)
                    updateSaveCount()
                }

                override fun onBindViewHolder(holder: ListBindingAdapter.ViewHolder, position: Int) {
                    val pair = itemSelections[position]
                    with(holder.binding as SelectableItemBinding) {
                        itemText.text = pair.first.name
                        selectionView.isSelected = pair.second
                        // The `position` and `pair` captured here stay current because every
                        // toggle triggers a full rebind.
                        root.setOnClickListener { onItemClicked(position, pair, it) }
                    }
                }

                // This exposes the live list itself, so the adapter sees in-place edits without
                // any copying.
                override val items: List<Pair<ItemValues, Boolean>> get() = itemSelections
                // Because this is a getter, each read inflates a fresh `SelectableItemBinding`
                // from the fragment's `layoutInflater`.
                override val binding: SelectableItemBinding get() = SelectableItemBinding.inflate(layoutInflater)
            }
        }
    }
}
