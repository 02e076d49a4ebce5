package com.dalvonex.app.presentation.features.editprofile.about.ui

import analytics.AnalyticsViewModel
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class AboutFragment : BaseFragment<FragmentAboutBinding>(R.layout.fragment_about) {

    /**
     * Shared with the activity, so every edit-profile screen reads and edits the same profile
     * state; analytics below is scoped to this fragment only.
     */
    private val viewModel: EditProfileViewModel by activityViewModels()

    val analyticsViewModel: AnalyticsViewModel by viewModels()

    override fun getViewModels(): List<BaseViewModel<out ViewState>> =
        listOf(viewModel)

    override fun bindViews() {
        // The faith image comes from globalConfig, not from the profile response. A failed or
        // missing load shows the same drawable as the placeholder.
        viewModel.getProfileAPI(doOnApiSuccess = { profileResponse ->
            val imageUrl = viewModel.globalConfig?.religion_image
            Glide.with(binding.root.context).load(imageUrl).error(app.R.drawable.no_people)
                .placeholder(app.R.drawable.no_people).into(binding.faithImageView)
        }, doOnApiError = { _, _ ->

        })

        // Saved languages are matched to suggestions by name. A saved name with no match becomes a
        // null entry, and the mother tongue is "" when none is flagged.
        viewModel.getSuggestions(field = Constants.LANGUAGE, doOnApiSuccess = { itemValues ->
            val selectedLanguages =
                viewModel.profileResponse?.value?.user?.general_information?.languages?.map { language ->
                    itemValues.find { it.name == language.name }
                } ?: emptyList()

            val selectedMotherTongue =
                selectedLanguages.find { it?.is_mother_tongue == true }?.name ?: ""

            binding.languagesSelectView.setSelectedItems(
                selectedLanguages, selectedMotherTongue
            )
        })

        viewModel.profileResponse.observe(viewLifecycleOwner) { response ->
            val info = response.user?.general_information
            binding.occupationSelectView.setSelectedItem(info?.occupation?.__type, info?.occupation)
            binding.educationSelectView.text =
                info?.education_level?.name ?: getString(R.string.not_selected)
            // A null educational_info keeps whatever text is already shown rather than clearing
            // it.
            binding.faithEditText.text = info?.educational_info ?: binding.faithEditText.text
            binding.politicalBeliefsSelectView.setItemsSelected(
                listOf(response.user?.general_information?.politics),
                com.dalvonex.app.data.Constants.POLITICS
            )

            binding.kidsSelectView.setItemsSelected(
                listOf(response.user?.general_information?.kid),
                com.dalvonex.app.data.Constants.KID
            )

            binding.petsSelectView.setItemsSelected(
                listOf(response.user?.general_information?.pet),
                com.dalvonex.app.data.Constants.PET
            )

            binding.statusSelectView.setItemsSelected(
                listOf(
                    response.user?.general_information?.marital_status_v1
                ), com.dalvonex.app.data.Constants.MARITAL_STATUS_V1
            )
            val workout = profileResponse?.user?.general_information?.workout
            val diet = profileResponse?.user?.general_information?.diet
            binding.habitsSelectView.setSelectedItems(workout, diet)
            binding.ethnicitySelectView.setItemsSelected(
                response.user?.general_information?.ethnicities?.map { it },
                com.dalvonex.app.data.Constants.ETHNICITY
            )

            binding.sunSignSelectView.setItemsSelected(
                listOf(profileResponse?.user?.general_information?.sun_sign_v1),
                com.dalvonex.app.data.Constants.SUN_SIGN
            )

            binding.pwOpenPersonalityType.setText(
                response.user?.general_information?.mbti?.name
                    ?: getString(R.string.not_selected)
            )

            // A missing height is passed through as null.
            binding.heightSelector.currentHeightInCm = response.user?.height
        }

        // ── Faith picker — navigate to full feature page for pref ≥ 2 ──────────
        binding.faithSelectView.setOnPreferenceSelectedListener { pref ->
            if (pref >= 2) {
                findNavController().navigateFromEditProfile(R.id.faithPreferenceFragment)
            }
        }

        binding.faithEditText.setOnClickListener {
            findNavController().navigateFromEditProfile(R.id.educationalDetailFragment)
        }
        // An empty listener, so picks in this view trigger no save.
        binding.motherTongueSelectView.setOnItemSelectedListener { }
        repeatOnStart {
            // Only UpdateAboutGeneralInformation effects get through; every other effect maps to
            // null and is dropped. collectLatest cancels handling of an older effect once a newer
            // one arrives.
            viewModel.profileViewEffect.map {
                (it as? EditProfileViewEffect.UpdateAboutGeneralInformation)?.generalInformation
            }.filterNotNull().collectLatest { info ->
                info.let { response ->
                    binding.occupationSelectView.setSelectedItem(
                        response.occupation?.__type, response.occupation
                    )
                    binding.educationSelectView.text = response.education_level?.name
                        ?: getString(R.string.not_selected)

                    binding.politicalBeliefsSelectView.setItemsSelected(
                        listOf(response.politics), com.dalvonex.app.data.Constants.POLITICS
                    )

                    binding.kidsSelectView.setItemsSelected(
                        listOf(response.kid), com.dalvonex.app.data.Constants.KID
                    )

                    binding.petsSelectView.setItemsSelected(
                        listOf(response.pet), com.dalvonex.app.data.Constants.PET
                    )

                    binding.statusSelectView.setItemsSelected(
                        listOf(response.marital_status_v1),
                        com.dalvonex.app.data.Constants.MARITAL_STATUS_V1
                    )
                    val workout = profileResponse?.user?.general_information?.workout
                    val diet = profileResponse?.user?.general_information?.diet
                    binding.habitsSelectView.setSelectedItems(workout, diet)
                    binding.ethnicitySelectView.setItemsSelected(
                        response.ethnicities.map { it },
                        com.dalvonex.app.data.Constants.ETHNICITY
                    )

                    binding.sunSignSelectView.setItemsSelected(
                        listOf(response.sun_sign_v1), com.dalvonex.app.data.Constants.SUN_SIGN
                    )
                    binding.pwOpenPersonalityType.text =
                        response.mbti?.name ?: getString(R.string.not_selected)

                    // The first language name becomes the mother-tongue selection. The
                    // non-mother-tongue entries are passed as ItemValues, with id 0 when missing.
                    binding.motherTongueSelectView.setSelectedItems(
                        response.languages?.map { it.name }?.firstOrNull(),
                        response.languages?.filter { it.is_mother_tongue != true }
                            ?.map { com.dalvonex.app.domain.model.applicationFields.ItemValues(it.id ?: 0, name = it.name) })
                }
            }
        }
    }

    override fun initViews() {
        binding.apply {
            pwOpenPersonalityType.text = getString(R.string.not_selected)

            binding.occupationSelectView.onOccupationSelectionChanged { type, value ->
                pendingChanges["occupation"] = value ?: return@onOccupationSelectionChanged
                refreshProfileViews()
            }
            // ── Education click → full EducationalDetailFragment ──
            binding.educationSelectView.setOnClickListener {
                findNavController().navigateFromEditProfile(R.id.educationalDetailFragment)
            }
            // Pre-populate from profile if already selected
            profileResponse?.user?.general_information?.education_level?.let {
                binding.educationSelectView.text = it.name
            }

            languagesSelectView.setOnItemSelectedListener { motherTongue, languages ->
                saveLanguages(motherTongue, languages)
            }

            ethnicitySelectView.onEthnicitySelected = { items ->
                pendingChanges["ethnicity"] = items
                refreshProfileViews()
            }

            statusSelectView.onStatusSelected = { item ->
                saveMaritalStatus(item)
            }

            sunSignSelectView.onItemSelected = { item ->
                saveSunSign(item)
            }

            habitsSelectView.onHabitsSelected = { workout, diet ->
                saveWorkoutAndDiet(workout, diet)
            }

            // Faith pill click sets preference which toggles the image picker view vs text
            binding.faithSelectView.setOnPreferenceSelectedListener { pref ->
                if (pref >= 2) {
                    // Preference 2 or above swaps the text row for the image preview.
                    binding.faithImagePreviewContainer.visibility = android.view.View.VISIBLE
                    binding.faithEditText.visibility = android.view.View.GONE
                } else {
                    binding.faithImagePreviewContainer.visibility = android.view.View.GONE
                    binding.faithEditText.visibility = android.view.View.VISIBLE
                    // Preference 0 shows the add icon; preference 1 shows the "don't show on
                    // profile" icon.
                    binding.faithEditText.setImageResource(if (pref == 0) R.drawable.ic_edit_plus_black else R.drawable.ic_dont_show_on_profile)
                }
            }

            politicalBeliefsSelectView.onItemSelected = { item ->
                savePolitics(item)
            }

            petsSelectView.onItemSelected = { item ->
                savePets(item)
            }

            kidsSelectView.onItemSelected = { item ->
                saveKids(item)
            }

            pwOpenPersonalityType.setOnClickListener {
                // viewModel.profileResponse must be non-null when the pill is tapped, or this
                // throws.
                AssessmentResultDialog(pwOpenPersonalityType,
                    viewModel.profileResponse!!.value?.user?.general_information?.mbti,
                    { mbti ->
                        saveMbti(mbti)
                    }).show()
            }
        }

    }

    /**
     * Each save* helper follows the same order: log the event, write the value into the cached
     * profile in place, record it in pendingChanges under the server field name, then refresh the
     * views from that cache.
     */
    private fun saveMaritalStatus(item: ItemValues) {
        analyticsViewModel.logEvent("added_status")
        profileResponse?.user?.general_information?.marital_status_v1 = item
        pendingChanges["marital_status_v1"] = item
        refreshProfileViews()
    }

    private fun saveMbti(item: ItemValues) {
        analyticsViewModel.logEvent("added_personality")
        profileResponse?.user?.general_information?.mbti = item
        pendingChanges["mbti"] = item
        refreshProfileViews()
    }

    private fun saveSunSign(item: ItemValues) {
        analyticsViewModel.logEvent("added_sunshine")
        profileResponse?.user?.general_information?.sun_sign_v1 = item
        pendingChanges["sun_sign_v1"] = item
        refreshProfileViews()
    }

    private fun saveWorkoutAndDiet(workout: ItemValues?, diet: ItemValues?) {
        analyticsViewModel.logEvent("added_habits")
        profileResponse?.user?.general_information?.workout = workout
        profileResponse?.user?.general_information?.diet = diet
        // Only non-null picks are recorded. A null pick clears the cached field but leaves any
        // earlier pending entry in place.
        workout?.let { pendingChanges["workout"] = it }
        diet?.let { pendingChanges["diet"] = it }
        refreshProfileViews()
    }

    private fun savePolitics(item: ItemValues) {
        analyticsViewModel.logEvent("added_politics")
        profileResponse?.user?.general_information?.politics = item
        pendingChanges["politics"] = item
        refreshProfileViews()
    }

    private fun savePets(item: ItemValues) {
        analyticsViewModel.logEvent("added_pets")
        profileResponse?.user?.general_information?.pet = item
        pendingChanges["pet"] = item
        refreshProfileViews()
    }

    private fun saveKids(item: ItemValues) {
        analyticsViewModel.logEvent("added_kids")
        profileResponse?.user?.general_information?.kid = item
        pendingChanges["kid"] = item
        refreshProfileViews()
    }

    private fun saveLanguages(
        motherTongue: ItemValues?, languages: List<MotherTongueItems>?
    ) {
        analyticsViewModel.logEvent("added_languages")
        val languagesList = mutableListOf<MotherTongueItems>()
        println("Selected Mother tongue $motherTongue")
        // The cached list is emptied and rebuilt, so it ends up holding exactly this selection,
        // mother tongue first. For example, mother tongue A with languages [B, C] becomes
        // [A(true), B(false), C(false)].
        profileResponse?.user?.general_information?.languages?.clear()
        // These flags are set on the caller's objects, not on copies, so the picker's items carry
        // the new flags too.
        motherTongue?.is_mother_tongue = true
        languages?.forEach { it.is_mother_tongue = false }

        motherTongue?.let { tongue ->
            val motherTongueItem = MotherTongueItems(
                tongue.id, tongue.is_mother_tongue, tongue.name
            )
            profileResponse?.user?.general_information?.languages?.add(motherTongueItem)
            languagesList.add(motherTongueItem)
        }

        if (!languages.isNullOrEmpty()) {
            profileResponse?.user?.general_information?.languages?.addAll(languages)
            languagesList.addAll(languages)
        }
        // If there is no mother tongue and no languages, an empty list is still recorded, which
        // clears languages on save.
        pendingChanges["languages"] = languagesList
        refreshProfileViews()
    }
}
