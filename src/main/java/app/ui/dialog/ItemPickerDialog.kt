/*
 * Lets the user choose at most one item from each of two lists and reports both choices through
 * onClick. Callers set the titles, icon, lists and callback through the constructor properties
 * before the view is created, because onViewCreated copies them into the views only once; reset
 * restores every property to its default. Each list is a flex-wrapped RecyclerView whose adapter
 * reads the current list1 or list2 and rewrites its selection flags in place on each tap.
 * Confirming passes the first selected item of each list, or null, to onClick, then dismisses
 * after a short delay.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.HeaderBinding2
import app.binding.ItemPickerBinding
import app.util.ListBindingAdapter
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ItemPickerDialog(
    private var isDismissable: Boolean = false,
    var mainTitle: String = "",
    var iconResId: Int = 0,
    var titleText1: String = "",
    var titleText2: String = "",
    var list1: MutableList<Pair<ItemValues, Boolean>> = mutableListOf(),
    var list2: MutableList<Pair<ItemValues, Boolean>> = mutableListOf(),
    var onClick: (ItemValues?, ItemValues?) -> Unit = { _, _ -> }
) : HiltBottomSheetFragmentFive() {

    private lateinit var binding: ItemPickerBinding
    lateinit var navController: NavController

    // Only changes the stored values; views that are already bound keep their text, and the
    // adapters are not notified.
    fun reset() {
        isDismissable = false
        mainTitle = ""
        iconResId = 0
        titleText1 = ""
        titleText2 = ""
        list1 = mutableListOf()
        list2 = mutableListOf()
        onClick = { _, _ -> }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.app_Dialog_Transparent_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Inflated without attaching; the container only supplies layout params.
        return inflater.inflate(R.layout.item_picker, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.DialogAnimation
                setAttributes(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ItemPickerBinding.bind(view)

        navController = findNavController()

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.titleView.text = mainTitle
        binding.primaryTextView.text = titleText1
        binding.secondaryTextView.text = titleText2
        binding.iconView.setImageResource(iconResId)

        binding.items1List.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                // A getter, so the adapter always sees whatever list list1 currently holds,
                // including one swapped in by reset.
                override val items: List<Pair<ItemValues, Boolean>> get() = list1

                // Each read inflates a new HeaderBinding2 from the fragment's layoutInflater.
                override val binding: HeaderBinding2 get() = HeaderBinding2.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val (item, selected) = list1[position]
                    with((holder.binding as HeaderBinding2)) {
                        headerText.text = item.name
                        footerLayout.isSelected = selected
                        root.setOnClickListener { clicked ->
                            // Clear every selection, then toggle the tapped item
                            list1.forEachIndexed { index, _ ->
                                clicked.disableViewTemporarily()
                                list1[index] = Pair(list1[index].first, false)
                            }
                            // After the clearing loop above, this always sets the tapped item to
                            // true, so tapping an already selected item keeps it selected. For
                            // example, tapping B in [(A,false),(B,true)] first makes both false,
                            // then sets B to true.
                            list1[position] = Pair(list1[position].first, !list1[position].second)
                            // Rebinds every row so each one shows its new flag and gets a listener
                            // that captures its current position.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        binding.items2List.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = object : ListBindingAdapter() {
                override val items: List<Pair<ItemValues, Boolean>> get() = list2

                override val binding: HeaderBinding2 get() = HeaderBinding2.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val (item, selected) = list2[position]
                    with((holder.binding as HeaderBinding2)) {
                        headerText.text = item.name
                        footerLayout.isSelected = selected
                        root.setOnClickListener { clicked ->
                            // Clear every selection, then toggle the tapped item
                            list2.forEachIndexed { index, _ ->
                                clicked.disableViewTemporarily()
                                list2[index] = Pair(list2[index].first, false)
                            }
                            // Same rule as list1: at most one entry of list2 is true after any
                            // tap.
                            list2[position] = Pair(list2[position].first, !list2[position].second)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun onConfirmClick(v: View) {
        v.disableViewTemporarily()
        // firstOrNull yields null for a list with no selection, so the callback must handle either
        // argument being null.
        onClick(
            list1.firstOrNull { it.second }?.first,
            list2.firstOrNull { it.second }?.first,
        )
        // Launched in the fragment's lifecycleScope, so if the fragment is destroyed within the
        // 100 ms the coroutine is cancelled and dismiss is never called.
        lifecycleScope.launch {
            delay(100L)
            dismiss()
        }
    }
}
