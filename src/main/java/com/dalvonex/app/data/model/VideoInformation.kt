/*
 * Four required strings, one each for the named topics below.
 */
package com.dalvonex.app.data.model

data class VideoInformation(
    val five_points_someone: String,
    val aisle_concierge: String,
    val safety_tips: String,
    val selfie_verification: String
)
