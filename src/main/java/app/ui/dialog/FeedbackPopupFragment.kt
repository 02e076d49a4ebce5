/*
 * Shows a feedback sheet with two buttons, filled from constructor texts, two image URLs and click
 * callbacks, and logs a view event each time its view is built. Hilt injects eventLogger and
 * dataStore when the fragment attaches. onViewCreated copies the texts into the views, wires the
 * clicks and loads each image with Glide in its own try block. Either button runs its callback and
 * then dismisses the sheet, while a tap on the root only dismisses it.
 */
package app.ui.dialog

import app.util.EventLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import app.R
import app.binding.ControlsBinding
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.util.dpToPixels
import app.util.logException
import com.dalvonex.app.data.dataStore.DataStore
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.bumptech.glide.load.resource.bitmap.CenterCrop
@AndroidEntryPoint
class FeedbackPopupFragment(
    private var launchCount: Int = 0,
    var main_text: String = "",
    var sub_text: String = "",
    var button1_text: String = "",
    var button2_text: String = "",
    var button1Click: (() -> Unit?) = {},
    var button2Click: (() -> Unit?) = {},
    private var rootClick: (() -> Unit?) = {},
    var images: List<String> = emptyList()
) : HiltBottomSheetFragmentThree() {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var dataStore: DataStore

    // lateinit, assigned in onViewCreated.
    private lateinit var binding: ControlsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        // Texts, images and callbacks are not kept across recreation, so a restored sheet closes.
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // Drops the title bar before the inflated controls layout is attached to the window.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.controls, container, false)
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            // The slide animation is applied without a gravity change, so the window keeps its
            // default placement.
            layoutParams.windowAnimations = R.style.AppTheme_Slide
            window.attributes = layoutParams

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ControlsBinding.bind(view)


        println("App Launch Count $launchCount")

        // Sent on every view creation, not once per instance.
        eventLogger.trackEvent("view_feedback_popup")

        binding.root.setOnClickListener { onRootClick(it) }

        binding.titleText.text = main_text
        binding.subtitleText.text = sub_text
        binding.firstButton.text = button1_text
        binding.secondButton.text = button2_text

        binding.firstButton.setOnClickListener { onButton1Click(it) }
        binding.secondButton.setOnClickListener { onButton2Click(it) }

        // innerLayout is shown whatever the contents of images are.
        binding.innerLayout.visibility = View.VISIBLE

        // images[0] throws IndexOutOfBoundsException when the list is empty. The catch logs it and
        // leaves firstImage unset, so the sheet still opens.
        try {
            Glide.with(requireContext())
                .load(images[0])
                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        dpToPixels(
                            20,
                            requireContext()
                        ).toFloat(),
                        dpToPixels(
                            20,
                            requireContext()
                        ).toFloat(),
                        0f,
                        0f
                    )
                )
                .into(binding.firstImage)
        } catch (e: Exception) {
            e.logException()
            e.printStackTrace()
        }

        // Kept separate from the first load, so a list with one URL still shows firstImage and
        // only this block fails and is logged.
        try {
            Glide.with(requireContext())
                .load(images[1])
                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        0f,
                        0f,
                        dpToPixels(
                            20,
                            requireContext()
                        ).toFloat(),
                        dpToPixels(
                            20,
                            requireContext()
                        ).toFloat()
                    )
                )
                .into(binding.secondImage)
        } catch (e: Exception) {
            e.logException()
            e.printStackTrace()
        }

    }

    // Closes without running either button callback.
    private fun onRootClick(view: View) {
        dismiss()
    }

    // The callback runs before dismiss(), so it sees the sheet still attached.
    private fun onButton1Click(view: View) {
        button1Click.invoke()
        dismiss()
    }

    private fun onButton2Click(view: View) {
       // Same order as button 1: the callback first, then dismiss.
       button2Click.invoke()
        dismiss()
    }

}
