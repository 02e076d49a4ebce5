/*
 * Suspends while reading the auth token, then writes it into the caller-supplied reference.
 */
package com.dalvonex.app.ui.splashScreen

import com.dalvonex.app.data.dataStore.DataStore
import kotlin.jvm.internal.Ref

internal suspend fun SplashActivity.loadAuthToken(tokenRef: Ref.ObjectRef<String?>) {
    tokenRef.element = dataStore.getValue(DataStore.AUTH_TOKEN, "")
}
