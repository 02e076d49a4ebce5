/*
 * Holds no state, so reusing this single instance across callers shares nothing between them.
 */
package com.dalvonex.app.ui.home.matches

/** no operation */
public object ChatFragmentEmptyCallback : () -> Unit {
    override operator fun invoke() {

    }
}
