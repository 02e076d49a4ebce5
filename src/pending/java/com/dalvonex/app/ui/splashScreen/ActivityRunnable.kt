/*
 * Adapts the SplashActivity.showConnectivityUi call for the given activity into a Runnable.
 */
package com.dalvonex.app.ui.splashScreen

internal class ActivityRunnable(private val activity: SplashActivity) : Runnable {
    override fun run() = SplashActivity.showConnectivityUi(activity)
}
