/*
 * Shows a single-choice list built from the navigation arguments and sends the chosen index and
 * typed text through the activity-scoped SharedViewModel when the submit icon is tapped. The
 * adapter reads rows, a list of label/selected pairs, directly. A row click leaves exactly the
 * clicked row selected and rebinds the list. The selected row shows a text box, and
 * CharacterCountWatcher copies its content into text.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import databinding.ListScreenBinding
import databinding.SearchBarBinding
import app.di.injectors.FieldSelectorFragmentArgs
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
class NewRelationShipGoalFragment : Fragment(R.layout.list_screen_databinding) {
    private var _binding: ListScreenBinding? = null
    private val binding get() = _binding!!
    /**
     * Built from the activity's store, extras and factory, so the instance lives in the hosting
     * activity's view model store rather than this fragment's.
     */
    private val viewModel: SharedViewModel by createViewModelLazy(
        SharedViewModel::class,
        ViewModelStoreProvider(this),
        CreationExtrasProvider(null, this),
        ViewModelFactoryProvider(this)
    )

    /**
     * -1 means no row has been clicked yet, and submit sends nothing.
     */
    private var selectedIndex = -1
    /**
     * One text shared by all rows: CharacterCountWatcher writes it, and each bind writes it back
     * into that row's edit text.
     */
    internal var text : String = ""
    private var rows: MutableList<Pair<String, Boolean>> = ArrayList()
    private val args: FieldSelectorFragmentArgs by NavArgsLazy(FieldSelectorFragmentArgs::class, ArgumentsProvider(this))
    private var isValid= true
    private fun observeIsValid() {
        viewModel.readyState.observe(viewLifecycleOwner, LiveDataObserver { value ->
            isValid = value
        })
    }



    private fun onSubmitClicked(view: View) {
        disableViewTemporarily(view)
        view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        // With no selection, a tap only gives haptic feedback. Otherwise the callback, if set,
        // receives the index and the current text.
        if (selectedIndex != -1) {
            viewModel.indexedStringCallback?.onResult(selectedIndex, text)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held; the binding getter throws until
        // the next onViewCreated.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = ListScreenBinding.bind(view)
        observeIsValid()
        val argument = args.fieldSelectorArgument
        val options = argument.listData
        // Every option starts unselected, so [A, B] becomes [(A, false), (B, false)].
        var items1 = options.map { item ->
            Pair<String, Boolean>(item, false)
        }
        rows = items1.toMutableList()
        val message = argument.message
        val subtext= argument.subText
        with(binding) {
            titleText.text = message
            subtitleText.text = subtext
            itemList.layoutManager = LinearLayoutManager(itemList.context)
            itemList.adapter = object : ListBindingAdapter() {
                override val binding: SearchBarBinding
                    get() = SearchBarBinding.inflate(layoutInflater)

                override fun onBindViewHolder(
                    holder: ViewHolder,
                    position: Int
                ) {
                    val currentRadioItem = rows[position]
                    val bind = holder.binding as SearchBarBinding

                    with(bind) {
                        hintText.text = currentRadioItem.first
                        hintText.isSelected = currentRadioItem.second
                        // Only a selected row that is not the last shows its text box. With 3
                        // rows, selecting index 2 keeps it hidden.
                        if (hintText.isSelected && position !=rows.size-1) {
                            container.visibility= View.VISIBLE
                        }
                        else{
                            container.visibility= View.GONE
                        }
                        (editText.tag as? CharacterCountWatcher)?.let { editText.removeTextChangedListener(it) }
                        editText.setText(text)

                        val inputMethodManager = requireContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

                        labelText.text= "Character left: ${150-text.length}"

                        // The new watcher is stored in the tag so the next bind of this holder can
                        // remove it.
                        editText.addTextChangedListener(CharacterCountWatcher(bind,this@NewRelationShipGoalFragment).also { editText.tag = it })

                        root.setOnClickListener {
                            onItemClick(position, holder, this@NewRelationShipGoalFragment.binding, it)
                        }
                    }
                }

                private fun onItemClick(
                    position: Int,
                    holder: ViewHolder,
                    listScreen: ListScreenBinding,
                    it : View
                ) {
                    disableViewTemporarily(it)
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    // Clearing every flag first keeps at most one row selected. The clicked row is
                    // then flipped from false, so it always ends selected.
                    for (i in rows.indices) {
                        rows[i] = rows[i].copy(second = false)
                    }
                    rows[position] = rows[position].copy(second = !rows[position].second)
                    selectedIndex = holder.bindingAdapterPosition
                    listScreen.iconImage.setImageResource(R.drawable.white_right)
                    notifyDataSetChanged()
                }

                // Read from rows each time, so edits to its entries are seen on the next bind.
                override val items: List<Pair<String, Boolean>>
                    get() = rows
            }
            iconImage.setOnClickListener {
                onSubmitClicked(it)
            }
        }
    }
}
