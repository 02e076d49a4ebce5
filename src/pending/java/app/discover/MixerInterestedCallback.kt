package app.discover

import android.net.Uri
import s.b_2
import app.ui.dialog.PaintBarDialogFragment
import app.util.AppUtils
import util.logEvent

internal class MixerInterestedCallback(
    private val fragment: DiscoverFragment,
    private val binding: PaintBarDialogFragment,
) : Function1<String, Unit> {
    override fun invoke(eventUrl: String) {
        fragment.eventLogger.logEvent("mixer_interested")
        val params = HashMap<String, String>()
        // An interested user is stored as "later", not as a separate interested state.
        params["state"] = "later"
        fragment.discoverViewModel.updateMixerState(params)
        val activity = binding.requireActivity()
        val tabsIntent = b_2.a_2().a()
        // The custom tab opens from the dialog's activity, not the fragment's.
        AppUtils.openChromeCustomTab(activity, tabsIntent, Uri.parse(eventUrl))
    }
}
