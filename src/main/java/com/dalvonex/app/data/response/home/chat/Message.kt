/*
 * Holds one chat conversation entry as a data class, so the generated equals and copy cover every
 * constructor field.
 */
package com.dalvonex.app.data.response.home.chat

/**
 * Date, message, unread and two sent flags are var and can change in place; is_initiator and
 * older_messages_present default to false.
 */
data class Message(
    var date: String,
    val pubnub_channel: String,
    var message: String,
    val conversation_id: Int,
    val initiator_id: Int,
    val link_type: String?,
    val link_time: String,
    val is_full_connection: Boolean,
    var no_message_sent: Boolean,
    val sent_from_for_you: Boolean,
    val is_initiator: Boolean = false,
    val avatar: String?,
    val ref: String,
    val ref_id: String,
    val can_send_message: Boolean,
    val first_name: String,
    var unread: Boolean,
    val is_boost_connection: Boolean,
    var has_sent_last_message: Boolean,
    val older_messages_present: Boolean = false,
)
