/*
 * Lets the user pick one string from items on a wheel picker in a full-screen dialog, and reports
 * the chosen index through onSaved. The wheel starts on selectedIndex, and scrolling only updates
 * pendingIndex; selectedIndex and the callback change only when labelText is tapped, so closing
 * any other way discards the scroll. After the first layout pass the wrapper frame around the
 * wheel is resized to about one row's height. An instance restored from saved state dismisses
 * itself in onCreate.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.PickerRowBinding
import com.dalvonex.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NumberPickerDialog(
    var items: List<String> = ArrayList(),
    var selectedIndex: Int = -1,
    var onSaved: (Int) -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding: PickerRowBinding
    // Holds the index the wheel currently shows until the user confirms it.
    private var pendingIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogCorners)

        // Items and onSaved are not kept across recreation, so a restored picker closes.
        if (savedInstanceState != null) dismiss()
    }
    // findNavController() throws unless the dialog can reach a navigation host.
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.picker_row, container, false)
    }

    // Window attributes are applied in onStart, once the dialog's window exists.
    override fun onStart() {
        super.onStart()

        // Set the height and width of the dialog
        val window = dialog?.window
        window?.let {

            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.CustomDialogAnimation
            it.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the views

        binding = PickerRowBinding.bind(view)


        navController = findNavController()


        // Initialize pendingIndex to the current selectedIndex
        pendingIndex = selectedIndex
        println("Selected Height $selectedIndex")
        println("List $items")

        // Configure NumberPicker


        binding.pickerView.apply {
            // With three items the range is 0..2.
            minValue = 0
            maxValue = items.size - 1
            wrapSelectorWheel = false
            displayedValues = items.toTypedArray()
            // A selectedIndex of -1 shows item 0, but pendingIndex stays -1 until the wheel moves,
            // so confirming without scrolling passes -1 to onSaved.
            value = if (selectedIndex != -1) selectedIndex else 0

            // Apply custom typefaces
            typeface =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)

            setSelectedTypeface(
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium))

        }
        // Posted so it runs after layout; before that the picker's height would still be 0.
        binding.pickerView.post {
            adjustPickerHeight()
        }

        binding.pickerView.setOnValueChangedListener { _, _, newVal ->
            pendingIndex = newVal
        }


        // Confirm button listener
        binding.labelText.setOnClickListener {
            // Update selectedIndex to the final pendingIndex
            selectedIndex = pendingIndex
            // selectedIndex is updated first, so the field and the callback agree on the saved
            // choice.
            onSaved(selectedIndex)
            dismiss()
        }
    }

    private fun adjustPickerHeight() {
        val pickerHeight = binding.pickerView.height
        val itemCount = binding.pickerView.getWheelItemCount()
        // Integer division, e.g. a height of 300 and 5 wheel items give 60, so the wrapper becomes
        // 74.
        val itemHeight = pickerHeight / itemCount

        // Size the frame to one item's height plus a small margin
        binding.pickerWrapper.layoutParams.height = itemHeight + 14
        binding.pickerWrapper.requestLayout()
    }
}
