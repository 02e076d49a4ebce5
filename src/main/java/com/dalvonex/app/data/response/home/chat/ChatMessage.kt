/*
 * A mutable chat message holder where every field is optional: each is nullable, except
 * own_message, which defaults to false.
 */
package com.dalvonex.app.data.response.home.chat

class ChatMessage {
    var messageKey: String? = null
    var content: String? = null

    var content_v1: String? = null

    var type: String? = null
    var message_id: Long? = null
    var created_at: String? = null
    var own_message: Boolean = false
    var previous_chat_type: String? = null
    /**
     * These likes are nullable Booleans, so null (unknown) stays distinct from false.
     */
    var has_sender_liked: Boolean? = null
    var has_receiver_liked: Boolean? = null
    var sender_ref_id: String? = null
    var previous_message: String? = null
    var question: String? = null
    var message: String? = null
    var reply_firebase_message_id: String? = null
    var sender_name: String? = null
    /**
     * A numeric timestamp kept beside the string created_at; nothing here keeps the two in step.
     */
    var timestampCreated: Long? = null
    var url: String? = null
}
