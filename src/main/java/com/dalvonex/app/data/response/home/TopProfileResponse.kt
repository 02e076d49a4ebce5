/*
 * Groups profiles with a refresh time string; only daily_requests_left is var, so it can change in
 * place.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.domain.model.Profile

data class TopProfileResponse(
    val users: List<Profile>,
    val next_refresh_time: String,
    var daily_requests_left: Int,
)
