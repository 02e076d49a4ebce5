/*
 * A callback that does nothing, for places that require an action.
 */
package app.discover

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
