/*
 * Shows a full-screen dialog, anchored to the bottom, with one slider for choosing a distance and
 * hands the chosen whole number to setDistance on confirm. onViewCreated maps the incoming
 * distance onto the slider and the title, and onDistanceChanged keeps the title in step as the
 * thumb moves. Tapping the root view closes the dialog without a callback. binding is set in
 * onViewCreated and read by both handlers.
 */
package app.ui.dialog

import com.dalvonex.app.R
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.SliderButtonBinding
import app.util.dpToPixels
import app.util.disableViewTemporarily
import com.google.android.material.slider.Slider

/**
 * A distance of -1 means unset. The slider value 51 stands for "50+ km". The defaults let the
 * framework recreate it; recreated, it shows "50+ km" and its confirm only closes it.
 */
class DistanceDialog(
    private val setDistance: (distance: Int) -> Unit = {},
    private val distance: Int = -1
) : DialogFragment() {

    private lateinit var binding: SliderButtonBinding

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
        return inflater.inflate(R.layout.slider_button, container, false)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.DialogBackAnimation
            }
            setGravity((Gravity.BOTTOM))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = SliderButtonBinding.bind(view)

        binding.apply {

            // If the distance is over 50 or unset (-1), set the text to "50+ km"
            titleText.text = if (distance > 50 || distance == -1)
                "50+ km"
            else
                "${distance.coerceAtLeast(10)} km"

            // For example, 80 or -1 gives 51, 4 gives 10 and 25 stays 25; the title's
            // coerceAtLeast(10) makes 4 read "10 km" to match the slider.
            slider.value = if (distance > 50 || distance == -1)
                51f
            else if (distance < 10)
                10f
            else
                distance.toFloat()

            slider.apply {
                haloRadius = 0
                trackHeight = dpToPixels(2, context)
                addOnChangeListener(SliderBinder(this@DistanceDialog)::onSliderValueChanged)
            }

            root.setOnClickListener(::onCancelClicked)
            firstButton.setOnClickListener(::onConfirmClicked)

        }

    }

    fun onDistanceChanged(slider: Slider, value: Float, fromUser: Boolean) {
        binding.titleText.apply {
            // toInt truncates, so 51 reads "50+ km" and 50.0 reads "50 km".
            val sliderValue = value.toInt()
            text = if (sliderValue > 50)
                "50+ km"
            else
                "${sliderValue} km"

        }

    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        disableViewTemporarily(view)
        // The raw slider value is passed on, so the 50+ position is reported as 51, not as -1.
        setDistance(binding.slider.value.toInt())
        dismiss()
    }

}
