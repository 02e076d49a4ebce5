package app.util

import android.content.Context
import android.content.pm.PackageManager
import com.dalvonex.app.domain.model.Apps

/**
 * The analytics name of a home tab position (TabPagerAdapter order: discover, concierge, likes,
 * chat, profile); "" for no tab.
 */
fun getTabName(position: Int?): String = when (position) {
    0 -> "discover"
    1 -> "concierge"
    2 -> "likes_tab"
    3 -> "chat"
    4 -> "profile_page"
    else -> ""
}

/** The device's first locale, as language_COUNTRY (e.g. en_IN). */
fun getDeviceLocale(context: Context): String = context.resources.configuration.locales[0].toString()

/** The apps of the list that are installed on this device. */
fun findInstalledApps(packageManager: PackageManager, apps: List<Apps>): List<Apps> = apps.filter {
    try {
        packageManager.getPackageInfo(it.packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
