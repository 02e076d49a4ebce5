/*
 * Suspend function object that removes the SERVICE_UNAVAILABLE entry from the activity's data
 * store; the CoroutineScope it receives goes unused.
 */
package com.dalvonex.app.presentation.features.splashScreen.ui

import com.dalvonex.app.data.dataStore.DataStore
import kotlinx.coroutines.CoroutineScope

/** Clears the stored service-unavailable flag. */
internal class ServiceUnavailableClearCoroutine(
    private val activity: SplashActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dataStore.deleteValue(DataStore.SERVICE_UNAVAILABLE)
    }
}
