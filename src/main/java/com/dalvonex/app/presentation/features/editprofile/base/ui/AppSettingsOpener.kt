package com.dalvonex.app.presentation.features.editprofile.base.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ui.dialog.MessageDialog2

/**
 * Opens the system application settings page for this app.
 *
 * This class launches the [Settings.ACTION_APPLICATION_DETAILS_SETTINGS] intent
 * targeting the current app's package name.
 *
 * @property dialog The [MessageDialog2] instance used to access context and start the activity.
 */
internal class AppSettingsOpener(
    private val dialog: MessageDialog2
) : () -> Unit {

    override fun invoke() {
        val appSettingsIntent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The data URI takes the form "package:<packageName>", which points the settings
            // screen at this app. requireActivity throws IllegalStateException if the dialog is
            // not attached to an activity.
            data = Uri.fromParts("package", dialog.requireActivity().packageName, null)
        }
        dialog.startActivity(appSettingsIntent)
    }
}
