package app.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

// Smallest version for the data layer (the interceptor and Repository read the ad id only).
class AnalyticsTracker(val context: Context) {
    private var advertisingId: String? = null

    // Blocks the calling thread; a failed lookup gives null and is tried again next time.
    fun fetchAdvertisingId(): String? = advertisingId ?: try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id.also { advertisingId = it }
    } catch (e: Exception) {
        null
    }
}
