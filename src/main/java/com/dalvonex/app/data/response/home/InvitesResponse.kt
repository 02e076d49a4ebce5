/*
 * Bundles invite and user Profile lists, report and sort options, counts, a refresh duration and
 * display texts into one response. Every field except can_see_profile has a default, so that flag
 * must always be supplied.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.domain.model.Profile

/**
 * The two lists are mutable, so copy() shares the same list objects with the original instead of
 * cloning them.
 */
data class InvitesResponse(
    val invites: MutableList<Profile> = mutableListOf(),
    val users: MutableList<Profile> = mutableListOf(),
    val report_options: List<DeleteReportReasons> = emptyList(),
    var nextCursor: String? = null,
    val pending_invitations_count: Int = 0,
    val likes_received_count: Int = 0,
    val refresh_duration: Long = 0L,
    val can_see_profile: Boolean,
    val no_of_tiles_to_display: Int = 0,
    val sort_options: List<SortOptions>? = mutableListOf(),
    val subscribed_likes_display_text:String = "",
    val no_likes_message:String = ""
) {
    // Not part of equals/hashCode/toString/copy
    var refreshedTime: Long = 0
}
