/*
 * Holds one chat message as a flat set of mutable fields: text, sender and receiver details, media
 * URLs, like flags, reply links and time tokens. Every field has a default, null or false, so an
 * instance can start empty and be filled in later.
 */
package com.dalvonex.app.domain.model.chat

/**
 * With a default on every parameter, Kotlin also gives a no-argument constructor on the JVM; the
 * data-class equals, hashCode and copy cover all fields, and server_time accepts a value of any
 * type.
 */
data class FirebaseMessage(
    // ── Text ──────────────────────────────────────────────────────────────────
    var question: String? = null,
    var content: String? = null,

    var created_at: String? = null,
    var receiver_avatar: String? = null,

    var receiver_id: Int? = null,
    var receiver_name: String? = null,
    var receiver_ref_id: String? = null,
    var seen: String? = null,
    var sender_avatar: String? = null,
    var audio_url: String? = null,
    var sender_id: Int? = null,
    var sender_name: String? = null,
    var sender_ref_id: String? = null,
    var type: String? = null,
    var url: String? = null,

    var message_type: String? = null,
    var image_url: String? = null,
    var option_id1: Int? = null,
    var option_id2: Int? = null,
    var ref_id: String? = null,
    var caller_message: String? = null,
    var receiver_message: String? = null,
    var date: String? = null,

    var messageKey: String? = null,
    var has_sender_liked: Boolean = false,
    var has_receiver_liked: Boolean = false,
    var server_time: Any? = null,
    var reply_firebase_message_id: String? = null,
    var previous_message: String? = null,
    var optional_relationship_goal_message: String? = null,
    var own_message: Boolean = false,

    var messageTimeToken: Long? = null,
    var actionTimeToken: Long? = null,
    var title: String? = null,
    var previous_chat_type: String? = null,
    var text: String? = null
)
