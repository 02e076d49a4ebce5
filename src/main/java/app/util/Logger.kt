package app.util

import android.util.Log

object Logger {
    fun logError(message: String, e: Throwable?, tag: String) {
        Log.e(tag, message, e)
    }

    fun e(message: String, e: Throwable?, tag: String) = logError(message, e, tag)
}

fun logException(throwable: Throwable) {
    Log.e("Exception", throwable.message ?: throwable.toString(), throwable)
}

fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

fun base64Encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
