/*
 * Shows a single-choice list of relationship goals taken from the shared own-info, lets the user
 * add an optional comment to the chosen goal, and submits that goal. onViewCreated wires the
 * observers first. If own info is missing, it loads it and the own-info observer calls
 * populateGoals; otherwise it calls populateGoals directly. populateGoals builds the list of
 * goal/selected pairs, sets the save handler and installs an adapter that reads the fragment's
 * mutable list and the shared optionalMessage. A successful save writes the returned user into the
 * shared view model and pops the back stack.
 */
package com.dalvonex.app.presentation.features.editprofile.relationshipGoals.ui

import com.dalvonex.app.ui.BaseFragment
import app.util.EventLogger

import args.RelationshipGoalsFragmentArgs

import app.binding.ScrollListBinding
import app.binding.SearchBarBinding2
import app.util.AppUtils
import app.util.ListBindingAdapter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.profile.RelationshipGoal
import com.dalvonex.app.domain.model.profile.RelationshipGoalRequest
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.relationshipGoals.viewmodel.RelationshipGoalsViewModel

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RelationshipGoalsFragment : BaseFragment(R.layout.scroll_list) {

    /**
     * Bound in onViewCreated; every observer and populateGoals touches it, so they must run after
     * that assignment.
     */
    private lateinit var binding: ScrollListBinding

    /**
     * Set in onViewCreated; the placeholder icon and the save-success observer both pop back
     * through it.
     */
    lateinit var navController: NavController

    @Inject
    lateinit var eventLogger: EventLogger

    private val navArgs: RelationshipGoalsFragmentArgs by navArgs()
    /**
     * Activity-scoped, so ownInfo and profileResponse written here are the same objects other
     * fragments in the activity read.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val relationshipGoalsViewModel: RelationshipGoalsViewModel by viewModels()

    /**
     * Each pair is a goal and whether it is selected; the row click handler leaves exactly one
     * true. populateGoals reassigns the property, and the adapter's items getter reads it on each
     * access, so it always sees the current list.
     */
    private var relationshipGoals = mutableListOf<Pair<ItemValues, Boolean>>()
    /**
     * Comment text shared by the row's input field, the save handler and the row click handler;
     * populateGoals and each row click reset it.
     */
    private var optionalMessage: String = ""
    private var personalized = true

    /**
     * Copies the shared readyState into personalized for as long as the view lives.
     */
    private fun observePersonalized() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            personalized = it
        }
    }

    private fun observeViewModel() {
        // Errors
        relationshipGoalsViewModel.errorState.observe(viewLifecycleOwner) { msg ->
            binding.progressBar.isVisible = false
            // A null error only hides the progress bar and shows no message.
            msg?.let {
                // The server's text is shown only when flagged as a backend error and non-empty;
                // anything else falls back to the generic string.
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, it.message)
                } else {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.something_went_wrong_error_message)
                    )
                }
            }
        }

        // Loading
        relationshipGoalsViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
        }

        // Save profile (goals submit)
        relationshipGoalsViewModel.goals.observe(viewLifecycleOwner) { resp ->
            sharedViewModel.ownInfo?.has_relationship_goal = resp.user.relationship_goal != null
            // The returned user replaces the cached profile's user, and then the cached profile is
            // set to null, so later readers of profileResponse get null.
            sharedViewModel.profileResponse?.let {
                it.user = resp.user
                it.user.percentage_profile_complete = resp.user.percentage_profile_complete
                sharedViewModel.profileResponse = null
            }

            // The screen closes only on a save response; an error leaves the user here to retry.
            navController.popBackStack()
        }

        // Own info fetched: rebuild the list
        relationshipGoalsViewModel.ownInfoState.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                // Cached in the shared model so the next opening of this screen skips the fetch
                // and calls populateGoals directly.
                sharedViewModel.ownInfo = profile
                populateGoals()

                relationshipGoalsViewModel.clearOwnInfo()
            }
        }
    }

    private fun populateGoals() {
        // default from profile
        val defaultGoals = sharedViewModel.profileResponse?.user?.relationship_goal

        // ownInfo and its relationship_goals must be non-null here because of the forced unwrap.
        // Personalized mode starts with nothing selected; otherwise the goal whose id matches the
        // profile's goal is preselected, e.g. ids 1, 2, 3 with default id 2 give false, true,
        // false.
        when (navArgs.isPersonalized) {
            true -> {
                relationshipGoals =
                    sharedViewModel.ownInfo?.relationship_goals?.map {
                        Pair(it, false)
                    }?.toMutableList()!!
            }

            false -> {
                relationshipGoals =
                    sharedViewModel.ownInfo?.relationship_goals?.map { item ->
                        val isSelected = defaultGoals?.let { it.id == item.id } ?: false
                        Pair(item, isSelected)
                    }?.toMutableList()!!
            }
        }

        println("Relationship goals list: $relationshipGoals")

        // The placeholder icon works as a back button.
        binding.placeholderIcon.setOnClickListener { navController.popBackStack() }

        // Get optional message if relationship goal is selected already
        optionalMessage = ""
        // The stored comment is pre-filled only in non-personalized mode and only when the profile
        // already has a goal carrying one.
        if (!navArgs.isPersonalized && defaultGoals != null && defaultGoals.optional_relationship_goal_message != null) {
            optionalMessage = defaultGoals.optional_relationship_goal_message!!
        }

        // primary save button (goals)
        binding.actionButton.setOnClickListener {
            // Disabled briefly so a quick double tap cannot send two saves.
            AppUtils.disableViewTemporarily(it)
            hideKeyboard(requireContext(), binding.actionButton)
            var message = optionalMessage
            val defaultCustomGoalValue =
                "Prefer not to say"
            // First pair marked selected, or null if none. With null, the profile's goal is still
            // set to null and an event is logged, but no request is sent.
            val selectedGoal = relationshipGoals.find { it.second }?.first

            // In case Prefer not to say is selected we send optional_relationship_goal_message empty string
            if (selectedGoal?.name.equals(defaultCustomGoalValue)) {
                message = ""
            }

            // Mutates the goal object held in the list, so the copy built below carries this
            // message.
            selectedGoal?.optional_relationship_goal_message = message

            // Set selected goal on the profile
            sharedViewModel.profileResponse?.user?.relationship_goal = selectedGoal

            // event logging
            if (message.isNotEmpty()) {
                eventLogger.trackEvent("relationship_goals_comment")
            } else {
                eventLogger.trackEvent("relationship_goals")
            }

            selectedGoal?.let {
                // The request carries a fresh RelationshipGoal copied field by field from the
                // selected item.
                val updatedGoal = RelationshipGoal(
                    id = it.id,
                    is_open_to_all = it.is_open_to_all,
                    is_selected = it.is_selected,
                    name = it.name,
                    optional_relationship_goal_message = it.optional_relationship_goal_message,
                    preference_only = it.preference_only,
                    prefix = it.prefix
                )

                relationshipGoalsViewModel.updateGoals(
                    RelationshipGoalRequest(
                        relationship_goal = updatedGoal
                    )
                )
            }
        }


        // ---------------- RecyclerView setup ----------------
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Captured when the adapter is built, so row clicks compare against the profile's goal
            // at population time.
            val defaultGoal = defaultGoals
            adapter = object : ListBindingAdapter() {
                // The getter inflates a new binding on each read.
                override val binding: SearchBarBinding2
                    get() = SearchBarBinding2.inflate(layoutInflater)

                override val items: List<Pair<ItemValues, Boolean>>
                    get() = relationshipGoals


                override fun onBindViewHolder(
                    holder: ListBindingAdapter.ViewHolder,
                    position: Int
                ) {
                    (holder.binding as SearchBarBinding2).apply {
                        val item = items[position]

                        filterText.text = item.first.name
                        filterText.isSelected = item.second

                        // The comment area shows only on the selected row, and never on the last
                        // row. With four goals, selecting index 3 keeps it hidden.
                        if (filterText.isSelected && position != items.size - 1
                        ) filterLayout.visibility = View.VISIBLE
                        else filterLayout.visibility = View.GONE

                        (filterInput.tag as? TextWatcher)?.let { filterInput.removeTextChangedListener(it) }
                        // The watcher kept in the tag is removed before setText, so filling the
                        // field does not run a watcher from an earlier bind.
                        filterInput.setText(optionalMessage)

                        // Asks for the soft keyboard on every bind.
                        var imm =
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(filterInput, InputMethodManager.SHOW_IMPLICIT)

                        // Counter shows 150 minus the message length, e.g. 40 characters gives
                        // "110 left".
                        var length = 150
                        filterLabel.text = "${
                            length - optionalMessage.length
                        } left"


                        filterInput.tag = object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            // Each edit refreshes the counter and stores the text in
                            // optionalMessage, which the save handler reads.
                            override fun afterTextChanged(s: Editable?) {
                                s?.let {
                                    var length = 150
                                    filterLabel.text = "${
                                        length - it.length
                                    } left"
                                    optionalMessage = it.toString()
                                }
                            }
                        }
                        // Added after setText, so the initial fill does not fire it; it is kept in
                        // the tag for removal on the next bind.
                        filterInput.addTextChangedListener(filterInput.tag as TextWatcher)

                        holder.binding.root.setOnClickListener {
                            AppUtils.disableViewTemporarily(it)

                            // Every flag is cleared first, so the toggle below always sets the
                            // clicked row to true. Tapping the selected row keeps it selected.
                            for (i in relationshipGoals.indices) {
                                relationshipGoals[i] = relationshipGoals[i].copy(second = false)
                            }
                            relationshipGoals[position] =
                                relationshipGoals[position].copy(
                                    second = !relationshipGoals[position].second
                                )
                            // Re-selecting the profile's original goal restores its stored
                            // comment; any other goal starts with an empty comment.
                            optionalMessage =
                                if (defaultGoal != null && defaultGoal.id == relationshipGoals[position].first.id) {
                                    defaultGoal.optional_relationship_goal_message ?: ""
                                } else ""
                            // Rebinds every row so only the new selection shows its comment field.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        } // recyclerView apply

    }

    /**
     * Light status bar icons on status_bar_color; onResume calls it on every resume.
     */
    fun applyStatusBarColor() {
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true
        requireActivity().window.statusBarColor =
            ResourcesCompat.getColor(resources, R.color.status_bar_color, null)
    }

    /**
     * Called from onDestroyView; it keeps light icons and sets the background color.
     */
    fun restoreStatusBarColor() {
        val window = requireActivity().window
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true
        requireActivity().window.statusBarColor =
            ResourcesCompat.getColor(resources, R.color.background, null)
    }


    /**
     * Failures are logged and printed, never thrown to the caller.
     */
    private fun hideKeyboard(context: Context, view: View) {
        try {
            var imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            ex.printStackTrace()
        }
    }

    // ---------------- lifecycle ----------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScrollListBinding.bind(view)
        navController = findNavController()
        observePersonalized()
        observeViewModel()

        // Either branch ends in populateGoals: directly, or through the own-info observer once the
        // load delivers.
        if (sharedViewModel.ownInfo == null) {
            // fetch own info first; its observer then populates the list
            relationshipGoalsViewModel.loadOwnInfo()
        } else {
            populateGoals()
        }
    }

    override fun onResume() {
        super.onResume()
        applyStatusBarColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        restoreStatusBarColor()
    }
}
