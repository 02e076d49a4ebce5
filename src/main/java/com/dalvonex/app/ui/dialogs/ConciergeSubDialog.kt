/*
 * Shows purchase perks in a dialog: the caller passes the perk list to setSuccessPopup before the
 * view exists, onViewCreated fills the perks container through addSuccessPerks, and the close
 * button dismisses it.
 */
package com.dalvonex.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalvonex.app.R
import unnamed.SuccessPopup

/** The older paywall's popup after a concierge purchase: the server's success perks, closed by its close button. */
class ConciergeSubDialog : DialogFragment() {
    /**
     * Kept only in this field, not in arguments or saved state, so a recreated dialog starts from
     * the empty list.
     */
    private var successPopup: List<SuccessPopup> = emptyList()

    fun setSuccessPopup(popup: List<SuccessPopup>?) {
        // A null list becomes empty, which leaves the container with no rows.
        successPopup = popup.orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.concierge_sub_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addSuccessPerks(view.findViewById(R.id.perks), successPopup)
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
    }
}

/** One payment_detail_item row a perk: its title and, when given, its message. */
internal fun DialogFragment.addSuccessPerks(parent: LinearLayout, perks: List<SuccessPopup>) {
    // Clears rows from the layout or an earlier call, so repeated calls never stack duplicates.
    parent.removeAllViews()
    for (perk in perks) {
        val row = layoutInflater.inflate(R.layout.payment_detail_item, parent, false)
        row.findViewById<TextView>(R.id.title).text = perk.title
        // A null or empty message leaves the message view with the visibility the row layout gives
        // it.
        if (!perk.message.isNullOrEmpty()) {
            row.findViewById<TextView>(R.id.message).apply { visibility = View.VISIBLE; text = perk.message }
        }
        parent.addView(row)
    }
}
