/*
 * Records a maybe-later click on the expiry card as a curator event.
 */
package app.discover

internal class MaybeLaterAction(
    private val params: HashMap<String, String>,
    private val fragment: DiscoverFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Writes into the caller's map, so any earlier "value" entry is replaced.
        params["value"] = "maybe_later"
        fragment.logCuratorEvent("f4f_expiry_card_clicked", params)
    }
}
