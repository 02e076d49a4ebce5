/*
 * Holds one concierge list response: a list of user profiles and a nullable cursor string, plus
 * optional settings, messages, report options and display flags.
 */
package com.dalvonex.app.data.response.concierge

import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.domain.model.ConstantProfileMessages
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.SettingsModel

/**
 * Every field has a default, so an instance can be built with no arguments. users starts as an
 * empty mutable list, and nextCursor is the only var.
 */
data class ConciergeListResponse(
    val users: MutableList<Profile> = arrayListOf(),
    var nextCursor: String? = null,
    val own_info: OwnInfo?= null,
    val report_options: List<DeleteReportReasons>?= null,
    val constant_messages: ConstantProfileMessages?= null,
    val female_list: List<Profile>?= null,
    val settings: SettingsModel?= null,
    val matches_avatar : List<String>?= null ,
    val invites: List<Profile>?= null ,
    val complete_profile_check: Boolean? = null,
    val refresh_duration: Int? = null,

    val show_foryou_tab: Boolean? = null,
    val show_foryou_animation: Boolean? = null,
    val has_concierge_subscription: Boolean? = null,
    val box_message: String? = null,
    val know_more_message_2: String? = null,
    val search_filter: SearchModel? = null,
)
