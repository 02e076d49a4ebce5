/*
 * Lets the user edit four profile text fields (work title, industry, college, graduation year),
 * prefilled from the profile held in the activity-scoped HomeViewModel. Each field carries the
 * same TextWatcher, which enables the save button and attaches the save action while at least one
 * field has text, and disables it otherwise. Saving builds a PartialWork from the current texts,
 * writes it into the shared profile, and sends it under the "partial_work" key to
 * WorkEducationViewModel.saveSelfProfile. The fragment observes that view model's loading, error
 * and saveProfile streams, and when a saved profile arrives it merges the response into
 * HomeViewModel and pops back to the home destination.
 */
package com.dalvonex.app.ui.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.dalvonex.app.ui.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.WorkEducationViewModel

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentWorkEducationBinding

import app.util.AppUtils
import app.util.showTemporaryMessage

/**
 * Hilt injects into this fragment, which the Hilt-provided view models obtained through by
 * viewModels() and by activityViewModels() rely on; the layout id goes to BaseFragment and the
 * binding is attached to the resulting view later.
 */
@AndroidEntryPoint
class WorkEducationFragment : BaseFragment(R.layout.fragment_work_education) {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWorkEducationBinding
    lateinit var navController : NavController
    /**
     * Scoped to this fragment, so its loading, error and saveProfile streams belong to this screen
     * only.
     */
    private val workEducationViewModel:WorkEducationViewModel by viewModels()
    /**
     * Scoped to the activity, so profileResponse here is the same object other fragments of the
     * activity read; this screen both reads and mutates it.
     */
    private val homeViewModel : HomeViewModel by activityViewModels()
    private var saveEnabled = true

    /**
     * Uses isNotEmpty rather than isNotBlank, so a field holding only spaces, e.g. "  ", counts as
     * filled.
     */
    private fun TextView.isTextNonEmpty(): Boolean {
        return text.toString().isNotEmpty()
    }

    /**
     * Reads the live text of all four fields, not only the one that changed, so every watcher
     * reaches the same answer; e.g. work title cleared to "" while industry is "Finance" still
     * gives true.
     */
    private fun anyFieldNonEmpty(): Boolean {
        return binding.workTitle.isTextNonEmpty() || binding.industry.isTextNonEmpty() ||
            binding.college.isTextNonEmpty() || binding.graduationYear.isTextNonEmpty()
    }

    /**
     * Tied to viewLifecycleOwner, so it stops when the view is destroyed and is registered again
     * on the next onViewCreated.
     */
    private fun observeHomeViewModel() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner){
            saveEnabled=it
        }
    }
    private fun observeWorkEducationViewModel(){
        workEducationViewModel.error.observe(viewLifecycleOwner) { throwable ->
            binding.progressBar.visibility = View.GONE
            // A null emission only hides the progress bar and shows no message.
            throwable?.let {
                // The server text is shown only for an error flagged as backend with a non-empty
                // message; any other error, or a backend error with null or empty text, gets the
                // generic something_went_wrong string.
                if (it.is_backend_error && it.message.isNullOrEmpty().not())
                    showTemporaryMessage(
                        requireContext(), binding.root,
                        it.message.toString()
                    )
                else {
                    val somethingWentWrong = resources.getString(R.string.something_went_wrong)
                    showTemporaryMessage(requireContext(), binding.root, somethingWentWrong)
                }
            }
        }
        workEducationViewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The emission must be non-null or it!! throws; if profileResponse is null nothing is
        // merged, but the navigation below still runs.
        workEducationViewModel.saveProfile.observe(viewLifecycleOwner) {
            homeViewModel.profileResponse?.let { it1 ->
                it1.user= it!!.user
                it1.user.percentage_profile_complete= it.user.percentage_profile_complete
                it1.user.profile_complete_without_selfie=it.user.profile_complete_without_selfie
                // The intro questions go both into the shared profile and into
                // icebreakerQuestions, and ownProfileResponse is set to null, so other screens see
                // the saved state without this fragment refetching it.
                it1.intro_questions=it.intro_questions
                homeViewModel.icebreakerQuestions = it.intro_questions
                homeViewModel.ownProfileResponse = null
            }
            // Pops back to homeFragment with inclusive false, so home stays on the stack and this
            // screen is removed.
            navController.popBackStack(R.id.homeFragment,false)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind() wraps the view passed in, so no second inflation happens here.
        binding = FragmentWorkEducationBinding.bind(view)
        navController = findNavController()
        // Observers are registered before the fields are filled and given watchers.
        observeHomeViewModel()
        observeWorkEducationViewModel()
        binding.backButton.setOnClickListener{
            AppUtils.hideKeyboard(it)
            navController.navigateUp()
        }
        // Until a field is edited, a click only hides the keyboard; the watchers below replace
        // this listener with the save action.
        binding.saveButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
        }
        //work title
        binding.workTitle.apply {
            // profileResponse must already be non-null when the screen opens, or the !! throws.
            // Text is set only for non-blank stored values, and before the watcher is added, so
            // prefilling does not run the watcher or attach the save action.
            if (homeViewModel.profileResponse!!.user.partial_work?.work_title.isNullOrBlank().not()) {
                setText(homeViewModel.profileResponse!!.user.partial_work?.work_title)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // All four fields are checked, so saving stays enabled while any field has
                    // text.
                    if (anyFieldNonEmpty()) {
                        // Enabled look: wine background and white text.
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_wine_radius_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.white))
                        binding.saveButton.isEnabled=true
                        // Every keystroke installs a fresh listener that replaces the previous
                        // one; it reads the four fields when clicked, not when the key was typed.
                        binding.saveButton.setOnClickListener {
                            AppUtils.hideKeyboard(it)
                            // The last two PartialWork arguments are always passed as empty
                            // strings.
                            val stage= PartialWork(binding.workTitle.text.toString(), binding.industry.text.toString(),
                                binding.college.text.toString(),binding.graduationYear.text.toString(),"","",)
                            // The shared profile is updated before the request, so it holds the
                            // new values whatever the request's result.
                            homeViewModel.profileResponse?.user?.partial_work= stage
                            val hashMap= hashMapOf<String,Any>()
                            // user!! throws if profileResponse is null; partial_work!! holds
                            // because it was assigned on the previous line.
                            hashMap["partial_work"]= homeViewModel.profileResponse?.user!!.partial_work!!
                            // The outcome arrives through the loading, error and saveProfile
                            // observers registered earlier.
                            workEducationViewModel.saveSelfProfile(hashMap)
                        }
                    } else {
                        // Reached only when all four fields are empty, e.g. after deleting the
                        // last character of the only filled field.
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_disable_grey_corner_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.text_grey))
                        binding.saveButton.isEnabled=false
                        // Besides isEnabled false, the listener is removed, so the button has no
                        // save action until a field gains text again.
                        binding.saveButton.setOnClickListener(null)
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
        //work industry
        binding.industry.apply {
            // Same prefill rule as the work title; this setText does not fire the work title
            // watcher, since each watcher is attached only to its own view.
            if (homeViewModel.profileResponse!!.user.partial_work?.industry.isNullOrBlank().not()) {
                setText(homeViewModel.profileResponse!!.user.partial_work?.industry)
            }
            // Same logic as the work title watcher; a change to the enable rule or to the saved
            // fields has to be made in all four copies.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (anyFieldNonEmpty()) {
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_wine_radius_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.white))
                        binding.saveButton.isEnabled=true
                        binding.saveButton.setOnClickListener {
                            AppUtils.hideKeyboard(it)
                            val stage= PartialWork(binding.workTitle.text.toString(), binding.industry.text.toString(),
                                binding.college.text.toString(),binding.graduationYear.text.toString(),"","",)
                            homeViewModel.profileResponse?.user?.partial_work= stage
                            val hashMap= hashMapOf<String,Any>()
                            // The map holds only the "partial_work" entry, so this save sends no
                            // other profile fields.
                            hashMap["partial_work"]= homeViewModel.profileResponse?.user!!.partial_work!!
                            workEducationViewModel.saveSelfProfile(hashMap)
                        }
                    } else {
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_disable_grey_corner_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.text_grey))
                        binding.saveButton.isEnabled=false
                        binding.saveButton.setOnClickListener(null)
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
        //College
        binding.college.apply {
            // Prefilled only when the stored college is non-blank, before its watcher exists.
            if (homeViewModel.profileResponse!!.user.partial_work?.college.isNullOrBlank().not()) {
                setText(homeViewModel.profileResponse!!.user.partial_work?.college)
            }
            // Identical to the other three watchers; editing the college alone is enough to enable
            // saving.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (anyFieldNonEmpty()) {
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_wine_radius_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.white))
                        binding.saveButton.isEnabled=true
                        binding.saveButton.setOnClickListener {
                            AppUtils.hideKeyboard(it)
                            val stage= PartialWork(binding.workTitle.text.toString(), binding.industry.text.toString(),
                                binding.college.text.toString(),binding.graduationYear.text.toString(),"","",)
                            homeViewModel.profileResponse?.user?.partial_work= stage
                            val hashMap= hashMapOf<String,Any>()
                            hashMap["partial_work"]= homeViewModel.profileResponse?.user!!.partial_work!!
                            workEducationViewModel.saveSelfProfile(hashMap)
                        }
                    } else {
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_disable_grey_corner_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.text_grey))
                        binding.saveButton.isEnabled=false
                        binding.saveButton.setOnClickListener(null)
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
        //graduation year
        binding.graduationYear.apply {
            // graduation_year is handled as text, both when prefilled and when saved.
            if (homeViewModel.profileResponse!!.user.partial_work?.graduation_year.isNullOrBlank().not()) {
                setText(homeViewModel.profileResponse!!.user.partial_work?.graduation_year)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // The year is sent as its raw text with no parsing, so any non-empty input enables
                // saving.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (anyFieldNonEmpty()) {
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_wine_radius_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.white))
                        binding.saveButton.isEnabled=true
                        binding.saveButton.setOnClickListener {
                            AppUtils.hideKeyboard(it)
                            val stage= PartialWork(binding.workTitle.text.toString(), binding.industry.text.toString(),
                                binding.college.text.toString(),binding.graduationYear.text.toString(),"","",)
                            homeViewModel.profileResponse?.user?.partial_work= stage
                            val hashMap= hashMapOf<String,Any>()
                            hashMap["partial_work"]= homeViewModel.profileResponse?.user!!.partial_work!!
                            workEducationViewModel.saveSelfProfile(hashMap)
                        }
                    } else {
                        binding.saveButton.background = this@WorkEducationFragment.resources.getDrawable(R.drawable.background_disable_grey_corner_10)
                        binding.saveButton.setTextColor(this@WorkEducationFragment.resources.getColor(R.color.text_grey))
                        binding.saveButton.isEnabled=false
                        // Leaves the button disabled with no listener until a watcher sees text in
                        // any of the four fields again.
                        binding.saveButton.setOnClickListener(null)
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
    }
}
