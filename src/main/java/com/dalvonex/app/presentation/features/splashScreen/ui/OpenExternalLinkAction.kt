package com.dalvonex.app.presentation.features.splashScreen.ui

import android.content.Intent
import android.net.Uri
import com.dalvonex.app.R
import app.ui.dialog.ConfirmDialog

/**
 * Opens the URL from `R.string.sdkUrlPrefix` with an `ACTION_VIEW` intent
 * and finishes the activity.
 */
internal class OpenExternalLinkAction(
    private val dialog: ConfirmDialog,
    private val activity: SplashActivity,
) : () -> Unit {
    override fun invoke() {
        val url = dialog.getString(R.string.sdkUrlPrefix)
        // The string is parsed as given, and the intent names no explicit target app.
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse(url)
        dialog.startActivity(intent)
        // Finishing right after the launch means back does not return to the splash.
        activity.finish()
    }
}
