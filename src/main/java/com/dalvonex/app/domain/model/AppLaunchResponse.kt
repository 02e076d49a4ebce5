/*
 * Holds one app-launch response as a single record: account and profile state, verification and
 * selfie settings, plan and boost flags, and onboarding text. The nested VideoInformation and
 * PreDiscoverScreenText objects carry the video and screen-text parts.
 */
package com.dalvonex.app.domain.model

import com.dalvonex.app.data.response.onboarding.PreDiscoverScreenText

/**
 * As a data class, it gets equals, hashCode, toString and copy built from these properties.
 * Parameters without defaults, such as zendesk_url, attempts_left and profile_state, must be
 * passed on every construction. Only active_plan_type is declared var, so it alone can be
 * reassigned afterwards.
 */
data class AppLaunchResponse(
    val status: Boolean,
    val id: Int? = null,
    val application_stage: String? = null,
    val application_stage_v2: List<String>? = emptyList(),
    val zendesk_url: String,
    val verification_status: String?,
    val selfie_verification_allowed: Boolean = false,
    val selfie_verification_message: String? = "",
    val percentage_profile_complete: Int?,
    val auth_token: String? = null,
    val selfie_compression_size: Int,
    val move_image_upload_to_last_page:Boolean = false,
    val attempts_left: Int,
    var active_plan_type: String,
    val is_boost_active: Boolean = false,
    val show_weekly: Boolean = false,
    val can_send_competitor_data: Boolean,
    val first_name: String? = null,
    val avatar: String? = null,
    val ref: String? = null,
    val gender: String? = null,
    val profile_state: String,
    val is_boost_available: Boolean = false,
    val is_onboarding_phase_2: Boolean,
    val use_presigned_url: Boolean,
    val video_information_urls: VideoInformation,
    val your_story_form_url: String? = null,
    val show_complete_profile_popup: Boolean = false,
    val age: Int?,
    val selfie_gesture: String?,
    val mandatory: Boolean,
    val invalid_account: Boolean,
    val message: String = "",
    val image_inappropriate_message: String? = null,
    val pre_discover_screen_text: PreDiscoverScreenText? = null,
    val use_liveliness_check: Boolean = false,
    val meta_trigger_event_list: List<String> = emptyList(),
    val is_liveness_verified: Boolean = false
)
