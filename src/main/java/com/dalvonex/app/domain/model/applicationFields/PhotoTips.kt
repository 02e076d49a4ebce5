/*
 * Groups general photo tip lines with a list of detailed tips.
 */
package com.dalvonex.app.domain.model.applicationFields

data class PhotoTips(
    val main_text: List<String>,
    val detailed_photo_tips: List<DetailedPhotoTip>,
)
