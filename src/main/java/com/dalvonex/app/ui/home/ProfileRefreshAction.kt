/*
 * Callback that asks the fragment to open its profile destination.
 */
package com.dalvonex.app.ui.home

internal class ProfileRefreshAction(private val fragment: ViewProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.openProfileDestination()
    }
}
