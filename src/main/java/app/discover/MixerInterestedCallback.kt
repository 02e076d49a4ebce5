/*
 * Handles interest in an event popup by logging it, reporting state "later", then opening the
 * event link in a Custom Tab.
 */
package app.discover

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.dialog.PaintBarDialogFragment
import app.util.AppUtils

internal class MixerInterestedCallback(
    private val fragment: DiscoverFragment,
    private val binding: PaintBarDialogFragment,
) : Function1<String, Unit> {
    override fun invoke(eventUrl: String) {
        fragment.eventLogger.logEvent("mixer_interested")
        val params = HashMap<String, String>()
        params["state"] = "later"
        // The map is copied into a HashMap<String, Any> to fit the view model's parameter type.
        fragment.discoverViewModel.updateEventPopup(HashMap<String, Any>(params))
        val activity = binding.requireActivity()
        val tabsIntent = CustomTabsIntent.Builder().build()
        // Uri.parse does not check the link, so a bad eventUrl reaches the tab as given.
        AppUtils.openCustomTab(activity, tabsIntent, Uri.parse(eventUrl))
    }
}
