package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate
import com.adjust.sdk.Adjust
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.di.AppApplication
import com.dalvonex.app.models.responses.ErrorResponse
import com.google.gson.Gson
import okhttp3.ResponseBody
import unnamed.PrefsManager
import java.util.Calendar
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

    /** The older screens' form: a toast in the fragment's context, if it still has one. */
    @JvmStatic
    fun showToast(fragment: androidx.fragment.app.Fragment, message: String?) = showToast(fragment.context, message)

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

    private var lastClickTime = 0L

    /** False for a second tap within the click delay of the last allowed one. */
    @JvmStatic
    fun isClickAllowed(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_DELAY_MS) return false
        lastClickTime = now
        return true
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = AppApplication.instance?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Runs before super.onCreate of the legacy screens: they are drawn in the light theme. */
    @JvmStatic
    fun prepareActivity(activity: Activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** True when the id is the signed-in user's own. */
    @JvmStatic
    fun isOwnUser(userId: String?): Boolean = userId != null && userId == PrefsManager.getInstance().getString("USER_ID", null)

    @JvmStatic
    fun isOwnUser(userId: Int): Boolean = isOwnUser(userId.toString())

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logException(e)
        }
    }

    /** Opens the support page the server gave (SUPPORT_URL). */
    @JvmStatic
    fun openSupport(context: Context, message: String?) = openUrl(context, PrefsManager.getInstance().getString("SUPPORT_URL", null))

    @JvmStatic
    fun clearUserData(context: Context) = PrefsManager.getInstance().clear()

    @JvmField
    var isSessionActive = true

    /** First letter upper case, e.g. "riya" -> "Riya". */
    @JvmStatic
    fun formatName(name: String?): String = name?.trim()?.replaceFirstChar { it.uppercaseChar() } ?: ""

    @JvmStatic
    fun parseError(body: ResponseBody?): ErrorResponse? =
        try { Gson().fromJson(body?.charStream(), ErrorResponse::class.java) } catch (e: Exception) { null }

    private fun parseIso(date: String): Date? =
        try { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date) } catch (e: Exception) { null }

    /** Day of a chat message, e.g. "05 Mar 2024", from its millis timestamp or else its ISO created_at. */
    @JvmStatic
    fun getCalendarDate(createdAt: String?, timestamp: Any?): String {
        val date = (timestamp as? Long)?.let { Date(it) } ?: createdAt?.let { parseIso(it) } ?: return ""
        return SimpleDateFormat("dd MMM yyyy", Locale.US).format(date)
    }

    /** Time of a chat message, e.g. "10:05 AM", from its millis or else its ISO date. */
    @JvmStatic
    fun formatMessageTime(date: String?, timeInMillis: Long): String {
        val d = if (timeInMillis > 0) Date(timeInMillis) else date?.let { parseIso(it) } ?: return ""
        return SimpleDateFormat("hh:mm a", Locale.US).format(d)
    }

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Height in centimetres as feet and inches, e.g. 170 -> 5' 7". */
    @JvmStatic
    fun formatHeight(cm: Int): String {
        val inches = Math.round(cm / 2.54).toInt()
        return "${inches / 12}' ${inches % 12}\""
    }

    @JvmStatic
    fun isDebugMode(): Boolean = AppApplication.instance?.let { it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } == true

    /** Flag emoji of a two-letter country code, e.g. "IN". */
    @JvmStatic
    fun getCountryPrefix(countryCode: String?): String =
        countryCode?.uppercase(Locale.US)?.takeIf { it.length == 2 }?.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }?.joinToString("") ?: ""

    /** "5 March 1990" -> "05 Mar 1990"; a chat message's ISO created_at gives its day as getCalendarDate shows it. */
    @JvmStatic
    fun formatDate(date: String): String =
        try { SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parseIso(date) ?: SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).parse(date)!!) } catch (e: Exception) { date }

    /** Age in whole years at today for a birth date as the forms take it: day, month (1-12), year. */
    @JvmStatic
    fun calculateAge(day: Int, month: Int, year: Int): Int {
        val today = Calendar.getInstance()
        val thisMonth = today.get(Calendar.MONTH) + 1
        var age = today.get(Calendar.YEAR) - year
        if (thisMonth < month || thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day) age--
        return age
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        try { context.packageManager.getPackageInfo(packageName, 0); true } catch (e: PackageManager.NameNotFoundException) { false }

    @JvmStatic
    fun getPackageName(): String? = AppApplication.instance?.packageName

    @JvmStatic
    fun getAppVersion(): Int = AppApplication.instance?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } ?: 0

    private const val DAY_FORMAT = "yyyy-MM-dd"

    private fun sessionValue(key: String): String? = PrefsManager.getInstance().getString(key, null)

    /** False once the stored profile state is a deactivated (paused) one or disabled. */
    @JvmStatic
    fun isAccountActive(): Boolean = sessionValue("USER_PROFILE_STATE")?.let { !it.endsWith("deactivated") && it != "disabled" } ?: true

    /** A subscription plan is stored for the user. */
    @JvmStatic
    fun isPremium(): Boolean = !sessionValue("USER_SUBSCRIPTION_PLAN").isNullOrEmpty()

    /** Subscribers see their payment info; others are sent to the purchase. */
    @JvmStatic
    fun canShowPaymentInfo(): Boolean = isPremium()

    /** Subscribers can buy extra invites. */
    @JvmStatic
    fun isInvitesEnabled(): Boolean = isPremium()

    /** Support mails mark a subscriber's ref id. */
    @JvmStatic
    fun shouldMarkRefId(): Boolean = isPremium()

    /** Subscribers may write first in a new match. */
    @JvmStatic
    fun canStartConversation(): Boolean = isPremium()

    @JvmStatic
    fun isInstagramConnected(): Boolean = !sessionValue("INSTAGRAM_USER_NAME").isNullOrEmpty()

    /** The analytics parameter that names where a screen was opened from. */
    @JvmStatic
    fun getSourceKey(): String = "source"

    /** Keeps the push token in the app's data store too. */
    @JvmStatic
    fun saveFcmToken(token: String) {
        AppApplication.instance?.dataStore?.setValue(DataStore.GCM_TOKEN, token)
    }

    /** The attribution id of this install, null until the SDK has one. */
    @JvmStatic
    fun getAdjustId(): String? = Adjust.getAdid()

    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat(DAY_FORMAT, Locale.US).format(Date())

    /** Whole days from a getCurrentDate() text to today, as text; "0" for none. */
    @JvmStatic
    fun getDaysSince(date: String?): String {
        val then = try { SimpleDateFormat(DAY_FORMAT, Locale.US).parse(date ?: "") } catch (e: Exception) { null } ?: return "0"
        return ((System.currentTimeMillis() - then.time) / 86_400_000L).toString()
    }

    /** Opens the page in a custom tab of the activity. */
    @JvmStatic
    fun openCustomTab(activity: Activity, intent: androidx.browser.customtabs.CustomTabsIntent, uri: Uri) = intent.launchUrl(activity, uri)

    /** Opens the mail app with a message to the given address. */
    @JvmStatic
    fun sendEmail(context: Context, subject: String, body: String, to: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body)
        try { context.startActivity(intent) } catch (e: ActivityNotFoundException) { logException(e) }
    }

    /** Shares the text and link through the system chooser. */
    @JvmStatic
    fun shareLink(context: Context, link: String?, text: String) =
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text\n${link ?: ""}".trim()), null))

    /** A height label like 5'7" back to centimetres (inverse of formatHeight). */
    @JvmStatic
    fun parseHeight(label: String): Int {
        val (feet, inches) = Regex("\\d+").findAll(label).map { it.value.toInt() }.toList().let { it.getOrElse(0) { 0 } to it.getOrElse(1) { 0 } }
        return Math.round((feet * 12 + inches) * 2.54).toInt()
    }

    /** The Paytm payment service; a new one a payment. */
    @JvmStatic
    fun getPaymentService(): unnamed.PaytmTransactionManager = unnamed.PaytmTransactionManager()
}

fun disableViewTemporarily(view: View?) = AppUtils.disableViewTemporarily(view)
fun showDialogSafely(dialog: DialogFragment, manager: FragmentManager, tag: String?) = AppUtils.showDialogSafely(dialog, manager, tag)
fun showTemporaryMessage(context: Context?, view: View, message: String?) = AppUtils.showTemporaryMessage(context, view, message)
fun showToast(context: Context?, message: String?) = AppUtils.showToast(context, message)
fun logException(e: Throwable?) = AppUtils.logException(e)
fun dpToPixels(dp: Number, context: Context?): Int = AppUtils.dpToPixels(dp, context)
fun formatUtcDate(millis: Long): String = AppUtils.formatUtcDate(millis)
fun getCountryCode(context: Context?): String = AppUtils.getCountryCode(context)
fun shareLink(context: Context, link: String?, text: String) = AppUtils.shareLink(context, link, text)
