/*
 * Reads device and app details from Build, resources and the package manager for the given
 * context.
 */
package app.util

import android.content.Context
import android.os.Build
import com.dalvonex.app.R

class DeviceInfo(private val context: Context, private val eventLogger: EventLogger) {
    fun getDeviceModel(): String {
        return Build.BRAND + " " + Build.MODEL
    }

    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getAppName(): String {
        return context.getString(R.string.app_name)
    }

    val appVersion: String
        get() {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Falls back to "1.0.0" when the package has no versionName.
            return packageInfo.versionName ?: "1.0.0"
        }

    val isOnline: Boolean
        get() = AppUtils.isCompromised(context)
}
