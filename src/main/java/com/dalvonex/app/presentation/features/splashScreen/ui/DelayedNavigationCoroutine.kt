/*
 * Suspend function object that waits, then asks the activity's nav controller to follow the
 * SplashDirections.actionNext action.
 */
package com.dalvonex.app.presentation.features.splashScreen.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import navigation.SplashDirections

/** Proceeds to the next screen after 3s. */
internal class DelayedNavigationCoroutine(
    private val activity: SplashActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellable: if the scope is cancelled during this wait, navigation never runs.
        delay(3000L)

        val navAction = SplashDirections.actionNext()
        activity.getNavController().navigate(navAction)
    }
}
