/*
 * Shows a form of profile details, fills it from a private working copy of the shared profile, and
 * submits only the values the user changed. onViewCreated copies sharedViewModel.profileResponse
 * into profileResponse, makes sure sharedViewModel.applicationFields holds the option lists, then
 * bindProfileViews fills the form with one of two layouts chosen by
 * sharedViewModel.isNewProfileDesign. Each field opens a picker whose selection goes to an inline
 * lambda or to a handler class built around this fragment; the inline ones for faith, community,
 * height and languages write the working copy, record the value in pendingChanges and rebind the
 * form. Community options depend on the faith, so they are fetched through aboutViewModel and
 * arrive in an observer. On submit pendingChanges is sent under general_information, and when
 * saveProfileData emits, the result is copied into the shared profile and the screen pops.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import app.util.EventLogger

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.FormBinding3
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.about.viewmodel.AboutViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.ItemPickerDialog
import app.ui.dialog.ItemPickerDialog2
import app.ui.dialog.ItemSelectionDialog
import app.ui.dialog.LanguageSelectionSheet
import app.ui.dialog.MessageDialog2
import app.ui.dialog.MessageDialogFragment
import app.ui.dialog.NumberPickerDialog
import app.ui.dialog.NumberPickerDialog2
import javax.inject.Inject
import app.util.Logger
import app.util.disableViewTemporarily as disableClickTemporarily
import utils.formatHeight
import utils.parseHeightInches
import app.util.showDialogSafely
import app.util.showTemporaryMessage
@AndroidEntryPoint
class AboutFragment : AboutFragmentBase(R.layout.form_binding_3) {

    /**
     * Assigned in onViewCreated; as a lateinit, any read before that throws, so the observers and
     * binders all run after it is set.
     */
    private lateinit var binding: FormBinding3
    /**
     * Taken from findNavController in onViewCreated and used to pop this screen after a save or a
     * back tap.
     */
    lateinit var navController: NavController

    @Inject lateinit var eventLogger: EventLogger

    /**
     * Single injected instance reused by openHeightDialog for the older layout; its list,
     * selection and callback are reassigned before every show.
     */
    @Inject lateinit var heightDialog: NumberPickerDialog2
    @Inject lateinit var selectionDialog: ItemPickerDialog2
    /**
     * Shared by both layouts' Community fields; its title, text, image and button callback are set
     * again on each tap before it is shown.
     */
    @Inject lateinit var conciergeItemEmptyDialog: MessageDialogFragment
    /**
     * Used only by showNoCommunityMessage, which sets its message and button text each time.
     */
    @Inject lateinit var genericOneButtonDialog: MessageDialog2

    /**
     * Working copy that all pickers read and write; it is a JSON copy of the shared profile, so
     * edits here reach the shared profile only through a save. Internal so handler classes in the
     * module can reach it.
     */
    internal var profileResponse: ProfileResponse? = null

    /**
     * Activity scoped, so it outlives this fragment and carries the original profile, the option
     * lists, the intro questions and the layout flag between screens.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Fragment scoped; it runs the field, community and save requests and reports through the
     * LiveData read in observeViewModel.
     */
    private val aboutViewModel: AboutViewModel by viewModels()
    /**
     * Mirrors the latest value of sharedViewModel.readyState.
     */
    private var isSharedViewModelInitialized = true
    /**
     * Changed values keyed by API field name, such as "faith", "cast", "height", "languages",
     * "workout" and "diet"; on submit the whole map becomes the general_information object, so a
     * key that is never set is left out of the request.
     */
    internal var pendingChanges = HashMap<String, Any?>()

    /**
     * Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and added
     * again when it is recreated.
     */
    private fun observeSharedReady() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            isSharedViewModelInitialized = it
        }
    }

    /**
     * Builds the form used when isNewProfileDesign is true: the first five fields are shown
     * read-only and each remaining field opens an ItemSelectionDialog, ItemPickerDialog or
     * LanguageSelectionSheet. Every option list is a list of Pair(option, isSelected), where
     * isSelected is true for the one option whose id equals the id in the working copy, so the
     * picker opens on the current value. The many !! calls need applicationFields and each list in
     * it to be non-null, which holds because bindProfileViews runs only after applicationFields is
     * set.
     */
    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun FormBinding3.bindViewingProfile() {
        // This layout has no Pets entry in inputCity; the other layout makes it visible and uses
        // it for Pets.
        inputCity.visibility = GONE
        // Colour applied to the disabled fields so they read as fixed values rather than inputs.
        val hexValue = ContextCompat.getColor(requireContext(), R.color.text_color_3)
        // Same object as the working copy's general_information, so writing through user, as the
        // languages callback does, changes profileResponse directly.
        val user = profileResponse?.user?.general_information
        // Name, gender, phone, date of birth and location are shown but disabled, so no picker is
        // attached and none of them can reach pendingChanges.
        with(inputSearch) {
            setText(user?.first_name ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(inputKey) {
            setText(user?.gender ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(inputExtra) {
            setText("${user?.phone_code} ${user?.mobile_number}")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(inputTag) {
            setText(user?.date_of_birth_v1 ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(suggestionInput) {
            setText(user?.location?.full ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        // One dialog per binding, reused on every tap of this field until the next rebind builds a
        // new one.
        val sunSignDialog = ItemSelectionDialog()
        // Example: if the user's sun_sign_v1 has id 3, only the pair for the option with id 3 is
        // marked true; if the user has none, every pair is false.
        val sunSignItems = sharedViewModel.applicationFields!!.sun_signs!!.map {
            Pair(
                it,
                it.id == user?.sun_sign_v1?.id
            )
        }.toMutableList()
        with(inputName) {
            hint = "Sun Sign"
            setText(user?.sun_sign_v1?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                sunSignDialog.reset()
                sunSignDialog.title = "Sunsign"
                sunSignDialog.iconRes = R.drawable.ic_zodiac_sun_sign
                sunSignDialog.items = sunSignItems
                // A new SunSignHandler is built around this fragment on each tap and its
                // onSelected becomes the dialog's item callback.
                sunSignDialog.onItemClick = SunSignHandler(this@AboutFragment)::onSelected
                sunSignDialog.showDialogSafely(childFragmentManager, "Sunsign Dialog")
            }
        }
        // First language flagged as mother tongue, or null when none is, in which case no entry in
        // editMotherTongueItems is marked.
        val selectedLanguage = user?.languages?.find { it.is_mother_tongue == true }
        // Option list for the mother-tongue part of the sheet, drawn from the application's
        // language list.
        val editMotherTongueItems = sharedViewModel.applicationFields!!.languages!!.map {
            Pair(it, it.id == selectedLanguage?.id)
        }.toMutableList()

        val languageSelectionSheet = LanguageSelectionSheet()

        // Every known language, none marked as mother tongue
        val allLanguageItems = mutableListOf<MotherTongueItems>()
        sharedViewModel.applicationFields?.languages?.forEach {
            allLanguageItems.add(MotherTongueItems(it.id, false, it.name))
        }

        // Ids of the user's languages that are not the mother tongue; when user or its language
        // list is null this is null and the == true check below leaves every item unmarked.
        val selectedOtherIds = user?.languages?.filter { it.is_mother_tongue == false }?.map { it.id }

        val otherLanguageItems = allLanguageItems.map {
            Pair(it, selectedOtherIds?.contains(it.id) == true)
        }.toMutableList()

        with(inputState) {
            hint = "Languages"
            // The field shows a fixed label rather than the chosen languages, so a change here
            // shows only in pendingChanges and in the next opening of the sheet.
            setText("Languages")
            setOnClickListener {
                it.disableClickTemporarily()
                languageSelectionSheet.title = "Languages"
                languageSelectionSheet.iconResId = R.drawable.ic_edit_languages

                languageSelectionSheet.entireLanguageList = allLanguageItems
                languageSelectionSheet.motherTongueList = editMotherTongueItems
                languageSelectionSheet.otherLanguagesList = otherLanguageItems
                // Example trace: mother tongue A (id 1) and others [B (id 2)] make user.languages
                // [A, B]; all flags are cleared, A's is set true and B's stays false, so
                // pendingChanges["languages"] becomes [{name A, is_mother_tongue true,
                // is_published true}, {name B, is_mother_tongue false, is_published true}]. The
                // whole list is sent, not a difference from the old one.
                languageSelectionSheet.onClick = { motherTongue, others ->
                    eventLogger.trackEvent("edit_languages")

                    // The list becomes the languages picked in the sheet: the mother tongue, then
                    // the others.
                    user?.languages = (listOfNotNull(motherTongue?.let { MotherTongueItems(it.id, false, it.name) }) + others).toMutableList()

                    profileResponse?.user?.general_information?.languages?.forEach {
                        // profileResponse...general_information is the same object as user, so
                        // this loop clears the flags of the list assigned just above before the
                        // mother tongue is marked.
                        it.is_mother_tongue = false
                    }

                    user?.languages?.find { it.id == motherTongue?.id }?.is_mother_tongue = true

                    others.forEach { other ->
                        user?.languages?.find { it.id == other.id }?.is_mother_tongue = false
                    }

                    pendingChanges["languages"] = user?.languages?.map { lang ->
                        mapOf(
                            "name" to lang.name,
                            "is_mother_tongue" to lang.is_mother_tongue,
                            "is_published" to true
                        )
                    }

                    bindProfileViews()
                }

                // Shown through childFragmentManager, so the sheet belongs to this fragment and
                // goes away with it.
                languageSelectionSheet.showDialogSafely(childFragmentManager, "Language Dialog")
            }
        }
        // This layout uses the _v2 smoking and drinking lists and the user's smoking_v2 and
        // drinking_v2 values; the other layout uses the v1 lists.
        val habitsItems1 =
            sharedViewModel.applicationFields!!.smokings_v2!!.map {
                Pair(it, it.id == user?.smoking_v2?.id)
            }.toMutableList()
        val habitsItems2 =
            sharedViewModel.applicationFields!!.drinkings_v2!!.map {
                Pair(it, it.id == user?.drinking_v2?.id)
            }.toMutableList()
        val habitDialog = ItemPickerDialog()
        with(inputZip) {
            hint = "Habits"
            setText("Habits")
            setOnClickListener {
                it.disableClickTemporarily()
                habitDialog.reset()
                habitDialog.mainTitle = "Habits"
                habitDialog.iconResId = R.drawable.ic_person_check
                habitDialog.list1 = habitsItems1
                habitDialog.list2 = habitsItems2
                habitDialog.titleText1 = "Smoking"
                habitDialog.titleText2 = "Drinking"
                // Both selections of the two-list dialog go to SmokingDrinkingHandler, built
                // around this fragment on each tap.
                habitDialog.onClick = SmokingDrinkingHandler(this@AboutFragment)::onSelected
                habitDialog.showDialogSafely(childFragmentManager, "Habit Dialog")
            }
        }
        // Workout and diet share one two-list dialog, marked from the user's workout and diet ids.
        val lifeStyleItems1 =
            sharedViewModel.applicationFields!!.workout!!.map {
                Pair(it, it.id == user?.workout?.id)
            }.toMutableList()
        val lifeStyleItems2 =
            sharedViewModel.applicationFields!!.diets!!.map {
                Pair(it, it.id == user?.diet?.id)
            }.toMutableList()
        val lifeStyleDialog = ItemPickerDialog()
        with(inputCountry) {
            hint = "Lifestyle"
            setText("Lifestyle")
            setOnClickListener {
                it.disableClickTemporarily()
                lifeStyleDialog.reset()
                lifeStyleDialog.mainTitle = "Lifestyle"
                lifeStyleDialog.iconResId = R.drawable.ic_habits
                lifeStyleDialog.list1 = lifeStyleItems1
                lifeStyleDialog.list2 = lifeStyleItems2
                lifeStyleDialog.titleText1 = "Workout"
                lifeStyleDialog.titleText2 = "Diet"
                // Both values go only into pendingChanges under "workout" and "diet"; this
                // callback does not write the working copy or call bindProfileViews.
                lifeStyleDialog.onClick = { workout, diet ->
                    eventLogger.trackEvent("edit_diet")
                    pendingChanges["workout"] = workout
                    pendingChanges["diet"] = diet
                }
                lifeStyleDialog.showDialogSafely(childFragmentManager, "Lifestyle Dialog")
            }
        }
        val mbtiItems =
            sharedViewModel.applicationFields!!.mbti_list!!.map {
                Pair(it, it.id == user?.mbti?.id)
            }.toMutableList()
        val mbtiDialog = ItemSelectionDialog()
        with(inputNotes) {
            hint = "Personality Type"
            setText(user?.mbti?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                mbtiDialog.reset()
                // Only the personality picker turns on showDescription.
                mbtiDialog.showDescription = true
                mbtiDialog.title = "Personality\nType"
                mbtiDialog.iconRes = R.drawable.ic_brain
                mbtiDialog.items = mbtiItems
                mbtiDialog.onItemClick = MbtiHandler(this@AboutFragment)::onSelected
                mbtiDialog.showDialogSafely(childFragmentManager, "MBIT Dialog")
            }
        }
        with(inputTitle) {
            hint = "Height in Feet"
            // Height text comes from formatHeight on the stored value and is empty when no height
            // is set; the tap opens the height picker shared with the other layout.
            setText(user?.height?.let { formatHeight(it) } ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                openHeightDialog()
            }
        }
        val maritalStatusesItems =
            sharedViewModel.applicationFields!!.marital_statuses!!.map {
                Pair(it, it.id == user?.marital_status_v1?.id)
            }.toMutableList()
        val maritalStatusesDialog = ItemSelectionDialog()
        with(inputDate) {
            hint = "Status"
            setText(user?.marital_status_v1?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                maritalStatusesDialog.reset()
                maritalStatusesDialog.title = "Status"
                maritalStatusesDialog.iconRes = R.drawable.ic_heart_single
                maritalStatusesDialog.items = maritalStatusesItems
                maritalStatusesDialog.onItemClick = MaritalStatusHandler(this@AboutFragment)::onSelected
                maritalStatusesDialog.showDialogSafely(childFragmentManager, "Status Dialog")
            }
        }
        // Faith opens the shared openFaithDialog, whose callback also clears the community.
        with(inputTime) {
            hint = "Personal Faith"
            setText(user?.faith?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                openFaithDialog()
            }
        }
        with(inputLink) {
            hint = "Community"
            setText(user?.cast?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                // Faith is read from the working copy at tap time, so a faith chosen since the
                // last bind is used.
                val faithId = profileResponse?.user?.general_information?.faith?.id
                if (faithId == null) {
                    // A community can only be picked once a faith is set
                    conciergeItemEmptyDialog.titleText = "Community"
                    conciergeItemEmptyDialog.messagetext = "Pick a Faith preference to select\nCommunity."
                    conciergeItemEmptyDialog.buttonText = "Pick now"
                    conciergeItemEmptyDialog.imageRes = R.drawable.ic_community
                    // dismissNow removes the message synchronously before the faith picker is
                    // shown, so the two dialogs are never on screen together.
                    conciergeItemEmptyDialog.onButtonClick = {
                        conciergeItemEmptyDialog.dismissNow()
                        openFaithDialog()
                    }
                    conciergeItemEmptyDialog.showDialogSafely(
                        childFragmentManager,
                        "Reset Preferences"
                    )
                    return@setOnClickListener
                }
                // The result is not handled here: it arrives through communityListData in
                // observeViewModel, which shows either the community picker or the no-community
                // message.
                aboutViewModel.fetchCommunityList(faithId)
            }
        }
        // Kids, politics and pets below each follow the same pattern: Pair list marked from the
        // user's current id, one reused dialog, and a handler class built on each tap.
        val kidsList =
            sharedViewModel.applicationFields!!.kids!!.map {
                Pair(it, it.id == user?.kid?.id)
            }.toMutableList()

        val kidsDialog = ItemSelectionDialog()
        with(inputEmail) {
            hint = "Kids"
            setText(user?.kid?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                kidsDialog.reset()
                kidsDialog.title = "Kids"
                kidsDialog.iconRes = R.drawable.ic_kid
                kidsDialog.items = kidsList
                kidsDialog.onItemClick = KidHandler(this@AboutFragment)::onSelected
                kidsDialog.showDialogSafely(childFragmentManager, "Kids Dialog")
            }
        }
        val politicsList =
            sharedViewModel.applicationFields!!.politics!!.map {
                Pair(it, it.id == user?.politics?.id)
            }.toMutableList()
        val politicsDialog = ItemSelectionDialog()
        with(inputPhone) {
            hint = "Politics"
            setText(user?.politics?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                politicsDialog.reset()
                politicsDialog.title = "Politics"
                politicsDialog.iconRes = R.drawable.ic_megaphone
                politicsDialog.items = politicsList
                politicsDialog.onItemClick = PoliticsHandler(this@AboutFragment)::onSelected
                politicsDialog.showDialogSafely(childFragmentManager, "Politics Dialog")
            }
        }
        val petsList =
            sharedViewModel.applicationFields!!.pets!!.map {
                Pair(it, it.id == user?.pet?.id)
            }.toMutableList()
        val petsDialog = ItemSelectionDialog()
        with(inputAddress) {
            hint = "Pets"
            setText(user?.pet?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                petsDialog.reset()
                petsDialog.title = "Pets"
                petsDialog.iconRes = R.drawable.ic_pet
                petsDialog.items = petsList
                petsDialog.onItemClick = PetHandler(this@AboutFragment)::onSelected
                petsDialog.showDialogSafely(childFragmentManager, "Pets Dialog")
            }
        }
    }

    /**
     * Builds the form used when isNewProfileDesign is false; the five identity fields are
     * read-only as in the other layout, and every other field opens an ItemPickerDialog2. Field
     * slots are assigned differently from bindViewingProfile, for example inputZip is height here
     * but habits there, and the v1 smoking, drinking and mother_tongue values are used instead of
     * the _v2 values and the languages list.
     */
    @SuppressLint("SetTextI18n")
    private fun FormBinding3.bindEditingProfile() {
        // Made visible because this layout uses inputCity for Pets, while the other layout hides
        // it.
        inputCity.visibility = VISIBLE
        val hexValue = ContextCompat.getColor(requireContext(), R.color.text_color_3)
        val user = profileResponse?.user?.general_information
        with(inputSearch) {
            setText(user?.first_name ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(inputKey) {
            setText(user?.gender ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(inputExtra) {
            setText("${user?.phone_code} ${user?.mobile_number}")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(inputTag) {
            setText(user?.date_of_birth_v1 ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        with(suggestionInput) {
            setText(user?.location?.full ?: "")
            isEnabled = false
            setTextColor(hexValue)
        }
        // Same Pair marking as the other layout; only the dialog type and icon differ.
        val sunSignDialog = ItemPickerDialog2()
        val sunSignItems = sharedViewModel.applicationFields!!.sun_signs!!.map {
            Pair(
                it,
                it.id == user?.sun_sign_v1?.id
            )
        }.toMutableList()
        with(inputName) {
            hint = "Sun Sign"
            setText(user?.sun_sign_v1?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                sunSignDialog.reset()
                sunSignDialog.title = "Sunsign"
                sunSignDialog.iconRes = R.drawable.ic_edit_sun_sign
                sunSignDialog.items = sunSignItems
                sunSignDialog.onItemClick = SunSignHandler(this@AboutFragment)::onSelected
                sunSignDialog.showDialogSafely(childFragmentManager, "Sunsign Dialog")
            }
        }
        val mbtiItems =
            sharedViewModel.applicationFields!!.mbti_list!!.map {
                Pair(it, it.id == user?.mbti?.id)
            }.toMutableList()
        val mbtiDialog = ItemPickerDialog2()
        with(inputState) {
            hint = "Personality Type"
            setText(user?.mbti?.name ?: "")
            setOnClickListener { view ->
                view.disableClickTemporarily()
                mbtiDialog.reset()
                // showMbtiLink is set only for the personality picker.
                mbtiDialog.showMbtiLink = true
                mbtiDialog.title = "Personality\nType"
                mbtiDialog.iconRes = R.drawable.ic_mdi_brain
                mbtiDialog.items = mbtiItems
                mbtiDialog.onItemClick = MbtiHandler(this@AboutFragment)::onSelected
                mbtiDialog.showDialogSafely(childFragmentManager, "MBIT Dialog")
            }
        }
        with(inputZip) {
            hint = "Height in Feet"
            setText(user?.height?.let { formatHeight(it) } ?: "")
            setOnClickListener {
                it.disableClickTemporarily()
                openHeightDialog()
            }
        }

        // Mother tongue here is the single mother_tongue value, chosen through
        // MotherTongueHandler, not the languages list edited by the sheet in the other layout.
        val motherTongueDialog = ItemPickerDialog2()
        val motherTongueItems = sharedViewModel.applicationFields!!.languages!!.map {
            Pair(it, it.id == user?.mother_tongue?.id)
        }.toMutableList()

        with(inputCountry) {
            hint = "Mother Tongue"
            setText(user?.mother_tongue?.name ?: "")
            setOnClickListener {
                it.disableClickTemporarily()

                motherTongueDialog.reset()
                motherTongueDialog.title = "Mother\nTongue"
                motherTongueDialog.iconRes = R.drawable.ic_language
                motherTongueDialog.items = motherTongueItems
                motherTongueDialog.onItemClick = MotherTongueHandler(this@AboutFragment)::onSelected
                motherTongueDialog.showDialogSafely(childFragmentManager, "Mother Tongue Dialog")
            }
        }
        val maritalStatusesItems =
            sharedViewModel.applicationFields!!.marital_statuses!!.map {
                Pair(it, it.id == user?.marital_status_v1?.id)
            }.toMutableList()
        val maritalStatusesDialog = ItemPickerDialog2()
        with(inputNotes) {
            hint = "Status"
            setText(user?.marital_status_v1?.name ?: "")
            setOnClickListener { view ->
                view.disableClickTemporarily()
                maritalStatusesDialog.reset()
                maritalStatusesDialog.title = "Status"
                maritalStatusesDialog.iconRes = R.drawable.ic_ring_circle
                maritalStatusesDialog.items = maritalStatusesItems
                maritalStatusesDialog.onItemClick = MaritalStatusHandler(this@AboutFragment)::onSelected
                maritalStatusesDialog.showDialogSafely(
                    childFragmentManager,
                    "Status Dialog"
                )
            }
        }


        with(inputTitle) {
            hint = "Personal Faith"
            setText(user?.faith?.name ?: "")
            setOnClickListener { view ->
                view.disableClickTemporarily()
                openFaithDialog()
            }
        }
        with(inputDate) {
            hint = "Community"
            setText(user?.cast?.name ?: "")
            setOnClickListener { view ->
                view.disableClickTemporarily()
                val faithId = profileResponse?.user?.general_information?.faith?.id
                // Same rule as the other layout: without a faith the user is sent to the faith
                // picker instead of fetching communities.
                if (faithId == null) {
                    // A community can only be picked once a faith is set
                    conciergeItemEmptyDialog.titleText = "Community"
                    conciergeItemEmptyDialog.messagetext = "Pick a Faith preference to select\nCommunity."
                    conciergeItemEmptyDialog.buttonText = "Pick now"
                    conciergeItemEmptyDialog.imageRes = R.drawable.ic_edit_community
                    conciergeItemEmptyDialog.onButtonClick = {
                        conciergeItemEmptyDialog.dismissNow()
                        openFaithDialog()
                    }
                    conciergeItemEmptyDialog.showDialogSafely(
                        childFragmentManager,
                        "Reset Preferences"
                    )
                    return@setOnClickListener
                }
                aboutViewModel.fetchCommunityList(faithId)
            }
        }
        // Drinking and smoking are separate pickers in this layout, built from the v1 drinkings
        // and smokings lists.
        val drinkingItems =
            sharedViewModel.applicationFields!!.drinkings!!.map {
                Pair(it, it.id == user?.drinking_v1?.id)
            }.toMutableList()
        val drinkingDialog = ItemPickerDialog2()
        with(inputTime) {
            hint = "Drinking"
            setText(user?.drinking_v1?.name ?: "")
            setOnClickListener { pickerView ->
                pickerView.disableClickTemporarily()
                drinkingDialog.reset()
                drinkingDialog.title = "Drinking"
                drinkingDialog.iconRes = R.drawable.ic_edit_drink
                drinkingDialog.items = drinkingItems
                drinkingDialog.onItemClick = DrinkingHandler(this@AboutFragment)::onSelected
                drinkingDialog.showDialogSafely(childFragmentManager, "Drinking Dialog")
            }
        }
        val smokingItems =
            sharedViewModel.applicationFields!!.smokings!!.map {
                Pair(it, it.id == user?.smoking_v1?.id)
            }.toMutableList()
        val smokingDialog = ItemPickerDialog2()
        with(inputLink) {
            hint = "Smoking"
            setText(user?.smoking_v1?.name ?: "")
            setOnClickListener { pickerView ->
                pickerView.disableClickTemporarily()
                smokingDialog.reset()
                smokingDialog.title = "Smoking"
                smokingDialog.iconRes = R.drawable.ic_smoke
                smokingDialog.items = smokingItems
                smokingDialog.onItemClick = SmokingHandler(this@AboutFragment)::onSelected
                smokingDialog.showDialogSafely(childFragmentManager, "Smoking Dialog")
            }
        }
        val kidsList =
            sharedViewModel.applicationFields!!.kids!!.map {
                Pair(it, it.id == user?.kid?.id)
            }.toMutableList()
        val kidsDialog = ItemPickerDialog2()
        with(inputEmail) {
            hint = "Kids"
            setText(user?.kid?.name ?: "")
            setOnClickListener { view ->
                view.disableClickTemporarily()
                kidsDialog.reset()
                kidsDialog.title = "Kids"
                kidsDialog.iconRes = R.drawable.ic_edit_might_have_kids
                kidsDialog.items = kidsList
                kidsDialog.onItemClick = KidHandler(this@AboutFragment)::onSelected
                kidsDialog.showDialogSafely(childFragmentManager, "Kids Dialog")
            }
        }

        val dietList =
            sharedViewModel.applicationFields!!.diets!!.map {
                Pair(it, it.id == user?.diet?.id)
            }.toMutableList()
        val dietDialog = ItemPickerDialog2()
        with(inputPhone) {
            hint = "Diet"
            setText(user?.diet?.name ?: "")
            setOnClickListener { pickerView ->
                pickerView.disableClickTemporarily()
                dietDialog.reset()
                dietDialog.title = "Diet"
                dietDialog.iconRes = R.drawable.ic_edit_diet
                dietDialog.items = dietList
                dietDialog.onItemClick = DietHandler(this@AboutFragment)::onSelected
                dietDialog.showDialogSafely(childFragmentManager, "Diet Dialog")
            }
        }
        val politicsList =
            sharedViewModel.applicationFields!!.politics!!.map {
                Pair(it, it.id == user?.politics?.id)
            }.toMutableList()
        val politicsDialog = ItemPickerDialog2()
        with(inputAddress) {
            hint = "Politics"
            setText(user?.politics?.name ?: "")
            setOnClickListener { view ->
                view.disableClickTemporarily()
                politicsDialog.reset()
                politicsDialog.title = "Politics"
                politicsDialog.iconRes = R.drawable.ic_edit_politics
                politicsDialog.items = politicsList
                politicsDialog.onItemClick = PoliticsHandler(this@AboutFragment)::onSelected
                politicsDialog.showDialogSafely(childFragmentManager, "Politics Dialog")
            }
        }
        val petsList =
            sharedViewModel.applicationFields!!.pets!!.map {
                Pair(it, it.id == user?.pet?.id)
            }.toMutableList()
        val petsDialog = ItemPickerDialog2()
        // Pets sits in inputCity, which this binding made visible above.
        with(inputCity) {
            hint = "Pets"
            setText(user?.pet?.name ?: "")
            setOnClickListener { view ->
                view.disableClickTemporarily()
                petsDialog.reset()
                petsDialog.title = "Pets"
                petsDialog.iconRes = R.drawable.ic_edit_pet
                petsDialog.items = petsList
                petsDialog.onItemClick = PetHandler(this@AboutFragment)::onSelected
                petsDialog.showDialogSafely(childFragmentManager, "Pets Dialog")
            }
        }
    }

    /**
     * Opens the faith picker in the style of the current layout; both variants share the
     * onFaithSelected callback, so the result handling is identical.
     */
    private fun openFaithDialog() {
        val faithItems = sharedViewModel.applicationFields!!.faiths!!.map {
            Pair(it, it.id == profileResponse?.user?.general_information?.faith?.id)
        }.toMutableList()

        // Setting cast to null in the working copy means the Community field is empty after the
        // rebind, but pendingChanges gets no "cast" entry from this callback.
        val onFaithSelected: (ItemValues) -> Unit = { selectedItem ->
            eventLogger.trackEvent("added_faith")
            // Update local profile data; a new faith clears the community
            profileResponse?.user?.general_information?.faith = selectedItem
            profileResponse?.user?.general_information?.cast = null

            // Store change for later
            pendingChanges["faith"] = selectedItem

            // Refresh UI immediately
            bindProfileViews()
        }
        // The newer layout uses ItemSelectionDialog with dismissible set true, while the older one
        // uses ItemPickerDialog2 with its defaults.
        if (sharedViewModel.isNewProfileDesign) {
            val selectionDialog = ItemSelectionDialog()
            with(selectionDialog) {
                reset()
                dismissible = true
                title = "Religion"
                iconRes = R.drawable.ic_religion
                items = faithItems
                onItemClick = onFaithSelected
                showDialogSafely(this@AboutFragment.childFragmentManager, "Faith Dialog")
            }
        } else {
            val faithDialog = ItemPickerDialog2()
            with(faithDialog) {
                reset()
                title = "Faith"
                iconRes = R.drawable.ic_edit_religion
                items = faithItems
                onItemClick = onFaithSelected
                showDialogSafely(this@AboutFragment.childFragmentManager, "Faith Dialog")
            }
        }
    }

    /**
     * Offers heights from 4'0" to 8'0" as labels with centimetres and writes the picked value to
     * both the working copy and pendingChanges["height"].
     */
    @SuppressLint("DefaultLocale")
    private fun openHeightDialog() {

        val currentHeight =
            profileResponse?.user?.general_information?.height?.let { formatHeight(it) } ?: ""

        val availableHeightsCm = mutableListOf<String>()

        // 4'0" up to 8'0", each with its value in centimetres
        for (feet in 4..8) {
            // Feet 4 to 7 take inches 0 to 11 and feet 8 takes only 0, giving 4 × 12 + 1 = 49
            // labels in all.
            val maxInches = if (feet == 8) 0 else 11

            for (inches in 0..maxInches) {
                // Inches times 2.54, truncated toward zero: 5'7" is 67 inches, 170.18 cm, giving
                // the label 5'7" (170 cm).
                val cm = ((feet * 12 + inches) * 2.54).toInt()
                availableHeightsCm.add("$feet'$inches\" ($cm cm)")
            }
        }

        println("Height List $availableHeightsCm")

        // Index of the first label that contains the formatted current height, or -1 when none
        // does; the value is passed to the picker as it is.
        val currentHeightIndex = availableHeightsCm.indexOfFirst {
            currentHeight in it
        }

        // The newer layout creates a new NumberPickerDialog each time, while the older one reuses
        // the injected heightDialog.
        if (sharedViewModel.isNewProfileDesign) {
            val numberPickerDialog = NumberPickerDialog()
            numberPickerDialog.items = availableHeightsCm.toMutableList()
            numberPickerDialog.selectedIndex = currentHeightIndex
            // The callback receives an index into availableHeightsCm; the label at that index is
            // turned into the stored height value by parseHeightInches.
            numberPickerDialog.onSaved = {

                eventLogger.trackEvent("added_height")

                val item = availableHeightsCm[it]
                println("Selected Height $item")

                val inches = parseHeightInches(item)

                profileResponse?.user?.general_information?.height = inches
                pendingChanges["height"] = parseHeightInches(item)

                bindProfileViews()
            }

            numberPickerDialog.showDialogSafely(
                childFragmentManager,
                "New Height Dialog"
            )

        } else {

            // Properties are reassigned each call, so the injected instance always opens on the
            // current list, selection and callback.
            with(heightDialog) {
                list = availableHeightsCm.toMutableList()
                selected = currentHeightIndex

                onSaved = {
                    eventLogger.trackEvent("added_height")

                    val item = availableHeightsCm[it]
                    val inches = parseHeightInches(item)

                    profileResponse?.user?.general_information?.height = inches
                    pendingChanges["height"] = parseHeightInches(item)

                    bindProfileViews()
                }

                showDialogSafely(this@AboutFragment.childFragmentManager, "Height Dialog")
            }
        }
    }

    /**
     * Registers every aboutViewModel observer on viewLifecycleOwner, so each is removed when the
     * view is destroyed and added again when the view is recreated.
     */
    private fun observeViewModel() {
        aboutViewModel.errorData.observe(viewLifecycleOwner) { errorEvent ->
            errorEvent?.let {
                // A backend error that carries a non-empty message is shown as is; any other error
                // shows the generic string resource.
                if (it.is_backend_error == true && !it.message.isNullOrEmpty()) {
                    showTemporaryMessage(requireContext(), binding.root, it.message)
                } else {
                    showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.gen_error_msg)
                    )
                }
            }
        }

        aboutViewModel.loadingData.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingProgress.visibility = if (isLoading) VISIBLE else GONE
        }

        // Freshly fetched option lists are stored in the shared view model so later screens and
        // rebinds need no fetch, and then the form is bound for the first time.
        aboutViewModel.applicationFieldsData.observe(viewLifecycleOwner) {
            it?.let {
                sharedViewModel.applicationFields = it
                bindProfileViews()
            }
        }

        // Runs when a save result arrives and copies the returned user and intro questions into
        // the stored shared profile.
        aboutViewModel.saveProfileData.observe(viewLifecycleOwner) {
            val sessionStoredData = sharedViewModel.profileResponse
            if (sessionStoredData != null) {
                // Replaces the whole user object in the shared profile with the one returned by
                // the save, so fields edited here and any server-side changes are both taken.
                sessionStoredData.user = it.user!!
                sessionStoredData.user!!.percentage_profile_complete =
                    it.user!!.percentage_profile_complete
                sessionStoredData.intro_questions = it.intro_questions
                sharedViewModel.introQuestions = it.intro_questions
                // Clears the shared view model's reference after the copy; the object itself is
                // still held by sessionStoredData here.
                sharedViewModel.profileResponse = null
            }
            // Pops the screen whether or not a shared profile was present to update.
            navController.popBackStack()
        }

        aboutViewModel.communityListData.observe(viewLifecycleOwner) {
            // Only a non-null, empty casts list counts as no communities; any other result goes to
            // showCommunityDialog.
            if (it?.casts?.isEmpty() == true) {
                showNoCommunityMessage()
            } else {
                showCommunityDialog(it!!)
            }
        }
    }

    /**
     * Shows the communities for the chosen faith in the current layout's dialog style, with the
     * working copy's current community marked.
     */
    private fun showCommunityDialog(item: CommunityListResponse) {
        // Null when no community is set, in which case no item in the list is marked.
        val selectedFaithCommunityID = profileResponse?.user?.general_information?.cast?.id
        val communityItems = item.casts!!.map { communityItem ->
            Pair(communityItem, communityItem.id == selectedFaithCommunityID)
        }.toMutableList()
        // Both variants share the same selection callback, which writes cast to the working copy
        // and pendingChanges["cast"] and rebinds; only dialog type and icon differ.
        if (sharedViewModel.isNewProfileDesign) {
            val communitySelectionDialog = ItemSelectionDialog()
            with(communitySelectionDialog) {
                reset()
                title = "Community"
                iconRes = R.drawable.ic_community
                items = communityItems
                onItemClick = { selectedItem ->
                    eventLogger.trackEvent("added_community")
                    // Update local profile data immediately
                    profileResponse?.user?.general_information?.cast = selectedItem

                    // Store change for later
                    pendingChanges["cast"] = selectedItem

                    // Refresh UI immediately
                    bindProfileViews()
                }
                showDialogSafely(this@AboutFragment.childFragmentManager, "Community Dialog")
            }
        } else {
            val communitySelectionDialog = ItemPickerDialog2()
            with(communitySelectionDialog) {
                reset()
                title = "Community"
                iconRes = R.drawable.ic_edit_community
                items = communityItems
                onItemClick = { selectedItem ->
                    eventLogger.trackEvent("added_community")
                    // Update local profile data immediately
                    profileResponse?.user?.general_information?.cast = selectedItem

                    // Store change for later
                    pendingChanges["cast"] = selectedItem

                    // Refresh UI immediately
                    bindProfileViews()
                }
                showDialogSafely(this@AboutFragment.childFragmentManager, "Community Dialog")
            }
        }
    }

    /**
     * Injected dialog, so the message and button text are set again before every show.
     */
    private fun showNoCommunityMessage() {
        with(genericOneButtonDialog) {
            message = "There are no communities for the selected faith."
            buttonText = "Okay, got it"
            showDialogSafely(
                childFragmentManager,
                "No community present"
            )
        }
    }

    /** The handlers' name for rebinding the form from the working copy. */
    internal fun refreshProfileViews() = bindProfileViews()

    /**
     * Internal so code outside this class in the module can open the faith picker.
     */
    internal fun reopenFaithDialog() = openFaithDialog()

    // Chooses between the two form layouts
    private fun bindProfileViews() {
        // Rebinding rebuilds every option list and dialog from the working copy, which is how a
        // saved pick becomes the marked item the next time a picker opens.
        if (sharedViewModel.isNewProfileDesign) {
            binding.bindViewingProfile()
        } else {
            binding.bindEditingProfile()
        }
    }

    /**
     * Clearing the working copy drops unsaved edits, so if this instance's view is created again,
     * onViewCreated copies the shared profile afresh.
     */
    fun navigateBack() {
        profileResponse = null
        navController.popBackStack()
    }

    /**
     * Order: bind the view, get the nav controller, register observers, make sure a working copy
     * exists, then either fetch the option lists or bind at once, then wire the back and submit
     * buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FormBinding3.bind(view)
        navController = findNavController()

        observeSharedReady()
        observeViewModel()

        // The copy is made only when none exists, so when the view is recreated while the fragment
        // instance lives on, edits already in the working copy are kept.
        if (profileResponse == null) {
            // Work on a copy so unsaved edits do not touch the shared profile
            val jsonData = Gson().toJson(sharedViewModel.profileResponse)
            profileResponse = Gson().fromJson(jsonData, ProfileResponse::class.java)
        }

        with(binding) {
            // When the option lists are missing the form is not bound yet; the
            // applicationFieldsData observer binds it once the fetch returns.
            if (sharedViewModel.applicationFields == null) {
                aboutViewModel.fetchApplicationFields()
            } else {
                bindProfileViews()
            }

            iconView.setOnClickListener { navigateBack() }
            // Builds the save body from pendingChanges and a few sections of the working copy's
            // user and hands it to aboutViewModel; the response is handled by the saveProfileData
            // observer.
            submitButton.setOnClickListener {
                eventLogger.trackEvent("added_pets")
                Logger.log(pendingChanges.toString(), tag = "User Profile details")
                // Example shape: {"general_information": {"faith": ..., "height": ...},
                // "audio_prompt": ..., "user_traits": ...}; only changed general fields are sent,
                // while the other sections are resent from the working copy.
                val jsonData = HashMap<String, Any?>()
                jsonData["general_information"] = pendingChanges
                // Each extra section is added only when it is non-null in the working copy, so a
                // missing section leaves that key out of the body.
                profileResponse?.user?.audio_prompt?.let {
                    jsonData["audio_prompt"] = it
                }
                profileResponse?.user?.partial_work?.let {
                    jsonData["partial_work"] = it
                }
                profileResponse?.user?.user_traits?.let {
                    jsonData["user_traits"] = it
                }
                profileResponse?.user?.user_interests_v2?.let {
                    jsonData["user_interests_v2"] = it
                }
                aboutViewModel.saveProfile(jsonData)
            }
        }
    }
}
