/*
 * Data class that pairs a Profile with its report options, an optional message, a deleted flag and
 * owner and exclusivity details. Only user and intro_questions are var, so only they can be
 * reassigned after construction.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.data.response.home.edit_profile.IcebreakerQuestion
import com.dalvonex.app.domain.model.Profile

/**
 * report_options, message and intro_questions have defaults; deleted, own_info, exclusivity and
 * ref must always be supplied.
 */
data class ProfileResponse(
    var user: Profile,
    val report_options: List<DeleteReportReasons> = emptyList(),
    val message: String? = null,
    val deleted: Boolean,
    val own_info: OwnInfo,
    val exclusivity: Exclusivity,
    val ref: String,
    var intro_questions: List<IcebreakerQuestion> = mutableListOf()
)
