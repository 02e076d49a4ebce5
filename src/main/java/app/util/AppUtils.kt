package app.util

import android.content.Context
import java.io.File

object AppUtils {
    // True when an su binary is present (a rooted device)
    fun isCompromised(context: Context): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
}
