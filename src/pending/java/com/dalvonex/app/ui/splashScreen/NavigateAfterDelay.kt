package com.dalvonex.app.ui.splashScreen

import navigation.AppDestinations
import kotlinx.coroutines.delay

internal suspend fun SplashActivity.navigateAfterDelay() {
    // Cancelling the calling coroutine during this three-second wait also skips the navigation.
    delay(3000L)
    navController.r(AppDestinations.splashDestination.toDirections())
}
