/*
 * Shows one onboarding question either as a scrolling wheel or as a list of tappable options,
 * choosing the mode by comparing the navigation argument's message text. In wheel mode the primary
 * button reads the wheel's current value and hands it to the index callback on the activity-scoped
 * shared view model. In list mode a row tap stores its position in selectedIndex and restyles the
 * old and new rows, and the primary button forwards that index. The view model's readyState
 * LiveData sets isEnabled, which gates row taps but not the primary button.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HeaderBinding2
import app.binding.PickerDialogBinding
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import app.navigation2.NewFieldSelectorFragmentArgs
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
class NewFieldSelectorFragment : Fragment(R.layout.picker_dialog) {
    private var _binding: PickerDialogBinding? = null
    /**
     * Throws on access before onViewCreated assigns _binding or after onDestroyView clears it, so
     * use it only while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: SharedViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel
        get() = viewModel

    /**
     * -1 means no row is chosen; while it holds -1, handleSelection sends nothing.
     */
    private var selectedIndex: Int = -1

    private val argumentsLazy: NewFieldSelectorFragmentArgs by navArgs()
    private val args: NewFieldSelectorFragmentArgs
        get() = argumentsLazy

    private var isEnabled = true // Clicks on list items are ignored while false

    private fun observeConnectionStatus() {
        val connectivityLiveData = sharedViewModel.readyState

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed; each
        // emission overwrites isEnabled.
        connectivityLiveData.observe(viewLifecycleOwner) { isConnected ->
            isEnabled = isConnected
        }
    }

    /**
     * List-mode confirm: with nothing chosen the tap only briefly disables the button, and if
     * indexCallback is null no index is sent either.
     */
    private fun handleSelection(view: View) {
        view.disableViewTemporarily()
        if (selectedIndex != -1) {
            sharedViewModel.indexCallback?.onIndexSelected(selectedIndex)
        }
    }

    private fun adjustPickerHeight() {
        // Height of one wheel row; for example a 300 px picker showing 5 rows gives 60.
        val wheelItemHeight =
            binding.pickerView.height / binding.pickerView.wheelItemCount
        val currentItemPadding = 24
        // The wrapper becomes one row plus 24 raw pixels, so 60 + 24 = 84 px in the example above.
        binding.pickerWrapper.layoutParams.height = wheelItemHeight + currentItemPadding
        binding.pickerWrapper.requestLayout()
    }

    private fun handleWheelSelection(binding: PickerDialogBinding, view: View) {
        view.disableViewTemporarily()
        // Because minValue is 0, the wheel value is an index into listData, the same kind of value
        // the list path sends.
        val newValue = binding.pickerView.value

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Confirm haptic feedback is available from Android 11
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }

        // Unlike list rows, this button is not gated by isEnabled.
        sharedViewModel.indexCallback?.onIndexSelected(newValue)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment holding a destroyed view; binding throws after
        // this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialogBinding = PickerDialogBinding.bind(view)
        // dialogBinding is also captured by the row click listeners below to restyle the primary
        // button.
        _binding = dialogBinding

        observeConnectionStatus()

        val arguments = args.newFieldSelectorArgument
        // Captured by the wheel button's click lambda.
        val binding = this.binding

        // UI setup
        binding.nameText.text = arguments.message
        binding.counterText.text = arguments.subText

        // Wheel mode is chosen only by an exact match, newline included; any other message text
        // falls through to the list.
        if (arguments.message == "How tall\nare you?") {
            binding.dialogList.visibility = View.GONE
            binding.dialogRoot.visibility = View.VISIBLE
            binding.statusText.text =
                "This will help us find potential matches who\u2019ll appreciate you just as you are."

            binding.pickerView.minValue = 0
            val displayValues = arguments.listData.toTypedArray()
            // The wheel range covers every entry, so 20 entries give 0 to 19.
            binding.pickerView.maxValue = displayValues.size - 1
            binding.pickerView.wrapSelectorWheel = false
            binding.pickerView.displayedValues = displayValues
            binding.pickerView.value = 12
            binding.pickerView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular))
            binding.pickerView.setSelectedTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular))
            // Posted so it runs after layout; called directly, pickerView.height would still be 0
            // and the wrapper would end up 24 px tall.
            binding.pickerView.post { adjustPickerHeight() }

            binding.dialogPrimaryButton.setImageResource(R.drawable.select_bg)
            binding.dialogPrimaryButton.setOnClickListener { handleWheelSelection(binding, it) }

        } else {
            binding.dialogRoot.visibility = View.GONE
            binding.dialogList.visibility = View.VISIBLE
            binding.dialogPrimaryButton.setImageResource(R.drawable.info_dialog_close_bg)
            // A recreated view starts with no row chosen, so the primary button sends nothing
            // until a row is tapped.
            selectedIndex = -1
            binding.dialogPrimaryButton.setOnClickListener { handleSelection(it) }

            val recyclerView = binding.dialogList

            // These two questions get a single vertical column; every other list question wraps
            // its options with Flexbox. Both adapters are otherwise the same.
            if (arguments.message != "Do you \nsmoke?" && arguments.message != "Do you \ndrink?") {
                recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context)

                recyclerView.adapter = object : ListBindingAdapter() {
                    // Read from the navigation argument on each access, so the row count always
                    // follows listData.
                    override val items: List<String> get() = arguments.listData
                    override val binding: HeaderBinding2 get() =
                        HeaderBinding2.inflate(layoutInflater)

                    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                        val itemBinding = holder.binding as HeaderBinding2
                        // The highlight is decided only at bind time, so a row changes look only
                        // when it is rebound through notifyItemChanged.
                        val isSelected = position == selectedIndex

                        itemBinding.headerText.text = arguments.listData[holder.bindingAdapterPosition]

                        if (isSelected) {
                            itemBinding.headerText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            itemBinding.footerLayout.setBackgroundResource(R.drawable.button_bg)
                        } else {
                            itemBinding.headerText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.text_gray_3
                                )
                            )
                            itemBinding.footerLayout.setBackgroundResource(R.drawable.disable_button_bg)
                        }

                        itemBinding.root.setOnClickListener {
                            // While not ready, taps are ignored entirely: no haptic, no selection
                            // change.
                            if (isEnabled) {
                                it.disableViewTemporarily()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // Confirm haptic feedback is available from Android 11
                                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                                }

                                // Keep the previous index so that row can be rebound back to the
                                // gray style.
                                val old = selectedIndex
                                selectedIndex = holder.bindingAdapterPosition
                                // The first pick swaps the primary button from its close image to
                                // the select image.
                                dialogBinding.dialogPrimaryButton.setImageResource(R.drawable.select_bg)
                                // Example: with row 1 chosen, tapping row 3 sets selectedIndex to
                                // 3, and rebinding rows 1 and 3 turns row 1 gray and row 3 white
                                // on button_bg.
                                notifyItemChanged(old)
                                notifyItemChanged(selectedIndex)
                            }
                        }
                    }
                }
            } else {
                val layoutManagerType = LinearLayoutManager(recyclerView.context)
                // A vertical list is used for the smoking and drinking questions only.
                recyclerView.layoutManager = layoutManagerType

                recyclerView.adapter = object : ListBindingAdapter() {
                    override val items: List<String> get() = arguments.listData
                    override val binding: HeaderBinding2 get() =
                        HeaderBinding2.inflate(layoutInflater)

                    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                        val itemBinding = holder.binding as HeaderBinding2
                        // As in the Flexbox branch, the highlight follows selectedIndex at bind
                        // time.
                        val isSelected = position == selectedIndex

                        itemBinding.headerText.text = arguments.listData[holder.bindingAdapterPosition]

                        if (isSelected) {
                            itemBinding.headerText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            itemBinding.footerLayout.setBackgroundResource(R.drawable.button_bg)
                        } else {
                            itemBinding.headerText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.text_gray_3
                                )
                            )
                            itemBinding.footerLayout.setBackgroundResource(R.drawable.disable_button_bg)
                        }

                        itemBinding.root.setOnClickListener {
                            // Taps are dropped while readyState last reported false.
                            if (isEnabled) {
                                it.disableViewTemporarily()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // Confirm haptic feedback is available from Android 11
                                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                                }

                                // Same two-row refresh as above: the previous row loses its
                                // highlight and the tapped row gains it.
                                val old = selectedIndex
                                selectedIndex = holder.bindingAdapterPosition
                                dialogBinding.dialogPrimaryButton.setImageResource(R.drawable.select_bg)
                                notifyItemChanged(old)
                                // Rebinding the new row applies white text on button_bg and sets
                                // its click listener again.
                                notifyItemChanged(selectedIndex)
                            }
                        }
                    }
                }
            }
        }
    }
}
