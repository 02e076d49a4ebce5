/*
 * Suspends to read the stored ref id and returns it directly.
 */
package com.dalvonex.app.ui.splashScreen

import com.dalvonex.app.data.dataStore.DataStore

internal suspend fun SplashActivity.loadRefId(): String? {
    return dataStore.getValue(DataStore.REF_ID, "")
}
