/*
 * Shows one onboarding question built from navigation arguments: an icon, a message, and either a
 * number picker or a list of choices. The message text picks the mode. The height message gets a
 * picker, the smoking and drinking messages get a vertical list, and any other message gets a
 * wrapping flex list. Each answer is reported as an index through the activity-scoped
 * HomeViewModel's selectionCallback. The shared enabled and clickable flags gate every tap.
 */
package com.dalvonex.app.ui.onBoarding

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.ui.BaseFragment
import common.BaseBindingAdapter
import app.di.injectors.FieldSelectorFragmentArgs
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.FieldSelectorFragmentBinding
import databinding.ItemFieldSelectorBinding

class FieldSelectorFragment : BaseFragment(R.layout.field_selector_fragment) {

    private val navArgs by navArgs<FieldSelectorFragmentArgs>()
    private val viewModel by activityViewModels<HomeViewModel>()
    /**
     * Mirrors boolLiveData; taps are ignored while false.
     */
    private var enabled = true
    /**
     * Set to false by the first accepted answer and never reset in this class, so this fragment
     * instance reports at most one selection.
     */
    private var clickable = true
    /**
     * Non-null only between onViewCreated and onDestroyView, so the destroyed view hierarchy is
     * not held.
     */
    private var binding: FieldSelectorFragmentBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FieldSelectorFragmentBinding.bind(view)
        // The observer is bound to viewLifecycleOwner, so enabled stops updating once the view is
        // destroyed.
        observeEnabled()

        val safeArgs = navArgs.fieldSelectorArgument
        // This local non-null copy shadows the field and is what the click lambdas capture.
        val binding = binding!!
        binding.iconView.setBackgroundResource(safeArgs.icon)
        binding.messageText.text = safeArgs.message

        // The height question is answered with a number picker instead of a list.
        if (safeArgs.message == "So, how tall\nare you?") {
            binding.recyclerView.visibility = View.GONE
            binding.pickerContainer.visibility = View.VISIBLE
            binding.numberPicker.apply {
                minValue = 0
                // Picker indices map one-to-one onto listData through displayedValues; for
                // example, 40 entries give the range 0 to 39.
                maxValue = safeArgs.listData.size - 1
                wrapSelectorWheel = false
                displayedValues = safeArgs.listData.toTypedArray()
                // Preselects index 12; NumberPicker clamps the value to maxValue when listData is
                // shorter.
                value = 12
            }
            binding.nextButton.setImageResource(R.drawable.next_button)
            binding.nextButton.setOnClickListener {
                onNextClicked(binding, it)
            }
            // Returns early so picker mode skips the recycler setup below.
            return
        }

        binding.pickerContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        binding.recyclerView.apply {
            // This is an exact string match, spaces and newline included, so any other wording
            // falls through to the flex list.
            if (safeArgs.message == "Do you \nsmoke?" || safeArgs.message == "Do you \ndrink?") {
                layoutManager = LinearLayoutManager(context)
                adapter = object : BaseBindingAdapter<String, ItemFieldSelectorBinding>() {
                    override fun createViewBinding() = ItemFieldSelectorBinding.inflate(layoutInflater)
                    override fun getItems() = safeArgs.listData

                    override fun onBindViewHolder(holder: BaseBindingAdapter.BindingHolder<ItemFieldSelectorBinding>, position: Int) {
                        val binding = holder.getBinding()
                        binding.textView.text = safeArgs.listData[position]
                        binding.root.setOnClickListener {
                            onItemClicked(binding, position, it)
                        }
                    }

                    // Every tap while enabled briefly disables the tapped view, even after an
                    // answer was given. Only the first such tap turns the item black with white
                    // text and reports its position.
                    private fun onItemClicked(binding: ItemFieldSelectorBinding, position: Int, view: View) {
                        if (enabled) {
                            AppUtils.disableViewTemporarily(view)
                            if (clickable) {
                                clickable = false
                                binding.textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                binding.itemBackground.setBackgroundResource(
                                    R.drawable.background_black_radius_100
                                )
                                // Reports the adapter index into listData. When selectionCallback
                                // is null nothing is sent, yet clickable stays false.
                                viewModel.selectionCallback?.onSelected(position)
                            }
                        }
                    }
                }
            } else {
                // FlexboxLayoutManager wraps the items across several rows.
                layoutManager = FlexboxLayoutManager(context)
                adapter = object : BaseBindingAdapter<String, ItemFieldSelectorBinding>() {
                    override fun createViewBinding() = ItemFieldSelectorBinding.inflate(layoutInflater)
                    override fun getItems() = safeArgs.listData

                    override fun onBindViewHolder(holder: BaseBindingAdapter.BindingHolder<ItemFieldSelectorBinding>, position: Int) {
                        val binding = holder.getBinding()
                        binding.textView.text = safeArgs.listData[position]
                        binding.root.setOnClickListener {
                            onItemClicked(binding, position, it)
                        }
                    }

                    // Same gating as the vertical list; only the styling order differs.
                    private fun onItemClicked(binding: ItemFieldSelectorBinding, position: Int, view: View) {
                        if (enabled) {
                            AppUtils.disableViewTemporarily(view)
                            if (clickable) {
                                clickable = false
                                binding.itemBackground.setBackgroundResource(
                                    R.drawable.background_black_radius_100
                                )
                                binding.textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                viewModel.selectionCallback?.onSelected(position)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeEnabled() {
        viewModel.boolLiveData.observe(viewLifecycleOwner) {
            enabled = it
        }
    }

    /**
     * Reports the picker's index, not its text, under the same enabled and clickable gating as
     * list taps; for example, the 15th entry sends 14.
     */
    private fun onNextClicked(binding: FieldSelectorFragmentBinding, view: View) {
        if (!enabled) return
        AppUtils.disableViewTemporarily(view)
        if (!clickable) return
        clickable = false
        viewModel.selectionCallback?.onSelected(binding.numberPicker.value)
    }
}
