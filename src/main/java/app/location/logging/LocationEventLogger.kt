package app.location.logging

import android.content.Context
import android.os.Bundle
import app.util.EventLogger
import kotlin.random.Random
class LocationEventLogger(context: Context) {
    private val logger = EventLogger(context)

    companion object {
        // Decided once per process, so only a small random sample of processes logs
        private val sampled = Random.nextDouble() <= 0.0001
    }

    private fun isGpsEvent(event: String?): Boolean {
        // A null event is never treated as a gps event, so it is never logged.
        return event?.let { it.contains("gps") } ?: false
    }

    fun logEvent(event: String?, params: Bundle?) {
        // Both conditions must hold, so unsampled processes drop even gps events.
        if (sampled && isGpsEvent(event))
            logger.logEvent(event!!, params)
    }
}
