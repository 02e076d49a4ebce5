/*
 * Combines a show flag, a PopupDetails value, header text and an avatar string with one Profile to
 * present together.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.domain.model.Profile

data class ProfileRecommendation(
    val show_profile: Boolean,
    val popup_details: PopupDetails,
    val header_text: String,
    val recommender_avatar: String,
    val profile_details: Profile
)
