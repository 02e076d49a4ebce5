package app.discover

/**
 * The fragment is held strongly; reloadProfile runs at invocation time.
 */
internal class RefreshDiscoverAction(private val discover: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        discover.reloadProfile()
    }
}
