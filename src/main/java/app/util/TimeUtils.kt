package app.util

/** Time limits of the app's waits. */
object TimeUtils {
    /** How long a screen waits for remote config before it uses the built-in keys. */
    fun remoteConfigTimeoutMillis(): Long = 3000L
}
