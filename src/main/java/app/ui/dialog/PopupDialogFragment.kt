/*
 * Shows a full-screen, bottom-anchored popup with a main text, a sub text, two labelled buttons
 * and one or two images loaded by Glide. All content and click callbacks come from the constructor
 * properties, which onViewCreated copies into the bound views while logging a view event. Each
 * button runs its callback and then dismisses the popup. A tap on the root dismisses it without
 * any callback.
 */
package app.ui.dialog

import app.util.EventLogger

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.R
import app.binding.PopupDialogBinding
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.util.dpToPixels
import app.util.logException
import com.bumptech.glide.Glide
import javax.inject.Inject
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PopupDialogFragment(
    var mainText: String = "",
    var subText: String = "",
    var button1Text: String = "",
    var button2Text: String = "",
    var button1Click: () -> Unit = {},
    var button2Click: () -> Unit = {},
    var images: List<String> = emptyList()

): HiltFragmentBaseB() {

    @Inject
    lateinit var eventLogger: EventLogger

    private lateinit var binding : PopupDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set in onCreate so that it is applied before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PauseDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature only takes effect before the window's content is set, so it runs while
        // the view is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.popup_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            val dialog = dialog

            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    // Window size and animation are applied in onStart, once the dialog window
                    // exists. MATCH_PARENT on both sides fills the screen, and BOTTOM gravity pins
                    // the window to the lower edge.
                    val params = window.attributes
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.windowAnimations = R.style.CustomAnimation_DialogFragment
                    window.attributes = params

                    window.setGravity(Gravity.BOTTOM)
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PopupDialogBinding.bind(view)

        eventLogger.logEvent("view_feedback_popup")

        binding.root.setOnClickListener {
            onDismissClick(it)
        }

        binding.mainText.text = mainText
        binding.subText.text = subText
        binding.button1.text = button1Text
        binding.button2.text = button2Text

        binding.button1.setOnClickListener {
            onButton1Click(it)
        }

        binding.button2.setOnClickListener {
            onButton2Click(it)
        }

        binding.button3.setOnClickListener {
            onButton3Click(it)
        }

        // Zero or one image uses the single layout. An empty list makes images[0] throw, which the
        // catch logs, leaving the image unloaded. Two or more images use the paired layout, and
        // only the first two are shown.
        if(images.size <= 1){

            binding.singleImageLayout.visibility = View.VISIBLE
            binding.multipleImagesLayout.visibility = View.GONE

            try {
                Glide.with(requireContext())
                    .load(images[0])
                    .transform( CenterCrop(), RoundedCorners(20.dpToPixels(requireContext())) )
                    .into(binding.singleImage);
            } catch (e: Exception) {
                logException(e)
                e.printStackTrace()
            }

        }else{

            binding.multipleImagesLayout.visibility = View.VISIBLE
            binding.singleImageLayout.visibility = View.GONE

            try {
                // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left
                // radii, so the first image rounds only its top corners.
                Glide.with(requireContext())
                    .load(images[0])
                    .transform( CenterCrop(), GranularRoundedCorners(20.dpToPixels(requireContext()).toFloat(), 20.dpToPixels(requireContext()).toFloat(), 0f, 0f))
                    .into(binding.firstImage);
            } catch (e: Exception) {
                logException(e)
                e.printStackTrace()
            }

            try {
                // The second image rounds only its bottom-right and bottom-left corners.
                Glide.with(requireContext())
                    .load(images[1])
                    .transform( CenterCrop(), GranularRoundedCorners(0f, 0f, 20.dpToPixels(requireContext()).toFloat(), 20.dpToPixels(requireContext()).toFloat()))
                    .into(binding.secondImage);
            } catch (e: Exception) {
                logException(e)
                e.printStackTrace()
            }

        }
    }

    private fun onDismissClick(view: View){
        dismiss()
    }

    private fun onButton1Click(view: View){
        button1Click()
        dismiss()
    }

    private fun onButton2Click(view: View){
        button2Click()
        dismiss()
    }

    // The third button reuses button2Click, so it behaves exactly like the second button.
    private fun onButton3Click(view: View){
        button2Click()
        dismiss()
    }

}
