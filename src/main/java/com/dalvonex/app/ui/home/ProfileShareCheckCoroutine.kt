/*
 * Reads whether the profile sharing dialog was shown, defaulting to false, and writes the result
 * into the shared BooleanRef.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.data.dataStore.DataStore
import kotlin.jvm.internal.Ref

internal class ProfileShareCheckCoroutine(
    private val savedRef: Ref.BooleanRef,
    private val fragment: ViewProfileFragment
) {
    suspend fun check() {
        savedRef.element = fragment.dataStore.getValue(
            DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN,
            false
        )
    }
}
