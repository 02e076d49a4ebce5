/*
 * Groups settings values, each with a default, so an instance can be built with no arguments.
 */
package com.dalvonex.app.data.response.discover

/**
 * Only distance_limit is a var and can change after construction; it defaults to -1.
 */
data class Setting(
    val interested_in: InterestIn = InterestIn(),
    val is_email_unsubscribed: Boolean = false,
    val is_sms_unsubscribed: Boolean = false,
    val hide_first_name: Boolean = false,
    val delete_reasons: List<DeleteReportReasons> = ArrayList(),
    var distance_limit: Int = -1,
    val faq_link: String = "",
    val lock_faith_preference: Boolean = false,
    val lock_mother_tongue_preference: Boolean = false,
    val dpp_position: Int = 0,
    val paid_preference_unlocked: Boolean = false
)
