/*
 * A second callback that does nothing, for places that require an action.
 */
package app.discover

internal object EmptyAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
