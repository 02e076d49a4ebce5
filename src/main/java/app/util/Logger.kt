package app.util

import android.util.Log

/** Log facade: messages go to logcat under the given tag. */
object Logger {
    @JvmStatic
    fun logError(message: String?, e: Throwable?, tag: String?) {
        Log.e(tag ?: "Logger", message ?: "", e)
    }

    @JvmStatic fun e(message: String?, e: Throwable?, tag: String?) = logError(message, e, tag)
    @JvmStatic fun error(message: String?, e: Throwable?, tag: String? = null) = logError(message, e, tag)

    @JvmStatic
    fun log(message: String?, e: Throwable? = null, tag: String? = null) {
        Log.d(tag ?: "Logger", message ?: "", e)
    }

    @JvmStatic fun d(message: String?, e: Throwable?, tag: String?) = log(message, e, tag)
    @JvmStatic fun logDebug(tag: String?, message: String?) = log(message, null, tag)
}
