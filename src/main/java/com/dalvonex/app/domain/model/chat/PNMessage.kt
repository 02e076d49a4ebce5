/*
 * Carries one chat message as Gson reads it from JSON, with each property tied to a snake_case key
 * through SerializedName. Every parameter has a default, so Kotlin also gives the class a
 * no-argument constructor that Gson can use. When a key is absent, its string property stays null
 * and the three like and ownership flags stay false.
 */
package com.dalvonex.app.domain.model.chat

import com.google.gson.annotations.SerializedName

data class
/**
 * previousChatType is filled from message_type, not from a key of its own name. Renaming a Kotlin
 * property leaves parsing unchanged, but editing an annotation changes which JSON field fills it.
 */
PNMessage(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("message_type")
    var previousChatType: String? = null,
    @SerializedName("has_sender_liked")
    var hasSenderLiked: Boolean = false,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("own_message")
    var ownMessage: Boolean = false,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("optional_relationship_goal_message")
    var optionalRelationshipGoalMessage: String? = null,
    @SerializedName("content_v1")
    var contentV1: String? = null,
    @SerializedName("sender_ref_id")
    var senderRefId: String? = null,
    @SerializedName("sender_name")
    var senderName: String? = null,
    @SerializedName("has_receiver_liked")
    var hasReceiverLiked: Boolean = false,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("previous_message")
    var previousMessage: String? = null,
    @SerializedName("audio_url")
    var audioUrl: String? = null,
    @SerializedName("firebase_message_id")
    var firebaseMessageId: String? = null,
    @SerializedName("question")
    var question: String? = null
)
