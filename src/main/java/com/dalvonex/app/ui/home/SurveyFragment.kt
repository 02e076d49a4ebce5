/*
 * Runs a survey one question at a time. onViewCreated registers the view-model observers and then
 * requests the survey. When the question list arrives, the first question is rendered. Tapping an
 * option records a question/option pair and posts a UI update that moves to the next index, or
 * shows the completion layout once the index passes the last question. Both buttons submit
 * whatever answers have been collected, and the screen navigates up on a submission result, an
 * error or an empty survey. The surveys list must be set by the surveyResponse observer before any
 * render runs, because every render reads it with !!.
 */
package com.dalvonex.app.ui.home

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
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.SurveyModel
import com.dalvonex.app.domain.model.SurveyQuestion
import com.dalvonex.app.viewmodels.SurveyViewModel
import databinding.FragmentSurveyBinding
import app.util.AppUtils
import com.dalvonex.app.ui.BaseFragment

class SurveyFragment : BaseFragment(R.layout.fragment_survey) {
    private lateinit var binding: FragmentSurveyBinding
    lateinit var navController: NavController
    private val viewModel: SurveyViewModel by viewModels()
    private var surveys: List<SurveyModel>? = null
    /**
     * Each tapped option appends one map holding question_id and option_id, in tap order.
     */
    private val answers = ArrayList<HashMap<String, Any>>()
    private var selectedOptionId = -1

    private fun saveAnswer(
        surveyQuestion: SurveyQuestion,
        questionIndex: Int,
        questionId: Int,
    ) {

        val hashMap = hashMapOf<String, Any>()
        hashMap["question_id"] = questionId
        hashMap["option_id"] = surveyQuestion.option_id
        answers.add(hashMap)
        // Tapping an option on index 1 of a 3-question survey schedules index 2; tapping on index
        // 2 schedules 3, which equals the size and shows the completion view.
        scheduleQuestion(questionIndex + 1)
    }

    private fun scheduleQuestion(questionIndex: Int) {
        // Handler() binds to the calling thread's looper, so the next question is drawn after the
        // click listener has returned.
        Handler().post {
            updateQuestionUi(questionIndex)
        }
    }

    private fun updateQuestionUi(questionIndex: Int) {
        // Hidden first so that making it visible again after the transition starts slides the new
        // content in.
        binding.questionLayout.visibility = View.GONE

        // An index equal to the list size means every question was answered, so there is nothing
        // left to skip.
        if (questionIndex == surveys!!.size) {
            binding.skipButton.visibility = View.GONE
        } else {
            renderQuestion(questionIndex)
        }

        // Visibility changes made after this call animate as a 350 ms slide from the bottom.
        TransitionManager.beginDelayedTransition(
            binding.rootLayout,
            Slide(Gravity.BOTTOM).setDuration(350)
        )

        // After the last question the completion view replaces the question view
        if (surveys!!.size == questionIndex) {
            binding.completedLayout.visibility = View.VISIBLE
        } else {
            binding.questionLayout.visibility = View.VISIBLE
        }

    }


    private fun onPrimaryClick(view: View) {
        AppUtils.hideKeyboard(view)
        submitAnswers()
    }

    private fun onSecondaryClick(view: View) {
        AppUtils.hideKeyboard(view)
        submitAnswers()
    }

    private fun renderQuestion(index: Int) {
        // The label is 1-based, so index 0 of a 3-question survey reads "Question 1 of 3".
        binding.questionCountText.text = "Question ${index + 1} of ${surveys!!.size}"
        val question = surveys!![index]
        binding.questionText.text = question.question ?: ""
        // Clears the previous question's option rows before inflating the new ones.
        binding.optionsContainer.removeAllViews()
        surveys!![index].option_list.forEach { surveyQuestion ->
            val answerView =
                LayoutInflater.from(requireContext()).inflate(R.layout.survey_answer, null)
            val textView = answerView.findViewById<TextView>(R.id.text)
            textView.background = if (surveyQuestion.option_id == selectedOptionId) {
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_wine_radius_6, null
                )
            } else
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.button_background_black_stroke10, null
                )
            textView.text = surveyQuestion.value ?: ""
            // The tapped row is highlighted at once, before the answer is saved and the next
            // question is posted.
            textView.setOnClickListener {
                textView.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_wine_radius_6, null
                )
                textView.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                saveAnswer(surveyQuestion, index, surveys!![index].question_id)

            }
            binding.optionsContainer.addView(answerView)
        }
    }

    private fun observeViewModel() {
        // Null emissions are ignored; a null or empty survey list leaves the screen instead of
        // rendering.
        viewModel.surveyResponse.observe(viewLifecycleOwner) {
            it?.let {
                surveys = it.survey
                if (surveys.isNullOrEmpty()) {
                    navController.navigateUp()
                } else {
                    renderQuestion(0)
                }
            }
        }
        // Any non-null result from updateSurvey closes the screen.
        viewModel.booleanResponse.observe(viewLifecycleOwner) {
            if (it != null)
                navController.navigateUp()
        }
        viewModel.error.observe(viewLifecycleOwner) {
            if (it != null)
                navController.navigateUp()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sends every answer collected so far, which may be an empty list if the user skips before
     * tapping any option.
     */
    fun submitAnswers() {
        if (answers != null)
            viewModel.updateSurvey(answers)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSurveyBinding.bind(view)
        navController = findNavController()
        observeViewModel()
        // Stays hidden until updateQuestionUi reaches the index past the last question.
        binding.completedLayout.visibility = View.GONE
        // The observers are registered before this request, so the surveyResponse observer handles
        // the result and renders question 0.
        viewModel.getSurvey()
        binding.skipButton.setOnClickListener { view ->
            onPrimaryClick(view)
        }
        binding.doneButton.setOnClickListener { view ->
            onSecondaryClick(view)
        }
    }

}
