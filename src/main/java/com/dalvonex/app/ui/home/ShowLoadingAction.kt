/*
 * Shows the progress overlay first, then asks the fragment to block the profile.
 */
package com.dalvonex.app.ui.home

import android.view.View

internal class ShowLoadingAction(private val fragment: ViewProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.getBinding().progressOverlay.visibility = View.VISIBLE
        fragment.blockProfile()
    }
}
