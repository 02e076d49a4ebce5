/*
 * A clickable text span, drawn without underline, that reports taps as a top-card link click on
 * the ProfileAdapter's action listener.
 */
package app.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val adapter: ProfileAdapter) : ClickableSpan() {
    override fun onClick(v: View) {
        adapter.actionListener.onTopCardLinkClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
