package com.dalvonex.app.presentation.features.splashScreen.ui

import kotlinx.coroutines.CoroutineScope

/** Hands the activity's cached text, or an empty string, to the shared view model. */
internal class ApplyCachedTextCoroutine(
    private val activity: SplashActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cached = SplashActivity.readCachedText(activity)
        // With no cached value, the view model gets an empty string rather than null.
        activity.getSharedViewModel().textLiveData.postValue(cached?.text ?: "")
    }
}
