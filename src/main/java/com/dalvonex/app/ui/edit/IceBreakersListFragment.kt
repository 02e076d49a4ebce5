/*
 * Shows icebreaker questions in a vertical RecyclerView and sends a tapped question to either the
 * answer screen or the edit screen. The list comes from the activity-scoped HomeViewModel: the
 * user's own saved questions when the navigation args ask for edit mode, otherwise the view
 * model's general question list. The args also decide, at tap time, which destination a row opens.
 * The view model's boolean LiveData is copied into a local flag for as long as the view exists.
 */
package com.dalvonex.app.ui.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.ui.BaseFragment
import app.util.ListBindingAdapter
import navargs.IceBreakersListFragmentArgs
import app.util.EventLogger
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.edit_profile.IcebreakerQuestion
import com.dalvonex.app.viewmodels.HomeViewModel
import navigation.AppDestinations
import w4.IceBreakerItemBinding
import w4.IceBreakerListFragmentBinding

class IceBreakersListFragment :
    BaseFragment(R.layout.ice_breaker_list_fragment) {
    /**
     * Scoped to the activity, so this fragment reads the same HomeViewModel instance as the
     * activity's other screens.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val navArgs: IceBreakersListFragmentArgs by navArgs()

    lateinit var storage: EventLogger

    private lateinit var binding: IceBreakerListFragmentBinding
    lateinit var navController: NavController

    /**
     * Starts true and then takes each value the view model's boolean LiveData emits while the view
     * is alive.
     */
    private var isEnabled = true


    private fun observeEnabledState() {
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, so a
        // recreated view registers once more without stacking observers.
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) { state ->
            this.isEnabled = state
        }
    }

    private fun onBackClick(it: View) {
        AppUtils.hideKeyboard(it)
        navController.navigateUp()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = IceBreakerListFragmentBinding.bind(view)
        // Assigned before the listeners below are attached, because both the row taps and the back
        // button navigate through it.
        navController = findNavController()

        observeEnabledState()

        // A null ownInfo, a null question list inside it, or a null general list yields an empty
        // list, so the RecyclerView shows no rows.
        val icebreakerQuestions = if (navArgs.isEditMode)
            homeViewModel.ownInfo?.icebreaker_questions ?: arrayListOf()
        else homeViewModel.icebreakerQuestions ?: arrayListOf()
        println("Icebreaker inro question ${homeViewModel.icebreakerQuestions}")
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object :
                ListBindingAdapter() {
                // Both items and onBindViewHolder read the same list captured here, so each
                // position maps to the same question in both.
                override val items: List<IcebreakerQuestion>
                    get() = icebreakerQuestions

                // Each read of this getter inflates a new item binding from the fragment's
                // layoutInflater.
                override val binding: IceBreakerItemBinding
                    get() = IceBreakerItemBinding.inflate(layoutInflater)

                override fun onBindViewHolder(
                    holder: ListBindingAdapter.ViewHolder,
                    position: Int
                ) {
                    // The cast relies on every holder having been created from the item binding
                    // above.
                    val binding = holder.binding as IceBreakerItemBinding
                    val question = icebreakerQuestions[position]
                    binding.questionText.text = question.question

                    binding.root.setOnClickListener {
                        AppUtils.hideKeyboard(it)
                        // When isNewIcebreaker is false the tap opens the answer screen with the hint,
                        // otherwise the edit screen with only the id and text.
                        if (!navArgs.isNewIcebreaker) {
                            binding.questionText.isSelected = true
                            val action =
                                AppDestinations.actionToIcebreakerAnswer(
                                    question.question_id,
                                    question.question,
                                    "",
                                    question.hint
                                )
                                navController.navigate(action)
                        } else {
                            val action =
                                AppDestinations.actionToIcebreakerEdit(
                                    question.question_id,
                                    question.question
                                )
                            navController.navigate(action)
                        }
                    }
                }
            }
        }
        // Goes through onBackClick, which hides the keyboard for this view and then calls
        // navigateUp.
        binding.backButton.setOnClickListener {
            onBackClick(it)
        }
    }

}
