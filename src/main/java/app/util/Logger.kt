/*
 * Sends messages to logcat through alias names. Each one ends in logError (Log.e) or log (Log.d);
 * a null tag becomes "Logger" and a null message an empty string.
 */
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

    @JvmStatic @JvmOverloads
    fun log(message: String?, e: Throwable? = null, tag: String? = null) {
        Log.d(tag ?: "Logger", message ?: "", e)
    }

    @JvmStatic fun d(message: String?, e: Throwable?, tag: String?) = log(message, e, tag)
    /**
     * Takes the tag first, the reverse of the other methods.
     */
    @JvmStatic fun logDebug(tag: String?, message: String?) = log(message, null, tag)

    /** The same facade under the name the payment and menu screens use. */
    object Log2 {
        fun debug(message: String?, tag: String?) = log(message, null, tag)
        fun error(message: String?, e: Throwable?, tag: String?) = logError(message, e, tag)
        fun logError(message: String?, e: Throwable?, tag: String?) = Logger.logError(message, e, tag)
    }
}

/**
 * Each pair of hex digits becomes one byte, e.g. "0aff" gives 10 and -1. An odd last digit is
 * dropped, and a non-hex pair throws NumberFormatException.
 */
fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

fun base64Encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
