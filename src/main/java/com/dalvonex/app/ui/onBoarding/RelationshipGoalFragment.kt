/*
 * Shows the goal strings passed in the navigation arguments as a single-choice list, with an icon
 * and message from the same arguments. Tapping a row stores its index in selectedGoal, redraws the
 * old and new rows, and hides the answer area only for index 4. The next button sends the index
 * and the answer text to the activity-scoped HomeViewModel's onBoardingFlow. Row taps are ignored
 * while boolLiveData's latest value is false.
 */
package com.dalvonex.app.ui.onBoarding

import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import common.BaseBindingAdapter
import app.util.AppUtils

import com.dalvonex.app.R
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.ui.BaseFragment
import app.di.injectors.FieldSelectorFragmentArgs

import databinding.RelationshipGoalFragmentBinding
import databinding.RelationshipGoalItemBinding

class RelationshipGoalFragment :
    BaseFragment(R.layout.relationship_goal_fragment) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the views are only reachable between
     * those two calls.
     */
    private var binding: RelationshipGoalFragmentBinding? = null

    /**
     * Throws if used before onViewCreated or after onDestroyView, because it force-unwraps
     * binding.
     */
    private val getBinding: RelationshipGoalFragmentBinding
        get() =
            binding!!

    /**
     * Scoped to the hosting activity, so other fragments under that activity get this same
     * instance.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    // 6 means no goal has been selected yet
    private var selectedGoal: Int = 6

    private var selectedAnswer: String = ""

    private val navArgs by navArgs<FieldSelectorFragmentArgs>()

    /**
     * Starts true, so rows respond to taps until boolLiveData emits false.
     */
    private var clickable: Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = RelationshipGoalFragmentBinding.bind(view)
        // Tied to viewLifecycleOwner, so the observer is removed when this view is destroyed.
        observeEnabledState()
        val argument = navArgs.fieldSelectorArgument
        getBinding.iconView.setBackgroundResource(argument.icon)
        getBinding.messageText.text = argument.message
        val recyclerView = getBinding.goalsList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter =
            object : BaseBindingAdapter<String, RelationshipGoalItemBinding>() {
                override fun getItems(): List<String> = argument.listData

                override fun createViewBinding(): RelationshipGoalItemBinding =
                    RelationshipGoalItemBinding.inflate(layoutInflater)

                override fun onBindViewHolder(
                    holder: BaseBindingAdapter.BindingHolder<RelationshipGoalItemBinding>,
                    position: Int,
                ) {
                    val binding = holder.getBinding()
                    binding.goalText.setText(argument.listData[position])
                    // A row is checked only when its position equals selectedGoal.
                    binding.checkIcon.setImageResource(
                        if (selectedGoal == position) R.drawable.relationship_checked else R.drawable.relationship_unchecked,
                    )
                    binding.root.setOnClickListener {
                        if (clickable) {
                            AppUtils.hideKeyboard(it)
                            if (selectedGoal != position) {
                                // Redraws the old row before selectedGoal changes, so it is drawn
                                // unchecked. For example, going from row 0 to row 2 redraws row 0,
                                // then row 2 after the update.
                                notifyItemChanged(selectedGoal)
                                getBinding.nextButton.setImageResource(R.drawable.next_button)
                                // Takes the holder's current adapter position, not the position
                                // captured when this row was bound.
                                selectedGoal = holder.bindingAdapterPosition
                                getBinding.answerInput.requestFocus()
                                // The answer is read here when a goal is chosen and again when next is tapped.
                                selectedAnswer = getBinding.answerInput.text.toString()
                                notifyItemChanged(selectedGoal)
                                getBinding.answerContainer.isGone = selectedGoal == 4
                            }
                        }
                    }
                }
            }
        // selectedGoal is a fragment field, so if the view is recreated, this restores the answer
        // area's visibility for the earlier choice.
        if (selectedGoal == 4) {
            getBinding.answerContainer.isGone = true
        } else {
            getBinding.answerContainer.isGone = false
        }

        getBinding.nextButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            // Forwards nothing until a goal below 6 is chosen, and nothing when onBoardingFlow is
            // null.
            if (selectedGoal < 6) {
                selectedAnswer = getBinding.answerInput.text.toString()
                viewModel.onBoardingFlow?.onFieldSelected(selectedGoal, selectedAnswer)
            }
        }
    }

    private fun observeEnabledState() {
        viewModel.boolLiveData.observe(viewLifecycleOwner) {
            clickable = it
        }
    }
}
