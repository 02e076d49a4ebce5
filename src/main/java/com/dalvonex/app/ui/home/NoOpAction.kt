/*
 * Singleton no-argument callback whose invoke does nothing at all.
 */
package com.dalvonex.app.ui.home

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
