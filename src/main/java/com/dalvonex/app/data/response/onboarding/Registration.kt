/*
 * Holds account, application-stage, profile, feature-flag and call-permission values as one
 * immutable record, with no behaviour beyond the equals, hashCode, toString, copy and component
 * functions a Kotlin data class generates.
 */
package com.dalvonex.app.data.response.onboarding

import com.dalvonex.app.domain.model.ReviewWarning
import com.dalvonex.app.domain.model.VideoInformation

/**
 * Seven properties have no default and must be given in every construction: provider,
 * review_warning, status_v1, video_information_urls and the three can_ flags. Other nullable
 * fields default to null and Boolean flags default to false, so an omitted flag reads as switched
 * off. application_stage_v2 defaults to an empty list rather than null, though a caller can still
 * pass null. selfie_verification_message is non-null and defaults to an empty string.
 */
data class Registration(
    val id: Int? = null,
    val provider: String,
    val status: Boolean = false,
    val auth_token: String? = null,
    val profile_state: String? = null,
    val application_stage: String? = null,
    val application_stage_v2: List<String>? = emptyList(),
    val zendesk_url: String? = null,
    val use_firebase_face_recognition: Boolean = false,
    val use_presigned_url: Boolean = false,
    val show_weekly: Boolean = false,
    val first_name: String? = null,
    val gender: String? = null,
    val age: Int? = null,
    val avatar: String? = null,
    val about: String? = null,
    val email: String? = null,
    val message: String? = null,
    val review_warning: ReviewWarning,
    val status_v1: Boolean,
    val has_mobile_number: Boolean = false,
    val is_boost_active: Boolean = false,
    val is_boost_available: Boolean = false,
    val show_concierge_icon: Boolean = false,
    val enable_instagram_connection: Boolean = false,
    val video_information_urls: VideoInformation,
    val display_watch_clip: Boolean = false,
    val is_backend_error: Boolean = false,
    val your_story_form_url: String? = null,
    val percentage_profile_complete: Int? = null,
    val verification_status: String? = null,
    val ref: String? = null,
    val has_subscription: Boolean = false,
    val image_upload_api: String? = null,
    val selfie_verification_allowed: Boolean = false,
    val selfie_verification_message: String = "",
    val can_make_audio_call: Boolean,
    val can_make_video_call: Boolean,
    val can_play_trivia: Boolean,
    val instagram_reel_webpage_url: String? = null,
    val selfie_gesture: String? = null,
    val move_image_upload_to_last_page: Boolean = false
)
