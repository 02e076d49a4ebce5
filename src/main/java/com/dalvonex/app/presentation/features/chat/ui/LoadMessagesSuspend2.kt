/*
 * Calls PubNubChatClient.disconnect, like the first variant, and also ignores its receiver scope.
 */
package com.dalvonex.app.presentation.features.chat.ui

import app.util.PubNubChatClient
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadMessagesSuspend2() {
        PubNubChatClient.disconnect()
    }
