package com.dalvonex.app.presentation.features.chat.ui

import app.util.PubNubChatClient
import com.dalvonex.app.data.dataStore.DataStore

/**
 * Stores a newly received push token and registers it for the chat's push channels.
 */
internal class TokenCallback(
    private val fragment: ChatFragment
) : (String?) -> Unit {

    /**
     * A null token throws NullPointerException here, before anything is stored, registered or
     * sent.
     */
    fun saveToken(token: String?) {
        fragment.dataStore.setValue(DataStore.GCM_TOKEN, token!!)
        fragment.viewModel.setGcmToken(token)
        // The token is saved locally first, so it stays stored even if channel registration
        // throws.
        PubNubChatClient.addPushChannels(fragment.viewModel.pushChannels, token)
        fragment.sharedViewModel.fcmToken = token
    }

    override fun invoke(token: String?) {
        saveToken(token)
    }
}
