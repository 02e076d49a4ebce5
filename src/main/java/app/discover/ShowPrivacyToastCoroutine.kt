/*
 * Shows a message with a drawable when run() is called.
 */
package app.discover

import com.dalvonex.app.R

internal class ShowPrivacyToastCoroutine(private val fragment: DiscoverFragment) {
    fun run() {
        fragment.showMessageResource(R.drawable.bg_stroke_grey_button)
    }
}
