/*
 * Clears the fragment's liveness-failed flag, then shows a message using the heart drawable.
 */
package app.discover

import com.dalvonex.app.R

internal class ShowCoinsToastCoroutine(
    private val fragment: DiscoverFragment,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        fragment.livenessFailed = false
        fragment.showMessageResource(R.drawable.ic_heart)
    }
}
