/*
 * Shows a list of icebreaker questions taken from the activity-scoped SharedViewModel and sends a
 * tapped question on to the next navigation destination. onViewCreated binds the layout, stores
 * the NavController, starts observing readyState, picks the question list from the navigation args
 * and builds an anonymous adapter over it. The isNewIcebreaker arg then decides which screen a tap
 * opens, while the back icon pops the back stack.
 */
package com.dalvonex.app.presentation.features.editprofile.icebreaker.ui

import com.dalvonex.app.ui.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.edit_profile.IcebreakerQuestion
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import app.binding.ImageListBinding
import databinding.ItemIcebreakerBinding
import directions.IceBreakersListFragmentDirections
import navargs.IceBreakersListFragmentArgs
import app.util.EventLogger
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
class IceBreakersListFragment : BaseFragment(R.layout.image_list) {

    /**
     * Assigned in onViewCreated; the row and back click handlers read it, so they depend on that
     * assignment having run first.
     */
    lateinit var navController: NavController

    lateinit var eventLogger: EventLogger

    /**
     * Scoped to the host activity, so this fragment reads the same instance, and the same question
     * lists, as other fragments of that activity.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private lateinit var binding: ImageListBinding
    private val args by navArgs<IceBreakersListFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ImageListBinding.bind(view)

        navController = findNavController()

        observeEnabled()

        // Edit mode lists the profile's own questions, otherwise the shared question list
        val list = if (args.isEditMode) {
            // A null ownInfo or a null question list both fall back to an empty list, so the
            // screen shows no rows.
            sharedViewModel.ownInfo?.icebreaker_questions ?: arrayListOf()
        } else {
            sharedViewModel.icebreakerQuestions ?: arrayListOf()
        }

        println("Icebreaker inro question ${sharedViewModel.icebreakerQuestions}")

        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = object : ListBindingAdapter() {
                    // The adapter keeps the list chosen at view creation; later changes in
                    // SharedViewModel do not replace it.
                    override val items = list

                    // A getter, not a stored value: each read inflates a new
                    // ItemIcebreakerBinding, and onBindViewHolder casts holder.binding back to
                    // that type.
                    override val binding
                        get() = ItemIcebreakerBinding.inflate(
                            layoutInflater
                        )

                    private fun ItemIcebreakerBinding.onItemClick(
                        question: IcebreakerQuestion,
                        view: View,
                    ) {
                        view.disableViewTemporarily()
                        // Without the new-icebreaker flag, the question goes to the answer screen
                        // with an empty third argument and its hint; with it, only the id and text
                        // go to the edit screen.
                        if (!args.isNewIcebreaker) {
                            questionText.isSelected = true
                            val direction =
                                IceBreakersListFragmentDirections.answerIcebreaker(
                                    question.question_id,
                                    question.question,
                                    "",
                                    question.hint
                                )
                            navController.navigate(direction)
                        } else {
                            val direction =
                                IceBreakersListFragmentDirections.editIcebreaker(question.question_id, question.question)
                            navController.navigate(direction)
                        }
                    }

                    override fun onBindViewHolder(holder: ListBindingAdapter.ViewHolder, position: Int) {
                        val item = holder.binding as ItemIcebreakerBinding
                        val model = items[position]

                        item.questionText.text = model.question
                        // The listener captures this position's model, so a recycled holder gets a
                        // new listener for its new row.
                        item.root.setOnClickListener {
                            item.onItemClick(model, it)
                        }
                    }
                }
            }
            leftIcon.setOnClickListener(::onBackClick)
        }
    }

    private fun observeEnabled() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            enabled = it
        }
    }

    private var enabled = true

    /**
     * Bound to the back icon as a method reference; it pops one destination off the back stack.
     */
    private fun onBackClick(view: View) {
        view.disableViewTemporarily()
        navController.popBackStack()
    }
}
