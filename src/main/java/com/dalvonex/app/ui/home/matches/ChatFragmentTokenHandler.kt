/*
 * Handles a new push token in four steps. It saves the token in the data store, caches it on the
 * home view model and registers the view model's current channel list for push with it. Finally it
 * passes the token to the event logger's uninstall tracking.
 */
package com.dalvonex.app.ui.home.matches

import app.util.PubNubChatClient as PubnubHelper
import com.dalvonex.app.data.dataStore.DataStore

public class ChatFragmentTokenHandler(private val fragment: ChatFragment) : (String) -> Unit {
    override operator fun invoke(token: String) {
        onTokenReceived(token)
    }

    fun onTokenReceived(token: String) {
        fragment.dataStore.setValue(DataStore.GCM_TOKEN, token)
        fragment.homeViewModel.fcmToken = token
        PubnubHelper.addPushChannels(
            fragment.homeViewModel.channelList,
            token
        )
        fragment.eventLogger.updateUninstallToken(token)
    }
}
