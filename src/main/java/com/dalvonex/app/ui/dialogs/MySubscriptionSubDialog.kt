/*
 * Shows the post-purchase dialog: callers set the perk list and the plan flag before the view
 * exists, and onViewCreated reads both once to choose the title and whether perks show.
 */
package com.dalvonex.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalvonex.app.R
import unnamed.SuccessPopup

/**
 * The older paywall's popup after a plus or premium purchase. Plus members see the title only;
 * premium members also see the server's success perks.
 */
class MySubscriptionSubDialog : DialogFragment() {
    private var successPopup: List<SuccessPopup> = emptyList()
    /**
     * False by default, so without setAislePlus the dialog takes the premium branch with its
     * perks.
     */
    private var isAislePlus = false

    fun setSuccessPopup(popup: List<SuccessPopup>?) {
        successPopup = popup.orEmpty()
    }

    fun setAislePlus(aislePlus: Boolean) {
        isAislePlus = aislePlus
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.my_subscription_dialog_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.textViewTitle).text =
            if (isAislePlus) "You are now a Plus member" else "You are now a Premium member"
        // One value drives both views: plus gives GONE, premium VISIBLE.
        val visibility = if (isAislePlus) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.textViewEnjoy).visibility = visibility
        view.findViewById<View>(R.id.bullets_parent).visibility = visibility
        // Perk rows are built only for premium; under plus the hidden container keeps whatever the
        // layout holds.
        if (!isAislePlus) addSuccessPerks(view.findViewById(R.id.bullets_parent), successPopup)
        view.findViewById<View>(R.id.button_first).setOnClickListener { dismiss() }
    }
}
