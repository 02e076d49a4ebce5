/*
 * Shows a loaded survey one question at a time, records the option tapped for each question, and
 * submits the collected answers. onViewCreated attaches the observers and then requests the
 * survey. A non-empty list renders question 0, and each option tap appends an answer and advances
 * through nextQuestion. After the last question, the back button is hidden and rowThree is shown
 * in place of rowTwo. Either button submits the answers, and the screen closes when submitResult
 * or error emits a non-null value.
 */
package com.dalvonex.app.presentation.features.home.survey.ui

import com.dalvonex.app.ui.BaseFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.ScrollDetailBinding
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.SurveyModel
import com.dalvonex.app.presentation.features.home.survey.viewmodel.SurveyViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util.disableViewTemporarily
@AndroidEntryPoint
class SurveyFragment : BaseFragment(R.layout.scroll_detail) {

    /**
     * Assigned in onViewCreated, so reading it earlier throws.
     */
    private lateinit var binding: ScrollDetailBinding
    private val viewModel: SurveyViewModel by viewModels()
    lateinit var navController: NavController

    /**
     * Null until the survey emits. renderQuestion and nextQuestion use !! on it, so they may only
     * run after a non-empty list has arrived.
     */
    private var surveys: List<SurveyModel>? = null
    /**
     * Each option tap appends one map in tap order, and entries are never removed or replaced.
     */
    private val answers = arrayListOf<HashMap<String, Any?>>()

    // Track selected option for UI highlight
    private var selectedOptionId: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ScrollDetailBinding.bind(view)
        navController = findNavController()

        // Observers are bound to viewLifecycleOwner, so they stop receiving updates once the view
        // is destroyed.
        observeViewModel()
        // rowThree is shown only after the final answer, when nextQuestion sees position equal to
        // the survey size.
        binding.rowThree.visibility = View.GONE

        viewModel.loadSurvey()

        // Back and the action button both submit. The screen closes once submitResult or error emits a
        // non-null value.
        binding.backImage.setOnClickListener {
            it.disableViewTemporarily()
            submitAnswers()
        }

        binding.actionButton.setOnClickListener {
            it.disableViewTemporarily()
            submitAnswers()
        }
    }

    private fun observeViewModel() {
        // Null emissions are ignored. A non-null result whose survey is null or empty closes the
        // screen instead of rendering.
        viewModel.survey.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                surveys = data.survey
                when {
                    surveys.isNullOrEmpty().not() -> {
                        renderQuestion(0)
                    }

                    else -> {
                        navController.navigateUp()
                    }
                }
            }
        }

        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                navController.navigateUp()
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                navController.navigateUp()
            }
        }

        // The loading flag only toggles headerLayout, not the question rows.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.headerLayout.visibility = View.VISIBLE
            } else {
                binding.headerLayout.visibility = View.GONE
            }
        }
    }


    /**
     * position is zero-based, so the header shows position + 1; for example, index 0 of a
     * 5-question survey reads "Question 1 of 5". rowOne is cleared and rebuilt on every call.
     */
    @SuppressLint("SetTextI18n")
    private fun renderQuestion(position: Int) {
        // Header
        binding.heading.text = "Question ${position + 1} of ${surveys!!.size}"

        // Question text
        binding.subheading.text = surveys!![position].question ?: ""

        // Remove old options
        binding.rowOne.removeAllViews()

        // Add options
        surveys!![position].option_list.forEach { option ->
            val optionView = LayoutInflater.from(requireContext())
                .inflate(R.layout.option_item, null)

            val headingView = optionView.findViewById<TextView>(R.id.heading)

            // highlight selected background
            val bgRes =
                if (option.option_id == selectedOptionId)
                    R.drawable.ic_rectangle_153_copy_button_green_selected
                else
                    R.drawable.ic_rectangle_153


            headingView.background =
                ResourcesCompat.getDrawable(
                    resources,
                    bgRes,
                    null
                )

            headingView.text = option.value ?: ""

            // A tap highlights only this option, records the question and option pair, and
            // advances; other option views keep their state.
            headingView.setOnClickListener {
                // Highlight clicked option
                headingView.background =
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_rectangle_153_copy_button_green_selected,
                        null
                    )

                headingView.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )

                // Save answer
                val jsonObj = HashMap<String, Any?>()
                // The question id comes from the position captured when this question was
                // rendered.
                jsonObj["question_id"] = surveys!![position].question_id
                jsonObj["option_id"] = option.option_id

                answers.add(jsonObj)

                // Next
                nextQuestion(position + 1)
            }

            binding.rowOne.addView(optionView)
        }
    }


    private fun nextQuestion(position: Int) {
        // Handler() binds to the current thread's looper, the main thread here, so the view
        // changes run after the click handler returns.
        Handler().post {
            binding.rowTwo.visibility = View.GONE

            // position equal to the size means the last question was answered. With 3 questions,
            // answering index 2 calls nextQuestion(3), which hides backImage and renders nothing.
            when (position) {
                surveys!!.size -> {
                    binding.backImage.visibility = View.GONE
                }
                else -> {
                    renderQuestion(position)
                }
            }

            // Only changes made after beginDelayedTransition animate, so the rowTwo/rowThree
            // reveal slides up over 350 ms, while hiding rowTwo and re-rendering happen at once.
            val slide = Slide(Gravity.BOTTOM)
            slide.duration  = 350
            TransitionManager.beginDelayedTransition(binding.bodyLayout, slide)

            when {
                surveys!!.size == position -> {
                    binding.rowThree.visibility = View.VISIBLE
                }

                else -> {
                    binding.rowTwo.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Passes the answers list itself, whatever its size, so an empty or partial set is submitted
     * when the user leaves early.
     */
    fun submitAnswers() {
        if (answers != null) {
            viewModel.submitSurvey(answers)
        }
    }
}
