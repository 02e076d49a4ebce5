/*
 * Shows the user's match-filter preferences (age, distance, languages, faith, marital status,
 * height, smoking, drinking) as a list and edits them through dialogs. The settings object kept in
 * the activity-scoped SharedViewModel is the single source for the rows. Each dialog edits that
 * object in place and records the changed fields in updateSettingHashMap, and saveChanges sends
 * that map through PreferencesViewModel. LiveData observers then rebuild the whole list from the
 * same object after a load, a reset or a successful update. Every save, reset and back tap also
 * sends a filter event built by sendFilterEvent.
 */
package com.dalvonex.app.presentation.features.settings.preference.ui

import app.util.EventLogger

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchResultBinding
import app.binding.ThumbnailCardBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.preference.viewmodel.PreferencesViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.AgeRangeDialog
import app.ui.dialog.DistanceDialog
import app.ui.dialog.HeightRange
import app.ui.dialog.HeightRangeDialogFragment
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.OptionPickerSheet
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.UpgradeDirections
import app.prefs.PreferenceModel
import app.prefs.PreferencesFragmentArgs
import app.util.AppUtils
import app.util.ListBindingAdapter

@AndroidEntryPoint
class PreferencesFragment : HiltPreferencesFragment(R.layout.thumbnail_card) {

    /**
     * Activity-scoped, so its userSettings, pending update map, paging counters and session id are
     * shared with other screens of the same activity and outlive this fragment.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Fragment-scoped; it loads, updates and resets settings and sends events, and reports results
     * only through the LiveData fields observed in observeViewModels.
     */
    private val preferencesViewModel: PreferencesViewModel by viewModels()
    /**
     * isFrom is sent as "tab_name" with every filter event. showCloseButton chooses which header
     * panel is visible.
     */
    private val navArgs by navArgs<PreferencesFragmentArgs>()

    private lateinit var binding: ThumbnailCardBinding
    /**
     * Assigned in onViewCreated before any click listener can run, because the row and back
     * handlers navigate with it.
     */
    lateinit var navController: NavController
    @Inject
    lateinit var dataStore: DataStore
    @Inject lateinit var genericTwoButtonDialog: MessageDialogFragment2
    /**
     * A single injected sheet is reused for all five multi-select filters. Each open overwrites
     * its title, items and onSaveClicked, so only the most recently opened filter's callback is
     * live.
     */
    @Inject lateinit var preferenceMultiSelectDialog: OptionPickerSheet
    @Inject lateinit var eventLogger: EventLogger

    /**
     * Mirrors sharedViewModel.readyState. While false, row taps and the reset labels do nothing,
     * but the back actions still work.
     */
    private var clickEnabled: Boolean = true


    /**
     * Must run after binding is set, because every observer touches binding. The observers hide
     * the progress bar, copy server results into sharedViewModel, and rebuild the rows through
     * bindPreferenceList.
     */
    private fun observeViewModels() {
        preferencesViewModel.userSettingsLiveData.observe(viewLifecycleOwner) { response ->
            binding.progressBar.visibility = View.GONE
            // Caching the settings here lets a later visit skip loadUserSettings, because
            // onViewCreated binds straight from this value.
            sharedViewModel.userSettings = response
            bindPreferenceList()
        }
        preferencesViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) binding.progressBar.visibility = View.VISIBLE else binding.progressBar.visibility = View.GONE
        }
        // A reset returns a full discover payload, not just settings. The profile and settings
        // caches are replaced, and the paging counters are zeroed so the discover feed starts over
        // under the reset filters.
        preferencesViewModel.resetLiveData.observe(viewLifecycleOwner) { response ->
            binding.progressBar.visibility = View.GONE
            sharedViewModel.discoverResponse = response
            sharedViewModel.ownInfo = response.own_info
            sharedViewModel.userSettings = response.settings
            clearFilterValues()
            bindPreferenceList()
        }
        preferencesViewModel.errorLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // The server text is shown only when the error is flagged as a backend error and
                // carries a non-empty message. Every other error, including a backend error with
                // an empty message, shows the generic retry string.
                if (response.is_backend_error && !response.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        response.message
                    )
                } else {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.please_try_again_error)
                    )
                }
            }
        }
        // The settings are not fetched again after an update. The rows are rebuilt from the
        // settings object that the dialogs already changed in place.
        preferencesViewModel.updateLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response.status) {
                // Clearing the pending map after success means the next dialog sends only its own
                // fields. Until a successful response arrives, earlier changes stay in the map and
                // are resent with the next save.
                sharedViewModel.updateSettingHashMap.clear()
                // Dropping the cached discover response makes the discover feed stale, so the next
                // visit there has to reload it under the new filters.
                sharedViewModel.discoverResponse = null
                bindPreferenceList()
            }
        }

    }

    /**
     * Sends a row-tap event whose metadata holds only the session id and the tab name.
     */
    private fun logFilterClick(eventName: String) {
        val params = hashMapOf<String, Any>(
            "session_id" to sharedViewModel.sessionId,
            "tab_name" to navArgs.isFrom
        )
        sendFilterEvent(eventName, params)
    }

    /**
     * Called after every dialog save. The "preferences_edit" event is logged even when nothing
     * changed.
     */
    private fun saveChanges(){
        eventLogger.logEvent("preferences_edit")
        // An empty map means no field differs from the server copy, so no request is made. The
        // multi-select sheet is still closed if it is showing.
        if (sharedViewModel.updateSettingHashMap.isEmpty()) {
            if (preferenceMultiSelectDialog.isVisible) {
                preferenceMultiSelectDialog.dismiss()
            }
            return
        }
        if (preferenceMultiSelectDialog.isVisible) {
            preferenceMultiSelectDialog.dismiss()
        }
        // The whole pending map is sent, including fields left by an earlier save whose update has
        // not yet succeeded.
        preferencesViewModel.updatePreference(sharedViewModel.updateSettingHashMap)
    }

    /**
     * Shared by the two header back views and the system back callback. Each path logs the event
     * and then pops this destination.
     */
    private fun handleBackClick(){
        val params = hashMapOf<String, Any>(
            "session_id" to sharedViewModel.sessionId,
            "tab_name" to navArgs.isFrom
        )
        sendFilterEvent("filter_back_button_click", params)
        navController.popBackStack()
    }

    /**
     * Builds the event body: the event type, the user id only when sharedViewModel has one, the
     * current time formatted as UTC by AppUtils, and the caller's map nested under "metadata".
     */
    private fun sendFilterEvent(eventType: String, metadata: Map<String, Any>) {
        val payload = hashMapOf<String, Any>(
            "event_type" to eventType,
        )
        sharedViewModel.userId?.let { userId ->
            payload["user_id"] = userId
        }
        payload["occurred_at"] = AppUtils.formatUtcDate(System.currentTimeMillis())
        payload["metadata"] = metadata
        preferencesViewModel.createEvent(payload)
    }

    /**
     * Maps a row title to its tap event. It runs before the lock check, so taps on locked rows are
     * logged too, and a title not listed here logs nothing.
     */
    private fun onFilterSelected(filter: String) {
        when (filter) {
            "Height" -> logFilterClick("filter_height_clicked")
            "Speaks" -> logFilterClick("filter_language_clicked")
            "Marital Status" -> logFilterClick("filter_marital_status_clicked")
            "Drinking" -> logFilterClick("filter_drinking_clicked")
            "Smoking" -> logFilterClick("filter_smoking_clicked")
            "Age" -> logFilterClick("filter_age_clicked")
            "Faith" -> logFilterClick("filter_faith_clicked")
            "Distance" -> logFilterClick("filter_distance_clicked")
        }
    }

    /**
     * Splits a total in inches into feet and inches for event text; for example, 70 gives 5'10".
     */
    private fun formatHeight(totalInches: Int): String {
        val feet = totalInches / 12
        val inches = totalInches % 12
        return "$feet'$inches\""
    }

    /**
     * Rebuilds all eight rows from the current settings, in a fixed order: Age, Distance, Speaks,
     * Faith, Marital Status, Height, Smoking, Drinking. Each row carries its display text and a
     * click action that opens its editor.
     */
    private fun buildPreferenceItems(): List<PreferenceModel> {
        // Throws if no settings are cached. Every caller runs only after userSettings has been
        // set, either by an observer or by the check in onViewCreated.
        val setting = sharedViewModel.userSettings!!
        // The result is true only for a "premium" or "concierge" plan type, ignoring case. When
        // ownInfo or the plan type is null, both equals calls return false, so the result is
        // false.
        val isFree = sharedViewModel.ownInfo?.active_plan_type.let { type ->
            type.equals("premium", true) || type.equals("concierge", true)
        }
        val items = mutableListOf<PreferenceModel>()
        // Age
        val age = setting.interested_in
        val range = HeightRange(age.max_height, age.min_height)
        // Upper ages above 55 are shown as open-ended. For example, from 25 to 60 displays
        // "25-55+", and from 25 to 40 displays "25-40".
        val agePreferenceValue: String = if (age.age_to > 55) "${age.age_from}-55+" else "${age.age_from}-${age.age_to}"
        items.add(
            PreferenceModel(
                "Age",
                false,
                agePreferenceValue
            ) {
                eventLogger.logEvent("opened_age_preferences")
                val ageRangeDialog = AgeRangeDialog(
                    setting.interested_in.age_from,
                    setting.interested_in.age_to,
                    setting.interested_in.allow_extended_age_range
                ) { ageFrom, ageTo, allowExtended ->
                    if (setting.interested_in.age_from == ageFrom && setting.interested_in.age_to == ageTo && setting.interested_in.allow_extended_age_range == allowExtended) {
                        // Closing the dialog with the same range and extended-age flag returns
                        // here, so nothing is saved and no event is sent.
                        return@AgeRangeDialog
                    }
                    // The settings object is changed before the request. The rebuilt rows show the
                    // new values as soon as the update succeeds, and they keep them even if the
                    // update fails.
                    setting.interested_in.age_from = ageFrom
                    setting.interested_in.age_to = ageTo
                    setting.interested_in.allow_extended_age_range = allowExtended

                    sharedViewModel.updateSettingHashMap["age_from"] = setting.interested_in.age_from
                    sharedViewModel.updateSettingHashMap["age_to"] = setting.interested_in.age_to
                    sharedViewModel.updateSettingHashMap["allow_extended_age_range"] =
                        setting.interested_in.allow_extended_age_range
                    val params = hashMapOf<String, Any>(
                        "session_id" to sharedViewModel.sessionId,
                        "set_of_filters" to "age",
                        "value_of_filter" to "${setting.interested_in.age_from}-${setting.interested_in.age_to}",
                        "tab_name" to navArgs.isFrom
                    )
                    sendFilterEvent("save_filter_clicked", params)
                    // Replaces, not appends to, the list of changed filters, so it names only this
                    // save.
                    sharedViewModel.changedFilters = listOf("age")
                    saveChanges()
                }
                AppUtils.showDialogSafely(ageRangeDialog, childFragmentManager, "Age Selector")
            }
        )
        // Distance
        val distanceValue = if (setting.distance_limit <=50 && setting.distance_limit != -1) "${setting.distance_limit} km" else "50+ km"
        // The row shows the stored limit in km when it is 50 or less. A limit above 50, or -1,
        // shows "50+ km"; for example, 30 gives "30 km" and 80 gives "50+ km".
        items.add(
            PreferenceModel(
                "Distance",
                false,
                distanceValue
            ) {
                eventLogger.logEvent("opened_distance_preferences")

                // The dialog's value is stored as is, but the request gets -1 for anything above
                // 50. For example, picking 80 stores 80 locally, sends distance_limit -1 and logs
                // "50+ km". Picking the current value returns early without saving.
                val distanceDialog =
                    DistanceDialog(
                        setDistance = { distance ->
                            if (setting.distance_limit == distance) return@DistanceDialog
                            setting.distance_limit = distance
                            sharedViewModel.updateSettingHashMap["distance_limit"] = if(setting.distance_limit<=50) setting.distance_limit else -1
                            val params = hashMapOf<String, Any>(
                                "session_id" to sharedViewModel.sessionId,
                                "set_of_filters" to "distance",
                                "value_of_filter" to if (setting.distance_limit <=50 && setting.distance_limit != -1) "${setting.distance_limit} km" else "50+ km",
                                "tab_name" to navArgs.isFrom
                            )
                            sendFilterEvent("save_filter_clicked", params)
                            sharedViewModel.changedFilters = listOf("distance")
                            saveChanges()
                        },
                        distance = setting.distance_limit
                    )
                AppUtils.showDialogSafely(distanceDialog, childFragmentManager, "Distance Selector")
            }
        )

        // Speaks
        val isSpeaksMultiSelect = if (setting.paid_preference_unlocked) false else setting.lock_mother_tongue_preference
        // When nothing is selected, the first language is shown as the label. This requires the
        // list to be non-empty, because index 0 throws on an empty list.
        val selectedMotherTongue = age.mother_tongues.find { it.is_selected } ?: age.mother_tongues[0]
        val selectedMotherTongueSize = age.mother_tongues.count { it.is_selected }
        // Shows the first selected name plus a count of the others. For example, three selected
        // starting with "English" gives "English + 2", and one selected gives just "English".
        val selectedMotherTongueDisplay = "${selectedMotherTongue.name}${if (selectedMotherTongueSize > 1) " + ${selectedMotherTongueSize - 1}" else ""}"

        items.add(
            PreferenceModel(
                "Speaks",
                isSpeaksMultiSelect,
                selectedMotherTongueDisplay
            ) {
                eventLogger.logEvent("opened_language_preferences")
                preferenceMultiSelectDialog.title = "Speaks"
                // The sheet receives one name-and-selected pair per entry, in list order.
                // saveFilterSelection later matches the returned pairs to the settings list by
                // that same index.
                preferenceMultiSelectDialog.items = (setting.interested_in.mother_tongues.map { it.name to it.is_selected }.toMutableList())
                preferenceMultiSelectDialog.onSaveClicked = { key, values ->
                    System.out.println("Save Preference")
                    saveFilterSelection(key, values)
                }
                AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Speaks")
            }
        )

        // Faith
        val isFaithMultiSelect = if (setting.paid_preference_unlocked) false else setting.lock_faith_preference
        val selectedFaithSize = age.faiths.count { it.is_selected }
        val selectedFaith = age.faiths.find { it.is_selected }  ?: age.faiths[0]
        val selectedFaithDisplay = "${selectedFaith.name}${if (selectedFaithSize > 1) " + ${selectedFaithSize - 1}" else ""}"

        items.add(
            PreferenceModel(
                "Faith",
                isFaithMultiSelect,
                selectedFaithDisplay
            ) {
                eventLogger.logEvent("opened_faith_preferences")
                preferenceMultiSelectDialog.title = "Faith"
                preferenceMultiSelectDialog.items = (setting.interested_in.faiths.map { it.name to it.is_selected }.toMutableList())
                preferenceMultiSelectDialog.onSaveClicked = { key, values ->
                    saveFilterSelection(key, values)
                }
                AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Faith")
            }
        )

        // Marital Status
        val isMaritalMultiSelect = !(setting.paid_preference_unlocked || isFree)
        // The count and fallback follow the same scheme as the Speaks row. Index 0 throws if the
        // marital status list is empty.
        val selectedMaritalSize = age.marital_statuses_v1.count { it.is_selected }
        val selectedMarital = age.marital_statuses_v1.find { it.is_selected } ?: age.marital_statuses_v1[0]
        val selectedMaritalDisplay = "${selectedMarital.name}${if (selectedMaritalSize > 1) " + ${selectedMaritalSize - 1}" else ""}"

        items.add(
            PreferenceModel(
                "Marital Status",
                isMaritalMultiSelect,
                selectedMaritalDisplay
            ) {
                eventLogger.logEvent("opened_marital_status_preferences")
                preferenceMultiSelectDialog.title = "Marital Status"
                preferenceMultiSelectDialog.items = (setting.interested_in.marital_statuses_v1.map { it.name to it.is_selected }.toMutableList())
                preferenceMultiSelectDialog.onSaveClicked = { key, values ->
                    saveFilterSelection(key, values)
                }
                AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Status")
            }
        )


        // Height
        val isHeightMultiSelect = if (setting.paid_preference_unlocked || isFree) false else true
        // The text comes from the HeightRange helper built near the top of this method, not from
        // formatHeight, which is used only in the event.
        val enabledHeightPreferenceValue = "${range.getMinHeightText()}-${range.getMaxHeightText()}"
        items.add(
            PreferenceModel(
                "Height",
                isHeightMultiSelect,
                enabledHeightPreferenceValue
            ) {
                eventLogger.logEvent("opened_height_preferences")
                val heightRangeDialogFragment =
                    HeightRangeDialogFragment(
                        HeightRange(setting.interested_in.max_height, setting.interested_in.min_height),
                    ) { values ->
                        val min = values.min_height
                        // The dialog reports the chosen range. An unchanged minimum and maximum
                        // returns without saving, just like the age dialog.
                        val max = values.max_height
                        if (setting.interested_in.min_height == min && setting.interested_in.max_height == max) return@HeightRangeDialogFragment
                        setting.interested_in.min_height = min
                        setting.interested_in.max_height = max
                        // Both bounds are always sent together, even when only one of them moved.
                        sharedViewModel.updateSettingHashMap["min_height"] = setting.interested_in.min_height
                        sharedViewModel.updateSettingHashMap["max_height"] = setting.interested_in.max_height
                        val params = hashMapOf<String, Any>(
                            "session_id" to sharedViewModel.sessionId,
                            "set_of_filters" to "height",
                            "value_of_filter" to "${formatHeight(min)}-${formatHeight(max)}",
                            "tab_name" to navArgs.isFrom
                        )
                        sendFilterEvent("save_filter_clicked", params)
                        sharedViewModel.changedFilters = listOf("height")
                        saveChanges()
                    }
                AppUtils.showDialogSafely(heightRangeDialogFragment, childFragmentManager, "Height Selector")
            }
        )

        // Smoking
        val isSmokingMultiSelect = !(setting.paid_preference_unlocked || isFree)

        // lifestyleV2Enabled picks between the v1 and v2 smoking lists. The label, the sheet items
        // and saveFilterSelection must all read the same version, or the index matching would
        // compare entries from different lists.
        val selectedSmokingSize =
            if (sharedViewModel.lifestyleV2Enabled) age.smoking_v2.count { it.is_selected } else age.smoking_v1.count { it.is_selected }
        val selectedSmoking = if (sharedViewModel.lifestyleV2Enabled) age.smoking_v2.find { it.is_selected }
            ?: age.smoking_v2.get(0) else age.smoking_v1.find { it.is_selected } ?: age.smoking_v1.get(0)
        val selectedSmokingDisplay = "${selectedSmoking.name}${if (selectedSmokingSize > 1) " + ${selectedSmokingSize - 1}" else ""}"

        items.add(
            PreferenceModel(
                "Smoking",
                isSmokingMultiSelect,
                selectedSmokingDisplay
            ) {
                eventLogger.logEvent("opened_smoking_preferences")
                preferenceMultiSelectDialog.title = "Smoking"
                preferenceMultiSelectDialog.items = (
                    if (sharedViewModel.lifestyleV2Enabled) {
                        setting.interested_in.smoking_v2.map { it.name to it.is_selected }.toMutableList()
                    } else {
                        setting.interested_in.smoking_v1.map { it.name to it.is_selected }.toMutableList()
                    }
                )
                preferenceMultiSelectDialog.onSaveClicked = { key, values ->
                    saveFilterSelection(key, values)
                }
                AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Smoking")
            }
        )

        // Drinking
        val isDrinkingMultiSelect = !(setting.paid_preference_unlocked || isFree)
        val selectedDrinkingSize = if(sharedViewModel.lifestyleV2Enabled) age.drinking_v2.count { it.is_selected } else age.drinking_v1.count { it.is_selected }
        // Same rule as Smoking: the v2 list is used when lifestyleV2Enabled is set, otherwise v1.
        // A selected entry is shown first, and index 0 is the fallback.
        val selectedDrinking = if(sharedViewModel.lifestyleV2Enabled) age.drinking_v2.find { it.is_selected } ?: age.drinking_v2.get(0) else age.drinking_v1.find { it.is_selected } ?: age.drinking_v1.get(0)
        val selectedDrinkingDisplay = "${selectedDrinking.name}${if (selectedDrinkingSize > 1) " + ${selectedDrinkingSize - 1}" else ""}"

        items.add(
            PreferenceModel(
                "Drinking",
                isDrinkingMultiSelect,
                selectedDrinkingDisplay
            ) {
                eventLogger.logEvent("opened_drinking_preferences")
                preferenceMultiSelectDialog.title = "Drinking"
                preferenceMultiSelectDialog.items = (
                    if (sharedViewModel.lifestyleV2Enabled) {
                        setting.interested_in.drinking_v2.map { it.name to it.is_selected }.toMutableList()
                    } else {
                        setting.interested_in.drinking_v1.map { it.name to it.is_selected }.toMutableList()
                    }
                )
                preferenceMultiSelectDialog.onSaveClicked = { key, values ->
                    saveFilterSelection(key, values)
                }
                AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Drinking")
            }
        )

        return items
    }

    private fun observeFilterEnabled() {
        // Observed with the view lifecycle, so clickEnabled stops updating once the view is
        // destroyed.
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            clickEnabled = it
        }

    }
    /**
     * Resets the discover state kept in sharedViewModel: the changed-filter list, page index and
     * offset, list and scroll positions, and the loaded and shown counts all go back to empty or
     * 0.
     */
    private fun clearFilterValues(){
        sharedViewModel.changedFilters = ArrayList()
        sharedViewModel.pageIndex = 0
        sharedViewModel.pageOffset = 0
        sharedViewModel.itemPosition = 0
        sharedViewModel.scrollPosition = 0
        sharedViewModel.loadedProfilesCount = 0
        sharedViewModel.shownCount = 0
    }

    /**
     * Reuses the injected two-button dialog. Its text and actions are set again on each open, so
     * changes made elsewhere to that instance do not carry over here.
     */
    private fun showResetDialog(){
        with(genericTwoButtonDialog){
            message = "Are you sure you want to reset your preferences?"
            leftButtonText = "Yes"
            rightButtonText = "Cancel"
            // Confirming logs the reset and asks the view model to reset. The new settings arrive
            // later through resetLiveData, which rebuilds the rows.
            leftAction = {
                eventLogger.logEvent("reset_preferences")
                val params = hashMapOf<String, Any>(
                    "session_id" to sharedViewModel.sessionId,
                    "tab_name" to navArgs.isFrom
                )
                sendFilterEvent("filter_reset_click", params)
                preferencesViewModel.resetPreferences(hashMapOf("is_reset" to true))
            }
            // Cancel only closes the dialog; no event is sent.
            rightAction = {
            }
        }
        AppUtils.showDialogSafely(
            genericTwoButtonDialog,
            childFragmentManager,
            "Reset Preferences"
        )

    }

    /**
     * Applies a multi-select result to the cached settings. The key is compared with the same
     * strings set as the sheet's title, so a key outside these five leaves everything unchanged.
     * Even then, saveChanges still runs and closes the sheet.
     */
    private fun saveFilterSelection(key: String, values: List<Pair<CharSequence, Boolean>>) {
        val setFilters = ArrayList<String>()
        val valueOfFilter = ArrayList<String>()
        // With no cached settings, nothing is recorded, but saveChanges still runs.
        val data = sharedViewModel.userSettings
        if (data != null) {
            var isChanged = false
            when (key) {
                "Speaks" -> {
                    // Matches returned pairs to the settings list by position and ignores the
                    // names. More returned pairs than list entries throws. Only entries whose
                    // selected flag differs are flipped, and any flip marks the filter as changed.
                    for ((index, value) in values.withIndex()) {
                        if (data.interested_in.mother_tongues[index].is_selected != value.second) {
                            data.interested_in.mother_tongues[index].is_selected = value.second
                            isChanged = true
                        }
                    }
                    if (isChanged) {
                        // The map step collects two things at once: each selected name goes into
                        // valueOfFilter for the event, and each id goes into the list that is
                        // sent. For example, if only B and C are selected, the ids of B and C are
                        // sent and the event gets ["B", "C"].
                        val motherTongues =
                            data.interested_in.mother_tongues.filter { it.is_selected }
                                .map { valueOfFilter.add(it.name); it.id }
                        // The whole selected set is sent, not just the entries that changed. An
                        // empty selection sends an empty list.
                        sharedViewModel.updateSettingHashMap["mother_tongue_ids"] = motherTongues
                        setFilters.add("mother_tongue")
                    }
                }

                "Marital Status" -> {
                    for ((index, value) in values.withIndex()) {
                        if (data.interested_in.marital_statuses_v1[index].is_selected != value.second) {
                            data.interested_in.marital_statuses_v1[index].is_selected = value.second
                            isChanged = true
                        }
                    }
                    if (isChanged) {
                        val maritalStatusV1 =
                            data.interested_in.marital_statuses_v1.filter { it.is_selected }
                                .map { valueOfFilter.add(it.name); it.id }
                        sharedViewModel.updateSettingHashMap["marital_statuses_v1"] = maritalStatusV1
                        setFilters.add("marital_status")
                    }
                }

                "Drinking" -> {
                    for ((index, value) in values.withIndex()) {
                        // Which version is checked is decided for each entry, but the flag does
                        // not change within the loop, so every entry uses the same list.
                        if (sharedViewModel.lifestyleV2Enabled) {
                            if (data.interested_in.drinking_v2[index].is_selected != value.second) {
                                data.interested_in.drinking_v2[index].is_selected = value.second
                                isChanged = true
                            }
                        } else {
                            if (data.interested_in.drinking_v1[index].is_selected != value.second) {
                                data.interested_in.drinking_v1[index].is_selected = value.second
                                isChanged = true
                            }
                        }
                    }
                    if (isChanged) {
                        // Only the active version's key is written. The other version's key is not
                        // written.
                        if (sharedViewModel.lifestyleV2Enabled) {
                            val drinkingV2 =
                                data.interested_in.drinking_v2.filter { it.is_selected }
                                    .map { valueOfFilter.add(it.name); it.id }
                            sharedViewModel.updateSettingHashMap["drinking_v2"] = drinkingV2
                        } else {
                            val drinkingV1 =
                                data.interested_in.drinking_v1.filter { it.is_selected }
                                    .map { valueOfFilter.add(it.name); it.id }
                            sharedViewModel.updateSettingHashMap["drinking_v1"] = drinkingV1
                        }
                        setFilters.add("drinking")
                    }
                }

                "Smoking" -> {
                    for ((index, value) in values.withIndex()) {
                        if (sharedViewModel.lifestyleV2Enabled) {
                            if (data.interested_in.smoking_v2[index].is_selected != value.second) {
                                data.interested_in.smoking_v2[index].is_selected = value.second
                                isChanged = true
                            }
                        } else {
                            if (data.interested_in.smoking_v1[index].is_selected != value.second) {
                                data.interested_in.smoking_v1[index].is_selected = value.second
                                isChanged = true
                            }
                        }
                    }
                    if (isChanged) {
                        if (sharedViewModel.lifestyleV2Enabled) {
                            val smoking1 =
                                data.interested_in.smoking_v2.filter { it.is_selected }
                                    .map { valueOfFilter.add(it.name); it.id }
                            sharedViewModel.updateSettingHashMap["smoking_v2"] = smoking1
                        } else {
                            val smoking2 =
                                data.interested_in.smoking_v1.filter { it.is_selected }
                                    .map { valueOfFilter.add(it.name); it.id }
                            sharedViewModel.updateSettingHashMap["smoking_v1"] = smoking2
                        }
                        setFilters.add("smoking")
                    }
                }

                "Faith" -> {
                    for ((index, value) in values.withIndex()) {
                        if (data.interested_in.faiths[index].is_selected != value.second) {
                            data.interested_in.faiths[index].is_selected = value.second
                            isChanged = true
                        }
                    }
                    // Same steps for faiths: entries are matched by index, and the full set of
                    // selected ids goes under "faith_ids".
                    if (isChanged) {
                        val faiths = data.interested_in.faiths
                            .filter { it.is_selected }
                            .map { filter ->
                                valueOfFilter.add(filter.name)
                                filter.id
                            }
                        sharedViewModel.updateSettingHashMap["faith_ids"] = faiths
                        setFilters.add("faith")
                    }
                }

            }
        }
        // One event is sent per save and lists every filter that changed. When the selection
        // matched the stored one, no event is sent and changedFilters keeps its old value.
        if (setFilters.isNotEmpty()) {
            val params = hashMapOf<String, Any>(
                "session_id" to sharedViewModel.sessionId,
                "set_of_filters" to setFilters,
                "value_of_filter" to valueOfFilter,
                "tab_name" to navArgs.isFrom
            )
            sendFilterEvent("save_filter_clicked", params)
            sharedViewModel.changedFilters = setFilters
        }
        // saveChanges does nothing beyond closing the sheet when the pending map is empty, so an
        // unchanged selection makes no request.
        saveChanges()
    }
    /**
     * Called after each load, reset or successful update, and on view creation when settings are
     * already cached. Each call builds a new layout manager, a new adapter and a new item list.
     */
    private fun bindPreferenceList() {
        val itemList = buildPreferenceItems()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                override val items get() = itemList
                // This getter inflates a new row binding each time it is read.
                override val binding: SearchResultBinding
                    get() = SearchResultBinding.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val b = holder.binding as SearchResultBinding
                    // The divider is hidden only under the last item
                    b.divider.visibility =
                        if (position == itemList.size - 1) View.GONE else View.VISIBLE
                    with(holder.binding) {
                        val data = itemList[position]
                        title.text = data.name
                        // A locked row shows the lock icon instead of its value. An unlocked row
                        // shows its value text as the subtitle.
                        if (data.isPreferenceLocked) {
                            icon.visibility = View.VISIBLE
                        } else {
                            subtitle.visibility = View.VISIBLE
                            subtitle.text = data.preferenceValue
                        }
                        root.setOnClickListener {
                            // Ignored while the shared ready state is false. Otherwise the row is
                            // disabled briefly to stop double taps, and the tap is logged by
                            // title.
                            if (clickEnabled) {
                                AppUtils.disableViewTemporarily(it)
                                onFilterSelected(data.name)
                                // A locked row opens the upgrade screen with the preferences
                                // source tag and never opens its editor.
                                if (data.isPreferenceLocked) {
                                    val upgradeScreen =
                                        UpgradeDirections.actionToUpgrade(
                                            1,
                                            "preferences_screen"
                                        )
                                    navController.navigate(upgradeScreen)
                                    return@setOnClickListener
                                }
                                // Runs the editor-opening action that buildPreferenceItems
                                // attached to this row.
                                data.setPreference.invoke()
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters here: binding and navController are set first because the observers and
     * click handlers use them, and the settings are loaded or bound only after the observers are
     * registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = ThumbnailCardBinding.bind(view)
        lifecycleScope.launch {
            // Marks the preference screen as seen the first time it opens. The flag is written
            // only while it is still false, and the write runs in a coroutine tied to the fragment
            // lifecycle.
            dataStore.getValue(DataStore.HAS_SHOWN_PREFERENCE_SCREEN, false)
                .let { hasShownPreferenceScreen ->
                    if (!hasShownPreferenceScreen) {
                        dataStore.setValue(DataStore.HAS_SHOWN_PREFERENCE_SCREEN, true)
                    }
                }
        }
        navController = findNavController()

        observeFilterEnabled()
        observeViewModels()
        // With no cached settings, a load is requested and the rows appear when
        // userSettingsLiveData delivers. Otherwise the rows are built immediately from the shared
        // cache.
        if (sharedViewModel.userSettings == null) preferencesViewModel.loadUserSettings()
        else bindPreferenceList()
        // The showCloseButton argument makes panelTwo visible and hides panelOne; without it, the
        // reverse.
        if (navArgs.showCloseButton) {
            binding.panelTwo.visibility = View.VISIBLE
            binding.panelOne.visibility = View.GONE
        } else {
            binding.panelTwo.visibility = View.GONE
            binding.panelOne.visibility = View.VISIBLE
        }
        // Both header views act as back, running the same logging and pop as the system back
        // button.
        binding.thumbnail.setOnClickListener {
            handleBackClick()
        }
        binding.badge.setOnClickListener {
            handleBackClick()

        }

        // Both labels open the reset confirmation, and both are gated by clickEnabled.
        binding.titleLabel.setOnClickListener {
            if (clickEnabled) {
                AppUtils.disableViewTemporarily(it)
                showResetDialog()
            }
        }

        binding.subtitleLabel.setOnClickListener {
            if (clickEnabled) {
                AppUtils.disableViewTemporarily(it)
                showResetDialog()
            }
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed. While
        // it is active, system back logs the event and then pops through handleBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackClick()
            }
        })

    }
}
