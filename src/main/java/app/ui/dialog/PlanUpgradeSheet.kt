/*
 * Shows a bottom sheet confirming the user's new plan. It holds a cover image loaded by Picasso,
 * plan logos and a caption chosen from planType, a perks list built by PerksAdapter, and a button
 * that runs onButtonClick and closes. onStart sizes the window to the full screen and sets up the
 * sheet's BottomSheetBehavior, and onViewCreated binds and fills the views. planType "plus_user"
 * and "premium_user" each select their own branch, and any other value, null included, falls to
 * the concierge branch in both the if chain and the when. Nothing is saved, so every constructor
 * value is lost if the framework recreates the sheet.
 */
package app.ui.dialog

import app.ui.adapter.PerksAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PlaylistBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.dalvonex.app.data.response.subscriptions.Perks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso

class PlanUpgradeSheet(
    var planType: String? = null,
    var plans: List<Perks>? = null,
    var imageUrl: String? = null,
    var onButtonClick: () -> Unit = {},
) : BottomSheetDialogFragment(), PerksAdapter.PaymentPerkListener {

    private var binding: PlaylistBinding? = null
    // Throws unless read between onViewCreated and onDestroyView.
    private val r get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.requestFeature(1)

        return inflater.inflate(R.layout.category_thumb, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = super.getDialog()
        if (dialog != null) {
            val window = dialog.window
            window?.let {
                val params = it.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                it.attributes = params
                it.attributes.windowAnimations = R.style.DialogAnimation
            }
        }
        val parentLayout =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (parentLayout != null) {
            BottomSheetBehavior.from(parentLayout).apply {
                // A peekHeight of 0 means a collapsed sheet shows nothing, and both values are set
                // again on every onStart.
                peekHeight = 0
                state = 3
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PlaylistBinding.bind(view)
        // This colours the host activity's navigation bar, not the dialog window's.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.dark_gray_background)
        with(r) {
            // fit() scales the image to coverImage's bounds, waiting for layout if needed, and
            // centerCrop fills those bounds and crops the overflow.
            Picasso.get().load(imageUrl).fit().centerCrop().into(coverImage)
            if (planType == "plus_user") {
                avatarImage.setImageResource(R.drawable.logo_plus_original)
                iconImage.setImageResource(R.drawable.logo_plus_white)
                captionText.text = "You are now an Ember\nPlus member"
            } else if (planType == "premium_user") {
                avatarImage.setImageResource(R.drawable.logo_premium_orange)
                iconImage.setImageResource(R.drawable.logo_premium_white)
                captionText.text = "You are now an Ember\nPremium member"
            } else {
                avatarImage.setImageResource(R.drawable.logo_concierge_original)
                iconImage.setImageResource(R.drawable.logo_concierge_white)
                captionText.text = "You are now an Ember\nConcierge member"
            }
            val recyclerView = recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // plans!! throws if plans is null. The fallback branch passes the key "concierge" to
            // the adapter, which is not a planType value. For example, planType null gives the
            // concierge logos, the Concierge caption and a PerksAdapter built with "concierge".
            when (planType) {
                "plus_user" ->
                    recyclerView.adapter =
                        PerksAdapter(plans!!, "plus_user", true, requireContext(), this@PlanUpgradeSheet)
                "premium_user" ->
                    recyclerView.adapter =
                        PerksAdapter(plans!!, "premium_user", true, requireContext(),  this@PlanUpgradeSheet)
                else ->
                    recyclerView.adapter =
                        PerksAdapter(plans!!, "concierge", true, requireContext(), this@PlanUpgradeSheet)
            }
            // onButtonClick runs before dismiss().
            titleText.setOnClickListener {
                onButtonClick.invoke()
                dismiss()
            }
        }
    }

    override fun onPerkInfoClick(position: Int, info: PaymentInfo) {

    }
}
