/*
 * Holds one discover user entry, where every field has a default, so a missing value becomes zero,
 * false, an empty string or an empty list.
 */
package com.dalvonex.app.data.response.discover

import com.dalvonex.app.domain.model.applicationFields.ItemValues

/**
 * Only photos is a var and can be reassigned in place; other fields change only through copy().
 */
data class User(
    val approved_time: Double = 0.0,
    val audio_note_url: String = "",
    val general_information: GeneralInformation = GeneralInformation(),
    val has_active_subscription: Boolean = false,
    val has_received_like: Boolean = false,
    val has_sent_like: Boolean = false,
    val icebreakers: List<ItemValues> =emptyList(),
    val is_connected: Boolean = false,
    val is_verified: Boolean = false,
    val last_seen: String = "",
    val last_seen_window: String = "",
    val message: String = "",
    val online_code: Int = 0,
    var photos: List<ItemValues> = emptyList(),
    val profile_answer_type: String = "",
    val profile_subtext: String = "",
    val reply_id: Int = 0,
    val reply_message: String = ""
)
