/*
 * Shows the user's match preferences as a list of rows and lets the user edit them through
 * dialogs, queuing changed fields in HomeViewModel.updateSettingMap and sending that map through
 * PreferencesViewModel. On view creation it either reuses settings already cached in HomeViewModel
 * or requests them, and every later settings, discover or successful-update emission rebuilds the
 * list from HomeViewModel.userSettings. Each row click either opens that row's editor or, when the
 * row is locked, navigates to a plans screen; editors write new values straight into the settings
 * object, queue the matching keys and call commitPreferences. The pending map is cleared only when
 * the update LiveData reports a true status, and a canEdit flag mirrored from HomeViewModel gates
 * both row clicks and the reset dialog.
 */
package com.dalvonex.app.ui.menu

import com.dalvonex.app.ui.BaseFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import app.ui.dialog.AgeRangeDialog
import app.ui.dialog.DistanceDialog
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import app.ui.dialog.HeightRangeDialogFragment as HeightDialog
import app.ui.dialog.HeightRange
import app.ui.dialog.OptionPickerSheet as PreferenceMultiSelectDialog
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.PreferencesViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ItemPreferenceBinding
import databinding.PreferencesFragmentBinding
import javax.inject.Inject
import navigation.AppDestinations
import common.BaseBindingAdapter as BaseAdapter
import app.prefs.PreferenceModel as PreferenceItem
import app.util.EventLogger
import app.util.AppUtils

@AndroidEntryPoint
class PreferencesFragment : BaseFragment(R.layout.preferences_fragment) {
    /**
     * Receives one named event per editor opened, per reset confirmed and per commitPreferences
     * call.
     */
    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Reused for the reset confirmation; onResetClicked sets its message, button texts and both
     * actions before every show.
     */
    @Inject
    lateinit var genericTwoButtonDialog: GenericTwoButtonDialog

    /**
     * One sheet shared by the Speaks, Faith, Marital Status, Smoking and Drinking rows; each row
     * overwrites title, items and onSaveClicked before showing it, and commitPreferences dismisses
     * it when it is visible.
     */
    @Inject
    lateinit var preferenceMultiSelectDialog: PreferenceMultiSelectDialog

    /**
     * Assigned in onViewCreated and used by the back button and by locked rows; reading it before
     * that throws because it is lateinit.
     */
    lateinit var navController: NavController

    /**
     * Scoped to the host activity, so userSettings, ownInfo and updateSettingMap outlive this
     * fragment and are shared with other fragments of the same activity; the list is always built
     * from the values held here.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment; supplies the LiveData observed in observeViewModel and performs the
     * fetch, update and reset requests.
     */
    private val preferencesViewModel: PreferencesViewModel by viewModels()
    private lateinit var binding: PreferencesFragmentBinding

    /**
     * Starts true and then follows HomeViewModel.boolLiveData; while false, row clicks and the
     * reset button do nothing.
     */
    private var canEdit = true

    private fun observeCanEdit() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and the latest value is delivered again to each new view.
        homeViewModel.boolLiveData.observe(viewLifecycleOwner){
            canEdit = it
        }
    }

    /**
     * Runs once per view: binds the layout, caches the NavController, registers observers, then
     * either shows cached settings or fetches them, and finally wires the back and reset buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout passed to BaseFragment's constructor
        // rather than inflating a new one.
        binding = PreferencesFragmentBinding.bind(view)

        navController = findNavController()

        // Observers are registered first; each settings, discover or update emission after this
        // point rebuilds the list.
        observeCanEdit()
        observeViewModel()

        // With no cached settings the list stays empty until getSetting emits; otherwise rows are
        // built at once from the cached settings and ownInfo.
        if(homeViewModel.userSettings == null) {
            preferencesViewModel.getUserSettings()
        }else{
            setupPreferenceList()
        }

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        binding.resetButton.setOnClickListener {
            onResetClicked(it)
        }
    }

    private fun observeViewModel() {
        // A fetched settings object replaces the cached one and the list is rebuilt; ownInfo is
        // left as it was, and buildPreferenceItems still needs it to be non-null.
        preferencesViewModel.getSetting().observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE

            homeViewModel.userSettings = it

            setupPreferenceList()
        }
        // Progress bar visibility follows the loading flag; the data observers also hide it when a
        // result arrives.
        preferencesViewModel.getLoading().observe(viewLifecycleOwner) { showLoader ->
            if(showLoader)
                binding.progressBar.visibility = View.VISIBLE
            else
                binding.progressBar.visibility = View.GONE
        }
        // A discover response replaces the cached response, ownInfo and settings together before
        // the rebuild, so the plan type used for locking comes from the same response as the
        // settings.
        preferencesViewModel.getDiscover().observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE

            homeViewModel.discoverResponse = it

            homeViewModel.ownInfo = it!!.own_info
            homeViewModel.userSettings = it.settings

            setupPreferenceList()
        }
        // A backend error with a non-empty message shows that message; any other error, including
        // a backend error whose message is null or empty, shows the generic something_went_wrong
        // string.
        preferencesViewModel.getError().observe(viewLifecycleOwner){
            it?.let {
                if(it.is_backend_error && !it.message.isNullOrEmpty())
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, it.message)
                else
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, resources.getString(R.string.something_went_wrong))
            }
        }
        // A true status clears the queued changes and drops the cached discover response, then
        // rebuilds rows from userSettings, which already hold the edited values; with a false
        // status the map keeps its entries, so they are sent again with the next commit.
        preferencesViewModel.getBoolean().observe(viewLifecycleOwner) {
            it?.let {
                if(it.status) {

                    homeViewModel.updateSettingMap.clear()

                    homeViewModel.discoverResponse = null

                    setupPreferenceList()
                }
            }
        }
    }

    /**
     * Pops this destination off the back stack; the view argument is unused.
     */
    private fun onBackClicked(it: View) {
        navController.navigateUp()
    }

    /**
     * Ignored while canEdit is false; otherwise hides the keyboard and asks for confirmation
     * before resetting.
     */
    private fun onResetClicked(it: View) {
        if(canEdit) {
            AppUtils.hideKeyboard(it)

            genericTwoButtonDialog.apply {
                message = "Are you sure you want to reset your preferences?"
                leftButtonText = "Yes"
                rightButtonText = "Cancel"
                // Only the Yes button triggers the reset: it logs reset_preferences and sends a
                // map holding just is_reset = true; the result arrives through getBoolean, which
                // clears pending edits and rebuilds the list.
                leftAction = {
                    eventLogger.logEvent("reset_preferences")

                    val params = HashMap<String, Boolean>()
                    params["is_reset"] = true

                    preferencesViewModel.resetPreferences(params)
                }
                // Cancel runs no code of its own here.
                rightAction = {

                }
            }
            // Shown on childFragmentManager under the tag Reset Preferences.
            AppUtils.showDialogSafely(genericTwoButtonDialog, childFragmentManager, "Reset Preferences")
        }
    }


    /**
     * Builds a fresh layout manager and adapter on every call, so each refresh redraws all rows
     * from the current settings instead of updating rows in place.
     */
    private fun setupPreferenceList() {
        val preferenceItems = buildPreferenceItems()

        binding.preferencesList.apply {
            layoutManager = LinearLayoutManager(context)

            // The anonymous adapter captures preferenceItems, so its rows reflect the settings at
            // the moment this method ran; later edits appear only after the next call.
            adapter = object : BaseAdapter<PreferenceItem, ItemPreferenceBinding>() {
                override fun getItems(): List<PreferenceItem> = preferenceItems

                override fun createViewBinding(): ItemPreferenceBinding {
                    return ItemPreferenceBinding.inflate(layoutInflater)
                }

                // A locked row shows the lock view in place of its value; an unlocked row shows
                // the value text, such as 25-40 for Age.
                override fun onBindViewHolder(holder: BaseAdapter.BindingHolder<ItemPreferenceBinding>, i: Int) {
                    with(holder.getBinding()){
                        title.text = preferenceItems[i].name

                        if(preferenceItems[i].isPreferenceLocked) {
                            locked.visibility = View.VISIBLE
                        } else {
                            value.visibility = View.VISIBLE
                            value.text = preferenceItems[i].preferenceValue
                        }

                        // The listener captures index i from this bind; with canEdit false a click
                        // does nothing.
                        holder.getBinding().root.setOnClickListener {
                            if(canEdit){
                                AppUtils.hideKeyboard(it)

                                // A locked row opens a plans screen with arguments 1 and
                                // preferences_screen; which of the two plans destinations is used
                                // depends on homeViewModel.isAlternatePlansScreen().
                                if(preferenceItems[i].isPreferenceLocked){

                                    if(homeViewModel.isAlternatePlansScreen())
                                        navController.navigate(AppDestinations.toPlans(1, "preferences_screen"))
                                    else
                                        navController.navigate(AppDestinations.toPlansAlternate(1, "preferences_screen"))
                                }else {
                                    // An unlocked row runs its setPreference lambda, which logs an
                                    // event and opens that row's editor.
                                    preferenceItems[i].setPreference.invoke()
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Requires both userSettings and ownInfo to be set, since the !! on either throws when it is
     * null. Returns eight rows in display order: Age, Distance, Speaks, Faith, Marital Status,
     * Height, Smoking, Drinking.
     */
    private fun buildPreferenceItems(): List<PreferenceItem> {
        val setting = homeViewModel.userSettings!!
        val ownInfo = homeViewModel.ownInfo!!

        // Matches the plan type case-insensitively, so premium, Premium or CONCIERGE all count;
        // when false, the Marital Status, Height, Smoking and Drinking rows are locked, while
        // Speaks and Faith take their locks from the settings flags.
        val hasPremium =
            ownInfo.active_plan_type.equals(
                "premium",
                ignoreCase = true
            )
                ||
                ownInfo.active_plan_type.equals(
                    "concierge",
                    ignoreCase = true
                )

        // Upper bounds above 55 are capped in the label: 25 to 60 shows 25-55+, 25 to 40 shows
        // 25-40, and 25 to 55 shows 25-55.
        val ageRange = if (setting.interested_in.age_to > 55) {
            "${setting.interested_in.age_from}-55+"
        } else {
            "${setting.interested_in.age_from}-${setting.interested_in.age_to}"
        }

        // Only 0 to 50 is shown as an exact figure, so 30 shows "30 km". Above 50 and -1 show "50+
        // km".
        val distance = if(setting.distance_limit <= 50 && setting.distance_limit != -1)
            setting.distance_limit.toString() + " km"
        else
            "50+ km"

        // Passes max_height first and min_height second; the row label reads minHeightText and
        // maxHeightText from this object.
        val heightRange = HeightRange(
            setting.interested_in.max_height, setting.interested_in.min_height
        )

        val items = listOf(

            PreferenceItem(

                name = "Age",

                preferenceValue = ageRange,

                setPreference = {
                    eventLogger.logEvent("opened_age_preferences")
                    AppUtils.showDialogSafely(
                        AgeRangeDialog(
                            setting.interested_in.age_from,
                            setting.interested_in.age_to,
                            setting.interested_in.allow_extended_age_range
                        ) { ageFrom, ageTo, allowExtendedAgeRange ->
                            with(setting.interested_in) {
                                // Nothing is written or sent unless at least one of the three
                                // values differs; when any differs all three keys are queued, so
                                // changing only age_to from 40 to 45 still queues age_from and
                                // allow_extended_age_range.
                                if (age_from != ageFrom || age_to != ageTo || allow_extended_age_range != allowExtendedAgeRange) {
                                    age_from = ageFrom
                                    age_to = ageTo
                                    allow_extended_age_range = allowExtendedAgeRange

                                    homeViewModel.updateSettingMap.put("age_from", age_from)
                                    homeViewModel.updateSettingMap.put("age_to", age_to)
                                    homeViewModel.updateSettingMap.put("allow_extended_age_range", allow_extended_age_range)

                                    commitPreferences()
                                }
                            }
                        },
                        childFragmentManager,
                        "Age Selector"
                    )
                },

                isPreferenceLocked = false
            ),

            PreferenceItem(

                name = "Distance",

                preferenceValue = distance,

                setPreference = {
                    eventLogger.logEvent("opened_distance_preferences")
                    AppUtils.showDialogSafely(
                        DistanceDialog(
                            { distanceLimit: Int ->
                                if (setting.distance_limit != distanceLimit) {
                                    // The local setting keeps the raw value picked in the dialog.
                                    // Only the queued copy is mapped, so 50 is sent as 50 and
                                    // shows "50 km", 70 is sent as -1 and shows "50+ km".
                                    setting.distance_limit = distanceLimit

                                    // Values above 50 are sent as -1
                                    homeViewModel.updateSettingMap.put(
                                        "distance_limit",
                                        if (setting.distance_limit <= 50) setting.distance_limit else -1
                                    )

                                    // Sends the whole queued map, which may also hold earlier
                                    // unsent keys, since the map is cleared only after a
                                    // successful update.
                                    commitPreferences()
                                }
                            },
                            setting.distance_limit
                        ),
                        childFragmentManager,
                        "Distance Selector"
                    )
                },

                isPreferenceLocked = false
            ),

            PreferenceItem(
                name = "Speaks",

                preferenceValue = run {
                    // The label is the first selected language's name plus a count of the others,
                    // so three selected with English first gives English + 2; with none selected
                    // it falls back to the first entry's name, so the list must be non-empty or
                    // indexing [0] throws.
                    val selectedCount = setting.interested_in.mother_tongues.count { it.is_selected }
                    buildString {
                        append(
                            setting.interested_in.mother_tongues.firstOrNull { it.is_selected }?.name
                                ?: setting.interested_in.mother_tongues[0].name
                        )
                        // A single selection adds no suffix, because selectedCount - 1 would be 0.
                        if (selectedCount > 1) append(" + ${selectedCount - 1}")
                    }
                },

                setPreference = {
                    eventLogger.logEvent("opened_language_preferences")
                    preferenceMultiSelectDialog.apply {
                        title = "Speaks"
                        // The sheet receives name and is_selected pairs in the list's own order,
                        // and updateSelection later maps the returned pairs back onto the list by
                        // that same index.
                        items = setting.interested_in.mother_tongues.map { it.name to it.is_selected }.toMutableList()
                        // The save callback routes through updateSelection, which dispatches on
                        // the title string, so the titles set here must match its when branches
                        // exactly.
                        onSaveClicked = { title, list ->
                            println("Save Preference")
                            updateSelection(title, list)
                        }
                    }
                    AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Speaks")
                },

                isPreferenceLocked = setting.lock_mother_tongue_preference
            ),

            PreferenceItem(
                name = "Faith",
                preferenceValue = run {
                    // Same labeling rule as Speaks, applied to faiths.
                    val selectedCount = setting.interested_in.faiths.count { it.is_selected }
                    buildString {
                        append(
                            setting.interested_in.faiths.firstOrNull { it.is_selected }?.name
                                ?: setting.interested_in.faiths[0].name
                        )
                        if (selectedCount > 1) append(" + ${selectedCount - 1}")
                    }
                },

                setPreference = {
                    eventLogger.logEvent("opened_faith_preferences")
                    preferenceMultiSelectDialog.apply {
                        // Must stay equal to the Faith branch in updateSelection.
                        title = "Faith"
                        items = setting.interested_in.faiths.map { it.name to it.is_selected }.toMutableList()
                        onSaveClicked = { title, list ->
                            updateSelection(title, list)
                        }
                    }
                    AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Faith")
                },

                isPreferenceLocked = setting.lock_faith_preference
            ),

            PreferenceItem(
                name = "Marital Status",
                preferenceValue = run {
                    // Same labeling rule, applied to marital_statuses_v1.
                    val selectedCount = setting.interested_in.marital_statuses_v1.count { it.is_selected }
                    buildString {
                        append(
                            setting.interested_in.marital_statuses_v1.firstOrNull { it.is_selected }?.name
                                ?: setting.interested_in.marital_statuses_v1[0].name
                        )
                        if (selectedCount > 1) append(" + ${selectedCount - 1}")
                    }
                },
                setPreference = {
                    eventLogger.logEvent("opened_marital_status_preferences")
                    preferenceMultiSelectDialog.apply {
                        // The title Marital Status, with its space, is what updateSelection
                        // matches; the tag Status passed to showDialogSafely below is only the
                        // fragment tag.
                        title = "Marital Status"
                        items = setting.interested_in.marital_statuses_v1.map { it.name to it.is_selected }.toMutableList()
                        onSaveClicked = { title, list ->
                            updateSelection(title, list)
                        }
                    }
                    AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Status")
                },
                isPreferenceLocked = !hasPremium
            ),

            PreferenceItem(

                name = "Height",

                preferenceValue = "${heightRange.minHeightText}-${heightRange.maxHeightText}",

                setPreference = {
                    eventLogger.logEvent("opened_height_preferences")
                    AppUtils.showDialogSafely(
                        HeightDialog(
                            HeightRange(
                                setting.interested_in.max_height, setting.interested_in.min_height
                            )
                        ) { height: HeightRange ->
                            val minHeight = height.min_height
                            val maxHeight = height.max_height
                            with(setting.interested_in) {
                                // Queues both bounds whenever either one changes, then commits at
                                // once.
                                if (min_height != minHeight || max_height != maxHeight) {
                                    min_height = minHeight
                                    max_height = maxHeight

                                    homeViewModel.updateSettingMap.put("min_height", min_height)
                                    homeViewModel.updateSettingMap.put("max_height", max_height)

                                    commitPreferences()
                                }
                            }
                        },
                        childFragmentManager,
                        "Height Selector"
                    )
                },
                isPreferenceLocked = !hasPremium
            ),

            PreferenceItem(
                name = "Smoking",
                preferenceValue = run {
                    // Same labeling rule, applied to smoking_v1; this row is locked without a
                    // premium or concierge plan.
                    val selectedCount = setting.interested_in.smoking_v1.count { it.is_selected }
                    buildString {
                        append(
                            setting.interested_in.smoking_v1.firstOrNull { it.is_selected }?.name
                                ?: setting.interested_in.smoking_v1[0].name
                        )
                        if (selectedCount > 1) append(" + ${selectedCount - 1}")
                    }
                },
                setPreference = {
                    eventLogger.logEvent("opened_smoking_preferences")
                    preferenceMultiSelectDialog.apply {
                        title = "Smoking"
                        items = setting.interested_in.smoking_v1.map { it.name to it.is_selected }.toMutableList()
                        onSaveClicked = { title, list ->
                            updateSelection(title, list)
                        }
                    }
                    AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Smoking")
                },
                isPreferenceLocked = !hasPremium
            ),

            PreferenceItem(
                name = "Drinking",
                preferenceValue = run {
                    // Same labeling rule, applied to drinking_v1.
                    val selectedCount = setting.interested_in.drinking_v1.count { it.is_selected }
                    buildString {
                        append(
                            setting.interested_in.drinking_v1.firstOrNull { it.is_selected }?.name
                                ?: setting.interested_in.drinking_v1[0].name
                        )
                        if (selectedCount > 1) append(" + ${selectedCount - 1}")
                    }
                },
                setPreference = {
                    eventLogger.logEvent("opened_drinking_preferences")
                    preferenceMultiSelectDialog.apply {
                        title = "Drinking"
                        items = setting.interested_in.drinking_v1.map { it.name to it.is_selected }.toMutableList()
                        onSaveClicked = { title, list ->
                            updateSelection(title, list)
                        }
                    }
                    AppUtils.showDialogSafely(preferenceMultiSelectDialog, childFragmentManager, "Drinking")
                },
                isPreferenceLocked = !hasPremium
            )

        )

        return items
    }

    /**
     * Copies the sheet's returned checks into the matching settings list by index, so the returned
     * list must follow that list's order and be no longer than it, or indexing throws. Only when a
     * flag actually changed does it queue the ids of every selected entry, not just the changed
     * ones. It calls commitPreferences in all cases, which at least dismisses the sheet.
     */
    private fun updateSelection(
        title: String,
        selections: List<Pair<CharSequence, Boolean>>
    ) {
        // Set by any changed flag within the single branch that runs; a title matching no branch
        // leaves it false.
        var modified = false

        // With no cached settings nothing is copied or queued, but commitPreferences still runs
        // below.
        homeViewModel.userSettings?.let { current ->

            when(title){

                "Speaks" -> {
                    // A returned pair at index 2 set to true selects mother_tongues[2]; pairs
                    // equal to the current flag are skipped.
                    selections.forEachIndexed { index, pair ->

                        with(current.interested_in) {
                            if(mother_tongues[index].is_selected != pair.second){

                                mother_tongues[index].is_selected = pair.second
                                modified = true
                            }
                        }

                    }

                    // Queues the full selected set, such as ids 3 and 7 when those two remain
                    // selected; unchecking everything queues an empty list.
                    if(modified) {
                        val selectedLanguages = mutableListOf<Int>()

                        current.interested_in.mother_tongues.forEach {
                            if(it.is_selected)
                                selectedLanguages.add(it.id)
                        }

                        homeViewModel.updateSettingMap.put("mother_tongue_ids", selectedLanguages)
                    }
                }

                "Faith" -> {
                    // Same index-based copy as Speaks, over faiths.
                    selections.forEachIndexed { index, pair ->

                        with(current.interested_in) {
                            if(faiths[index].is_selected != pair.second){

                                faiths[index].is_selected = pair.second

                                modified = true
                            }
                        }

                    }

                    if(modified) {
                        val selectedFaiths = mutableListOf<Int>()

                        current.interested_in.faiths.forEach {
                            if(it.is_selected)
                                selectedFaiths.add(it.id)
                        }

                        homeViewModel.updateSettingMap.put("faith_ids", selectedFaiths)
                    }
                }

                "Marital Status" -> {

                    selections.forEachIndexed { index, pair ->

                        with(current.interested_in) {
                            if(marital_statuses_v1[index].is_selected != pair.second){

                                marital_statuses_v1[index].is_selected = pair.second

                                modified = true
                            }
                        }

                    }

                    if(modified) {
                        val selectedStatuses = mutableListOf<Int>()

                        current.interested_in.marital_statuses_v1.forEach {
                            if(it.is_selected)
                                selectedStatuses.add(it.id)
                        }

                        // Unlike the Speaks and Faith keys, the Marital Status, Smoking and
                        // Drinking branches queue their ids under the field names themselves.
                        homeViewModel.updateSettingMap.put("marital_statuses_v1", selectedStatuses)
                    }

                }

                "Smoking" -> {
                    selections.forEachIndexed { index, pair ->

                        with(current.interested_in) {
                            if(smoking_v1[index].is_selected != pair.second){

                                smoking_v1[index].is_selected = pair.second

                                modified = true
                            }
                        }

                    }

                    if(modified) {
                        val selectedSmokes = mutableListOf<Int>()

                        current.interested_in.smoking_v1.forEach {
                            if(it.is_selected)
                                selectedSmokes.add(it.id)
                        }

                        homeViewModel.updateSettingMap.put("smoking_v1", selectedSmokes)
                    }

                }

                "Drinking" -> {
                    selections.forEachIndexed { index, pair ->

                        with(current.interested_in) {
                            if(drinking_v1[index].is_selected != pair.second){

                                drinking_v1[index].is_selected = pair.second

                                modified = true
                            }
                        }

                    }

                    if(modified) {
                        val selectedDrinks = mutableListOf<Int>()

                        current.interested_in.drinking_v1.forEach {
                            if(it.is_selected)
                                selectedDrinks.add(it.id)
                        }

                        homeViewModel.updateSettingMap.put("drinking_v1", selectedDrinks)
                    }

                }

            }

        }

        // Runs even when nothing changed; with an empty map this only dismisses the sheet, and
        // with entries left from an earlier unacknowledged update it sends them again.
        commitPreferences()
    }

    /**
     * Logs preferences_edit on every call. The sheet is dismissed in both branches when visible,
     * and the map goes to updatePreference only when it holds at least one key; the map itself is
     * not cleared here, only by a true status from getBoolean.
     */
    private fun commitPreferences() {
        eventLogger.logEvent("preferences_edit")

        if(homeViewModel.updateSettingMap.isEmpty()){
            if(preferenceMultiSelectDialog.isVisible)
                preferenceMultiSelectDialog.dismiss()
        }else {
            if(preferenceMultiSelectDialog.isVisible)
                preferenceMultiSelectDialog.dismiss()

            preferencesViewModel.updatePreference(homeViewModel.updateSettingMap)
        }
    }
}
