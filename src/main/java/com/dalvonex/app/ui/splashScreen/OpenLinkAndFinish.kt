/*
 * Acts as the update dialog's action: opens a configured link, then ends the splash activity.
 */
package com.dalvonex.app.ui.splashScreen

import android.content.Intent
import android.net.Uri
import com.dalvonex.app.R
import app.ui.dialog.ConfirmDialog as UpdateAppDialog

internal class OpenLinkAndFinish(
    private val dialog: UpdateAppDialog,
    private val activity: SplashActivity
) : () -> Unit {
    override fun invoke() {
        val link = dialog.getString(R.string.one_link)
        // ACTION_VIEW with a URI lets the system choose which app shows the link.
        dialog.startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
        })
        activity.finish()
    }
}
