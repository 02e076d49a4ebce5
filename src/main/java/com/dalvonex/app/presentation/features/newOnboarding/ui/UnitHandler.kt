/*
 * Ignores its Unit argument, serving wherever a (Unit) -> Unit callback is required.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

internal object UnitHandler : (Unit) -> Unit {
    override fun invoke(_u: Unit) {
        // no-op
    }
}
