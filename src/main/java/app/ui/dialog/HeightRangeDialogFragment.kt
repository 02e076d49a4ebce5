/*
 * Lets the user pick a minimum and maximum height on a two-thumb slider in a full-window dialog
 * pinned to the bottom, and reports the choice through setHeight. onViewCreated loads the starting
 * range into the labels and slider. The Save button turns the thumb positions into a HeightRange
 * before dismissing, and tapping the root closes without saving. The binding is set in
 * onViewCreated, so onSaveClicked and updateHeightLabels work only after it.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.RangeSlider
import app.R
import app.binding.SliderSheetBinding
import app.util.dpToPixels
import app.util.disableViewTemporarily

// The defaults let the framework recreate it; recreated, it shows the whole range and Save only closes it.
class HeightRangeDialogFragment(
    private val heightPreference: HeightRange = HeightRange(96, 48),
    private val setHeight: (HeightRange) -> Unit = {}
) : DialogFragment() {
    
    private lateinit var binding: SliderSheetBinding
    
    private fun onCancelClicked() = dismiss()
    
    private fun onSaveClicked(v: View) {
        v.disableViewTemporarily()
        binding.slider.run {
            // Thumb values are truncated to whole numbers, and the maximum is passed first: thumbs
            // at 50.0 and 80.6 give HeightRange(80, 50).
            val min = values[0].toInt()
            val max = values[1].toInt()
            setHeight(HeightRange(max, min))
        }
        dismiss()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.slider_sheet, container, false)
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.Animation_Menu
            }
            setGravity(Gravity.BOTTOM)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SliderSheetBinding.bind(view)
        binding.run {
            // A click on the root, outside any view with its own listener, closes the dialog
            // without calling setHeight.
            root.setOnClickListener { onCancelClicked() }
            maxLabel.setText(heightPreference.minHeightText)
            minLabel.setText(heightPreference.maxHeightText)
            slider.run {
                values = listOf(heightPreference.min_height.toFloat(), heightPreference.max_height.toFloat())
                // Keeps the two thumbs at least 2 slider units apart.
                setMinSeparationValue(2f)
                haloRadius = 0
                trackHeight = dpToPixels(2, context)
                addOnChangeListener(RangeSliderBinderOne(this, this@HeightRangeDialogFragment)::onSliderValueChanged)
            }
            actionButton.setOnClickListener { onSaveClicked(it) }
        }
    }
    
    // Refreshes the labels from the slider's current thumb positions
    fun RangeSlider.updateHeightLabels() {
        // Declared inside the fragment so it can reach binding. Callers need the fragment in
        // scope, as in with(fragment) { slider.updateHeightLabels() }.
        val min = values[0].toInt()
        val max = values[1].toInt()
        val preference = HeightRange(max, min)
        binding.maxLabel.setText(preference.minHeightText)
        binding.minLabel.setText(preference.maxHeightText)
    }
}
