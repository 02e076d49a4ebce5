/*
 * Callbacks from PubNubChatClient to the chat screen for connection state, channel lists, fetched
 * history, incoming messages and reaction changes.
 */
package app.util

import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.domain.model.chat.PubnubMessageObject

/**
 * What PubNubChatClient reports to the chat screen. Calls may come from a client callback thread.
 */
interface ChatEventListener {
    fun onSubscribed()
    fun onConnect()
    fun onDisconnect()
    fun onConnectionError(event: String, error: String)
    fun onLogEvent(event: String, error: String)
    fun onChannelsUpdated(list: List<String>)
    fun onMessagesFetched(messages: List<PubnubMessageObject>, timetoken: Long?, scrollToBottom: Boolean, allMessagesLoaded: Boolean)
    /**
     * Carries the same scrollToBottom flag as onMessagesFetched, for a fetch that returned
     * nothing.
     */
    fun onNoMessages(scrollToBottom: Boolean)
    fun onMessageReceived(receivedMessage: FirebaseMessage, channel: String)
    fun onReactionEvent(messageTimeToken: Long, event: String)
    fun onReactionAdded(actionTimeToken: Long, messageTimeToken: Long, message: FirebaseMessage)
    fun onReactionRemoved(message: FirebaseMessage)
}
