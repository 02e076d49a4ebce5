/*
 * Gives the AppUtils helpers extension forms, each passing its receiver as the first argument.
 * Only disableViewTemporarily(delayMs) does its own work: it applies the same lock with a delay
 * the caller chooses instead of the one-second CLICK_DELAY_MS.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// Receiver forms of the helpers in AppUtils.kt.
fun View.disableViewTemporarily() = AppUtils.disableViewTemporarily(this)
fun DialogFragment.showDialogSafely(manager: FragmentManager, tag: String?) = AppUtils.showDialogSafely(this, manager, tag)
fun Context.showTemporaryMessage(view: View, message: String?) = AppUtils.showTemporaryMessage(this, view, message)
fun Throwable.logException() = AppUtils.logException(this)
fun Number.dpToPixels(context: Context?): Int = AppUtils.dpToPixels(this, context)
fun Context.getCountryCode(): String = AppUtils.getCountryCode(this)
fun Long.formatUtcDate(): String = AppUtils.formatUtcDate(this)
fun Context.sendEmail(subject: String, body: String, to: String) = AppUtils.sendEmail(this, subject, body, to)
fun Activity.openCustomTab(intent: androidx.browser.customtabs.CustomTabsIntent, uri: Uri) = AppUtils.openCustomTab(this, intent, uri)
/**
 * The same one-second lock as disableViewTemporarily, under another name.
 */
fun View.disableActionTemporarily() = AppUtils.disableViewTemporarily(this)
/**
 * With delayMs 500 the view is enabled again after half a second.
 */
fun View.disableViewTemporarily(delayMs: Long) {
    isEnabled = false
    postDelayed({ isEnabled = true }, delayMs)
}
fun View.hideKeyboard() = AppUtils.hideKeyboard(this)
