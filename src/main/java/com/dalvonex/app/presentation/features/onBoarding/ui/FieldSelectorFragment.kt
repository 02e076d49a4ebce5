/*
 * Shows one onboarding question taken from the navigation arguments and reports the chosen answer
 * as an index through the shared activity view model's indexCallback. The exact question text
 * picks the input type: a number wheel with a forward arrow for the height question, a vertical
 * list for the smoking and drinking questions, and a wrapping flexbox of panels for anything else.
 * Every tap passes two gates: inputReady, which follows the view model's readyState, and
 * selectable, which lets one answer out per view creation. The binding is only valid between
 * onViewCreated and onDestroyView.
 */
package com.dalvonex.app.presentation.features.onBoarding.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NumberPickerBinding
import app.binding.TitledPanelBinding
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.di.injectors.FieldSelectorFragmentArgs
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
@AndroidEntryPoint
class FieldSelectorFragment : Hilt_FieldSelectorFragment(R.layout.number_picker) {
    /**
     * Set to null in onDestroyView so the fragment does not keep the destroyed views; getBinding
     * throws if it is read outside that span.
     */
    private var binding: NumberPickerBinding? = null
    private val args by navArgs<FieldSelectorFragmentArgs>()
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * One-shot latch that is reset to true on each view creation and cleared by the first accepted
     * tap, so later taps send nothing.
     */
    private var selectable = true
    /**
     * Follows readyState; while it is false, taps return before the view is disabled and before
     * selectable is touched.
     */
    private var inputReady = true
    private val getBinding get() = binding!!
    private fun observeData() = with(viewModel) {
        // Observing with viewLifecycleOwner removes the observer together with the view, and each
        // onViewCreated registers it again.
        readyState.observe(viewLifecycleOwner) { enabled ->
            inputReady = enabled
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(NumberPickerBinding.bind(view)) {
        binding = this
        selectable = true
        observeData()
        val argument = args.fieldSelectorArgument
        getBinding.iconImage.setBackgroundResource(argument.icon)
        getBinding.titleText.text = argument.message
        // The branch depends on an exact string match that includes the line break; any other
        // wording goes to the list branch.
        if (argument.message == "So, how tall\nare you?") {
            listView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            numberPicker.minValue = 0
            val heightFtInList = argument.listData.toTypedArray()
            // Wheel indices run from 0 to size-1, so with 30 entries maxValue is 29 and the index
            // sent matches a position in listData.
            numberPicker.maxValue = heightFtInList.size - 1
            numberPicker.wrapSelectorWheel = false
            numberPicker.displayedValues = heightFtInList
            // The wheel opens on the entry at index 12 of listData.
            numberPicker.value = 12
            actionImage.setImageResource(R.drawable.ic_arrow_forward)
            actionImage.setOnClickListener {
                // The ready check comes first, so a rejected tap leaves the arrow enabled; a tap
                // after the latch still disables the arrow briefly.
                if (!inputReady) return@setOnClickListener
                it.disableViewTemporarily()
                if (!selectable) return@setOnClickListener
                selectable = false
                viewModel.indexCallback?.onIndexSelected(numberPicker.value)
            }
        } else {
            contentLayout.visibility = View.GONE
            listView.visibility = View.VISIBLE
            listView.apply {
                // The smoking and drinking questions use a single column, and every other question
                // wraps its answers with flexbox.
                when (argument.message) {
                    "Do you \nsmoke?",
                    "Do you \ndrink?" -> {
                        layoutManager = LinearLayoutManager(context)
                        adapter = object : ListBindingAdapter() {
                            override val items get() = argument.listData
                            // Each read of this getter inflates a new binding.
                            override val binding get() = TitledPanelBinding.inflate(layoutInflater)
                            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                                val binding = holder.binding as TitledPanelBinding
                                // Reads the same list that items returns, so the position sent to
                                // the callback indexes listData.
                                val item = argument.listData[position]
                                binding.titleText.text = item
                                binding.root.setOnClickListener {
                                    if (!inputReady) return@setOnClickListener
                                    it.disableViewTemporarily()
                                    if (selectable) {
                                        selectable = false
                                        // Only the tapped row is restyled as selected; the other
                                        // rows keep their look.
                                        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                        binding.bodyPanel.setBackgroundResource(R.drawable.bg_title_panel_green)
                                        viewModel.indexCallback?.onIndexSelected(position)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Same tap handling as the list branch; only the layout manager differs.
                        layoutManager = FlexboxLayoutManager(context)
                        adapter = object : ListBindingAdapter() {
                            override val items get() = argument.listData
                            override val binding get() = TitledPanelBinding.inflate(layoutInflater)
                            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                                val binding = holder.binding as TitledPanelBinding
                                val item = argument.listData[position]
                                binding.titleText.text = item
                                binding.root.setOnClickListener {
                                    if (!inputReady) return@setOnClickListener
                                    it.disableViewTemporarily()
                                    if (selectable) {
                                        selectable = false
                                        binding.bodyPanel.setBackgroundResource(R.drawable.bg_title_panel_green)
                                        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                        viewModel.indexCallback?.onIndexSelected(position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
