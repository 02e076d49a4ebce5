/*
 * Full-screen bottom filter sheet that edits concierge search preferences as a local draft and
 * writes them to the activity-scoped ConciergeViewModel only when the apply button is tapped. On
 * view creation it copies the stored ids into its draft fields, restores labels and slider
 * positions, and wires each row: an empty row opens a ListDialogFragment picker, and a filled row
 * clears itself. Picking a faith or a country starts loadCommunities or loadStates, whose LiveData
 * results fill the dependent community and state lists. Apply, cancel and reset are reported
 * through FilterListener, and row taps are sent as analytics events through trackFilterEvent.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.binding.FormBinding2
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.formatUtcDate
import app.util.showDialogSafely
import com.dalvonex.app.R
import com.dalvonex.app.data.response.discover.Height
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.subscriptions.concierge.StateList
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.concierge.viewmodel.ConciergeViewModel
import com.google.android.material.slider.RangeSlider

/**
 * fields and listener can come from the constructor or from setFields and setListener. Both may
 * stay null: applyInitialFields then copies nothing, and the listener?.on... calls for apply,
 * cancel and reset are skipped.
 */
class ConciergeFilterDialog(
    private var fields: ApplicationFields? = null,
    private var listener: FilterListener? = null,
) : HiltDialogFragmentTwo() {
    /**
     * Set in onViewCreated. Code that must have it goes through viewBinding, and callbacks that
     * use binding?. do nothing while it is null.
     */
    private var binding: FormBinding2? = null
    lateinit var selectionDialog: ListDialogFragment
    lateinit var promptDialog: MessageDialogFragment
    lateinit var messageDialog: MessageDialog2
    /**
     * Draft selections, one per row. They start as copies of the ConciergeViewModel ids and are
     * written back only by the apply button. null means no preference, and for faith and country a
     * value of -1 is handled the same as null.
     */
    internal var motherTongueId: Int? = null
    internal var smokingId: Int? = null
    internal var drinkingId: Int? = null
    internal var communityId: Int? = null
    internal var faithId: Int? = null
    internal var statusId: Int? = null
    internal var countryId: Int? = null
    internal var stateId: Int? = null
    /**
     * Slider results, null until onAgeSliderChanged or onHeightSliderChanged sets them. While they
     * are null, apply leaves the stored height or age range as it is.
     */
    private var minHeight: Int? = null
    private var maxHeight: Int? = null
    private var minAge: Int? = null
    private var maxAge: Int? = null
    /**
     * Draft of the sort switch. Apply writes it to conciergeModel.sortByActivity.
     */
    private var sortByActivity: Boolean = false
    /**
     * activityViewModels scopes both models to the host activity, so the stored filters outlive
     * this dialog and are shared with other fragments of that activity.
     */
    internal val conciergeModel by activityViewModels<ConciergeViewModel>()
    val sharedModel by activityViewModels<SharedViewModel>()
    /**
     * Draft state and community lists. The dependent-row pickers read these, not the model's
     * copies, until apply stores them in selectSetting.
     */
    internal var stateList: StateList? = null
    internal var communityList: CommunityListResponse? = null
    /**
     * Let each slider send its analytics event only on the first finished drag per dialog
     * instance.
     */
    private var ageTouched = false
    private var heightTouched = false
    /**
     * Mirrors sharedModel.editAllowed through observeEditAllowed. When false, every row tap and
     * the apply button do nothing, but the back key, badgeIcon and the sort switch still respond.
     */
    private var ready = true

    /**
     * fields is read only in applyInitialFields, which runs during onViewCreated, so calling this
     * after the view is built has no effect on the open view.
     */
    fun setFields(fields: ApplicationFields?) {
        this.fields = fields
    }

    /**
     * listener is read each time apply, reset or close runs, so it can be replaced at any point.
     */
    fun setListener(listener: FilterListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back is consumed only on ACTION_UP, so closeFilters runs once per press and the dialog's
        // own cancel on release never runs. Other keys return false and keep their default
        // handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                closeFilters()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built in onCreateDialog, so it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The title feature must be requested before the dialog's content is set, which
        // DialogFragment does after this view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_filters, container, false)
    }

    /**
     * Every dismiss path resets the drafts from conciergeModel. After apply they equal the newly
     * stored values, and after a cancel any unapplied edits are dropped. The sliders return to the
     * height and age range in selectSetting, which must be non-null with non-null height and
     * age_range here, because the !! throws otherwise.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        drinkingId = conciergeModel.drinkingId
        smokingId = conciergeModel.smokingId
        motherTongueId = conciergeModel.motherTongueId
        communityId = conciergeModel.communityId
        statusId = conciergeModel.statusId
        faithId = conciergeModel.faithId
        countryId = conciergeModel.countryId
        stateId = conciergeModel.stateId
        stateList = conciergeModel.selectSetting?.stateList
        communityList = conciergeModel.selectSetting?.communityList
        viewBinding.secondRangeSlider.setValues(
            conciergeModel.selectSetting!!.height!!.min_height.toFloat(),
            conciergeModel.selectSetting!!.height!!.max_height.toFloat(),
        )
        viewBinding.rangeSlider.setValues(
            conciergeModel.selectSetting!!.age_range!!.min_age.toFloat(),
            conciergeModel.selectSetting!!.age_range!!.max_age.toFloat(),
        )
        sortByActivity = conciergeModel.sortByActivity
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied in onStart, once the dialog window exists. The sheet fills
        // the screen, is anchored to the bottom and uses DialogAnimation.
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.windowAnimations = R.style.DialogAnimation
            window.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first because every later step, including observeEditAllowed and the slider setup,
        // reaches views through it.
        binding = FormBinding2.bind(view)
        observeEditAllowed()
        // When a country is already stored, its states are requested now so the state row has
        // regions to list without a new country pick.
        conciergeModel.countryId?.let {
            loadStates(it)
        }
        // Drafts start equal to the stored filters. populateSelections, called through
        // initializeFilters at the end, shows the matching labels.
        motherTongueId = conciergeModel.motherTongueId
        smokingId = conciergeModel.smokingId
        drinkingId = conciergeModel.drinkingId
        communityId = conciergeModel.communityId
        faithId = conciergeModel.faithId
        statusId = conciergeModel.statusId
        countryId = conciergeModel.countryId
        stateId = conciergeModel.stateId
        sortByActivity = conciergeModel.sortByActivity
        communityList = conciergeModel.selectSetting?.communityList
        // The age slider starts at conciergeModel.minAge..maxAge. populateSelections may then move
        // it to the stored selectSetting.age_range.
        viewBinding.rangeSlider.let {
            it.setValues(
                conciergeModel.minAge.toFloat(),
                conciergeModel.maxAge.toFloat(),
            )
            // Thumbs stay at least 2 units apart. For example, with the lower thumb at 30 the
            // upper thumb cannot go below 32.
            it.setMinSeparationValue(2f)
            it.addOnSliderTouchListener(
                object : RangeSlider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: RangeSlider) {}

                    override fun onStopTrackingTouch(slider: RangeSlider) {
                        if (!this@ConciergeFilterDialog.ageTouched) {
                            this@ConciergeFilterDialog.trackFilterEvent("filter_age_clicked")
                            this@ConciergeFilterDialog.ageTouched = true
                        }
                    }
                },
            )
            it.addOnChangeListener(RangeSliderBinderTwo(this, it, viewBinding)::onSliderValueChanged)
            // The thumb radius is 10 dp converted to pixels by dpToPixels. A halo radius of 0
            // draws no touch halo.
            it.setThumbRadius(10.dpToPixels(it.context))
            it.setHaloRadius(0)
        }
        // Same setup as the age slider, but RangeSliderBinderThree handles value changes and the
        // slider sends its own one-time analytics event.
        viewBinding.secondRangeSlider.let {
            it.setValues(
                conciergeModel.minHeight.toFloat(),
                conciergeModel.maxHeight.toFloat(),
            )
            it.setMinSeparationValue(2f)
            it.addOnSliderTouchListener(
                object : RangeSlider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: RangeSlider) {}

                    override fun onStopTrackingTouch(slider: RangeSlider) {
                        if (!this@ConciergeFilterDialog.heightTouched) {
                            this@ConciergeFilterDialog.trackFilterEvent("filter_height_clicked")
                            this@ConciergeFilterDialog.heightTouched = true
                        }
                    }
                },
            )
            it.addOnChangeListener(RangeSliderBinderThree(it, this, viewBinding)::onSliderValueChanged)
            it.setThumbRadius(10.dpToPixels(it.context))
            it.setHaloRadius(0)
        }
        // isChecked is read in the click listener after the switch has already toggled, so the
        // draft matches what is on screen. This handler is not gated by ready.
        viewBinding.toggleSwitch.setOnClickListener {
            sortByActivity = viewBinding.toggleSwitch.isChecked
            trackFilterEvent("filter_sort_by_activity_clicked")
        }
        viewBinding.badgeIcon.setOnClickListener {
            closeFilters()
        }
        // Apply copies every draft to conciergeModel and the draft lists into selectSetting, then
        // calls onApply before dismiss so the listener sees the new values. onDismiss then
        // re-reads those same values.
        viewBinding.actionButton.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                conciergeModel.faithId = faithId
                conciergeModel.communityId = communityId
                conciergeModel.motherTongueId = motherTongueId
                conciergeModel.drinkingId = drinkingId
                conciergeModel.smokingId = smokingId
                conciergeModel.communityId = communityId
                conciergeModel.statusId = statusId
                conciergeModel.countryId = countryId
                conciergeModel.stateId = stateId
                conciergeModel.sortByActivity = sortByActivity
                // Through selectSetting?. these writes are skipped when no setting is loaded.
                conciergeModel.selectSetting?.stateList = stateList
                conciergeModel.selectSetting?.communityList = communityList

                // Height and age are written only after a slider handler has set them, otherwise
                // the stored range is kept. For example, dragging only the age slider to 25..40
                // updates age_range and leaves height unchanged.
                if (minHeight != null) {
                    conciergeModel.selectSetting?.height?.min_height = minHeight!!
                }

                if (maxHeight != null) {
                    conciergeModel.selectSetting?.height?.max_height = maxHeight!!
                }

                if (minAge != null) {
                    conciergeModel.selectSetting?.age_range?.min_age = minAge!!
                }

                if (maxAge != null) {
                    conciergeModel.selectSetting?.age_range?.max_age = maxAge!!
                }

                listener?.onApply()
                dismiss()
            }
        }
        // Each row icon works as a toggle. With an empty label it opens the picker, and with a
        // label it clears the draft and restores the add icon. Clearing faith also clears
        // community and its list, because the communities belong to the faith.
        binding?.hintIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_faith_clicked")
                if (binding?.hintView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    showFaithPicker(viewBinding)
                } else {
                    communityId = null
                    faithId = null
                    binding?.hintView?.text = null
                    binding?.titleView?.text = null
                    binding?.titleIcon?.setImageResource(R.drawable.add_circle)
                    binding?.hintIcon?.setImageResource(R.drawable.add_circle)
                    // Clears the draft community list. The shared setting receives it on apply.
                    communityList = null
                }
            }
        }
        // Community depends on faith. With loaded casts it lists them. With an empty or missing
        // list, it shows the no-community message if a faith is chosen (neither null nor -1), and
        // otherwise prompts the user to pick a faith first.
        binding?.titleIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_community_clicked")
                if (binding?.titleView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    println("Temp faith id $faithId")
                    if ((communityList?.casts ?: emptyList()).isNotEmpty()) {
                        val selectionDialog =
                            ListDialogFragment().apply {
                                useLinearLayout = false
                                iconRes = R.drawable.person_card
                                title = "Community"
                                // The isNotEmpty check above already rules out a null casts list,
                                // so this !! cannot throw.
                                listData = communityList?.casts?.map { it.name }!!
                                onItemSelected = CastSelector(this@ConciergeFilterDialog, viewBinding, this)
                            }
                        showDialogSafely(selectionDialog, childFragmentManager, "Community Dialog")
                    } else {
                        if (faithId != null && faithId != -1) {
                            showNoCommunityDialog()
                        } else {
                            val promptDialog =
                                MessageDialogFragment().apply {
                                    titleText = "Community"
                                    messagetext = "Pick a Faith preference to select\nCommunity."
                                    buttonText = "Pick now"
                                    imageRes = R.drawable.fork
                                    onButtonClick = ClearCastAction(this@ConciergeFilterDialog, viewBinding, this)
                                }
                            showDialogSafely(promptDialog, childFragmentManager, "Empty Faith dialog")
                        }
                    }
                } else {
                    // Clearing community keeps the faith and the loaded community list, so the
                    // picker can be reopened at once.
                    communityId = null
                    binding?.titleView?.text = null
                    binding?.titleIcon?.setImageResource(R.drawable.add_circle)
                }
            }
        }
        // The mother tongue, smoking, drinking and status rows depend on no other row. Their
        // pickers read lists from conciergeModel.applicationFields, which must be non-null,
        // because the !! throws otherwise.
        binding?.noteIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_mother_tongue_clicked")
                if (binding?.noteView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    val selectionDialog =
                        ListDialogFragment().apply {
                            useLinearLayout = false
                            iconRes = R.drawable.interpreter_mode
                            title = "Mother Tongue"
                            listData = conciergeModel.applicationFields?.languages?.map { it.name }!!
                            onItemSelected = LanguageSelector(this@ConciergeFilterDialog, viewBinding, this)
                        }
                    showDialogSafely(selectionDialog, childFragmentManager, "Mother Tongue")
                } else {
                    motherTongueId = null
                    binding?.noteView?.text = null
                    binding?.noteIcon?.setImageResource(R.drawable.add_circle)
                }
            }
        }
        binding?.valueIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_smoking_clicked")
                if (binding?.valueView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    val selectionDialog =
                        ListDialogFragment().apply {
                            useLinearLayout = false
                            iconRes = R.drawable.smoke_free
                            title = "Smoking"
                            // The v2 or the older smoking list is chosen by
                            // sharedModel.lifestyleV2Enabled. populateSelections picks the same way, so
                            // stored ids are looked up in the list they came from.
                            listData = if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.smokings_v2?.map { it.name }!! else conciergeModel.applicationFields?.smokings?.map { it.name }!!
                            // The selector indexes the same list chosen by lifestyleV2Enabled for
                            // listData, so a row index maps to the right id.
                            onItemSelected = SmokingItemSelectListener(viewBinding, this)
                        }
                    showDialogSafely(selectionDialog, childFragmentManager, "Smoking")
                } else {
                    smokingId = null
                    binding?.valueView?.text = null
                    binding?.valueIcon?.setImageResource(R.drawable.add_circle)
                }
            }
        }
        binding?.footerIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_drinking_clicked")
                if (binding?.footerView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    val selectionDialog =
                        ListDialogFragment().apply {
                            useLinearLayout = false
                            iconRes = R.drawable.nightlife
                            title = "Drinking"
                            // Drinking follows the same lifestyleV2Enabled choice as smoking.
                            listData = if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.drinkings_v2?.map { it.name }!! else conciergeModel.applicationFields?.drinkings?.map { it.name }!!
                            onItemSelected = DrinkingSelector(this@ConciergeFilterDialog, viewBinding, this)
                        }
                    showDialogSafely(selectionDialog, childFragmentManager, "Drinking")
                } else {
                    drinkingId = null
                    binding?.footerView?.text = null
                    binding?.footerIcon?.setImageResource(R.drawable.add_circle)
                }
            }
        }
        binding?.captionIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_status_clicked")
                if (binding?.captionView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    val selectionDialog =
                        ListDialogFragment().apply {
                            useLinearLayout = false
                            iconRes = R.drawable.family_heart
                            title = "Status"
                            listData = conciergeModel.applicationFields?.marital_statuses?.map { it.name }!!
                            onItemSelected = MaritalStatusSelector(this@ConciergeFilterDialog, viewBinding, this)
                        }
                    showDialogSafely(selectionDialog, childFragmentManager, "Status")
                } else {
                    statusId = null
                    binding?.captionView?.text = null
                    binding?.captionIcon?.setImageResource(R.drawable.add_circle)
                }
            }
        }
        // Clearing country also clears state and the loaded state list, in the same way as faith
        // and community.
        binding?.subtitleIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_country_clicked")
                if (binding?.subtitleView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    showCountryPicker(viewBinding)
                } else {
                    countryId = null
                    stateId = null
                    binding?.subtitleView?.text = null
                    binding?.detailView?.text = null
                    binding?.detailIcon?.setImageResource(R.drawable.add_circle)
                    binding?.subtitleIcon?.setImageResource(R.drawable.add_circle)
                    stateList = null
                }
            }
        }
        // Same dependent-row rules as community. It lists the regions of stateList if there are
        // any. Otherwise it shows the no-state message for a real country (neither null nor -1),
        // or prompts the user to pick a country.
        binding?.detailIcon?.setOnClickListener {
            if (ready) {
                trackFilterEvent("filter_state_clicked")
                if (binding?.detailView?.text.isNullOrEmpty()) {
                    it.disableViewTemporarily()
                    println("Temp country id $countryId")
                    if ((stateList?.country?.regions ?: emptyList()).isNotEmpty()) {
                        val selectionDialog =
                            ListDialogFragment().apply {
                                useLinearLayout = false
                                iconRes = R.drawable.location_on
                                title = "State"
                                listData = stateList?.country?.regions?.map { it.name }!!
                                onItemSelected = RegionSelector(this@ConciergeFilterDialog, viewBinding, this)
                            }
                        showDialogSafely(selectionDialog, childFragmentManager, "State")
                    } else {
                        if (countryId != null && countryId != -1) {
                            showNoStateDialog()
                        } else {
                            val promptDialog =
                                MessageDialogFragment().apply {
                                    titleText = "State"
                                    messagetext = "Pick a Country preference to select\nState."
                                    buttonText = "Pick now"
                                    imageRes = R.drawable.location_on
                                    onButtonClick = ClearRegionAction(this@ConciergeFilterDialog, viewBinding, this)
                                }
                            showDialogSafely(promptDialog, childFragmentManager, "Empty Country Dialog")
                        }
                    }
                } else {
                    stateId = null
                    binding?.detailView?.text = null
                    binding?.detailIcon?.setImageResource(R.drawable.add_circle)
                }
            }
        }
        // Runs last, after the drafts and sliders above are set, so populateSelections can
        // overwrite slider positions and labels from selectSetting.
        initializeFilters()
    }

    /**
     * Pre-selects the country whose name equals the current label. indexOfFirst gives -1 when no
     * name matches, and the elvis gives -1 when the country list is absent, for example when the
     * label is empty.
     */
    internal fun showCountryPicker(binding: FormBinding2) {
        val currentItem = binding.subtitleView.text.toString()
        val findIndex = conciergeModel.applicationFields?.countries?.indexOfFirst { it.name == currentItem } ?: -1
        val dialog =
            ListDialogFragment().apply {
                useLinearLayout = false
                iconRes = R.drawable.location_on
                title = "Country"
                listData = conciergeModel.applicationFields?.countries?.map { it.name }!!
                selectedIndex = findIndex
                // Picking a country resets the state draft, the state list and the state label
                // before loadStates asks for the new country's regions, so a state from the old
                // country cannot remain. dismiss() here resolves to the ListDialogFragment built
                // by apply, so it closes only the picker.
                onItemSelected = {
                    val item = conciergeModel.applicationFields?.countries!!.get(it)
                    countryId = item.id
                    stateId = null
                    stateList = null
                    binding.detailView.text = null
                    loadStates(item.id)
                    binding.subtitleView.text = item.name
                    binding.subtitleIcon.setImageResource(R.drawable.round_check)
                    binding.detailIcon.setImageResource(R.drawable.add_circle)
                    dismiss()
                }
            }
        showDialogSafely(dialog, childFragmentManager, "Country")
    }

    /**
     * Same pattern for faith. A new faith clears the community draft, its list and its label, then
     * loadCommunities fetches the communities for the chosen faith.
     */
    internal fun showFaithPicker(binding: FormBinding2) {
        val currentItem = binding.hintView.text.toString()
        val findIndex = conciergeModel.applicationFields?.faiths?.indexOfFirst { it.name == currentItem } ?: -1
        val dialog =
            ListDialogFragment().apply {
                useLinearLayout = false
                iconRes = R.drawable.person_card
                title = "Faith"
                listData = conciergeModel.applicationFields?.faiths?.map { it.name }!!
                selectedIndex = findIndex
                onItemSelected = {
                    val item = conciergeModel.applicationFields?.faiths!!.get(it)
                    faithId = item.id
                    binding.hintView.text = item.name
                    communityId = null
                    communityList = null
                    binding.titleView.text = null
                    loadCommunities(item.id)
                    binding.hintIcon.setImageResource(R.drawable.round_check)
                    binding.titleIcon.setImageResource(R.drawable.add_circle)
                    dismiss()
                }
            }
        showDialogSafely(dialog, childFragmentManager, "Faith")
    }

    /**
     * -1 is ignored. Observers from an earlier call are removed before new ones are attached, so
     * each load has one pair tied to the view lifecycle. previous holds the list value from before
     * the load: LiveData hands a new observer its current value at once, and the identity check
     * skips that old value so only a new response updates communityList.
     */
    private fun loadCommunities(id: Int) {
        if (id != -1) {
            val previous = conciergeModel.communityList.value
            conciergeModel.loadCommunityList(id)
            conciergeModel.communityLoading.removeObservers(viewLifecycleOwner)
            conciergeModel.communityList.removeObservers(viewLifecycleOwner)
            // While loading, actionRow is shown and titleView is not clickable, so the community
            // picker cannot open on a list that is still loading.
            conciergeModel.communityLoading.observe(viewLifecycleOwner) {
                binding?.actionRow?.visibility = if (it == true) View.VISIBLE else View.GONE
                binding?.titleView?.isClickable = it != true
            }
            // A new response sets the draft list and the faith draft, hides actionRow and runs
            // bindClickListeners again. setOnClickListener replaces the earlier listeners, so
            // repeated loads do not stack them.
            conciergeModel.communityList.observe(viewLifecycleOwner) { response ->
                if (response === previous) return@observe
                // The cast accepts null. A null response leaves communityList null, and the
                // community row then shows the no-community or pick-faith message.
                communityList = response as CommunityListResponse?
                faithId = id
                binding?.actionRow?.visibility = View.GONE
                binding?.titleView?.isClickable = true
                bindClickListeners()
            }
        }
    }

    /**
     * When fields were given, their faith, country and marital-status lists are copied into
     * selectSetting before the labels are filled.
     */
    private fun applyInitialFields() {
        fields?.let {
            conciergeModel.selectSetting?.faith = it.faiths
            conciergeModel.selectSetting?.countries = it.countries
            conciergeModel.selectSetting?.relationship_status = it.marital_statuses
        }
        populateSelections()
    }

    /**
     * Same load-and-observe pattern as loadCommunities, but for the regions of a country.
     * stateLoading toggles actionRow and detailView in the same way.
     */
    private fun loadStates(id: Int) {
        if (id != -1) {
            val previous = conciergeModel.stateList.value
            conciergeModel.loadStateList(id)
            conciergeModel.stateList.removeObservers(viewLifecycleOwner)
            conciergeModel.stateLoading.removeObservers(viewLifecycleOwner)
            conciergeModel.stateList.observe(viewLifecycleOwner) {
                if (it === previous) return@observe
                stateList = it as StateList?
                countryId = id
                binding?.actionRow?.visibility = View.GONE
                binding?.detailView?.isClickable = true
                bindClickListeners()
            }
            conciergeModel.stateLoading.observe(viewLifecycleOwner) {
                binding?.actionRow?.visibility = if (it == true) View.VISIBLE else View.GONE
                binding?.detailView?.isClickable = it != true
            }
        }
    }

    /**
     * Fills the sliders, the switch and the labels from conciergeModel, not from the drafts. It
     * runs once per view, right after the drafts were copied from the same model, so both agree.
     */
    private fun populateSelections() {
        val binding: FormBinding2 = viewBinding
        conciergeModel.selectSetting?.let { setting ->
            if (setting.age_range != null) {
                // Age is capped at 55 in the stored setting itself. A stored max_age of 60 becomes
                // 55, so the slider is set to, for example, 25..55, and later readers of age_range
                // also see 55.
                if (setting.age_range!!.max_age >= 55) {
                    setting.age_range!!.max_age = 55
                }
                binding.rangeSlider.setValues(setting.age_range!!.min_age.toFloat(), setting.age_range!!.max_age.toFloat())
                binding.startLabel.text = setting.ageRangeString
            }

            if (setting.height != null) {
                binding.secondRangeSlider.setValues(setting.height!!.min_height.toFloat(), setting.height!!.max_height.toFloat())
                binding.minLabel.text = setting.heightString
            }
        }
        val isActivity = conciergeModel.sortByActivity

        binding.toggleSwitch.isChecked = isActivity
        // Each stored id is looked up by id in its list. If it is not found, the label stays empty
        // and the icon keeps add_circle, so the row behaves as unset.
        if (conciergeModel.motherTongueId != null) {
            val lang = conciergeModel.applicationFields?.languages?.firstOrNull { it.id == conciergeModel.motherTongueId }
            if (lang != null) {
                binding.noteView.text = lang.name
                binding.noteIcon.visibility = View.VISIBLE
                binding.noteIcon.setImageResource(R.drawable.round_check)
            }
        }
        if (conciergeModel.drinkingId != null) {
            // The lifestyleV2Enabled choice matches the pickers, so a stored id is matched against
            // the list it was picked from.
            val pt = (if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.drinkings_v2 else conciergeModel.applicationFields?.drinkings)?.firstOrNull { it.id == conciergeModel.drinkingId }
            if (pt != null) {
                binding.footerView.text = pt.name
                binding.footerIcon.visibility = View.VISIBLE
                binding.footerIcon.setImageResource(R.drawable.round_check)
            }
        }
        if (conciergeModel.smokingId != null) {
            val pt = (if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.smokings_v2 else conciergeModel.applicationFields?.smokings)?.firstOrNull { it.id == conciergeModel.smokingId }
            if (pt != null) {
                binding.valueView.text = pt.name
                binding.valueIcon.visibility = View.VISIBLE
                binding.valueIcon.setImageResource(R.drawable.round_check)
            }
        }
        if (conciergeModel.faithId != null) {
            val pt = conciergeModel.applicationFields?.faiths?.firstOrNull { it.id == conciergeModel.faithId }
            if (pt != null) {
                binding.hintView.text = pt.name
                binding.hintIcon.visibility = View.VISIBLE
                binding.hintIcon.setImageResource(R.drawable.round_check)
            }
        }
        if (conciergeModel.communityId != null) {
            // Community and state names come from the lists in selectSetting, which apply stores.
            // These rows stay blank if those lists were never loaded.
            val pt = conciergeModel.selectSetting?.communityList?.casts?.firstOrNull { it.id == conciergeModel.communityId }
            if (pt != null) {
                binding.titleView.text = pt.name
                binding.titleIcon.visibility = View.VISIBLE
                binding.titleIcon.setImageResource(R.drawable.round_check)
            }
        }
        if (conciergeModel.statusId != null) {
            val pt = conciergeModel.applicationFields?.marital_statuses?.firstOrNull { it.id == conciergeModel.statusId }
            if (pt != null) {
                binding.captionView.text = pt.name
                binding.captionIcon.visibility = View.VISIBLE
                binding.captionIcon.setImageResource(R.drawable.round_check)
            }
        }
        if (conciergeModel.countryId != null) {
            val pt = conciergeModel.applicationFields?.countries?.firstOrNull { it.id == conciergeModel.countryId }
            if (pt != null) {
                binding.subtitleView.text = pt.name
                binding.subtitleIcon.visibility = View.VISIBLE
                binding.subtitleIcon.setImageResource(R.drawable.round_check)
            }
        }
        if (conciergeModel.stateId != null) {
            val pt = conciergeModel.selectSetting?.stateList?.country?.regions?.firstOrNull { it.id == conciergeModel.stateId }
            if (pt != null) {
                binding.detailView.text = pt.name
                binding.detailIcon.visibility = View.VISIBLE
                binding.detailIcon.setImageResource(R.drawable.round_check)
            }
        }
    }

    /**
     * Shown when a faith is chosen but its community list is empty or missing.
     */
    private fun showNoCommunityDialog() {
        val messageDialog =
            MessageDialog2().apply {
                message = "There are no communities for the selected faith."
                buttonText = "Okay"
            }
        showDialogSafely(messageDialog, childFragmentManager, "No community present")
    }

    private fun showNoStateDialog() {
        val messageDialog =
            MessageDialog2().apply {
                message = "There are no states in the selected country."
                buttonText = "Okay"
            }
        showDialogSafely(messageDialog, childFragmentManager, "No state present")
    }

    /**
     * Non-null view of binding. It throws if used before onViewCreated has bound the view.
     */
    private val viewBinding get() = binding!!

    /**
     * Builds the analytics payload: event_type, metadata with tab_name concierge and the session
     * id, user_id converted to Int when a user id is known, and occurred_at as the current time
     * formatted by formatUtcDate. For example, trackFilterEvent("filter_age_clicked") for user 42
     * sends event_type filter_age_clicked with user_id 42.
     */
    private fun trackFilterEvent(event: String) {
        val metadata: HashMap<String, Any?> = HashMap()
        metadata["tab_name"] = "concierge"
        metadata["session_id"] = sharedModel.sessionId

        val body: HashMap<String, Any?> = HashMap<String, Any?>()
        body["event_type"] = event
        body["metadata"] = metadata
        sharedModel.userId?.let { userId ->
            body["user_id"] = userId.toInt()
        }
        body["occurred_at"] = System.currentTimeMillis().formatUtcDate()
        conciergeModel.createEvent(body as HashMap<String, Any>)
    }

    /**
     * Shared by the back key and badgeIcon. listener.onCancel runs before dismiss().
     */
    private fun closeFilters() {
        listener?.onCancel()
        dismiss()
    }

    /**
     * Wires the value labels, as opposed to the icons. Tapping a filled label reopens its picker
     * with the current name pre-selected instead of clearing the row. Called from
     * initializeFilters and again after each community or state load, and each call replaces the
     * previous listeners.
     */
    private fun bindClickListeners() {
        binding?.noteView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_mother_tongue_clicked")
                val currentItem = binding?.noteView?.text.toString()
                val findIndex = conciergeModel.applicationFields?.languages?.indexOfFirst { it.name == currentItem } ?: -1
                val selectionDialog =
                    ListDialogFragment().apply {
                        useLinearLayout = false
                        iconRes = R.drawable.interpreter_mode
                        title = "Mother Tongue"
                        listData = conciergeModel.applicationFields?.languages?.map { it.name }!!
                        selectedIndex = findIndex
                        onItemSelected = LanguageSelector(this@ConciergeFilterDialog, viewBinding, this)
                    }
                showDialogSafely(selectionDialog, childFragmentManager, "Mother Tongue")
            }
        }
        binding?.valueView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_smoking_clicked")
                val currentItem = binding?.valueView?.text.toString()
                // selectedIndex is taken from the same list as listData, so the highlighted row
                // matches the label text.
                val findIndex = (if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.smokings_v2 else conciergeModel.applicationFields?.smokings)?.indexOfFirst { it.name == currentItem } ?: -1
                val selectionDialog =
                    ListDialogFragment().apply {
                        useLinearLayout = false
                        iconRes = R.drawable.smoke_free
                        title = "Smoking"
                        listData = (if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.smokings_v2 else conciergeModel.applicationFields?.smokings)?.map { it.name }!!
                        selectedIndex = findIndex
                        onItemSelected = SmokingSelector(this@ConciergeFilterDialog, viewBinding, this)
                    }
                showDialogSafely(selectionDialog, childFragmentManager, "Smoking")
            }
        }
        binding?.footerView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_drinking_clicked")
                val currentItem = binding?.footerView?.text.toString()
                val findIndex = (if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.drinkings_v2 else conciergeModel.applicationFields?.drinkings)?.indexOfFirst { it.name == currentItem } ?: -1
                val selectionDialog =
                    ListDialogFragment().apply {
                        useLinearLayout = false
                        iconRes = R.drawable.nightlife
                        title = "Drinking"
                        listData = (if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.drinkings_v2 else conciergeModel.applicationFields?.drinkings)?.map { it.name }!!
                        selectedIndex = findIndex
                        onItemSelected = DrinkingSelector(this@ConciergeFilterDialog, viewBinding, this)
                    }
                showDialogSafely(selectionDialog, childFragmentManager, "Drinking")
            }
        }
        binding?.captionView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_status_clicked")
                val currentItem = binding?.captionView?.text.toString()
                val findIndex = conciergeModel.applicationFields?.marital_statuses?.indexOfFirst { it.name == currentItem } ?: -1
                val selectionDialog =
                    ListDialogFragment().apply {
                        useLinearLayout = false
                        iconRes = R.drawable.family_heart
                        title = "Status"
                        listData = conciergeModel.applicationFields?.marital_statuses?.map { it.name }!!
                        selectedIndex = findIndex
                        onItemSelected = MaritalStatusSelector(this@ConciergeFilterDialog, viewBinding, this)
                    }
                showDialogSafely(selectionDialog, childFragmentManager, "Status")
            }
        }
        binding?.hintView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_faith_clicked")
                showFaithPicker(viewBinding)
            }
        }
        binding?.titleView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_community_clicked")
                val currentItem = binding?.titleView?.text.toString()
                // findIndex is -1 when the label is empty or its name is not in the list.
                val findIndex = communityList?.casts?.indexOfFirst { it.name == currentItem } ?: -1
                println("Temp faith id $faithId")
                if ((communityList?.casts ?: emptyList()).isNotEmpty()) {
                    val selectionDialog =
                        ListDialogFragment().apply {
                            useLinearLayout = false
                            iconRes = R.drawable.person_card
                            title = "Community"
                            listData = communityList?.casts?.map { it.name }!!
                            selectedIndex = findIndex
                            onItemSelected = CastSelector(this@ConciergeFilterDialog, viewBinding, this)
                        }
                    showDialogSafely(selectionDialog, childFragmentManager, "Community")
                } else {
                    if (faithId != null && faithId != -1) {
                        showNoCommunityDialog()
                    } else {
                        val promptDialog =
                            MessageDialogFragment().apply {
                                titleText = "Community"
                                messagetext = "Pick a Faith preference to select\nCommunity."
                                buttonText = "Pick now"
                                imageRes = R.drawable.fork
                                onButtonClick = ClearCastAction(this@ConciergeFilterDialog, viewBinding, this)
                            }
                        showDialogSafely(promptDialog, childFragmentManager, "Empty Faith")
                    }
                }
            }
        }
        binding?.subtitleView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_country_clicked")
                showCountryPicker(viewBinding)
            }
        }
        binding?.detailView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                trackFilterEvent("filter_state_clicked")
                val currentItem = binding?.detailView?.text.toString()
                val findIndex =
                    stateList?.country?.regions?.indexOfFirst {
                        it.name == currentItem
                    }
                        ?: -1
                println("Temp country id $countryId")
                // The same check as the icon handler's isNotEmpty on an elvis empty list.
                if (stateList?.country?.regions.isNullOrEmpty().not()) {
                    val selectionDialog =
                        ListDialogFragment().apply {
                            useLinearLayout = false
                            iconRes = R.drawable.location_on
                            title = "State"
                            listData = stateList?.country?.regions?.map { it.name }!!
                            selectedIndex = findIndex
                            onItemSelected = RegionSelector(this@ConciergeFilterDialog, viewBinding, this)
                        }
                    showDialogSafely(selectionDialog, childFragmentManager, "State")
                } else {
                    if (countryId != null && countryId != -1) {
                        showNoStateDialog()
                    } else {
                        val promptDialog =
                            MessageDialogFragment().apply {
                                titleText = "State"
                                messagetext = "Pick a Country preference to select\nState."
                                buttonText = "Pick now"
                                imageRes = R.drawable.location_on
                                onButtonClick = ClearRegionAction(this@ConciergeFilterDialog, viewBinding, this)
                            }
                        showDialogSafely(promptDialog, childFragmentManager, "Empty Country")
                    }
                }
            }
        }
        // Resets every draft. Nothing is stored until apply.
        binding?.summaryView?.setOnClickListener {
            if (ready) {
                it.disableViewTemporarily()
                resetFilters()
            }
        }
    }

    /**
     * onReset runs before the drafts are cleared. Only the drafts and the views change here:
     * conciergeModel keeps its filters until apply, and closing without applying restores them
     * through onDismiss. The sliders go back to conciergeModel.minAge..maxAge and
     * minHeight..maxHeight.
     */
    private fun resetFilters() {
        listener?.onReset()
        motherTongueId = null
        smokingId = null
        drinkingId = null
        communityId = null
        faithId = null
        statusId = null
        countryId = null
        stateId = null
        communityList = null
        stateList = null
        sortByActivity = false
        viewBinding.rangeSlider.setValues(
            conciergeModel.minAge.toFloat(),
            conciergeModel.maxAge.toFloat(),
        )
        viewBinding.secondRangeSlider.setValues(
            conciergeModel.minHeight.toFloat(),
            conciergeModel.maxHeight.toFloat(),
        )
        viewBinding.toggleSwitch.isChecked = false
        viewBinding.hintView.text = null
        viewBinding.subtitleView.text = null
        viewBinding.detailView.text = null
        viewBinding.captionView.text = null
        viewBinding.titleView.text = null
        viewBinding.noteView.text = null
        viewBinding.footerView.text = null
        viewBinding.valueView.text = null
        viewBinding.hintIcon.setImageResource(R.drawable.add_circle)
        viewBinding.titleIcon.setImageResource(R.drawable.add_circle)
        viewBinding.noteIcon.setImageResource(R.drawable.add_circle)
        viewBinding.valueIcon.setImageResource(R.drawable.add_circle)
        viewBinding.footerIcon.setImageResource(R.drawable.add_circle)
        viewBinding.captionIcon.setImageResource(R.drawable.add_circle)
        viewBinding.detailIcon.setImageResource(R.drawable.add_circle)
        viewBinding.subtitleIcon.setImageResource(R.drawable.add_circle)
    }

    private fun initializeFilters() {
        // Fills the view from stored state first, then wires the label listeners.
        applyInitialFields()
        bindClickListeners()
    }

    private fun observeEditAllowed() {
        // editAllowed drives ready and the sliders' enabled state. The !! requires the LiveData
        // never to emit null.
        sharedModel.editAllowed.observe(viewLifecycleOwner) {
            ready = it!!
            binding?.rangeSlider?.isEnabled = it
            binding?.secondRangeSlider?.isEnabled = it
        }
    }

    /**
     * Age handler. It reads both thumbs from it, stores them as minAge and maxAge after toInt
     * truncation, and writes startLabel. An upper value above 54 shows as 55+: thumbs at 25 and 55
     * give "25-55+", and thumbs at 25 and 40 give "25-40".
     */
    fun ConciergeFilterDialog.onAgeSliderChanged(
        it: RangeSlider,
        binding: FormBinding2,
        slider: RangeSlider,
        value: Float,
        fromUser: Boolean,
    ) {
        val min = it.values.get(0).toInt().toString()
        val max =
            if (it.values.get(1).toInt() > 54) {
                "55+"
            } else {
                it.values.get(1).toInt().toString()
            }
        minAge = it.values.get(0).toInt()
        maxAge = it.values.get(1).toInt()
        binding.startLabel.text =
            "${min}-${max}"
    }

    /**
     * Height handler. It builds a Height from the thumbs, passing the upper value first and the
     * lower second, stores that Height's min_height and max_height as the drafts, and shows
     * minHeight-maxHeight in minLabel.
     */
    fun ConciergeFilterDialog.onHeightSliderChanged(
        it: RangeSlider,
        binding: FormBinding2,
        slider: RangeSlider,
        value: Float,
        fromUser: Boolean,
    ) {
        val height = Height(it.values.get(1).toInt(), it.values.get(0).toInt())
        minHeight = height.min_height
        maxHeight = height.max_height
        println(height)
        binding.minLabel.text =
            "${height.minHeight}-${height.maxHeight}"
    }

    /**
     * onReset runs at the start of resetFilters. onApply runs after the model is written and
     * before dismiss. onCancel runs before dismiss from the back key or badgeIcon.
     */
    interface FilterListener {
        fun onReset()

        fun onApply()

        fun onCancel()
    }

    /**
     * Lambda function to handle the selected smoking preference.
     *
     * This function takes an `index` parameter. If the v2 smoking feature is enabled (determined by
     * `sharedModel.lifestyleV2Enabled`), it selects from the `smokings_v2` list in `conciergeModel.applicationFields`.
     * Otherwise, it selects from the `smokings` list. It then stores the `id` of the selected smoking item
     * in `smokingId`, updates the value display (`binding.valueView`) with the smoking name, sets the
     * `binding.valueIcon`'s drawable and dismisses the `listDialog`.
     *
     * @param index The index of the selected smoking item.
     */
    fun SmokingItemSelectListener(binding: FormBinding2, listDialog: ListDialogFragment) = { index:Int ->
        val smokingsList = if (sharedModel.lifestyleV2Enabled) conciergeModel.applicationFields?.smokings_v2
        else conciergeModel.applicationFields?.smokings
        val values = smokingsList!![index]
        smokingId = values.id
        with(binding) {
            valueView.text = values.name
            valueIcon.setImageResource(R.drawable.select_24)
        }
        listDialog.dismiss()
    }
}
