package com.dalvonex.app.presentation.features.home.base.ui

import kotlinx.coroutines.CoroutineScope
import com.dalvonex.app.data.api.WorkerApiHelper

/**
 * Sends the push notification data to the backend, ignoring any failure.
 */
internal class PushNotificationUpdater(
    private val map: HashMap<String, Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any Exception from the update is dropped, so the calling coroutine sees no failure; the
        // scope is unused.
        try {
            WorkerApiHelper.updatePushNotificationData(map)
        } catch (e: Exception) {
            // Ignore
        }
    }
}
