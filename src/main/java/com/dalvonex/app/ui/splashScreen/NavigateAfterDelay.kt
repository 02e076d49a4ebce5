/*
 * Holds the splash screen for a fixed pause before navigating onward.
 */
package com.dalvonex.app.ui.splashScreen

import navigation.AppDestinations
import kotlinx.coroutines.delay
import navigation.toDirections

internal suspend fun SplashActivity.navigateAfterDelay() {
    // 3000 ms; if the calling coroutine is cancelled during this suspension, the navigation below
    // never runs.
    delay(3000L)
    getNavController().navigate(AppDestinations.splashDestination.toDirections())
}
