/*
 * Immutable pair of header text and sub text, both required.
 */
package com.dalvonex.app.domain.model.applicationFields

data class DetailedPhotoTip(
    val header_text: String,
    val sub_text: String,
)
