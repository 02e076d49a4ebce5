/*
 * After each edit, shows how many of 150 characters remain in the row's label and copies the text
 * into the fragment's text field.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.text.Editable
import android.text.TextWatcher
import databinding.SearchBarBinding

class CharacterCountWatcher(private val binding: SearchBarBinding, private val fragment: NewRelationShipGoalFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // For example, 20 typed characters give "Character left: 130".
            binding.labelText.text = "Character left: ${150 - it.length}"
            fragment.text = s.toString()
        }
    }

}
