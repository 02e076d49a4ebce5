package com.dalvonex.app.presentation.features.splashScreen.ui

/** Resumes the splash flow of [activity] when run. */
internal class DeferredStartRunnable(
    private val activity: SplashActivity,
) : Runnable {
    override fun run() {
        // Keeps a strong reference to the activity until this runs.
        SplashActivity.resumeSplash(activity)
    }
}
