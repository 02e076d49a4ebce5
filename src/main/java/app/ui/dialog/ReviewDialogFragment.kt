/*
 * Shows a full-screen five-star rating dialog and sends the user down one of two paths by the
 * chosen rating. One to three stars fill the tapped star and those below it, then after half a
 * second swap to a feedback prompt with a support button. Four or five stars ask the Play in-app
 * review API for a review flow, and show a Play Store prompt instead when that request fails or no
 * activity is attached. Both paths store SHOW_LIKED_LOCK as true. The support button either
 * composes an email with device details or, when text is set, navigates to the support screen with
 * it.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.ImageButtonsBinding
import app.navigation.ReviewDialogDirections
import app.util.DeviceInfo
import app.util.sendEmail
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class ReviewDialogFragment(var text: String? = null) : HiltDialogFragmentOne() {

    @Inject
    lateinit var appInfo: DeviceInfo

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Assigned in onViewCreated and used only by sendSupportEmail when text is non-empty.
     */
    private lateinit var navController: NavController
    /**
     * Same lifetime as the view: set in onViewCreated and cleared in onDestroyView.
     */
    private var binding: ImageButtonsBinding? = null
    private fun requireBinding() = binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.image_buttons, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Fills the screen once the window exists; no gravity is set here.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT

            val window = dialog.window
            if (window != null) {
                val params: WindowManager.LayoutParams = window.attributes
                params.width = width
                params.height = height
                window.attributes = params
                window.attributes.windowAnimations = R.style.DialogAnimation
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ImageButtonsBinding.bind(view)

        navController = findNavController()
        // Stars one to three go to the feedback path, while four and five go to the review path.
        requireBinding().imageOne.setOnClickListener { handleStarSelected(requireBinding().imageOne) }
        requireBinding().imageTwo.setOnClickListener { handleStarSelected(requireBinding().imageTwo) }
        requireBinding().imageThree.setOnClickListener { handleStarSelected(requireBinding().imageThree) }
        requireBinding().imageFour.setOnClickListener { handleHighRatingSelected(requireBinding().imageFour) }
        requireBinding().imageFive.setOnClickListener { handleHighRatingSelected(requireBinding().imageFive) }
        requireBinding().buttonOne.setOnClickListener { sendSupportEmail() }
        requireBinding().buttonTwo.setOnClickListener { openPlayStore() }
        requireBinding().layoutTwo.setOnClickListener { dismiss() }
    }


    // Ratings of one to three stars ask the user for feedback.
    private fun handleStarSelected(view: View) {
        // Captured so the delayed block writes to this binding instead of calling requireBinding,
        // which would throw if onDestroyView had cleared the field during the delay.
        val viewBinding = requireBinding()
        // For example, tapping imageTwo fills stars one and two, and any other low star falls
        // through to filling only star one.
        if (view.id == requireBinding().imageThree.id) {
            requireBinding().imageOne.setImageResource(R.drawable.ic_star_gold)
            requireBinding().imageTwo.setImageResource(R.drawable.ic_star_gold)
            requireBinding().imageThree.setImageResource(R.drawable.ic_star_gold)
        } else if (view.id == requireBinding().imageTwo.id) {
            requireBinding().imageOne.setImageResource(R.drawable.ic_star_gold)
            requireBinding().imageTwo.setImageResource(R.drawable.ic_star_gold)
        } else
            requireBinding().imageOne.setImageResource(R.drawable.ic_star_gold)

        // Runs in the fragment's lifecycleScope, so if the fragment is destroyed within the 500 ms
        // nothing below runs, including the DataStore write.
        lifecycleScope.launch {
            delay(500)
            viewBinding.textTwo.text =
                "Thank you. Please take a minute to tell us how we can improve."
            viewBinding.textTwo.visibility = View.VISIBLE
            viewBinding.dividerView.visibility = View.VISIBLE
            viewBinding.titleText.visibility = View.GONE
            viewBinding.linearLayout.visibility = View.GONE
            viewBinding.buttonOne.visibility = View.VISIBLE
            dataStore.setValue(DataStore.SHOW_LIKED_LOCK, true)
        }
    }


    // Ratings of four or five stars start the in-app review flow.
    private fun handleHighRatingSelected(view: View) {
        // Stars one to three are always filled; star four alone, or four and five when imageFive
        // was tapped.
        requireBinding().imageOne.setImageResource(R.drawable.ic_star_gold)
        requireBinding().imageTwo.setImageResource(R.drawable.ic_star_gold)
        requireBinding().imageThree.setImageResource(R.drawable.ic_star_gold)
        if (view.id == requireBinding().imageFour.id)
            requireBinding().imageFour.setImageResource(R.drawable.ic_star_gold)
        else {
            requireBinding().imageFour.setImageResource(R.drawable.ic_star_gold)
            requireBinding().imageFive.setImageResource(R.drawable.ic_star_gold)
        }

        // Written at once here, unlike the low-rating path, which writes it only after its delay.
        dataStore.setValue(DataStore.SHOW_LIKED_LOCK, true)
        val hostActivity = activity
        if (hostActivity != null) {
            val reviewManager = ReviewManagerFactory.create(hostActivity)
            val request = reviewManager.requestReviewFlow()
            // If the request fails while the view still exists, the store prompt is shown; the
            // binding check avoids requireBinding throwing after the view has been destroyed.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    reviewManager.launchReviewFlow(hostActivity, reviewInfo)
                    // The dialog does not wait for the review flow's result; it closes as soon as
                    // the flow is launched.
                    dismiss()
                } else if (binding != null) {
                    // Without a review flow, show the prompt with the Play Store button.
                    showStorePrompt()
                }
            }
        } else {
            // With no host activity, this waits until the fragment is at least created and then
            // shows the store prompt after 500 ms.
            lifecycleScope.launchWhenCreated {
                delay(500)
                showStorePrompt()
            }
        }
    }

    /**
     * Replaces the stars with the thank-you text and reveals buttonTwo, which opens the Play
     * Store.
     */
    private fun showStorePrompt() {
        requireBinding().textTwo.text =
            "Thank you! Could you take a minute to leave us a review on Google Play Store? \ud83d\ude4f"
        requireBinding().titleText.visibility = View.GONE
        requireBinding().textTwo.visibility = View.VISIBLE
        requireBinding().dividerView.visibility = View.VISIBLE
        requireBinding().linearLayout.visibility = View.GONE
        requireBinding().buttonTwo.visibility = View.VISIBLE
        requireBinding().layoutTwo.setOnClickListener { dismiss() }
    }

    /**
     * Returns the Job from launchWhenCreated, which the click listener ignores.
     */
    private fun sendSupportEmail() =
        lifecycleScope.launchWhenCreated {
            // A null or empty text means an email is composed; otherwise text is non-null in the
            // else branch, so the !! there cannot fail.
            if (text.isNullOrEmpty()) {
                // Formats today as a two-digit day, three-letter US English month and four-digit
                // year.
                val sdf =
                    SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(Calendar.getInstance().time)
                // Blocks until REF_ID is read.
                val refId = runBlocking { dataStore.getValue(DataStore.REF_ID, "") }
                // Four leading newlines put empty lines above the device details in the email
                // body.
                val message = "\n\n\n\n" +
                        "Do not erase the information below -\n" +
                        "\nApp version:  ${appInfo.appVersion}" +
                        "\nDevice:  ${appInfo.getDeviceModel()}" +
                        "\nAndroid version:  ${appInfo.getSdkVersion()}" +
                        "\nRefId: $refId " +
                        "\nDate:  $sdf \n"
                requireContext().sendEmail(
                    "Support",
                    message,
                    getString(R.string.app_name)
                )
            } else
                navController.navigate(
                    ReviewDialogDirections.actionToSupport(
                        text!!
                    )
                )
            // Runs after either branch, so the dialog closes whether an email was composed or
            // navigation happened.
            dismiss()
        }

    private fun openPlayStore() {
        // The market scheme with this app's package name points the store app at this app's own
        // listing.
        val uri = Uri.parse("market://details?id=" + requireActivity().packageName)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        startActivity(myAppLinkToMarket)
        dismiss()
    }
}
