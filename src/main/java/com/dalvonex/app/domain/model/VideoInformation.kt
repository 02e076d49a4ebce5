/*
 * Immutable holder of four strings; data-class equality compares all four fields.
 */
package com.dalvonex.app.domain.model

data class VideoInformation(
    val five_points_someone: String,
    val aisle_concierge: String,
    val safety_tips: String,
    val selfie_verification: String
)
