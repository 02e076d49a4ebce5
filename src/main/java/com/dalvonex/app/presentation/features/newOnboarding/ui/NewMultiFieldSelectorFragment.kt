/*
 * Shows two lists of text options from the navigation argument as wrapping chip rows and lets the
 * user pick one option in each. The chosen positions live in selectedIndex1 and selectedIndex2,
 * which the row bind code reads and the tap handlers update. Once both are set, the continue
 * button switches to its enabled image. Submitting hands both positions to a listener held on the
 * activity-scoped SharedViewModel. Row taps are ignored while the view model's readyState is
 * false.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import app.binding.FragmentMultiFieldSelectorBinding
import binding.HeaderBinding
import app.navigation2.NewMultiFieldSelectorFragmentArgs
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
class NewMultiFieldSelectorFragment : Fragment(R.layout.fragment_multi_field_selector) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, because the fragment can outlive its
     * view.
     */
    private var binding: FragmentMultiFieldSelectorBinding? = null
    /**
     * Scoped to the activity, so readyState and onSelectionListener are shared with the host
     * activity rather than owned by this fragment.
     */
    private val viewModel: SharedViewModel by activityViewModels()
    private val args: NewMultiFieldSelectorFragmentArgs by navArgs()

    /**
     * NO_POSITION means nothing is chosen in that list yet; any other value is an adapter
     * position.
     */
    private var selectedIndex1 = RecyclerView.NO_POSITION
    private var selectedIndex2 = RecyclerView.NO_POSITION
    /**
     * Holds the latest readyState value. It gates only row taps, not the continue button.
     */
    private var isClickable = true

    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val requiredBinding: FragmentMultiFieldSelectorBinding
        get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding = FragmentMultiFieldSelectorBinding.bind(view)
        // Called after binding is set; it observes with viewLifecycleOwner, so updates stop when
        // the view is destroyed.
        observeClickable()

        val argumentData = args.newMultiFieldSelectorArgument
        val binding = requiredBinding

        binding.txtMessage.text = argumentData.message
        binding.txtSubText.text = argumentData.subText
        binding.field1.text = argumentData.title1
        binding.field2.text = argumentData.title2

        // Each new view starts with this image, and it changes only once both lists have a
        // selection.
        binding.btnContinue.setImageResource(R.drawable.bg_gradient_secondary_brand_btn)

        // Reset on every view creation so a recreated view starts with no picks, matching the
        // button image just set.
        selectedIndex1 = RecyclerView.NO_POSITION
        selectedIndex2 = RecyclerView.NO_POSITION
        binding.btnContinue.apply {
            setOnClickListener(::onSubmitClicked)
        }

        binding.rvList1.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                override val items: List<String>
                    get() = argumentData.listData1

                // Each read inflates a new HeaderBinding.
                override val binding: HeaderBinding
                    get() = HeaderBinding.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val itemBinding = holder.binding as HeaderBinding
                    // Decides styling only; the same index is compared again at tap time through
                    // bindingAdapterPosition.
                    val isSelected = position == selectedIndex1

                    itemBinding.tvTitle.text = argumentData.listData1[holder.bindingAdapterPosition]

                    // Both branches set both colour and background because row views are reused,
                    // so styling left from another position must be overwritten.
                    if (isSelected) {
                        itemBinding.tvTitle.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.white)
                        )
                        itemBinding.llFooter.setBackgroundResource(R.drawable.bg_gradient_primary_brand)
                    } else {
                        itemBinding.tvTitle.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.disabled)
                        )
                        itemBinding.llFooter.setBackgroundResource(R.drawable.bg_gradient_black_header)
                    }

                    itemBinding.root.setOnClickListener { view ->
                        if (this@NewMultiFieldSelectorFragment.isClickable) {
                            view.disableViewTemporarily()
                            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            val previousSelection = selectedIndex1
                            // The position is read at tap time from the holder rather than
                            // captured at bind time, so it reflects where the row is now.
                            selectedIndex1 = holder.bindingAdapterPosition

                            // For example, picking row 2 here while list 2 already holds row 0
                            // gives two valid positions, so the button shows the enabled image.
                            if (selectedIndex1 != RecyclerView.NO_POSITION && selectedIndex2 != RecyclerView.NO_POSITION) {
                                // Both items selected
                                this@NewMultiFieldSelectorFragment.requiredBinding.btnContinue.setImageResource(R.drawable.ic_btn_continue_enabled)
                            }
                            // Rebinding the old and new rows moves the highlight: previous 3 and
                            // new 5 redraws row 3 as unselected and row 5 as selected.
                            notifyItemChanged(previousSelection)
                            notifyItemChanged(selectedIndex1)
                        }
                    }
                }
            }
        }

        binding.rvList2.apply {
            layoutManager = FlexboxLayoutManager(context)
            // Mirrors the first list but reads listData2 and writes only selectedIndex2, so the
            // two selections never affect each other.
            adapter = object : ListBindingAdapter() {
                override val items: List<String>
                    get() = argumentData.listData2

                override val binding: HeaderBinding
                    get() = HeaderBinding.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val itemBinding = holder.binding as HeaderBinding
                    val isSelected = position == selectedIndex2

                    itemBinding.tvTitle.text = argumentData.listData2[holder.bindingAdapterPosition]

                    if (isSelected) {
                        itemBinding.tvTitle.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.white)
                        )
                        itemBinding.llFooter.setBackgroundResource(R.drawable.bg_gradient_primary_brand)
                    } else {
                        itemBinding.tvTitle.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.disabled)
                        )
                        itemBinding.llFooter.setBackgroundResource(R.drawable.bg_gradient_black_header)
                    }

                    itemBinding.root.setOnClickListener { view ->
                        if (this@NewMultiFieldSelectorFragment.isClickable) {
                            view.disableViewTemporarily()
                            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            val previousSelection = selectedIndex2
                            selectedIndex2 = holder.bindingAdapterPosition

                            // The same both-chosen check as in the first list, so the button
                            // enables whichever list is picked last.
                            if (selectedIndex1 != RecyclerView.NO_POSITION && selectedIndex2 != RecyclerView.NO_POSITION) {
                                // Both items selected
                                this@NewMultiFieldSelectorFragment.requiredBinding.btnContinue.setImageResource(R.drawable.ic_btn_continue_enabled)
                            }
                            // Redraws the previous and new rows of this list so only the newly
                            // chosen row shows as selected.
                            notifyItemChanged(previousSelection)
                            notifyItemChanged(selectedIndex2)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept alive.
        binding = null
    }

    private fun observeClickable() {
        // Each readyState emission replaces isClickable, so item taps stay blocked until the value
        // becomes true.
        viewModel.readyState.observe(viewLifecycleOwner) { click ->
            isClickable = click
        }
    }

    /**
     * Reports nothing unless both lists have a selection. With no listener set, the safe call does
     * nothing.
     */
    private fun onSubmitClicked(view: View) {
        view.disableViewTemporarily()

        if (selectedIndex1 != RecyclerView.NO_POSITION && selectedIndex2 != RecyclerView.NO_POSITION) {
            viewModel.onSelectionListener?.onSelected(selectedIndex1, selectedIndex2)
        }
    }
}
