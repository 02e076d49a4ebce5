/*
 * Shows the signed-in user's profile as an editable "about" form and saves the edits. Edits go
 * into a local copy of the activity-wide profile, `profileResponse`. The activity-wide model is
 * only updated when the save result arrives. Choice lists for the picker fields come from
 * `homeViewModel.applicationFields`, which is fetched through `aboutViewModel` on first use.
 * `populateFields` redraws every input from the local copy. Each picker callback writes its choice
 * into the copy and then calls `populateFields` again, so the form always reflects the copy's
 * current state.
 */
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
import app.ui.dialog.MessageDialogFragment as ConfirmationDialog
import app.ui.dialog.MessageDialog2 as GenericOneButtonDialog
import app.ui.dialog.NumberPickerDialog2 as HeightDialog
import app.ui.dialog.ItemSelectionDialog as SelectionDialog
import com.dalvonex.app.viewmodels.AboutViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.gson.Gson
import databinding.FragmentAboutBinding
import javax.inject.Inject
import app.util.EventLogger
import app.util.AppUtils

/**
 * The fragment owns the editing session: the copy lives in the fragment instance, not the view, so
 * edits survive a view rebuild until `resetAndExit` or a successful save.
 */
class AboutFragment : BaseFragment(R.layout.fragment_about) {

    /**
     * Assigned in `onViewCreated`; the observers and `populateFields` read it, so none of them may
     * run before that assignment.
     */
    private lateinit var binding: FragmentAboutBinding
    /**
     * Null means no editing session is open yet, and `onViewCreated` then takes a fresh copy. A
     * non-null value holds unsaved edits that the next `onViewCreated` keeps.
     */
    var profileResponse: ProfileResponse? = null

    @Inject
    lateinit var selectionDialog: SelectionDialog

    /**
     * One injected instance is reused for every no-faith prompt, and its text and callback are set
     * again before each show.
     */
    @Inject
    lateinit var conciergeItemEmptyDialog: ConfirmationDialog

    @Inject
    lateinit var genericOneButtonDialog: GenericOneButtonDialog

    @Inject
    lateinit var eventLogger: EventLogger
    /**
     * This injected instance is reused, and `showHeightDialog` sets its list, selection and
     * callback again each time.
     */
    @Inject
    lateinit var heightDialog: HeightDialog

    /**
     * Written only by `observeLoading`.
     */
    private var loading: Boolean = true

    /**
     * Scoped to the activity, so the profile, `applicationFields` and `icebreakerQuestions` are
     * shared with other screens.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its LiveData values live and die with this screen.
     */
    private val aboutViewModel: AboutViewModel by viewModels(ownerProducer = { this })

    /**
     * Mirrors `homeViewModel.boolLiveData` into `loading` for as long as the view lifecycle is
     * active.
     */
    private fun observeLoading() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            loading = it
        }
    }

    lateinit var navController: NavController

    /**
     * `binding` is set before the observers are registered, because the observer lambdas use
     * `binding.root` and `progressLayout`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAboutBinding.bind(view)
        navController = findNavController()

        observeLoading()
        observeViewModel()

        // Work on a deep copy so edits stay local until the profile is saved
        if (profileResponse == null) {
            // The object is serialised to JSON and parsed back, so nested objects are new
            // instances and changes to the copy do not reach `homeViewModel.profileResponse`. If
            // the shared profile is null, `toJson` gives "null" and the copy stays null.
            val json = Gson().toJson(homeViewModel.profileResponse)
            profileResponse = Gson().fromJson(json, ProfileResponse::class.java)
        }

        with(binding) {

            // Application fields are kept in the activity-wide model. They are fetched only the
            // first time, and the observer on applicationFields then stores them and fills
            // the form.
            if (homeViewModel.applicationFields == null) {
                // `populateFields` is not called here; the `applicationFields` observer calls it
                // once the response arrives.
                aboutViewModel.fetchApplicationFields()
            } else {
                populateFields()
            }
            backButton.setOnClickListener {
                resetAndExit()
            }
            // Sends the user object of the local copy. `profileResponse` is set in
            // `onViewCreated`, so the `!!` relies on a copy having been made; if the shared
            // profile was null, it throws.
            saveButton.setOnClickListener {
                eventLogger.logEvent("added_pets")
                aboutViewModel.saveProfile(profileResponse!!.user)
            }
        }
    }

    /**
     * Drops the local copy before navigating, so unsaved edits are discarded and the next visit
     * starts from the shared profile again.
     */
    fun resetAndExit() {
        profileResponse = null
        navController.navigateUp()
    }

    /**
     * Wires the fragment-scoped LiveData to the UI. Each observer is tied to `viewLifecycleOwner`,
     * so it is removed when the view is destroyed and added again on the next `onViewCreated`.
     */
    private fun observeViewModel() {
        with(binding) {
            aboutViewModel.error.observe(viewLifecycleOwner) {
                if (it != null) {
                    // The server's own text is shown only when `is_backend_error` is true and the
                    // message is non-empty. Every other error, such as a backend error with a
                    // blank message, shows the generic string.
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        root,
                        if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message else resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                }
            }
            // A progress overlay covers the form while any `aboutViewModel` request is running.
            aboutViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                progressLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
            }

            // Storing the response in the activity model means that later visits take the
            // `populateFields` branch in `onViewCreated` and skip the fetch. A null response is
            // ignored.
            aboutViewModel.applicationFields.observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    homeViewModel.applicationFields = response
                    populateFields()
                }
            }

            // Merges the saved result into the shared profile, not into the local copy, so other
            // screens see the saved values.
            aboutViewModel.saveProfile.observe(viewLifecycleOwner) { response ->
                val userResponse = homeViewModel.profileResponse
                userResponse?.let { userTemp ->
                    val savedResponse = response!!
                    userTemp.user = savedResponse.user
                    userTemp.user!!.percentage_profile_complete =
                        savedResponse.user.percentage_profile_complete
                    userTemp.user!!.profile_complete_without_selfie =
                        savedResponse.user.profile_complete_without_selfie
                    // The intro questions come from the save result, both on the profile and in
                    // `icebreakerQuestions`.
                    userTemp.intro_questions = savedResponse.intro_questions

                    homeViewModel.icebreakerQuestions = savedResponse.intro_questions
                    // Set to null so that it no longer holds a value from before the save.
                    homeViewModel.ownProfileResponse = null
                }
                // Runs whether or not the shared profile was present, so a save result always
                // closes the screen. The local copy is not cleared here.
                navController.navigateUp()
            }

            // `isEmpty() == true` is false both for a non-empty list and for null `casts`. A null
            // list therefore goes to `showCommunityDialog`, where the `!!` throws; the `!!` on
            // this line also throws if the response itself is null.
            aboutViewModel.communityList.observe(viewLifecycleOwner) { response ->
                if (response?.casts?.isEmpty() == true) {
                    showNoCommunitiesDialog()
                } else {
                    showCommunityDialog(response!!)
                }
            }
        }
    }

    /**
     * Redraws every field from the local copy and rebuilds each picker's list. It needs
     * `homeViewModel.applicationFields` and each list used below to be non-null, or a `!!` throws.
     * It is called after every picker selection, because the lists built here are snapshots of the
     * current choice.
     */
    fun populateFields() {
        with(binding) {
            // Fields the user cannot edit on this screen are disabled and drawn in this disabled
            // colour.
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
                // The phone code and number are joined with a single space, for example "+1
                // 5551234".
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

            // A new dialog instance is made on each `populateFields` call. Its click listener
            // captures this instance and this list.
            val sunSignDialog = SelectionDialog()
            // Each option is paired with whether its id equals the current choice's id. Example:
            // ids [1, 2, 3] with current id 2 give [(1,false), (2,true), (3,false)]. With no
            // current choice, every flag is false. The same pattern builds each list below.
            val sunSignList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.sun_signs?.map { it to (profileResponse?.user?.general_information?.sun_sign_v1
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
            val mbtiList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.mbti_list?.map {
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

            // The height is shown through `AppUtils.formatHeight`, and an empty string is shown
            // when it is unset.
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
            val motherTongueList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.languages?.map { it to (profileResponse?.user?.general_information?.mother_tongue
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
            val maritalStatusList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.marital_statuses?.map { it to (profileResponse?.user?.general_information?.marital_status_v1
                ?.let { it1 ->
                    it.id == it1.id
                } ?: false) }!!.toList()
           maritalStatusInput.apply {
                setText(profileResponse?.user?.general_information?.marital_status_v1?.name ?: "")
                setOnClickListener {view ->
                    showMaritalStatusDialog(maritalStatusDialog,this@AboutFragment,maritalStatusList,view)
                }

            }

            // Faith and community open dialogs built at click time rather than here, because the
            // community options depend on the faith chosen.
            faithInput.apply {
                setText(profileResponse?.user?.general_information?.faith?.name ?: "")
                setOnClickListener { view ->
                    onFaithClick(this@AboutFragment, view)
                }
            }

            // A tap either prompts for a faith first or starts a community fetch; see
            // `onCommunityClick`.
            communityInput.apply {
                setText(profileResponse?.user?.general_information?.cast?.name ?: "")
                setOnClickListener { view ->
                    onCommunityClick(this@AboutFragment, view)
                }
            }

            val drinkingDialog = SelectionDialog()
            val drinkingList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.drinkings?.map { it to (profileResponse?.user?.general_information?.drinking_v1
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
            val smokingList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.smokings?.map { it to (profileResponse?.user?.general_information?.smoking_v1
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
            val kidsList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.kids?.map { it to (profileResponse?.user?.general_information?.kid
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
            val dietList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.diets?.map { it to (profileResponse?.user?.general_information?.diet?.let { it1 ->
                it.id == it1.id
            } ?: false) }!!.toList()
            dietInput.apply {
                setText(profileResponse?.user?.general_information?.diet?.name ?: "")
                setOnClickListener { view ->
                    showDietDialog(dietDialog,this@AboutFragment,dietList,view)
                }
            }

            val politicsDialog = SelectionDialog()
            val politicsList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.politics?.map { it to (profileResponse?.user?.general_information?.politics?.let { it1 ->
                it.id == it1.id
            } ?: false) }!!.toList()
            politicsInput.apply {
                setText(profileResponse?.user?.general_information?.politics?.name ?: "")
                setOnClickListener { view ->
                    showPoliticsDialog(politicsDialog,this@AboutFragment,politicsList,view)
                }
            }

            val petsDialog = SelectionDialog()
            val petsList :List<Pair<ItemValues, Boolean>> = homeViewModel.applicationFields?.pets?.map { it to (profileResponse?.user?.general_information?.pet?.let { it1 ->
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

    /**
     * The `view` argument is not read; the call goes to the given fragment.
     */
    private fun onHeightClick(fragment : AboutFragment,view: View) {
        fragment.showHeightDialog()
    }

    /**
     * Builds the height options as display strings and marks the entry that equals the current
     * formatted height.
     */
    private fun showHeightDialog() {
        val currentHeight =
            profileResponse?.user?.general_information?.height?.let { AppUtils.formatHeight(it) }
                ?: ""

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
            list = heightList.toList()
            selected = currentIndex
            // The chosen string is parsed back with `AppUtils.parseHeight` and stored on the copy.
            // The form is then redrawn to show the new value.
            onSaved = { position ->
                eventLogger.logEvent("added_height")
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

    /**
     * Public, because the no-faith prompt in `onCommunityClick` calls it through the fragment
     * reference.
     */
    fun showFaithDialog() {

        val currentFaith =
            profileResponse?.user
                ?.general_information
                ?.faith

        val faithList =
            homeViewModel.applicationFields
                ?.faiths?.map {
                    // An option is marked only when a faith is set and its id matches. The `!!`
                    // below throws if `applicationFields` or its `faiths` list is null.
                    it to (currentFaith != null && it.id == currentFaith.id)
                }!!.toList()

        // A new dialog is created on every call, so no state carries over between openings apart
        // from what is set here.
        SelectionDialog().apply {
            reset()
            title = "Faith"
            iconRes = R.drawable.faith
            items = faithList.toMutableList()
            // Choosing a faith also clears the community on the copy, because community options
            // are fetched per faith id in `onCommunityClick`.
            onItemClick = { selectedItem ->

                eventLogger.logEvent("added_faith")

                profileResponse?.user
                    ?.general_information?.faith = selectedItem
                profileResponse?.user?.general_information?.cast = null
                populateFields()
            }
            AppUtils.showDialogSafely(this, this@AboutFragment.childFragmentManager, "Faith Dialog")
        }
    }

    /**
     * A community can be picked only after a faith. With no faith, a prompt offers to open the
     * faith picker instead. Otherwise the fetch result arrives through the communityList
     * observer.
     */
    private fun onCommunityClick(fragment : AboutFragment, view: View) {
        // The faith id is read from the local copy, so a faith picked in this session counts even
        // before it is saved.
        val faithId = profileResponse?.user?.general_information?.faith?.id

        if (faithId == null) {
            conciergeItemEmptyDialog.apply {

                titleText = "Community"
                messagetext = "Pick a Faith preference to select\nCommunity."
                buttonText = "Pick now"
                imageRes = R.drawable.community
                // Dismisses the prompt before opening the faith picker, so the two dialogs are not
                // shown together.
                onButtonClick = {

                    dismiss()
                    fragment.showFaithDialog()
                }

                AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Reset Preferences")
            }
        } else {
            // The response arrives asynchronously in the `communityList` observer, which decides
            // between the picker and the no-communities notice.
            aboutViewModel.fetchCommunityList(faithId)
        }
    }

    /**
     * Called only from the `communityList` observer with a list that is not known to be empty.
     */
    private fun showCommunityDialog(response: CommunityListResponse?) {
        val currentCommunity =
            profileResponse?.user?.general_information?.cast

        // Marks the community whose id equals the current one on the copy. Because choosing a
        // faith clears the community, after a faith change nothing is marked.
        val communityList =
            response?.casts?.map {
                it to (currentCommunity != null && it.id == currentCommunity.id)
            }!!.toList()
        SelectionDialog().apply {
            reset()
            title = "Community"
            iconRes = R.drawable.community
            items = communityList.toMutableList()
            // Only the community is replaced here; the faith that the list was fetched for stays
            // as it is.
            onItemClick = { selectedItem ->

                eventLogger.logEvent("added_community")

                profileResponse?.user
                    ?.general_information?.cast = selectedItem
                populateFields()
            }

            AppUtils.showDialogSafely(this, this@AboutFragment.childFragmentManager, "Community Dialog")
        }
    }

    /**
     * The injected one-button dialog is reused, and its message and button text are set again on
     * each call.
     */
    private fun showNoCommunitiesDialog() {
        genericOneButtonDialog.apply {

            message = "There are no communities for the selected faith."
            buttonText = "Okay, got it"

            AppUtils.showDialogSafely(this, this@AboutFragment.childFragmentManager, "No community present")
        }
    }

    /**
     * Reconfigures the dialog instance built in `populateFields`. `reset()` is called before the
     * new title, icon and items are set. The choice is written to the copy, then the form is
     * redrawn so the next list marks it.
     */
    private fun showSunSignDialog(sunshineDialog : SelectionDialog,
                          fragment : AboutFragment,
                          sunsignList : List<Pair<ItemValues, Boolean>>, view: View) {
        sunshineDialog.apply {
            sunshineDialog.reset()
            title = "Sunsign"
            iconRes = R.drawable.sunsign
            items = sunsignList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.sun_sign_v1 = selectedItem
                fragment.populateFields()
            }
            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Sunsign Dialog")
        }
    }

    /**
     * Works the same way as the sun sign picker, but also sets `showDescription` to true. The
     * choice is stored as `mbti`.
     */
    private fun showMbtiDialog(mbitDialog : SelectionDialog,
                       fragment : AboutFragment,
                       personalityList: List<Pair<ItemValues, Boolean>>, view: View) {
        mbitDialog.apply {
            reset()
            showDescription = true
            title = "Personality\nType"
            iconRes = R.drawable.personality
            items = personalityList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.mbti = selectedItem
                fragment.populateFields()
            }


            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "MBIT Dialog")
        }
    }

    /**
     * The choice is stored as `mother_tongue` on the copy. Options come from
     * `applicationFields.languages`, as built in `populateFields`.
     */
    private fun showMotherTongueDialog(motherTongueDialog : SelectionDialog,
                               fragment : AboutFragment,
                               motherTongueList: List<Pair<ItemValues, Boolean>>, view: View) {
        motherTongueDialog.apply {
            reset()
            title = "Mother\nTongue"
            iconRes = R.drawable.language
            items = motherTongueList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.mother_tongue = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Mother Tongue Dialog")
        }
    }

    /**
     * The choice is stored as `marital_status_v1`, and the form is redrawn.
     */
    private fun showMaritalStatusDialog(maritalStatusDialog : SelectionDialog,
                                        fragment : AboutFragment,
                                        maritalStatusList: List<Pair<ItemValues, Boolean>>, view: View) {
        maritalStatusDialog.apply {

            reset()
            title = "Status"
            iconRes = R.drawable.status_purple_new
            items = maritalStatusList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.marital_status_v1 = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Status Dialog")
        }
    }

    /**
     * The choice is stored as `drinking_v1`. None of these pickers logs an event, unlike the
     * faith, community and height pickers.
     */
    private fun showDrinkingDialog(drinkingDialog : SelectionDialog,
                                   fragment : AboutFragment,
                                   drinkingList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        drinkingDialog.apply {

            reset()
            title = "Drinking"
            iconRes = R.drawable.drinking
            items = drinkingList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.drinking_v1 = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Drinking Dialog")
        }
    }

    /**
     * The choice is stored as `smoking_v1`, and the form is redrawn.
     */
    private fun showSmokingDialog(smokingDialog : SelectionDialog, fragment : AboutFragment,
                                  smokingList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        smokingDialog.apply {

            reset()
            title = "Smoking"
            iconRes = R.drawable.smoke
            items = smokingList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.smoking_v1 = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Smoking Dialog")
        }
    }

    /**
     * The choice is stored as `kid` on the copy, then the form is redrawn.
     */
    private fun showKidsDialog(kidsDialog : SelectionDialog, fragment : AboutFragment,
                               kidsList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        kidsDialog.apply {
            reset()
            title = "Kids"
            iconRes = R.drawable.kids
            items = kidsList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.kid = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Kids Dialog")
        }
    }

    /**
     * The choice is stored as `diet`; nothing is saved until the save button is pressed.
     */
    private fun showDietDialog(dietDialog : SelectionDialog,fragment : AboutFragment,
                               dietList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        dietDialog.apply {
            reset()
            title = "Diet"
            iconRes = R.drawable.diet
            items = dietList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.diet = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Diet Dialog")
        }
    }

    /**
     * The choice is stored as `politics` on the copy, then the form is redrawn.
     */
    private fun showPoliticsDialog(politicsDialog : SelectionDialog,fragment : AboutFragment,
                                   politicsList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        politicsDialog.apply {
            reset()
            title = "Politics"
            iconRes = R.drawable.politics
            items = politicsList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.politics = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Politics Dialog")
        }
    }

    /**
     * The choice is stored as `pet` on the copy. As with every picker here, the change stays local
     * until the save result arrives in the `saveProfile` observer.
     */
    private fun showPetsDialog(petsDialog : SelectionDialog,fragment : AboutFragment,
                               petsList : List<Pair<ItemValues, Boolean>>, view: View
    ) {
        petsDialog.apply {
            reset()
            title = "Pets"
            iconRes = R.drawable.pet
            items = petsList.toMutableList()
            onItemClick = { selectedItem ->
                fragment.profileResponse?.user?.general_information?.pet = selectedItem
                fragment.populateFields()
            }

            AppUtils.showDialogSafely(this, fragment.childFragmentManager, "Pets Dialog")
        }
    }

}
