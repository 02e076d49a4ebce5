/*
 * Lets the user pick up to five interests or traits, chosen by navArgs.isInterest, from a wrapping
 * list, then saves them through InterestsTraitsViewModel. onViewCreated makes a working copy of
 * the shared profile and builds `selections`. From Discover, every item in ownInfo starts
 * unselected. Otherwise, the application-field items start selected where they match the user's
 * existing ids. Each tap toggles an item within the five-pick cap, writes the picks into the copy
 * and refreshes the save label. A successful save updates the shared profile and ownInfo flags,
 * then pops the back stack.
 */
package com.dalvonex.app.presentation.features.editprofile.interestTraits.ui

import app.util.EventLogger

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.args.InterestsTraitsFragmentArgs
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.Interests
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.Traits
import com.dalvonex.app.domain.model.applicationFields.UserInterests
import com.dalvonex.app.domain.model.applicationFields.UserTraits
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.interestTraits.viewmodel.InterestsTraitsViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import app.binding.HeaderRowBinding
import app.binding.PhotoGridBinding
import app.ui.dialog.MessageDialog2
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import androidx.navigation.NavController

class InterestsTraitsFragment : InterestsTraitsBaseFragment(R.layout.photo_grid) {

    /**
     * Bound in onViewCreated before any observer or listener is attached, so every later use finds
     * it set.
     */
    private lateinit var binding: PhotoGridBinding
    /**
     * Assigned in onViewCreated and used by the back button and by both save-result observers.
     */
    lateinit var navController: NavController

    lateinit var eventLogger: EventLogger

    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val interestsViewModel: InterestsTraitsViewModel by viewModels()
    private val navArgs: InterestsTraitsFragmentArgs by navArgs()

    /**
     * Working copy of the shared profile that taps edit. It is filled only while still null, so
     * picks survive the view being recreated.
     */
    private var profileResponse: ProfileResponse? = null

    /** Each item paired with whether it is currently selected. */
    private var selections = mutableListOf<Pair<ItemValues, Boolean>>()

    /** Whether the max-picks dialog may be shown. */
    private var maxReached = true

    lateinit var genericOneButtonDialog: MessageDialog2

    /**
     * Mirrors the shared readyState into maxReached for as long as the view lives. A false value
     * silences the max-picks dialog.
     */
    private fun observeMaxReached() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            maxReached = it!!
        }
    }

    /**
     * Logs which kind was saved, then sends the picks. From Discover they are read from the
     * selected pairs. Otherwise they are read from the copy's list, which the tap handler keeps in
     * sync. Each item is mapped field by field into Interests or Traits.
     */
    private fun saveSelection() {
        if (navArgs.isInterest) {
            eventLogger.trackEvent("added_interests")
        } else {
            eventLogger.trackEvent("added_traits")
        }

        if (navArgs.isFromDiscover) {
            val chosen = selections.filter { it.second }.map { it.first }
            if (navArgs.isInterest) {
                val list = chosen.map { Interests(it.name, it.value, it.interest_id, it.id, it.order) }
                interestsViewModel.updateInterests(UserInterests(list))
            } else {
                val list = chosen.map { Traits(it.name, it.order, it.trait_id, it.id) }
                interestsViewModel.updateTraits(UserTraits(list))
            }
        } else if (navArgs.isInterest) {
            val list = profileResponse?.user?.user_interests_v2.orEmpty()
                .map { Interests(it.name, it.value, it.interest_id, it.id, it.order) }
            interestsViewModel.updateInterests(UserInterests(list))
        } else {
            val list = profileResponse?.user?.user_traits.orEmpty()
                .map { Traits(it.name, it.order, it.trait_id, it.id) }
            interestsViewModel.updateTraits(UserTraits(list))
        }
    }

    /**
     * From Discover the count is the number of selected pairs, otherwise the size of the copy's
     * list. For example, three picks give "Save (3/5)".
     */
    private fun updateSaveLabel() {
        val count = if (navArgs.isFromDiscover) {
            selections.count { it.second }
        } else if (navArgs.isInterest) {
            profileResponse?.user?.user_interests_v2?.size
        } else {
            profileResponse?.user?.user_traits?.size
        }
        binding.submitButton.text = "Save ($count/5)"
    }

    /**
     * When maxReached is false this returns without showing anything. The dialog's confirm action
     * does nothing beyond closing.
     */
    private fun showMaxPicksDialog() {
        if (!maxReached) return
        genericOneButtonDialog.message = "You have selected a maximum of 5 picks. Deselect one or more to pick others."
        genericOneButtonDialog.buttonText = "Okay"
        genericOneButtonDialog.onConfirm = { }
        showDialogSafely(genericOneButtonDialog, childFragmentManager, "ShowSelectDialog")
    }

    private fun observeViewModel() {
        // Any error hides the progress bar. A backend error with non-empty text shows that text,
        // and every other error shows the generic retry string.
        interestsViewModel.errors.observe(viewLifecycleOwner) { errorResponse ->
            binding.progressBar.visibility = View.GONE
            errorResponse?.let {
                val message = if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    it.message
                } else {
                    resources.getString(R.string.something_went_wrong_please_try_again)
                }
                showTemporaryMessage(requireContext(), binding.root, message)
            }
        }

        interestsViewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // has_interests becomes true only when the returned list is non-null and non-empty. The
        // shared profile, if present, takes the new user and is then cleared to null before the
        // screen pops.
        interestsViewModel.interests.observe(viewLifecycleOwner) { response ->
            sharedViewModel.ownInfo?.has_interests = response.user.user_interests_v2
                ?.takeIf { it.isNotEmpty() } != null
            sharedViewModel.profileResponse?.apply {
                user = response.user
                user.percentage_profile_complete = response.user.percentage_profile_complete
                sharedViewModel.profileResponse = null
            }
            navController.popBackStack()
        }

        // Same flow as the interests result, applied to traits and has_traits.
        interestsViewModel.traits.observe(viewLifecycleOwner) { response ->
            sharedViewModel.ownInfo?.has_traits = response.user.user_traits
                ?.takeIf { it.isNotEmpty() } != null
            sharedViewModel.profileResponse?.apply {
                user = response.user
                user.percentage_profile_complete = response.user.percentage_profile_complete
                sharedViewModel.profileResponse = null
            }
            navController.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PhotoGridBinding.bind(view)
        navController = NavHostFragment.findNavController(this)

        observeMaxReached()
        observeViewModel()

        binding.backButton.setOnClickListener {
            navController.popBackStack()
        }

        binding.submitButton.setOnClickListener {
            saveSelection()
        }

        binding.captionText.text = if (navArgs.isInterest) "Interests" else "Traits"
        binding.previewImage.setImageResource(
            if (navArgs.isInterest) R.drawable.ic_interests else R.drawable.ic_traits
        )

        // Edits are made on a copy of the shared profile.
        if (profileResponse == null) {
            // A Gson round trip builds new objects, so taps change only this copy and leave the
            // shared profile untouched until a save result replaces it.
            val profileResponseAsString = Gson().toJson(sharedViewModel.profileResponse)
            profileResponse = Gson().fromJson(profileResponseAsString, ProfileResponse::class.java)
        }

        if (navArgs.isFromDiscover) {
            updateSaveLabel()
        } else {
            updateSaveLabel()
        }

        if (!navArgs.isFromDiscover) {
            // Collects the ids the user already holds, as interest_id or trait_id. For example,
            // held ids {4, 9} start only the entries with those ids as selected.
            val existingIds =
                (if (navArgs.isInterest) {
                    profileResponse?.user?.user_interests_v2
                } else {
                    profileResponse?.user?.user_traits
                }).orEmpty()
                    .map { if (navArgs.isInterest) it.interest_id else it.trait_id }
                    .toSet()

            selections =
                (if (navArgs.isInterest) {
                    sharedViewModel.applicationFields?.interests_v2
                } else {
                    sharedViewModel.applicationFields?.traits
                }).orEmpty()
                    .map { it to existingIds.contains(if (navArgs.isInterest) it.interest_id else it.trait_id) }
                    .toMutableList()
        } else {
            // Every Discover item starts unselected, so the user builds the list from nothing.
            selections =
                (if (navArgs.isInterest) {
                    sharedViewModel.ownInfo!!.interests_v2
                } else {
                    sharedViewModel.ownInfo!!.traits
                })?.map { it to false }!!
                    .toMutableList()
        }

        // Flexbox lets the variable-width rows wrap across lines.
        binding.dialogList.layoutManager = FlexboxLayoutManager(binding.dialogList.context)
        binding.dialogList.adapter = object : ListBindingAdapter() {
            // The getter reads `selections` on each call, so replacing or editing the list is seen
            // on the next refresh.
            override val items: List<Pair<ItemValues, Boolean>> get() = selections

            // Each access inflates a fresh row binding.
            override val binding: HeaderRowBinding
                get() = HeaderRowBinding.inflate(layoutInflater)

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = selections[position]
                val row = holder.binding as HeaderRowBinding
                row.captionText.text = item.first.name
                // The badge's selected state shows whether this item is picked.
                row.badgeLayout.isSelected = item.second

                holder.binding.root.setOnClickListener {
                    fun handleSelect() {
                        // Disables the tapped row briefly so that a rapid double tap does not
                        // toggle twice.
                        disableViewTemporarily(it)
                        // Below five picks any tap toggles. At five, only deselecting a picked
                        // item works and any other tap shows the dialog. For example, with five
                        // picked, tapping an unpicked item shows the dialog, while tapping a
                        // picked one drops the count to four.
                        if (selections.count { sel -> sel.second } < 5) {
                            selections[position] = Pair(selections[position].first, !selections[position].second)
                            notifyDataSetChanged()
                        } else if (item.second) {
                            selections[position] = Pair(selections[position].first, !selections[position].second)
                            notifyDataSetChanged()
                        } else {
                            showMaxPicksDialog()
                        }

                        // Copies the current picks into the working profile so that
                        // updateSaveLabel and a later save read them. This also runs when the
                        // dialog blocked the tap, leaving the picks as they were.
                        if (navArgs.isInterest) {
                            profileResponse?.user?.user_interests_v2 = arrayListOf()
                            profileResponse?.user?.user_interests_v2 =
                                selections.filter { sel -> sel.second }.map { sel -> sel.first }
                        } else {
                            profileResponse?.user?.user_traits = arrayListOf()
                            profileResponse?.user?.user_traits =
                                selections.filter { sel -> sel.second }.map { sel -> sel.first }
                        }
                        // Refreshes the count after every tap, including ones the cap refused.
                        updateSaveLabel()
                    }

                    handleSelect()
                }
            }
        }
    }

}
