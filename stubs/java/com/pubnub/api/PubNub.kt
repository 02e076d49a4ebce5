// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served), com.pubnub.api package:
// PubNub, UserId, PubNubException and Endpoint. No network: all clients of the process share one
// in-memory service (history, channel groups, message actions) and publish reaches the listeners of
// every client subscribed to the channel or to a channel group holding it. Calls complete at once.
package com.pubnub.api

import com.google.gson.Gson
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNPushEnvironment
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAllChannelsResult
import com.pubnub.api.models.consumer.history.Action
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.api.v2.callbacks.EventListener
import com.pubnub.api.v2.callbacks.Result

data class UserId(val value: String)

class PubNubException(val errorMessage: String?) : Exception(errorMessage)

class Endpoint<T>(private val run: () -> T) {
    fun sync(): T = run()

    /**
     * The callback runs on the calling thread before async returns, and only a PubNubException
     * becomes a failure; the SDK calls back later from its own threads.
     */
    fun async(callback: (Result<T>) -> Unit) {
        callback(try { Result.success(run()) } catch (e: PubNubException) { Result.failure(e) })
    }
}

class PubNub private constructor(val configuration: PNConfiguration) {
    private val channels = mutableSetOf<String>()
    private val groups = mutableSetOf<String>()
    private val listeners = mutableListOf<SubscribeCallback>()
    private var token: String? = null

    /**
     * The token is only stored and no call here checks it, whereas PubNub's access manager grants
     * or denies requests by it.
     */
    fun setToken(token: String?) { this.token = token }

    /**
     * pushType, topic and environment are ignored, so devices are keyed by channel alone, while
     * PubNub keeps FCM and APNs2 registrations apart.
     */
    fun addPushNotificationsOnChannels(pushType: PNPushType, channels: List<String>, deviceId: String, topic: String? = null, environment: PNPushEnvironment = PNPushEnvironment.DEVELOPMENT) =
        Endpoint { synchronized(push) { channels.forEach { push.getOrPut(it) { mutableSetOf() }.add(deviceId) } } }

    fun removePushNotificationsFromChannels(pushType: PNPushType, channels: List<String>, deviceId: String, topic: String? = null, environment: PNPushEnvironment = PNPushEnvironment.DEVELOPMENT) =
        Endpoint { synchronized(push) { channels.forEach { push[it]?.remove(deviceId) } } }

    fun addChannelsToChannelGroup(channels: List<String>, channelGroup: String) =
        Endpoint { synchronized(channelGroups) { channelGroups.getOrPut(channelGroup) { mutableSetOf() }.addAll(channels) } }

    fun listChannelsForChannelGroup(channelGroup: String) =
        Endpoint { PNChannelGroupsAllChannelsResult(synchronized(channelGroups) { channelGroups[channelGroup]?.toList() ?: emptyList() }) }

    fun publish(channel: String, message: Any) = Endpoint {
        val item = synchronized(history) {
            PNFetchMessageItem(configuration.userId.value, Gson().toJsonTree(message), null, nextTimetoken(), mutableMapOf())
                .also { history.getOrPut(channel) { mutableListOf() }.add(it) }
        }
        val result = PNMessageResult(item.message, configuration.userId.value, item.timetoken, channel)
        receivers(channel).forEach { (pn, l) -> l.message(pn, result) }
        PNPublishResult(item.timetoken!!)
    }

    /**
     * With no limit, 25 messages per channel are returned whatever the channel count; PubNub's
     * default is 100 for a single channel without actions.
     */
    fun fetchMessages(channels: List<String>, page: PNBoundedPage = PNBoundedPage(), includeMeta: Boolean = false, includeMessageActions: Boolean = false) = Endpoint {
        val found = synchronized(history) {
            channels.associateWith { ch ->
                (history[ch] ?: emptyList<PNFetchMessageItem>())
                    .filter { (page.start == null || it.timetoken!! < page.start) && (page.end == null || it.timetoken!! >= page.end) }
                    .takeLast(page.limit ?: 25)
                    .map { if (includeMessageActions) it.copy(actions = it.actions!!.mapValues { a -> a.value.filterValues { v -> v.isNotEmpty() }.mapValues { v -> v.value.toList() } }
                        .filterValues { a -> a.isNotEmpty() }) else it.copy(actions = null) }
            }.filterValues { it.isNotEmpty() }
        }
        PNFetchMessagesResult(found, null)
    }

    fun addMessageAction(channel: String, action: PNMessageAction) = Endpoint {
        val added = synchronized(history) {
            val item = history[channel]?.firstOrNull { it.timetoken == action.messageTimetoken }
                ?: throw PubNubException("Message not found")
            action.uuid = configuration.userId.value
            action.actionTimetoken = nextTimetoken()
            @Suppress("UNCHECKED_CAST")
            val byType = (item.actions as MutableMap<String, MutableMap<String, MutableList<Action>>>).getOrPut(action.type) { mutableMapOf() }
            byType.getOrPut(action.value) { mutableListOf() }.add(Action(action.uuid!!, action.actionTimetoken!!))
            action
        }
        receivers(channel).forEach { (pn, l) -> l.messageAction(pn, PNMessageActionResult("added", added, channel)) }
        added
    }

    fun removeMessageAction(channel: String, messageTimetoken: Long, actionTimetoken: Long) = Endpoint {
        val removed = synchronized(history) {
            val item = history[channel]?.firstOrNull { it.timetoken == messageTimetoken } ?: throw PubNubException("Message not found")
            item.actions!!.entries.firstNotNullOfOrNull { (type, values) ->
                values.entries.firstNotNullOfOrNull { (value, list) ->
                    list.firstOrNull { it.actionTimetoken == actionTimetoken }?.let {
                        (list as MutableList<Action>).remove(it)
                        PNMessageAction(type, value, messageTimetoken).apply { uuid = it.uuid; this.actionTimetoken = actionTimetoken }
                    }
                }
            } ?: throw PubNubException("Action not found")
        }
        receivers(channel).forEach { (pn, l) -> l.messageAction(pn, PNMessageActionResult("removed", removed, channel)) }
    }

    /**
     * Listeners get PNConnectedCategory within this call, whereas the SDK reports it once its
     * subscribe loop has connected.
     */
    fun subscribe(channels: List<String> = emptyList(), channelGroups: List<String> = emptyList()) {
        this.channels.addAll(channels)
        groups.addAll(channelGroups)
        synchronized(clients) { clients.add(this) }
        listeners.toList().forEach { it.status(this, PNStatus(PNStatusCategory.PNConnectedCategory)) }
    }

    fun unsubscribe(channels: List<String> = emptyList(), channelGroups: List<String> = emptyList()) {
        this.channels.removeAll(channels.toSet())
        groups.removeAll(channelGroups.toSet())
    }

    fun unsubscribeAll() {
        channels.clear()
        groups.clear()
    }

    fun addListener(listener: SubscribeCallback) {
        listeners.add(listener)
        if (channels.isNotEmpty() || groups.isNotEmpty()) listener.status(this, PNStatus(PNStatusCategory.PNConnectedCategory))
    }

    /**
     * Does nothing, since no connection exists to restore.
     */
    fun reconnect() {}

    fun destroy() {
        listeners.clear()
        synchronized(clients) { clients.remove(this) }
    }

    private fun listensTo(channel: String) = channel in channels ||
        synchronized(channelGroups) { groups.any { channelGroups[it]?.contains(channel) == true } }

    private fun receivers(channel: String) = synchronized(clients) { clients.filter { it.listensTo(channel) } }
        .flatMap { pn -> pn.listeners.filterIsInstance<EventListener>().map { pn to it } }

    companion object {
        private val clients = mutableListOf<PubNub>()
        private val history = mutableMapOf<String, MutableList<PNFetchMessageItem>>()
        private val channelGroups = mutableMapOf<String, MutableSet<String>>()
        private val push = mutableMapOf<String, MutableSet<String>>()
        private var lastTimetoken = 0L

        /** Timetokens are 100-ns units since the epoch, always increasing. */
        private fun nextTimetoken(): Long {
            lastTimetoken = maxOf(lastTimetoken + 1, System.currentTimeMillis() * 10_000)
            return lastTimetoken
        }

        fun create(configuration: PNConfiguration) = PubNub(configuration)
    }
}
