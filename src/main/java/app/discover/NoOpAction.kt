/*
 * Zero-argument action whose invoke does nothing and returns Unit.
 */
package app.discover

internal class NoOpAction : () -> Unit {
    override fun invoke() {}
}
