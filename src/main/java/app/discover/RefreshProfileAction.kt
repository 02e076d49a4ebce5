package app.discover

/**
 * This holds the fragment strongly and calls onReset each time it runs.
 */
internal class RefreshProfileAction(private val discover: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        discover.onReset()
    }
}
