package com.dalvonex.app.presentation.features.home.base.ui

import Ha.N_2
import com.dalvonex.app.data.api.WorkerApiHelper

/**
 * Sends the push notification data to the backend, ignoring any failure.
 */
internal class PushNotificationUpdater(
    private val map: HashMap<String, Any>
) : suspend (N_2) -> Unit {

    override suspend fun invoke(scope: N_2) {
        // Any Exception from the update is dropped, so the calling coroutine sees no failure; the
        // scope is unused.
        try {
            WorkerApiHelper.updatePushNotificationData(map)
        } catch (e: Exception) {
            // Ignore
        }
    }
}
