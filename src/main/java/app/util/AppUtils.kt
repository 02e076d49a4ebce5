package app.util

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Shared view, message and format helpers; the top-level functions below call these. */
object AppUtils {
    // True when an su binary is present (a rooted device)
    fun isCompromised(context: Context): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { java.io.File(it).exists() }

    private const val CLICK_DELAY_MS = 1000L

    /** Disables the view and enables it again after a second, against double taps. */
    @JvmStatic
    fun disableViewTemporarily(view: View?) {
        view ?: return
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, CLICK_DELAY_MS)
    }


    /** Shows the dialog unless it is already added or the manager has saved its state. */
    @JvmStatic
    fun showDialogSafely(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
        if (!dialog.isAdded && !manager.isStateSaved) dialog.show(manager, tag)
    }

    @JvmStatic
    fun showTemporaryMessage(context: Context?, view: View, message: String?) {
        if (message.isNullOrEmpty()) return
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }


    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun logException(e: Throwable?) {
        Log.e("AppUtils", e?.message, e)
    }

    @JvmStatic
    fun dpToPixels(dp: Number, context: Context?): Int {
        val density = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    /** Formats epoch millis as an ISO-8601 UTC timestamp. */
    @JvmStatic
    fun formatUtcDate(millis: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }

    /** Country of the device locale, e.g. "IN". */
    @JvmStatic
    fun getCountryCode(context: Context?): String =
        (context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()).country

    /** True for an id made of zeros and dashes only (an advertising id the user reset). */
    @JvmStatic
    fun isZeroValue(id: String): Boolean = id.all { it == '0' || it == '-' }

    @JvmStatic
    fun generateUuid(): String = UUID.randomUUID().toString()
}

fun disableViewTemporarily(view: View?) = AppUtils.disableViewTemporarily(view)
fun showDialogSafely(dialog: DialogFragment, manager: FragmentManager, tag: String?) = AppUtils.showDialogSafely(dialog, manager, tag)
fun showTemporaryMessage(context: Context?, view: View, message: String?) = AppUtils.showTemporaryMessage(context, view, message)
fun showToast(context: Context?, message: String?) = AppUtils.showToast(context, message)
fun logException(e: Throwable?) = AppUtils.logException(e)
fun dpToPixels(dp: Number, context: Context?): Int = AppUtils.dpToPixels(dp, context)
fun formatUtcDate(millis: Long): String = AppUtils.formatUtcDate(millis)
fun getCountryCode(context: Context?): String = AppUtils.getCountryCode(context)
