/*
 * A bottom sheet lets the user pick one mother tongue and up to five other languages from two
 * tabbed lists of chips, then passes the choice to onClick. The constructor lists are shared,
 * mutable state: both adapters read them live, click handlers replace entries in place, and
 * refreshAfterSelection rebuilds otherLanguagesList from entireLanguageList. onViewCreated binds
 * the views first, shows the mother tongue tab, and only then attaches the adapters, so that first
 * refresh rebuilds the list without notifying any adapter. Confirm drops the mother tongue from
 * the other languages, reports the result, then dismisses after a short delay.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.HeaderBinding2
import app.binding.LanguageSheetBinding
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.showTemporaryMessage
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each list entry is a Pair of item and selected flag. The handlers write into motherTongueList
 * and otherLanguagesList, and otherLanguagesList is cleared and refilled, so callers must pass
 * lists that can be changed.
 */
class LanguageSelectionSheet(
    var title: String = "",
    var iconResId: Int = 0,
    var entireLanguageList: List<MotherTongueItems> = ArrayList(),
    var motherTongueList: MutableList<Pair<ItemValues, Boolean>> = ArrayList(),
    var otherLanguagesList: MutableList<Pair<MotherTongueItems, Boolean>> = ArrayList(),
    var onClick: (ItemValues?, List<MotherTongueItems>) -> Unit = { _, _ -> },
) : HiltBottomSheetBaseB() {

    // Set in onViewCreated. Any method that reads it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: LanguageSheetBinding
    lateinit var navController: NavController

    // Runs from the dialog's show listener. It only sets isHideable to false, so dragging the
    // sheet down cannot hide it. If the Material container id is not found, nothing changes.
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.isHideable = false
        }
    }
    private fun onMotherTongueTabClicked(view: View) {
        showMotherTongueTab()
    }

    private fun onOtherLanguagesTabClicked(view: View) {
        showOtherLanguagesTab()
    }

    private fun onConfirmClicked(view: View) {
        disableViewTemporarily(view)
        // The result is built from the selection flags, not from the visible tab. For example,
        // with mother tongue id 3 and other languages 3 and 7 selected, onClick receives item 3
        // and a list holding only item 7.
        val selectedMotherTongue = motherTongueList.find { (_, isSelected) -> isSelected }?.first
        val selectedOtherLanguages = otherLanguagesList
            .filter { (_, isSelected) -> isSelected }
            .map { (language, _) -> language }
            .filter { language -> language.id != selectedMotherTongue?.id }
        onClick(selectedMotherTongue, selectedOtherLanguages)
        // The sheet closes 100 ms after onClick. Because lifecycleScope cancels on destroy, it never runs
        // after the fragment is destroyed.
        lifecycleScope.launch {
            delay(100)
            dismissAllowingStateLoss()
        }
    }

    // The active tab gets a 2 dp indicator and the inactive one gets 1 dp. The layoutParams are
    // assigned back so that the height change is applied.
    private fun showMotherTongueTab() {
        binding.motherTongueTab.isSelected = true
        binding.otherLanguagesTab.isSelected = false
        binding.motherTongueIndicator.isSelected = true
        binding.otherLanguagesIndicator.isSelected = false
        binding.motherTongueIndicator.layoutParams = binding.motherTongueIndicator.layoutParams.apply {
            height = dpToPixels(2, requireContext())
        }
        binding.otherLanguagesIndicator.layoutParams = binding.otherLanguagesIndicator.layoutParams.apply {
            height = dpToPixels(1, requireContext())
        }
        binding.motherTongueRecycler.visibility = View.VISIBLE
        binding.otherLanguagesRecycler.visibility = View.GONE
        // This rebuild makes the other list match the current mother tongue. showOtherLanguagesTab
        // does not rebuild, because each mother tongue click already refreshes the list.
        refreshAfterSelection()
    }

    private fun showOtherLanguagesTab() {
        binding.motherTongueTab.isSelected = false
        binding.otherLanguagesTab.isSelected = true
        binding.motherTongueIndicator.isSelected = false
        binding.otherLanguagesIndicator.isSelected = true
        binding.motherTongueIndicator.layoutParams = binding.motherTongueIndicator.layoutParams.apply {
            height = dpToPixels(1, requireContext())
        }
        binding.otherLanguagesIndicator.layoutParams = binding.otherLanguagesIndicator.layoutParams.apply {
            height = dpToPixels(2, requireContext())
        }
        binding.motherTongueRecycler.visibility = View.GONE
        binding.otherLanguagesRecycler.visibility = View.VISIBLE
    }

    // Rebuilds the other-languages list without the chosen mother tongue, keeping earlier selections.
    private fun refreshAfterSelection() {
        // Example: entire list A(1), B(2), C(3), mother tongue B, and A and B marked as other
        // languages. The selected ids become [1], and the list becomes (A, true), (C, false), in
        // the order of entireLanguageList.
        val selectedMotherTongue = motherTongueList.firstOrNull { (_, isSelected) -> isSelected }?.first
        val updatedAllLanguages = entireLanguageList.filter { it.id != selectedMotherTongue?.id }
        val selectedOtherLanguageIds = otherLanguagesList
            .filter { (_, isSelected) -> isSelected }
            .map { it.first }
            .filter { it.id != selectedMotherTongue?.id }
            .map { it.id }
        otherLanguagesList.clear()
        otherLanguagesList.addAll(
            updatedAllLanguages.map { Pair(it, selectedOtherLanguageIds.contains(it.id)) }
        )
        // The null-safe call matters on the first pass from onViewCreated, when no adapter has
        // been set yet.
        binding.otherLanguagesRecycler.adapter?.notifyDataSetChanged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { expandBottomSheet(it) }
        }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AisleBottomSheetStyle_Dark)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The title feature is requested here, before the layout is inflated into the dialog.
        // Window features must be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.language_sheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { bottomSheetDialog ->
            bottomSheetDialog.window?.apply {
                // On each start, the window is stretched to fill the screen in both directions and
                // given the sheet animation. attributes is assigned back so that the window
                // applies the edited copy.
                val layoutParams = attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.windowAnimations = R.style.BottomSheetAnimation
                attributes = layoutParams
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = LanguageSheetBinding.bind(view)
        navController = findNavController()
        showMotherTongueTab()
        binding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.titleText.text = title
        binding.iconImage.setImageResource(iconResId)
        binding.motherTongueRecycler.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                // The getter returns the live list, so notifyDataSetChanged shows the in-place
                // edits.
                override val items: List<Pair<ItemValues, Boolean>> get() = motherTongueList
                override val binding: HeaderBinding2 get() = HeaderBinding2.inflate(layoutInflater)
                override fun onBindViewHolder(holder: ListBindingAdapter.ViewHolder, position: Int) {
                    val item = motherTongueList[position]
                    val itemBinding = holder.binding as HeaderBinding2
                    itemBinding.headerText.text = item.first.name
                    itemBinding.footerLayout.isSelected = item.second
                    itemBinding.root.setOnClickListener { clickedView ->
                        // Single choice: clear every entry, then toggle the clicked one.
                        motherTongueList.forEachIndexed { index, pair ->
                            disableViewTemporarily(clickedView)
                            motherTongueList[index] = Pair(pair.first, false)
                        }
                        // After the clearing loop this entry is always false, so the toggle always
                        // sets it to true. Tapping the current mother tongue keeps it selected,
                        // and the user can never end up with none.
                        motherTongueList[position] = Pair(motherTongueList[position].first, !motherTongueList[position].second)
                        // Picking a new mother tongue removes it from the other-languages list
                        // right away. Other selections that do not clash with it are kept.
                        refreshAfterSelection()
                        notifyDataSetChanged()
                    }
                }
            }
        }
        binding.otherLanguagesRecycler.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                override val items: List<Pair<MotherTongueItems, Boolean>> get() = otherLanguagesList
                override val binding: HeaderBinding2 get() = HeaderBinding2.inflate(layoutInflater)
                override fun onBindViewHolder(holder: ListBindingAdapter.ViewHolder, position: Int) {
                    val item = otherLanguagesList[position]
                    val itemBinding = holder.binding as HeaderBinding2
                    itemBinding.headerText.text = item.first.name
                    itemBinding.footerLayout.isSelected = item.second
                    itemBinding.root.setOnClickListener { clickedView ->
                        disableViewTemporarily(clickedView)
                        // The count never includes the mother tongue, because
                        // refreshAfterSelection has already removed it from this list.
                        val selectedCount = otherLanguagesList.count { it.second }
                        // Below five selections, any chip toggles. At five, only an already
                        // selected chip may toggle, which turns it off. For example, with five
                        // selected, tapping an unselected chip shows the message and leaves the
                        // list unchanged.
                        if (selectedCount < 5) {
                            otherLanguagesList[position] = Pair(
                                otherLanguagesList[position].first,
                                !otherLanguagesList[position].second
                            )
                        } else if (item.second) {
                            otherLanguagesList[position] = Pair(
                                otherLanguagesList[position].first,
                                !otherLanguagesList[position].second
                            )
                        } else {
                            requireContext().showTemporaryMessage(
                                this@LanguageSelectionSheet.binding.root, "Maximum 5 selections allowed"
                            )
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
        // Tab taps only switch which list is visible. The selections stay in the shared lists.
        binding.motherTongueTab.setOnClickListener {
            onMotherTongueTabClicked(it)
        }
        binding.otherLanguagesTab.setOnClickListener {
            onOtherLanguagesTabClicked(it)
        }
    }
}
