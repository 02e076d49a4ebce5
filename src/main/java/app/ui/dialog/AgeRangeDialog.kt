/*
 * Shows a full-screen dialog, anchored to the bottom, where the user picks an age range on a
 * two-thumb slider plus a switch, and reports the choice through setAge on confirm. onViewCreated
 * fills the labels, switch and slider from the constructor values and wires the handlers.
 * onSliderChanged rewrites both labels, the switch only updates isChecked, and onConfirmClicked
 * clamps the slider values before calling setAge and closing. All handlers read binding, so they
 * rely on onViewCreated having run first.
 */
package app.ui.dialog

import com.dalvonex.app.R
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import app.binding.SliderSwitchBinding
import app.ui.callback.AgeCallback
import com.google.android.material.slider.RangeSlider
import app.util.dpToPixels
import app.util.disableViewTemporarily

/**
 * On the slider the upper value 54 stands for "55+"; on confirm it is widened to 100, and any
 * lower value under 18 is raised to 18. The defaults let the framework recreate it; recreated,
 * it shows the whole range and its confirm only closes it.
 */
class AgeRangeDialog(
    private val minAge: Int = 18,
    private val maxAge: Int = 54,
    private val flag: Boolean = false,
    private val setAge: AgeCallback = { _, _, _ -> }
) : DialogFragment() {

    private lateinit var binding: SliderSwitchBinding
    // Mirrors the switch, starts from flag and is read only on confirm.
    private var isChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // A window feature has to be requested before content is set, so this happens before the
        // layout is inflated.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.slider_switch, container, false)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // Assigning attributes back to the window is what makes the changed width, height and
            // animation take effect.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.DialogBackAnimation
            }
            setGravity((Gravity.BOTTOM))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = SliderSwitchBinding.bind(view)

        binding.apply {

            secondLabel.text = minAge.toString()
            firstLabel.text = if(maxAge >= 54) "55+ Yrs" else "$maxAge Yrs"

            toggleSwitch.isChecked = flag
            isChecked = flag

            rangeSlider.apply {
                // The upper thumb is capped at 54 so that a stored 100 still fits, e.g. (25, 100)
                // becomes 25f and 54f.
                setValues(minAge.toFloat(), if(maxAge >= 54) 54f else maxAge.toFloat())
                setMinSeparationValue(2f)    // Two years min
                haloRadius = 0
                trackHeight = dpToPixels(2, context)
                addOnChangeListener(RangeSliderBinderFour(this@AgeRangeDialog, this)::onSliderValueChanged)
            }

            toggleSwitch.setOnCheckedChangeListener(::onCheckedChanged)
            // Tapping the root view closes the dialog without calling setAge.
            root.setOnClickListener(::onCancelClicked)
            firstButton.setOnClickListener(::onConfirmClicked)

        }

    }

    fun onSliderChanged(slider: RangeSlider, value: Float, fromUser: Boolean) {

        binding.apply {
            // Both labels are read from slider.values because value holds only the thumb that
            // moved.
            secondLabel.text = slider.values[0].toInt().toString()
            firstLabel.text = slider.values[1].toInt().let {
                // For whole numbers, above 53 is the same test as the 54 check in onViewCreated.
                if(it > 53)
                    "55+ Yrs"
                else
                    "$it Yrs"
            }
        }

    }

    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        isChecked = checked
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {

        disableViewTemporarily(view)

        // toInt truncates, so 30.7 gives 30 and 16.0 gives 18.
        val minAge: Int = if (binding.rangeSlider.values[0].toInt() >= 18)
            binding.rangeSlider.values[0].toInt()
        else
            18

        // For example 54 gives 100 and 40 stays 40.
        val maxAge: Int = if (binding.rangeSlider.values[1].toInt() >= 54)
            100
        else
            binding.rangeSlider.values[1].toInt()

        setAge(minAge, maxAge, isChecked)
        dismiss()
    }

}
