/*
 * Shows one PaymentInfo in a bottom sheet: an icon chosen from its type, a footer, a body message
 * and a button that closes the sheet. The info comes from the constructor or setPaymentInfo and is
 * read once in onViewCreated; the view binding lives from onViewCreated until onDestroyView clears
 * it.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.NoteRowBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentInfoSheet(private var paymentInfo: PaymentInfo? = null) : BottomSheetDialogFragment() {

    private var binding: NoteRowBinding? = null
    private val b get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style; BottomSheetDialogTheme is applied before the dialog
        // is built.
        this.setStyle(0, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.note_row, container, false)
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = R.style.DialogAnimation
            attributes = params
        }
    }

    /**
     * A later call does not refresh a sheet whose view already exists.
     */
    fun setPaymentInfo(pi: PaymentInfo?) {
        paymentInfo = pi
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; b throws until the next onViewCreated binds
        // again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = NoteRowBinding.bind(view)
        // Writes the info to standard output; prints "Info null" when none is set.
        System.out.println("Info " + paymentInfo.toString())
        // Icon depends on the feature type; unknown or missing types use the default icon
        when (paymentInfo?.type) {
            "preference" -> b.iconImage.setImageResource(R.drawable.ic_preference)
            "for_you" -> b.iconImage.setImageResource(R.drawable.ic_for_you)
            "search_filter" -> b.iconImage.setImageResource(R.drawable.ic_search_filter)
            "Private Mode" -> b.iconImage.setImageResource(R.drawable.ic_private_mode)
            "curated_profile" -> b.iconImage.setImageResource(R.drawable.ic_curated_profile)
            "recent_passes" -> b.iconImage.setImageResource(R.drawable.ic_recent_passes)
            "global_profile" -> b.iconImage.setImageResource(R.drawable.ic_global_profile)
            else -> b.iconImage.setImageResource(R.drawable.ic_curated_profile)
        }

        // These lines also tolerate a null paymentInfo, but it must be set before the view is
        // created for the texts to show.
        b.footerText.text = paymentInfo?.title
        // A null paymentInfo or message gives a null text, which TextView shows as empty.
        b.bodyText.text = paymentInfo?.message
        // The view named titleText holds button_text and serves as the close button.
        b.titleText.text = paymentInfo?.button_text
        // Tapping it only dismisses the sheet; nothing else is run.
        b.titleText.setOnClickListener { dismiss() }
    }

}
