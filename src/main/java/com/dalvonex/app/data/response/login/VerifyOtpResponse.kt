/*
 * Holds one flat record of account identity, auth token, profile completion, onboarding stage,
 * feature switches and selfie or liveness verification settings. As a Kotlin data class, it gets
 * equals, hashCode, copy and toString built from every constructor property.
 */
package com.dalvonex.app.data.response.login

import com.dalvonex.app.data.response.onboarding.PreDiscoverScreenText
import com.dalvonex.app.data.enum_.ApplicationStage
import com.dalvonex.app.domain.model.ReviewWarning
import com.dalvonex.app.domain.model.VideoInformation

/**
 * Only selfie_compression_size and attempts_left have no default, so every constructor call must
 * pass both. The rest start at 0, false, null or an empty list, and application_stage starts as
 * the toString() text of ApplicationStage.general_information_stage_1. Most properties are var, so
 * changing one after creation also changes equals and hashCode results. application_stage_v2 and
 * pre_discover_screen_text are nullable despite their defaults, so readers must handle null.
 */
data class VerifyOtpResponse(

    val id: Int = 0,
    var ref: String? = null,
    var percentage_profile_complete: Int = 0,
    var first_name: String? = null,
    var gender: String? = null,
    var about: String? = null,
    var avatar: String? = null,
    var auth_token: String? = null,
    var age: Int = 0,
    var email: String? = null,
    val message: String? = null,
    var review_warning: ReviewWarning? = null,
    var profile_state: String? = null,
    var status_v1: Boolean = false,
    var has_mobile_number: Boolean = false,
    var application_stage: String = ApplicationStage.general_information_stage_1.toString(),
    val application_stage_v2: List<String>? = emptyList(),
    val pre_discover_screen_text: PreDiscoverScreenText? = null,
    var move_image_upload_to_last_page: Boolean = false,
    var is_onboarding_phase_2: Boolean = false,
    var is_boost_active: Boolean = false,
    var is_boost_available: Boolean = false,
    var show_concierge_icon: Boolean = false,
    var zendesk_url: String? = null,
    var use_firebase_face_recognition: Boolean = false,
    var enable_instagram_connection: Boolean = false,
    var verification_status: String? = null,
    var selfie_verification_allowed: Boolean = false,
    var selfie_verification_message: String? = null,
    val show_complete_profile_popup: Boolean = false,
    var selfie_gesture: String? = null,
    var video_information_urls: VideoInformation? = null,
    var display_watch_clip: Boolean = false,
    var is_backend_error: Boolean = false,
    var your_story_form_url: String? = null,
    val can_send_competitor_data: Boolean = false,
    val use_presigned_url: Boolean = false,
    val image_inappropriate_message: String? = null,
    val selfie_compression_size: Int,
    val attempts_left: Int,
    val active_plan_type: String? = null,
    val use_liveliness_check: Boolean = false,
    val is_liveness_verified: Boolean = false,
    val meta_trigger_event_list: List<String> = emptyList()

)
