package com.dalvonex.app.presentation.features.splashScreen.ui

import com.dalvonex.app.data.dataStore.DataStore
import kotlinx.coroutines.CoroutineScope

/** Reads the stored REF_ID value, an empty string when none is stored. */
internal class RefIdLoadCoroutine(
    private val activity: SplashActivity,
) : suspend (CoroutineScope) -> String {
    /**
     * A missing REF_ID and a stored empty string look the same to callers.
     */
    override suspend fun invoke(scope: CoroutineScope): String =
        activity.dataStore.getValue(DataStore.REF_ID, "")
}
