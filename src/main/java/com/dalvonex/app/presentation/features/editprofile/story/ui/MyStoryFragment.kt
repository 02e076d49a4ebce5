/*
 * Shows the current story, cut to 500 characters, with a live count of the characters left. Save
 * sends the text under the key "about". A non-null success value closes the screen.
 */
package com.dalvonex.app.presentation.features.editprofile.story.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.editprofile.story.viewmodel.MyStoryViewModel

/**
 * Edits "my story", the free text of the profile (action openMyStoryFragment, argument "story").
 * Save posts it through MyStoryViewModel.submitStory and goes back once the server accepts it.
 */
class MyStoryFragment : HiltMyStoryFragment(R.layout.activity_my_story) {

    private val viewModel: MyStoryViewModel by viewModels()

    /**
     * The input filter and the counter use this one limit, so they always agree.
     */
    private val maxLength = 500

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val answer = view.findViewById<EditText>(R.id.answer)
        val charactersLeft = view.findViewById<TextView>(R.id.character_left)
        val text = arguments?.getString("story").orEmpty()
        // The filter is set before setText, so a story longer than 500 characters is cut to 500
        // and the counter starts at 0, never below it.
        answer.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        answer.setText(text)
        // Counted from the field rather than the argument, so it reflects any cut; a 120-character
        // story shows 380.
        charactersLeft.text = "Characters left: ${maxLength - answer.text.length}"
        answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                charactersLeft.text = "Characters left: ${maxLength - editable.length}"
            }
        })
        view.findViewById<View>(R.id.back_button).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.save_text).setOnClickListener {
            viewModel.submitStory(hashMapOf("about" to answer.text.toString()))
        }
        viewModel.success.observe(viewLifecycleOwner) { if (it != null) findNavController().popBackStack() }
    }
}
