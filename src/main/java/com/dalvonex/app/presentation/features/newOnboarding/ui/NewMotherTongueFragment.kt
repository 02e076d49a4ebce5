/*
 * Runs a two-step language picker whose entries come from the navigation argument's listData, with
 * listIds giving the matching ids. In the first step the top list lets the user pick one language,
 * whose index is kept in selectedIndex. Pressing the action button then switches to the second
 * list, which has the first pick removed and allows up to five more picks. Pressing it again
 * builds MotherTongueItems and passes them to the shared view model's selectionListener. Taps on
 * list items are ignored while the shared readyState last reported false.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import app.binding.HeaderBinding2
import app.binding.IconPanelBinding
import databinding.NewMotherTongueBinding
import app.navigation2.NewFieldSelectorFragmentArgs
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
import app.util.showTemporaryMessage
class NewMotherTongueFragment : Fragment(R.layout.new_mother_tongue) {

    /**
     * Backing field for the view binding: it is set in onViewCreated and cleared in onDestroyView,
     * so the binding getter throws if it is read outside that window.
     */
    private var _binding: NewMotherTongueBinding? = null
    private val binding get() = _binding!!

    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val navArgs: NewFieldSelectorFragmentArgs by navArgs()
    /**
     * Position in listData of the single first-step pick; -1 means nothing is picked, and both
     * action-button branches check for that.
     */
    private var selectedIndex: Int = -1
    /**
     * Second-step picks stored as positions in the shortened languages list, which is what that
     * list's highlight reads.
     */
    val selectedIndices = mutableSetOf<Int>()
    /**
     * The same second-step picks stored as positions in the full listData, so they can index
     * listIds when the result is built.
     */
    val selectedDataIndices = mutableSetOf<Int>()
    /**
     * Starts as a copy of listData and loses the first pick when the second step begins, so its
     * positions no longer match listData after that.
     */
    private var languages = mutableListOf<String>()

    /**
     * Mirrors the shared readyState and gates both item click listeners; the action button does
     * not check it.
     */
    private var clickable = true
    /**
     * False during the first step and true during the second; it decides which branch the action
     * button runs.
     */
    private var isMultiSelectMode = false

    private fun observeSharedViewModel() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) { isClickable ->
            clickable = isClickable
        }
    }

    /**
     * Removes the first pick from languages and redraws the whole second list. It uses
     * selectedIndex directly, which works because languages still matches listData at this point.
     * For example, with A, B, C, D and B picked (1), the list becomes A, C, D.
     */
    private fun refreshLanguages() {
        // Remove the selected language from the languages
        val updatedLanguages = languages
        if (selectedIndex != -1 && selectedIndex in updatedLanguages.indices) {
            updatedLanguages.removeAt(selectedIndex)
        }

        println("Languages List: $languages")
        println("Updated Languages List: $updatedLanguages")

        // updatedLanguages is the same list object, so the removal has already changed languages
        // before this assignment.
        languages = updatedLanguages
        binding.languageRecycler.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = NewMotherTongueBinding.bind(view)
        observeSharedViewModel()
        val fieldSelector = navArgs.newFieldSelectorArgument

        // Copied into a mutable list so that refreshLanguages can remove an entry without touching
        // fieldSelector.listData.
        languages = fieldSelector.listData.toMutableList()

        binding.messageText.text = fieldSelector.message
        binding.subText.text = fieldSelector.subText
        binding.selectedRecycler.visibility = View.VISIBLE
        binding.actionButton.setImageResource(R.drawable.ic_next_inactive)
        // Resets all selection state each time the view is created, so a recreated view starts
        // back at the first step.
        selectedIndex = -1
        isMultiSelectMode = false
        selectedIndices.clear()
        selectedDataIndices.clear()
        binding.selectedRecycler.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                // Reads listData directly, so this list keeps every language and its positions
                // match selectedIndex.
                override val items: List<String> get() = fieldSelector.listData
                override val binding: HeaderBinding2 get() =
                    HeaderBinding2.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val itemBinding = holder.binding as HeaderBinding2
                    // Only the row at selectedIndex is highlighted, which makes the first step a
                    // single choice.
                    val isSelected = position == selectedIndex
                    itemBinding.headerText.text = fieldSelector.listData[holder.bindingAdapterPosition]

                    if (isSelected) {
                        itemBinding.headerText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.card_tz
                            )
                        )
                        itemBinding.footerLayout.setBackgroundResource(R.drawable.dark_blue_tz_rect)

                    } else {
                        itemBinding.headerText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.main_font
                            )
                        )
                        itemBinding.footerLayout.setBackgroundResource(R.drawable.medium_grey_tz_rect)
                    }


                    itemBinding.root.setOnClickListener {
                        if (clickable) {
                            disableViewTemporarily(it)
                            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

                            // The previous index is kept so that both the old and the new row are
                            // rebound, moving the highlight without a full refresh.
                            val oldIndex = selectedIndex
                            selectedIndex = holder.bindingAdapterPosition

                            if (selectedIndex != -1 &&
                                selectedIndices.isNotEmpty()
                            ) {
                                this@NewMotherTongueFragment.binding.actionButton.setImageResource(R.drawable.ic_next_active)
                            }

                            // Update only the old and new selected positions
                            notifyItemChanged(oldIndex)
                            notifyItemChanged(selectedIndex)

                            // With a pick in place, the action button shows its active icon; the
                            // button's own click handler checks selectedIndex again.
                            if (selectedIndex != -1) {
                                this@NewMotherTongueFragment.binding.actionButton.setImageResource(R.drawable.ic_next_active)
                            } else {
                                this@NewMotherTongueFragment.binding.actionButton.setImageResource(R.drawable.ic_next_inactive)
                            }
                        }
                    }

                }
            }
        }

        binding.languageRecycler.apply {
            layoutManager = FlexboxLayoutManager(context)

            adapter = object : ListBindingAdapter() {
                // A getter rather than a snapshot, so the adapter sees the list that
                // refreshLanguages has shortened.
                override val items: List<String> get() = languages
                override val binding: IconPanelBinding get() =
                    IconPanelBinding.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val itemBinding = holder.binding as IconPanelBinding
                    // This value is captured for the click listener below; notifyItemChanged
                    // rebinds the row after each tap, so the next tap sees the updated state.
                    val isSelected = selectedIndices.contains(position)
                    itemBinding.label.text = languages[holder.bindingAdapterPosition]

                    if (isSelected) {
                        itemBinding.label.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.card_tz
                            )
                        )
                        itemBinding.icon.setImageResource(R.drawable.ic_check_box_black)
                        itemBinding.footer.setBackgroundResource(R.drawable.dark_blue_tz_rect)

                    } else {
                        itemBinding.label.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.main_font
                            )
                        )
                        itemBinding.icon.setImageResource(R.drawable.ic_check_box_uncheck)
                        itemBinding.footer.setBackgroundResource(R.drawable.medium_grey_tz_rect)
                    }


                    itemBinding.root.setOnClickListener {
                        if (clickable) {
                            disableViewTemporarily(it)
                            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            val clickedPosition = holder.bindingAdapterPosition
                            // A tap on a selected row removes it. A tap on an unselected row adds
                            // it only while fewer than five are held; at five, a message is shown
                            // and nothing changes.
                            if (isSelected) {
                                selectedIndices.remove(clickedPosition)
                            } else {
                                if (selectedIndices.size < 5) {
                                    selectedIndices.add(clickedPosition)
                                } else {
                                    showTemporaryMessage(
                                        this@apply.context,
                                        this@NewMotherTongueFragment.binding.root,
                                        "Maximum 5 selections allowed"
                                    )
                                }
                            }

                            // Maps the tapped label back to its position in listData. For example,
                            // with B removed from A, B, C, D, tapping D at position 2 stores 2 in
                            // selectedIndices and 3 in selectedDataIndices.
                            val originalListIndex = fieldSelector.listData.indexOf(languages[clickedPosition])
                            if (isSelected) {
                                selectedDataIndices.remove(originalListIndex)
                            } else {
                                if (selectedDataIndices.size < 5) {
                                    selectedDataIndices.add(originalListIndex)
                                } else {
                                    showTemporaryMessage(
                                        this@apply.context,
                                        this@NewMotherTongueFragment.binding.root,
                                        "Maximum 5 selections allowed"
                                    )
                                }
                            }

                            // Redraws just the tapped row so that its check box and colours follow
                            // the new state.
                            notifyItemChanged(clickedPosition)
                        }
                    }

                }
            }
        }

        binding.actionButton.setOnClickListener {

            disableViewTemporarily(it)

            // In the second step this branch sends the result; in the first step the next branch
            // switches lists. It does nothing while no first pick exists.
            if (selectedIndex != -1 && isMultiSelectMode) {
                // Create objects with selected states
                val options = mutableListOf<MotherTongueItems>()

                // Each second-step pick becomes an item flagged false, skipping any that equals
                // the first pick. The first pick is added last, flagged true. In the example
                // above, the result is listIds[3] with false, then listIds[1] with true.
                selectedDataIndices.forEach { index ->
                    if (index != selectedIndex) {
                        options.add(
                            MotherTongueItems(
                                fieldSelector.listIds[index],
                                false
                            )
                        )
                    }
                }

                // Add the current selected one as true
                options.add(
                    MotherTongueItems(
                        fieldSelector.listIds[selectedIndex],
                        true   // mark selected
                    )
                )


                // Call selection listener
                val listenerToUse = sharedViewModel.selectionListener
                // Nothing is sent if no listener is set on the shared view model.
                listenerToUse?.onSelection(selectedIndex, options)

            } else if (selectedIndex != -1) {
                // Switches from the single-pick list to the multi-pick list and restyles both tab
                // labels and the prompt to match the second step.
                binding.selectedRecycler.visibility = View.GONE
                binding.languageRecycler.visibility = View.VISIBLE
                binding.selectedLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.card_suba
                    )
                )
                binding.otherLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.main_font
                    )
                )
                binding.selectedLabel.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.card_side)
                binding.otherLabel.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.card_side_blue)
                binding.subText.text = "Select all the other languages you know"

                // Enable multi-select mode
                isMultiSelectMode = true
                // Must follow the first pick and come before any second-step tap, so that the
                // positions stored in selectedIndices refer to the shortened list.
                refreshLanguages()

            }
        }

    }

    /**
     * Drops the binding so the fragment holds no views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
