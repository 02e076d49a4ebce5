/*
 * Collects an email address and, on a tap of the image, hands the trimmed text to a callback held
 * by the activity-scoped SharedViewModel. The image icon switches between active and inactive as
 * the text changes. The binding is set in onViewCreated and cleared in onDestroyView. Every helper
 * reads the field through it, so they may only run while the view exists. The shared readyState
 * LiveData decides whether taps are handled, and invalid input shows a temporary message instead
 * of being submitted.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.ui.BaseFragment
import app.util.disableViewTemporarily
import app.util.showTemporaryMessage
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.newOnboarding.viewmodel.NewOnBoardingViewModel
import app.binding.EditPanelBinding

class NewEmailInfoFragment : BaseFragment(R.layout.edit_panel) {

    private val newViewModel: NewOnBoardingViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private var binding: EditPanelBinding? = null

    private val viewBinding get() = binding!!

    // Whether taps on the submit image are handled at all
    private var emailValid: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = EditPanelBinding.bind(view)
        // Must come after the view exists, since the observer is tied to viewLifecycleOwner.
        observeEmailValidity()

        with(viewBinding) {
            inputField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {}
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, start: Int, end: Int, count: Int) {
                    // The full regex runs on every keystroke, so the icon always reflects the
                    // current trimmed text.
                    avatarImage.setImageResource(
                        if (isEmailValid()) R.drawable.round_check_circle_green_24
                        else R.drawable.ic_submit_inactive
                    )
                }
            })

            avatarImage.setOnClickListener {
                onSubmitClicked(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onSubmitClicked(view: View) {
        // Returns before the view is disabled, so a gated tap has no side effects at all.
        if (!emailValid) return

        view.disableViewTemporarily()

        if (isEmailValid()) {
            hideKeyboard()
            // Index 0 is passed with the text; if the callback is null nothing is sent, yet the
            // field below is still locked.
            sharedViewModel.indexedStringCallback?.onResult(0, getEmailText())
            viewBinding.inputField.isEnabled = false
            viewBinding.inputField.isFocusable = false
        } else showEmailError()
    }

    private fun isEmailValid(): Boolean =
        viewBinding.inputField.text.toString().trim()
            .takeIf { it.isNotEmpty() }
            ?.matches(("[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?" +
                    "@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}").toRegex()) ?: false

    private fun getEmailText(): String = viewBinding.inputField.text.toString().trim()

    /**
     * The when has no else, so valid text shows nothing. The pattern repeats the one in
     * isEmailValid, and both must change together.
     */
    private fun showEmailError() {
        when {
            getEmailText().isEmpty() -> showTemporaryMessage(
                requireContext(),
                viewBinding.root,
                getString(R.string.please_provide_email)
            )
            !getEmailText().matches(
                ("[A-Z0-9a-z]([A-Z0-9a-z._%+-]{0,30}[A-Z0-9a-z])?" +
                        "@([A-Z0-9a-z]([A-Z0-9a-z-]{0,30}[A-Z0-9a-z])?\\.){1,5}[A-Za-z]{2,8}").toRegex()
            ) -> showTemporaryMessage(
                requireContext(),
                viewBinding.root,
                getString(R.string.email_validation_failed)
            )
        }
    }

    private fun observeEmailValidity() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) { valid ->
            emailValid = valid
        }
    }

    /**
     * Declared inside the class, so it is only callable here; it does nothing when no view has
     * focus.
     */
    fun Fragment.hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = requireActivity().currentFocus
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
