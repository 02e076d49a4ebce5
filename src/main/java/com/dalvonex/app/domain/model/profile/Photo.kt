/*
 * Profile photo record holding image, prompt pairing, face-detection and replacement state.
 */
package com.dalvonex.app.domain.model.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Photo(
    val photo_id: String? = null,
    var photo: String? = null,
    val selected: Boolean = false,
    val status: String? = null,
    var prompt_id: Int? = null,
    var prompt: String? = null,
    var isFaceDetected: Boolean? = null,
    var faceDetectionTime: Long? = null,
    var original_image_path: String? = null,
    var previous_image_url: String? = null,
    var feedback_prompt_v3: FeedbackPrompt? = null,
    var is_replace: Boolean = false,
) : Parcelable
