/*
 * Shows an icon, a message and a single-choice list, all taken from the navigation argument, and
 * sends the chosen index and the search field's text back through the activity-scoped
 * SharedViewModel's callback. The view model's readyState gates row taps. A tap moves the
 * checkmark by redrawing the old and new rows. Tapping the close image passes the current
 * selection and text to the callback.
 */
package com.dalvonex.app.presentation.features.onBoarding.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListHeaderBinding
import app.binding.SearchListBinding
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.di.injectors.FieldSelectorFragmentArgs
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
@AndroidEntryPoint
class RelationshipGoalFragment : Hilt_RelationshipGoalFragment(R.layout.search_list) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; requireViewBinding throws a
     * NullPointerException if it is called outside that window.
     */
    private var viewBinding: SearchListBinding? = null
    private fun requireViewBinding(): SearchListBinding = viewBinding!!
    private val viewModel: SharedViewModel by activityViewModels()
    private var selectedIndex = 6 // 6 = nothing selected yet
    private var selectedText = ""
    private val args: FieldSelectorFragmentArgs by navArgs()
    /**
     * Starts true, then takes each value readyState emits; row taps are ignored while it is false.
     */
    private var canSelect = true

    private fun observeSelectable() {
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed; a
        // null emission throws at the !! below.
        viewModel.readyState.observe(viewLifecycleOwner) {
            this.canSelect = it!!
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding = SearchListBinding.bind(view)
        observeSelectable()
        val data = args.fieldSelectorArgument
        requireViewBinding().apply {

            avatarImage.setBackgroundResource(data.icon)
            nameText.text = data.message

            itemsList.layoutManager = LinearLayoutManager(itemsList.context)
            itemsList.adapter = object : ListBindingAdapter() {
                override val items: List<*> get() {
                    return data.listData
                }

                // Because this is a getter, each read inflates a new ListHeaderBinding.
                override val binding get() = ListHeaderBinding.inflate(layoutInflater)
                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    (holder.binding as ListHeaderBinding).run {
                        titleText.text = data.listData[position]
                        iconView.setImageResource(
                            if (selectedIndex == position)
                                R.drawable.bx_bxs_check_circle
                            else R.drawable.validation
                        ) // set if selected
                        // The listener reads selectedIndex when it is clicked, not when the row is
                        // bound.
                        root.setOnClickListener {
                            if (this@RelationshipGoalFragment.canSelect) {
                                it.disableViewTemporarily()
                                // Tapping the row that is already selected does nothing.
                                if (selectedIndex != position) {
                                    // Redraws the previously selected row so it loses its
                                    // checkmark; for example, going from row 2 to row 3 redraws
                                    // row 2 here and row 3 below.
                                    notifyItemChanged(selectedIndex)
                                    closeImage.setImageResource(R.drawable.arrow_circle)
                                    // bindingAdapterPosition is the row's current position, which
                                    // can differ from the position captured when the row was
                                    // bound.
                                    selectedIndex = holder.bindingAdapterPosition
                                    searchField.requestFocus()
                                    selectedText = searchField.text.toString()
                                    notifyItemChanged(selectedIndex)
                                    toolbarRow.visibility =
                                        if (selectedIndex == 4) View.GONE else View.VISIBLE
                                }
                            }
                        } // on select event callback
                    }
                }
            }

            // selectedIndex is a fragment field, so if the view is recreated while the fragment
            // survives, the toolbar is restored to match the earlier choice.
            if (selectedIndex == 4) {
                toolbarRow.visibility = View.GONE
            } else {
                toolbarRow.visibility = View.VISIBLE
            }

            closeImage.setOnClickListener {
                it.disableViewTemporarily()
                // Reports only after a row has been picked; if indexedStringCallback is null, the
                // safe call skips the report.
                if (selectedIndex < 6) {
                    selectedText = searchField.text.toString()
                    viewModel.indexedStringCallback?.onResult(
                        selectedIndex,
                        selectedText
                    )
                }
            }
        }
    }
}
