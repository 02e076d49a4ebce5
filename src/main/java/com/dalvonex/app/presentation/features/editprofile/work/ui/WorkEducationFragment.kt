/*
 * Lets the user edit four work and education values kept in the user's partial_work inside the
 * shared profile, then save them to the server. onViewCreated binds the layout, registers
 * observers, fills each input from the stored partial_work and attaches a text watcher to each
 * input. Each watcher enables or disables the save button, and when it enables it, installs a
 * click listener. That listener rebuilds partial_work from all four inputs, writes it into the
 * shared profile and passes a request map to WorkEducationViewModel.saveProfile. The view model's
 * loading, error and profile LiveData then drive the spinner, the messages and the
 * merge-and-pop-back step. The code requires the activity-scoped SharedViewModel to already hold a
 * non-null profileResponse.
 */
package com.dalvonex.app.presentation.features.editprofile.work.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.work.viewmodel.WorkEducationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EditProfileBinding
import app.util.disableViewTemporarily
import app.util.showTemporaryMessage
@AndroidEntryPoint
class WorkEducationFragment : HiltWorkEducationFragment(R.layout.edit_profile) {

    /**
     * Assigned in onViewCreated; since it is lateinit, any access before that throws.
     */
    private lateinit var binding: EditProfileBinding
    /**
     * Scoped to this fragment, so the save request state and its LiveData belong to this screen
     * only.
     */
    private val viewModel: WorkEducationViewModel by viewModels()
    /**
     * Activity-scoped, so profileResponse and introQuestions are shared with other fragments of
     * the same activity and outlive this one.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Only written, by the readyState observer, which copies the latest value here.
     */
    private var canContinue: Boolean = true
    /**
     * Set in onViewCreated; both the profile observer and the cover image click pop the back stack
     * through it.
     */
    lateinit var navController: NavController

    /**
     * Observes with viewLifecycleOwner so the subscription ends when this fragment's view is
     * destroyed.
     */
    private fun observeSaveState() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) { canProceed ->
          canContinue=canProceed
        }
    }

    private fun observeViewModel() {
        // Any error first hides the spinner. It then shows the server's message when the error is
        // flagged as a backend error with a non-empty message, and the generic connectivity string
        // otherwise. For example, a backend error with an empty message still shows the
        // connectivity text.
        viewModel.error.observe(viewLifecycleOwner) { response ->
            binding.loadingBar.visibility = View.GONE
            // A null error value only hides the spinner and shows nothing.
            response?.let {
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        it.message
                    )

                } else {
                    showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        getString(R.string.check_internet_connection)
                    )
                }
            }
        }

        // Mirrors the view model's loading flag onto the spinner; the error observer also hides
        // it, so a failed request cannot leave it showing.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // A successful save merges the returned user and intro questions into the shared profile
        // so other screens see the new values. The merged profile is kept in the shared view model.
        // If no shared profile exists, the merge is skipped but navigation still happens.
        viewModel.profile.observe(viewLifecycleOwner) { res ->
           val oldValue = sharedViewModel.profileResponse
            oldValue?.let {
                it.user = res.user
                it.user.percentage_profile_complete = res.user.percentage_profile_complete
                it.intro_questions = res.intro_questions
                sharedViewModel.introQuestions = res.intro_questions
                sharedViewModel.profileResponse = it
            }
            navController.popBackStack()

        }
    }


    /**
     * Only an empty string counts as no text, so an input holding just a space counts as filled.
     */
    private fun hasText(view: TextView) = view.text.toString().isNotEmpty()

    /**
     * Each watcher calls this instead of testing its own input. Clearing one input therefore keeps
     * saving enabled while another still has text; for example, phoneInput emptied while bioInput
     * holds "X" still gives true.
     */
    private fun anyHasText() = hasText(binding.phoneInput) || hasText(binding.nameInput) || hasText(binding.bioInput) || hasText(binding.emailInput)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = EditProfileBinding.bind(view)
// Assigned before the observers are registered, because the profile observer uses it to pop back.
navController=findNavController()
        observeSaveState()
        observeViewModel()

        // Leaves without saving; the temporary disable stops a quick double tap from popping
        // twice.
        binding.coverImage.setOnClickListener {

            disableViewTemporarily(it)
            navController.popBackStack()
        }

        // Only disables the button briefly and sends nothing. A listener that saves is installed
        // only after a watcher sees a text change.
        binding.saveButton.setOnClickListener {
            disableViewTemporarily(it)
        }



        // The !! requires profileResponse to be set before this view is created, otherwise this
        // throws. Each input is filled before its own watcher is attached, so the loaded text does
        // not run that watcher and does not change the button.
        sharedViewModel.profileResponse!!.user.partial_work?.let {
            if (it.work_title.isNullOrBlank().not()) {
                binding.phoneInput.setText(it.work_title)
            }
        }


        // Runs on every edit of phoneInput. The enabled branch installs a new click listener each
        // time, replacing the one before, so at most one save listener is attached.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every edit runs this check, so the button's look, enabled state and listener always
            // match the current content of the four inputs.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // All four fields are checked, so saving stays enabled while any field has text.
                if (anyHasText()) {
                    binding.saveButton.background = resources.getDrawable(R.drawable.filters_button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_text))
                    binding.saveButton.isEnabled = true
                    // The listener reads the inputs when it is clicked, not when it was installed,
                    // so it saves the text present at the moment of the tap.
                    binding.saveButton.setOnClickListener {
                        disableViewTemporarily(it)

                        // The inputs go in the same order they are filled from: phoneInput
                        // (work_title), nameInput (industry), bioInput (college), emailInput
                        // (graduation_year).
                        val partialWork = PartialWork(
                            binding.phoneInput.text.toString(),
                            binding.nameInput.text.toString(),
                            binding.bioInput.text.toString(),
                            binding.emailInput.text.toString(),
                            "",
                            ""
                        )

                        // Update the shared viewmodel with partial work
                        sharedViewModel.profileResponse?.user?.partial_work = partialWork
                        // The map always has partial_work. The other keys appear only when the
                        // shared user holds a non-null value, so a user with traits but no
                        // audio_prompt sends two keys, not three.
                        val workData = hashMapOf<String, Any>().apply {
                            put("partial_work", sharedViewModel.profileResponse!!.user.partial_work!!)
                            sharedViewModel.profileResponse?.user?.user_traits?.let {
                                put("user_traits", it)
                            }
                            sharedViewModel.profileResponse?.user?.user_interests_v2?.let {
                                put("user_interests_v2", it)
                            }
                            sharedViewModel.profileResponse?.user?.audio_prompt?.let {
                                put("audio_prompt", it)
                            }
                        }

                        // Returns nothing here. The outcome comes back through the profile, error
                        // and loading observers registered in observeViewModel.
                        viewModel.saveProfile(workData)
                    }
                } else {
                    // When all four inputs are empty, the button is greyed out, disabled and loses
                    // its click listener, so no empty partial_work can be sent.
                    binding.saveButton.background = resources.getDrawable(R.drawable.button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_off_text))
                    binding.saveButton.isEnabled = false
                    binding.saveButton.setOnClickListener(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        // industry fills nameInput, again before that input's watcher exists.
        sharedViewModel.profileResponse!!.user.partial_work?.let {
            if (it.industry.isNullOrBlank().not())
                binding.nameInput.setText(sharedViewModel.profileResponse!!.user.partial_work?.industry)

        }


        // Same logic as the phoneInput watcher; whichever input changed last installs the save
        // listener.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (anyHasText()) {
                    binding.saveButton.background = resources.getDrawable(R.drawable.filters_button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_text))
                    binding.saveButton.isEnabled = true
                    binding.saveButton.setOnClickListener {
                        disableViewTemporarily(it)

//clear previous data and put new data
                        val partialWork = PartialWork(
                            binding.phoneInput.text.toString(),
                            binding.nameInput.text.toString(),
                            binding.bioInput.text.toString(),
                            binding.emailInput.text.toString(),
                            "",
                            ""
                        )

                        // Update the shared viewmodel with partial work
                        sharedViewModel.profileResponse?.user?.partial_work = partialWork
                        val workData = hashMapOf<String, Any>().apply {
                            put("partial_work", sharedViewModel.profileResponse!!.user.partial_work!!)
                            sharedViewModel.profileResponse?.user?.user_traits?.let {
                                put("user_traits", it)
                            }
                            sharedViewModel.profileResponse?.user?.user_interests_v2?.let {
                                put("user_interests_v2", it)
                            }
                            sharedViewModel.profileResponse?.user?.audio_prompt?.let {
                                put("audio_prompt", it)
                            }
                        }

                        viewModel.saveProfile(workData)
                    }
                } else {
                    binding.saveButton.background = resources.getDrawable(R.drawable.button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_off_text))
                    binding.saveButton.isEnabled = false
                    binding.saveButton.setOnClickListener(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        // college fills bioInput only when it is not null or blank.
        sharedViewModel.profileResponse!!.user.partial_work?.let {
            if (it.college.isNullOrBlank().not())
                binding.bioInput.setText(sharedViewModel.profileResponse!!.user.partial_work?.college)

        }


        // Same enable, disable and save logic, attached to bioInput.
        binding.bioInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (anyHasText()) {
                    binding.saveButton.background = resources.getDrawable(R.drawable.filters_button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_text))
                    binding.saveButton.isEnabled = true
                    binding.saveButton.setOnClickListener {
                        disableViewTemporarily(it)
                        //clear previous data and put new data
                        val partialWork = PartialWork(
                            binding.phoneInput.text.toString(),
                            binding.nameInput.text.toString(),
                            binding.bioInput.text.toString(),
                            binding.emailInput.text.toString(),
                            "",
                            ""
                        )

                        // Update the shared viewmodel with partial work
                        sharedViewModel.profileResponse?.user?.partial_work = partialWork
                        val workData = hashMapOf<String, Any>().apply {
                            put("partial_work", sharedViewModel.profileResponse!!.user.partial_work!!)
                            sharedViewModel.profileResponse?.user?.user_traits?.let {
                                put("user_traits", it)
                            }
                            sharedViewModel.profileResponse?.user?.user_interests_v2?.let {
                                put("user_interests_v2", it)
                            }
                            sharedViewModel.profileResponse?.user?.audio_prompt?.let {
                                put("audio_prompt", it)
                            }
                        }

                        viewModel.saveProfile(workData)
                    }
                } else {
                    binding.saveButton.background = resources.getDrawable(R.drawable.button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_off_text))
                    binding.saveButton.isEnabled = false
                    binding.saveButton.setOnClickListener(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        // graduation_year fills emailInput, the last of the four prefill steps.
        sharedViewModel.profileResponse!!.user.partial_work?.let {
            if (it.graduation_year.isNullOrBlank().not())
                binding.emailInput.setText(sharedViewModel.profileResponse!!.user.partial_work?.graduation_year)

        }


        // Same logic, attached to emailInput; after this, an edit in any of the four inputs
        // updates the save button.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (anyHasText()) {
                    binding.saveButton.background = resources.getDrawable(R.drawable.filters_button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_text))
                    binding.saveButton.isEnabled = true
                    binding.saveButton.setOnClickListener {
                        disableViewTemporarily(it)

                        val partialWork = PartialWork(
                            binding.phoneInput.text.toString(),
                            binding.nameInput.text.toString(),
                            binding.bioInput.text.toString(),
                            binding.emailInput.text.toString(),
                            "",
                            ""
                        )

                        // Update the shared viewmodel with partial work
                        sharedViewModel.profileResponse?.user?.partial_work = partialWork
                        val workData = hashMapOf<String, Any>().apply {
                            put("partial_work", sharedViewModel.profileResponse!!.user.partial_work!!)
                            sharedViewModel.profileResponse?.user?.user_traits?.let {
                                put("user_traits", it)
                            }
                            sharedViewModel.profileResponse?.user?.user_interests_v2?.let {
                                put("user_interests_v2", it)
                            }
                            sharedViewModel.profileResponse?.user?.audio_prompt?.let {
                                put("audio_prompt", it)
                            }
                        }

                        // Sends the same map shape as the other three watchers, so the request
                        // does not depend on which input was edited last.
                        viewModel.saveProfile(workData)
                    }
                } else {
                    binding.saveButton.background = resources.getDrawable(R.drawable.button)
                    binding.saveButton.setTextColor(resources.getColor(R.color.button_off_text))
                    binding.saveButton.isEnabled = false
                    binding.saveButton.setOnClickListener(null)
                }
            }

            // Left empty; all the work happens in onTextChanged.
            override fun afterTextChanged(s: Editable?) {

            }

        })
    }
}
