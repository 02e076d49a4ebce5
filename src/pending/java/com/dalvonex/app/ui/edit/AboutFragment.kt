package com.dalvonex.app.ui.edit

import com.dalvonex.app.ui.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.ui.dialogs.ConfirmationDialog
import com.dalvonex.app.ui.dialogs.GenericOneButtonDialog
import com.dalvonex.app.ui.dialogs.HeightDialog
import com.dalvonex.app.ui.dialogs.SelectionDialog
import com.dalvonex.app.viewmodels.AboutViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.gson.Gson
import databinding.FragmentAboutBinding
import javax.inject.Inject
import app.util.EventLogger
import app.util.AppUtils

/**
 * Edit screen for the "About" part of the profile. It works on a private copy of the profile, and
 * only the save call sends that copy to the server. Name, gender, phone, date of birth and
 * location are shown read-only, while every other field opens a picker that writes into the copy.
 */
class AboutFragment : BaseFragment(R.layout.about_fragment) {

    private lateinit var binding: FragmentAboutBinding
    private var profileResponse: ProfileResponse? = null

    @Inject
    lateinit var selectionDialog: SelectionDialog

    @Inject
    lateinit var conciergeItemEmptyDialog: ConfirmationDialog

    @Inject
    lateinit var genericOneButtonDialog: GenericOneButtonDialog

    @Inject
    lateinit var eventLogger: EventLogger
    @Inject
    lateinit var heightDialog: HeightDialog

    private var loading: Boolean = true

    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike homeViewModel, which is shared with the activity. Save,
     * error and community results therefore go away with this screen.
     */
    private val aboutViewModel: AboutViewModel by viewModels(ownerProducer = { this })

    private fun observeLoading() {
        homeViewModel.getLoading().observe(viewLifecycleOwner) {
            loading = it
        }
    }

    lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAboutBinding.bind(view)
        navController = findNavController()

        observeLoading()
        observeViewModel()

        // Work on a deep copy so edits stay local until the profile is saved
        if (profileResponse == null) {
            val json = Gson().toJson(homeViewModel.getProfileResponse())
            profileResponse = Gson().fromJson(json, ProfileResponse::class.java)
        }

        with(binding) {

            // Application fields are kept in the activity-wide model. They are fetched only the
            // first time, and the observer on getApplicationFields2() then stores them and fills
            // the form.
            if (homeViewModel.getApplicationFields() == null) {
                aboutViewModel.fetchApplicationFields()
            } else {
                populateFields()
            }
            backButton.setOnClickListener {
                resetAndExit()
            }
            saveButton.setOnClickListener {
                eventLogger.logEvent("added_pets")
                // The copy is guaranteed non-null here because onViewCreated builds it before this
                // listener can fire.
                aboutViewModel.saveProfile(profileResponse!!.user)
            }
        }
    }

    /**
     * Drops the local copy so unsaved picks are thrown away and the next visit starts again from
     * the shared profile.
     */
    fun resetAndExit() {
        profileResponse = null
        navController.navigateUp()
    }

    private fun observeViewModel() {
        with(binding) {
            aboutViewModel.getError().observe(viewLifecycleOwner) {
                if (it != null) {
                    // A server message is shown only when the error is flagged as a backend error
                    // and has text. Every other case shows the generic string.
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        root,
                        if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message else resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                }
            }
            aboutViewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
                progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
            }

            aboutViewModel.getApplicationFields2().observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    // Cached first, so later visits take the populateFields() branch without
                    // another request.
                    homeViewModel.setApplicationFields(response)
                    populateFields()
                }
            }

            // Copies the saved user and intro questions into the shared profile, so other screens
            // see the result without a refetch. The screen closes after a save even when there is
            // no shared profile to update.
            aboutViewModel.getSaveProfile().observe(viewLifecycleOwner) { response ->
                val userResponse = homeViewModel.getProfileResponse()
                userResponse?.let { userTemp ->
                    val savedResponse = response!!
                    userTemp.user = savedResponse.user
                    userTemp.user!!.percentage_profile_complete =
                        savedResponse.user.percentage_profile_complete
                    userTemp.user!!.profile_complete_without_selfie =
                        savedResponse.user.profile_complete_without_selfie
                    userTemp.intro_questions = savedResponse.intro_questions

                    homeViewModel.setIntroQuestions(savedResponse.intro_questions)
                    homeViewModel.setPendingProfileUpdate(null)
                }
                navController.navigateUp()
            }

            aboutViewModel.getCommunityList2().observe(viewLifecycleOwner) { response ->
                if (response?.casts?.isEmpty() == true) {
                    showNoCommunitiesDialog()
                } else {
                    showCommunityDialog(response!!)
                }
            }
        }
    }

    /**
     * Rebuilds every field and every option list from the local copy. Each picker callback calls
     * it again, so the text and the preselected flags always match the latest pick.
     */
    private fun populateFields() {
        with(binding) {
            // Read-only fields are disabled and greyed so they do not look editable.
            val gray = ContextCompat.getColor(requireContext(), R.color.color_text_disabled)
            firstNameInput.apply {
                setText(profileResponse?.user?.general_information?.first_name ?: "")
                isEnabled = false
                setTextColor(gray)
            }
            genderInput.apply {
                setText(profileResponse?.user?.general_information?.gender ?: "")
                isEnabled = false
                setTextColor(gray)
            }
            phoneInput.apply {
                setText("${profileResponse?.user?.general_information?.phone_code} ${profileResponse?.user?.general_information?.mobile_number}")
                isEnabled = false
                setTextColor(gray)
            }
            dateOfBirthInput.apply {
                setText(profileResponse?.user?.general_information?.date_of_birth_v1 ?: "")
                isEnabled = false
                setTextColor(gray)
            }

            locationInput.apply {
                setText(profileResponse?.user?.general_information?.location?.full ?: "")
                isEnabled = false
                setTextColor(gray)
            }

            // A new dialog object is built on every populateFields() call, so each click uses the
            // one made with the latest list.
            val sunSignDialog = SelectionDialog()
            // Each option is paired with whether its id equals the current value. With no current
            // value every flag is false. The `!!` requires sun_signs to be present in the
            // application fields, and the lists below have the same rule.
            val sunSignList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.sun_signs?.map { it to (profileResponse?.user?.general_information?.sun_sign_v1
                ?.let { it1 ->
                    it.id == it1.id
                }?:false) }!!.toList()
            sunSignInput.apply {
                setText(profileResponse?.user?.general_information?.sun_sign_v1?.name ?: "")
                setOnClickListener { view ->
                    showSunSignDialog(sunSignDialog,this@AboutFragment,sunSignList,view)
                }
            }


            val mbtiDialog = SelectionDialog()
            val mbtiList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.mbti_list?.map {
                it to (
                profileResponse?.user?.general_information?.mbti?.let { it1 ->
                        it.id == it1.id
                    } ?: false)
            }!!.toList()
            mbtiInput.apply {
                setText(profileResponse?.user?.general_information?.mbti?.name ?: "")
                setOnClickListener { view ->
                    showMbtiDialog(mbtiDialog,this@AboutFragment,mbtiList,view)
                }
            }

            heightInput.apply {
                setText(
                    profileResponse?.user?.general_information?.height?.let {
                        AppUtils.formatHeight(
                            it
                        )
                    } ?: ""
                )
                setOnClickListener { view ->
                    onHeightClick(this@AboutFragment, view)
                }

            }

            val motherTongueDialog = SelectionDialog()
            val motherTongueList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.languages?.map { it to (profileResponse?.user?.general_information?.mother_tongue
                ?.let { it1 ->
                    it.id == it1.id
                } ?: false) }!!.toList()
            motherTongueInput.apply {
                setText(profileResponse?.user?.general_information?.mother_tongue?.name ?: "")
                setOnClickListener { view ->
                    showMotherTongueDialog(motherTongueDialog,this@AboutFragment,motherTongueList,view)
                }
            }

            val maritalStatusDialog = SelectionDialog()
            val maritalStatusList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.marital_statuses?.map { it to (profileResponse?.user?.general_information?.marital_status_v1
                ?.let { it1 ->
                    it.id == it1.id
                } ?: false) }!!.toList()
           maritalStatusInput.apply {
                setText(profileResponse?.user?.general_information?.marital_status_v1?.name ?: "")
                setOnClickListener {view ->
                    showMaritalStatusDialog(maritalStatusDialog,this@AboutFragment,maritalStatusList,view)
                }

            }

            faithInput.apply {
                setText(profileResponse?.user?.general_information?.faith?.name ?: "")
                setOnClickListener { view ->
                    onFaithClick(this@AboutFragment, view)
                }
            }

            communityInput.apply {
                setText(profileResponse?.user?.general_information?.cast?.name ?: "")
                setOnClickListener { view ->
                    onCommunityClick(this@AboutFragment, view)
                }
            }

            val drinkingDialog = SelectionDialog()
            val drinkingList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.drinkings?.map { it to (profileResponse?.user?.general_information?.drinking_v1
                ?.let { it1 ->
                    it.id == it1.id
                } ?: false) }!!.toList()
            drinkingInput.apply {
                setText(profileResponse?.user?.general_information?.drinking_v1?.name ?: "")
                setOnClickListener { view ->
                    showDrinkingDialog(drinkingDialog,this@AboutFragment,drinkingList,view)
                }
            }

            val smokingDialog = SelectionDialog()
            val smokingList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.smokings?.map { it to (profileResponse?.user?.general_information?.smoking_v1
                ?.let { it1 ->
                    it.id == it1.id
                } ?: false) }!!.toList()
            smokingInput.apply {
                setText(profileResponse?.user?.general_information?.smoking_v1?.name ?: "")
                setOnClickListener { view ->
                    showSmokingDialog(smokingDialog,this@AboutFragment,smokingList,view)
                }
            }

            val kidsDialog = SelectionDialog()
            val kidsList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.kids?.map { it to (profileResponse?.user?.general_information?.kid
                ?.let { it1 ->
                    it.id == it1.id
                } ?: false) }!!.toList()
            kidsInput.apply {
                setText(profileResponse?.user?.general_information?.kid?.name ?: "")
                setOnClickListener { view ->
                    showKidsDialog(kidsDialog,this@AboutFragment,kidsList,view)
                }
            }
            val dietDialog = SelectionDialog()
            val dietList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.diets?.map { it to (profileResponse?.user?.general_information?.diet?.let { it1 ->
                it.id == it1.id
            } ?: false) }!!.toList()
            dietInput.apply {
                setText(profileResponse?.user?.general_information?.diet?.name ?: "")
                setOnClickListener { view ->
                    showDietDialog(dietDialog,this@AboutFragment,dietList,view)
                }
            }

            val politicsDialog = SelectionDialog()
            val politicsList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.politics?.map { it to (profileResponse?.user?.general_information?.politics?.let { it1 ->
                it.id == it1.id
            } ?: false) }!!.toList()
            politicsInput.apply {
                setText(profileResponse?.user?.general_information?.politics?.name ?: "")
                setOnClickListener { view ->
                    showPoliticsDialog(politicsDialog,this@AboutFragment,politicsList,view)
                }
            }

            val petsDialog = SelectionDialog()
            val petsList :List<Pair<ItemValues, Boolean>> = homeViewModel.getApplicationFields()?.pets?.map { it to (profileResponse?.user?.general_information?.pet?.let { it1 ->
                it.id == it1.id
            } ?: false) }!!.toList()
            petsInput.apply {
                setText(profileResponse?.user?.general_information?.pet?.name ?: "")
                setOnClickListener { view ->
                    showPetsDialog(petsDialog,this@AboutFragment,petsList,view)
                }
            }

        }
    }

    private fun onHeightClick(fragment : AboutFragment,view: View) {
        fragment.showHeightDialog()
    }

    private fun showHeightDialog() {
        val currentHeight =
            profileResponse?.user?.general_information?.height?.let { AppUtils.formatHeight(it) }
                ?: ""

        // Builds every height from 4'0" to 8'0" in one-inch steps. Only 0 inches is allowed at 8
        // feet, which gives 4 × 12 + 1 = 49 entries, such as "5'7\"".
        val heightList = mutableListOf<String>()

        // Start from 4'0" to 8'0" and add each height to the list
        for (feet in 4..8) {
            for (inches in 0..(if (feet == 8) 0 else 11)) {
                heightList.add("$feet'$inches\"")
            }
        }
        println("Height List $heightList")
        // Find the index of the current height in the list
        val currentIndex = heightList.indexOf(currentHeight)

        heightDialog.apply {
            setItems(heightList.toList())
            setSelectedIndex(currentIndex)
            setOnHeightSelected { position ->
                eventLogger.logEvent("added_height")
                // The position indexes the same list that was handed to the dialog. parseHeight
                // turns the label back into the stored height.
                val selectedHeight = heightList[position]
                profileResponse?.user?.general_information?.height =
                    AppUtils.parseHeight(selectedHeight)
                populateFields()
            }
            AppUtils.showDialogSafely(this, this@AboutFragment.childFragmentManager, "Height Dialog")
        }
    }

    private fun onFaithClick(fragment : AboutFragment, view: View) {
        fragment.showFaithDialog()
    }

    private fun showFaithDialog() {

        val currentFaith =
            profileResponse?.user
                ?.general_information
                ?.faith

        // The `!!` requires faiths to be present in the cached application fields.
        val faithList =
            homeViewModel.getApplicationFields()
                ?.faiths?.map {
                    it to (currentFaith != null && it.id == currentFaith.id)
                }!!.toList()

        SelectionDialog().apply {
            reset()
            setTitle("Faith")
            setIconRes(R.drawable.faith)
            setItems(faithList)
            setOnItemSelected { selectedItem ->

                eventLogger.logEvent("added_faith")

                profileResponse?.user
                    ?.general_information?.faith = selectedItem
                // Communities depend on the faith (they are fetched by faith id), so changing the
                // faith clears the old community.
                profileResponse?.user?.general_information?.cast = null
                populateFields()
            }
            AppUtils.showDialogSafely(this, this@AboutFragment.childFragmentManager, "Faith Dialog")
        }
    }

    /**
     * A community can be picked only after a faith. With no faith, a prompt offers to open the
     * faith picker instead. Otherwise the fetch result arrives through the getCommunityList2()
     * observer.
     */
    private fun onCommunityClick(fragment : AboutFragment, view: View) {
        val faithId = profileResponse?.user?.general_information?.faith?.id

        if (faithId == null) {
            conciergeItemEmptyDialog.apply {

                setTitle("Community")
                setMessage("Pick a Faith preference to select\nCommunity.")
                setPositiveText("Pick now")
                setIconRes(R.drawable.community)
                setOnConfirm {

                    // Dismissed before the faith picker opens, so the two dialogs are not shown at
                    // once.
                    dismiss()
                    fragment.showFaithDialog()
                }

                AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Reset Preferences")
            }
        } else {
            aboutViewModel.fetchCommunityList(faithId)
        }
    }

    private fun showCommunityDialog(response: CommunityListResponse?) {
        val currentCommunity =
            profileResponse?.user?.general_information?.cast

        // The `!!` requires a community list. The empty-list case is sent to
        // showNoCommunitiesDialog() before this is called.
        val communityList =
            response?.casts?.map {
                it to (currentCommunity != null && it.id == currentCommunity.id)
            }!!.toList()
        SelectionDialog().apply {
            reset()
            setTitle("Community")
            setIconRes(R.drawable.community)
            setItems(communityList)
            setOnItemSelected { selectedItem ->

                eventLogger.logEvent("added_community")

                profileResponse?.user
                    ?.general_information?.cast = selectedItem
                populateFields()
            }

            AppUtils.showDialogSafely(this, this@AboutFragment.childFragmentManager, "Community Dialog")
        }
    }

    private fun showNoCommunitiesDialog() {
        genericOneButtonDialog.apply {

            setMessage("There are no communities for the selected faith.")
            setButtonText("Okay, got it")

            AppUtils.showDialogSafely(this, this@AboutFragment.childFragmentManager, "No community present")
        }
    }

    private fun showSunSignDialog(sunshineDialog : SelectionDialog,
                          fragment : AboutFragment,
                          sunsignList : List<Pair<ItemValues, Boolean>>, view: View) {
        sunshineDialog.apply {
            // reset() runs before the title, items and callback are set, so it cannot wipe them.
            // The same order is used in every picker below.
            sunshineDialog.reset()
            setTitle("Sunsign")
            setIconRes(R.drawable.sunsign)
            setItems(sunsignList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.sun_sign_v1 = selectedItem
                fragment.populateFields()
            }
            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Sunsign Dialog")
        }
    }

    private fun showMbtiDialog(mbitDialog : SelectionDialog,
                       fragment : AboutFragment,
                       personalityList: List<Pair<ItemValues, Boolean>>, view: View) {
        mbitDialog.apply {
            reset()
            // This is the only picker that turns on multi-select. The callback still stores one
            // item in mbti.
            setMultiSelect(true)
            setTitle("Personality\nType")
            setIconRes(R.drawable.personality)
            setItems(personalityList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.mbti = selectedItem
                fragment.populateFields()
            }


            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "MBIT Dialog")
        }
    }

    private fun showMotherTongueDialog(motherTongueDialog : SelectionDialog,
                               fragment : AboutFragment,
                               motherTongueList: List<Pair<ItemValues, Boolean>>, view: View) {
        motherTongueDialog.apply {
            reset()
            setTitle("Mother\nTongue")
            setIconRes(R.drawable.language)
            setItems(motherTongueList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.mother_tongue = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Mother Tongue Dialog")
        }
    }

    private fun showMaritalStatusDialog(maritalStatusDialog : SelectionDialog,
                                        fragment : AboutFragment,
                                        maritalStatusList: List<Pair<ItemValues, Boolean>>, view: View) {
        maritalStatusDialog.apply {

            reset()
            setTitle("Status")
            setIconRes(R.drawable.status_purple_new)
            setItems(maritalStatusList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.marital_status_v1 = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Status Dialog")
        }
    }

    private fun showDrinkingDialog(drinkingDialog : SelectionDialog,
                                   fragment : AboutFragment,
                                   drinkingList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        drinkingDialog.apply {

            reset()
            setTitle("Drinking")
            setIconRes(R.drawable.drinking)
            setItems(drinkingList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.drinking_v1 = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Drinking Dialog")
        }
    }

    private fun showSmokingDialog(smokingDialog : SelectionDialog, fragment : AboutFragment,
                                  smokingList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        smokingDialog.apply {

            reset()
            setTitle("Smoking")
            setIconRes(R.drawable.smoke)
            setItems(smokingList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.smoking_v1 = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Smoking Dialog")
        }
    }

    private fun showKidsDialog(kidsDialog : SelectionDialog, fragment : AboutFragment,
                               kidsList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        kidsDialog.apply {
            reset()
            setTitle("Kids")
            setIconRes(R.drawable.kids)
            setItems(kidsList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.kid = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Kids Dialog")
        }
    }

    private fun showDietDialog(dietDialog : SelectionDialog,fragment : AboutFragment,
                               dietList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        dietDialog.apply {
            reset()
            setTitle("Diet")
            setIconRes(R.drawable.diet)
            setItems(dietList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.diet = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Diet Dialog")
        }
    }

    private fun showPoliticsDialog(politicsDialog : SelectionDialog,fragment : AboutFragment,
                                   politicsList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        politicsDialog.apply {
            reset()
            setTitle("Politics")
            setIconRes(R.drawable.politics)
            setItems(politicsList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.politics = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Politics Dialog")
        }
    }

    private fun showPetsDialog(petsDialog : SelectionDialog,fragment : AboutFragment,
                               petsList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        petsDialog.apply {
            reset()
            setTitle("Pets")
            setIconRes(R.drawable.pet)
            setItems(petsList)
            setOnItemSelected { selectedItem ->
                fragment.profileResponse?.user?.general_information?.pet = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Pets Dialog")
        }
    }

}
