/*
 * Handles a decline of the event popup by logging it and reporting state "not_interested" to the
 * view model.
 */
package app.discover


internal class MixerNotInterestedAction(private val fragment: DiscoverFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.eventLogger.logEvent("mixer_not_interested")
        val params = HashMap<String, String>()
        params["state"] = "not_interested"
        fragment.discoverViewModel.updateEventPopup(HashMap<String, Any>(params))
    }
}
