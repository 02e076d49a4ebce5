package com.dalvonex.app.ui.splashScreen

/** The older name of the launcher and nav host: the current SplashActivity serves it. */
typealias SplashActivity = com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
