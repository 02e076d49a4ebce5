/*
 * Shows the question and hint from the arguments and pre-fills the saved answer. Save sends the
 * question id, question text and answer through the view model. Its loading, error and data
 * streams then drive the progress bar, a message and the closing of the screen.
 */
package com.dalvonex.app.presentation.features.editprofile.icebreaker.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.disableViewTemporarily
import app.util.showTemporaryMessage
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.icebreaker.viewmodel.EditIceBreakerViewModel

/**
 * Answers one icebreaker question (openEditIceBreakerFragment: id, question, answer, hint). The
 * answer is saved on the server; the user it returns replaces the shared profile's before the
 * screen closes.
 */
class EditIceBreakerFragment : EditIceBreakerFragmentBase(R.layout.fragment_edit_ice_breaker) {

    private val viewModel: EditIceBreakerViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the screen was opened without arguments. A missing string key
        // gives null, which the views show as empty text.
        val args = requireArguments()
        val answer = view.findViewById<EditText>(R.id.answer_input)
        val progress = view.findViewById<View>(R.id.progress_bar)
        view.findViewById<TextView>(R.id.question_text).text = args.getString("question")
        answer.hint = args.getString("hint")
        answer.setText(args.getString("answer"))
        view.findViewById<View>(R.id.back_button).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.save_button).setOnClickListener {
            disableViewTemporarily(it)
            // The question falls back to an empty string so the map never holds null. question_id
            // is 0 when "id" is absent, as Bundle.getInt returns.
            viewModel.updateIceBreaker(hashMapOf(
                "question_id" to args.getInt("id"),
                "question" to (args.getString("question") ?: ""),
                "answer" to answer.text.toString()
            ))
        }
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.error.observe(viewLifecycleOwner) {
            val error = it as? ErrorResponse
            // A backend error that carries text shows that text. Anything else, including a value
            // that is not an ErrorResponse, shows the generic message.
            showTemporaryMessage(requireContext(), view,
                if (error?.is_backend_error == true && !error.message.isNullOrEmpty()) error.message
                else getString(R.string.gen_error_msg))
        }
        // Any data value closes the screen, even one that is not a SaveProfileResponse. The shared
        // profile is updated only when the activity holds one, so screens that read it see the
        // saved answer at once.
        viewModel.data.observe(viewLifecycleOwner) {
            (it as? SaveProfileResponse)?.let { saved ->
                sharedViewModel.profileResponse?.let { profile ->
                    profile.user = saved.user
                    profile.intro_questions = saved.intro_questions
                }
            }
            findNavController().popBackStack()
        }
    }
}
