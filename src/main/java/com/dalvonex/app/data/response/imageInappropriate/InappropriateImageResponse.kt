/*
 * Carries a photo-related response: a status flag, a list of Photo items, a profile state
 * defaulting to image_inappropriate, and selfie and liveness fields.
 */
package com.dalvonex.app.data.response.imageInappropriate

import com.dalvonex.app.domain.model.profile.Photo

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class InappropriateImageResponse(
    val status: Boolean=false,
    var gesture_failure: Boolean=false,
    var images: MutableList<Photo> = mutableListOf(),
    var profile_state: String ="image_inappropriate",
    val self_verification_required: Boolean=false,
    var attempts_left: Int=4,
    var selfie_url: String="",
    var message: String?= null,
    var liveness_response: Any? = null,
    var signature_v1: String = "",
    var is_backup_key: String = ""
)
