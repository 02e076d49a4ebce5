/*
 * Holds a list of Profile entries with three cursor strings, a message flag, report options and a
 * liked-profiles count.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.data.response.discover.ReportOption
import com.dalvonex.app.domain.model.Profile

/**
 * Every field has a default, so an empty instance needs no arguments. Only the two numbered
 * cursors are var and can be reassigned later.
 */
data class RecentPassResponse(
    val users: MutableList<Profile> = mutableListOf(),
    val nextCursor: String? = null,
    var nextCursor_1: String? = null,
    var nextCursor_2: String? = null,
    val show_message: Boolean = false,
    val report_options: List<ReportOption> = emptyList(),
    val liked_profiles_count: Int = 0
)
