/*
 * Holds one response's account, profile-completion, verification and feature-toggle values, plus
 * the user's Registration record, in a single data class.
 */
package com.dalvonex.app.data.model

import com.dalvonex.app.data.response.onboarding.Registration

/**
 * mandatory is the only var, so it alone can be reassigned after construction. Message is the only
 * parameter with a default, so callers may leave it out. The generated equals, hashCode and copy
 * cover every constructor property, and equality checks user through Registration's own equals.
 */
data class AppReleaseResponse(
    var mandatory: Boolean,
    val invalid_account: Boolean,
    val about: String,
    val age: Int,
    val popular_profile: Boolean,
    val review_warning: String?,
    val profile_state: String,
    val percentage_profile_complete: Int,
    val profile_complete_without_selfie: Int,
    val verification_status: String,
    val has_intro_question: Boolean,
    val has_mobile_number: Boolean,
    val show_explore_tab: Boolean,
    val is_boost_active: Boolean,
    val is_boost_available: Boolean,
    val has_concierge_subscription: Boolean,
    val show_concierge_icon: Boolean,
    val zendesk_url: String,
    val use_firebase_face_recognition: Boolean,
    val show_update_app: Boolean,
    val enable_instagram_connection: Boolean,
    val selfie_verification_allowed: Boolean,
    val selfie_verification_message: String?,
    val display_watch_clip: Boolean,
    val image_upload_api: String,
    val your_story_form_url: String,
    val attempts_left: Int,
    val selfie_gesture: String,
    val message: String = "",
    val user: Registration,
    val can_send_competitor_data: Boolean
)
