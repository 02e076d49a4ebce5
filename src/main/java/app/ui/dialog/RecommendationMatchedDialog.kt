/*
 * Shows a match notice from values held on the instance. onViewCreated writes the title and
 * subtitle, loads up to two avatar URLs as circles and wires two buttons to the optional
 * callbacks. The fields are plain constructor vars, so they must be set before the view is
 * created.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.disableViewTemporarily
import com.bumptech.glide.Glide
import com.dalvonex.app.R

/**
 * Tells the user that a recommended profile matched: the avatars of the two people (the
 * recommended one first), a title, a subtitle and two buttons.
 */
class RecommendationMatchedDialog(
    var title: String = "",
    var subtitle: String = "",
    var positiveText: String = "",
    var negativeText: String = "",
    var onPositiveClick: (() -> Unit)? = null,
    var onNegativeClick: (() -> Unit)? = null,
    var avatars: List<String> = emptyList()
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.recommendation_matched, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.matchedTitle).text = title
        view.findViewById<TextView>(R.id.matchedSubtitle).text = subtitle
        // Avatars past the second are ignored, and a missing URL leaves that ImageView as the
        // layout drew it.
        listOf(R.id.firstAvatar, R.id.secondAvatar).forEachIndexed { index, id ->
            avatars.getOrNull(index)?.let { Glide.with(this).load(it).circleCrop().into(view.findViewById<ImageView>(id)) }
        }
        view.findViewById<Button>(R.id.positiveButton).apply {
            text = positiveText
            setOnClickListener {
                // The one-second lock keeps a double tap from running the callback twice.
                it.disableViewTemporarily()
                onPositiveClick?.invoke()
                // Dismissing after the state is saved would throw, so the dialog then stays open.
                if (!isStateSaved) dismiss()
            }
        }
        view.findViewById<Button>(R.id.negativeButton).apply {
            text = negativeText
            setOnClickListener {
                it.disableViewTemporarily()
                // This button never dismisses the dialog; the callback has to close it if needed.
                onNegativeClick?.invoke()
            }
        }
    }
}
