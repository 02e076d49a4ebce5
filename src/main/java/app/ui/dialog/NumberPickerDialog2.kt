/*
 * Lets the user pick one entry of list on a wheel and reports its index through onSaved when the
 * action button is tapped. Wheel positions are list indices. Moving the wheel only updates
 * pendingSelection, and confirm copies that into selected before calling onSaved and closing.
 * Tapping the root view closes the dialog without a callback.
 */
package app.ui.dialog

import com.dalvonex.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.binding.PickerPanelBinding

class NumberPickerDialog2(
    var list: List<String> = emptyList(),
    var selected: Int = -1,
    var onSaved: (Int) -> Unit = {}
) : DialogFragment(R.layout.picker_panel) {

    private lateinit var binding: PickerPanelBinding

    // We don't change anything until the positive button is clicked,
    // so we need to track the current selected value
    private var pendingSelection = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // The base class inflates picker_panel, the layout given to the constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Recreated by the framework, it has lost its list and onSaved: it closes instead of crashing on an empty wheel.
        if (savedInstanceState != null) return dismiss()
        binding = PickerPanelBinding.bind(view)

        binding.root.setOnClickListener(::onCancelClicked)

        // If the wheel is never moved, confirm reports selected as given, so -1 is reported even
        // though the wheel shows index 0.
        pendingSelection = selected

        with(binding.picker) {
            minValue = 0
            // The range covers every index, e.g. three entries give 0 to 2.
            maxValue = list.size - 1
            // Without wrapping, the last entry does not roll over to the first.
            wrapSelectorWheel = false
            displayedValues = list.toTypedArray()
            value = if (selected != -1) selected else 0

            setOnValueChangedListener(::onPickerValueChanged)

        }

        binding.actionButton.setOnClickListener(::onConfirmClicked)

    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onPickerValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        pendingSelection = newVal
    }

    private fun onConfirmClicked(view: View) {
        selected = pendingSelection
        onSaved(selected)
        dismiss()
    }

}
