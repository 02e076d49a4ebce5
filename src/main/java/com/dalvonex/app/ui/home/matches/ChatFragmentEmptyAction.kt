/*
 * Stateless singleton, so one shared instance can serve every zero-argument callback slot.
 */
package com.dalvonex.app.ui.home.matches

/** no operation */
public object ChatFragmentEmptyAction : () -> Unit {
    override operator fun invoke() {

    }
}
