/*
 * Shows a full-screen, bottom-aligned dialog built from the profile layout. Tapping the root view
 * closes it. The action button navigates to the subscription purchase destination with the
 * arguments 2 and "discover_tab", then closes the dialog. The style is set in onCreate, the title
 * feature is requested before inflation, and the window size and animation are applied in onStart,
 * once the dialog window exists.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import databinding.ProfileBinding
import com.dalvonex.app.navigation.SubscriptionDirections

class DiscoverTabDialog : DialogFragment() {
    private lateinit var binding: ProfileBinding
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The feature request has to come before any content is set on the window, so it runs
        // here, before the view is inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.profile, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes.run {
                // to make it fullscreen
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.AnimHorizontalZoom
                // Assigning the edited params back to the window's attributes is what makes the
                // new size and animation take effect.
                attributes = this
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ProfileBinding.bind(view)
        // The controller is stored here so that onDiscoverClick can navigate from this dialog.
        navController = findNavController()
        binding.root.setOnClickListener(::onBackClick)
        binding.actionButton.setOnClickListener(::onDiscoverClick)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onDiscoverClick(view: View) {
        navController.navigate(SubscriptionDirections.buyNewSubscription(2, "discover_tab"))
        dismiss()
    }

}
