/*
 * Immutable snapshot of one account's settings: email and SMS opt-outs, search, visibility and ad
 * flags, a distance limit, profile and FAQ links, and delete reasons typed as report options.
 */
package com.dalvonex.app.data.model

import com.dalvonex.app.data.response.discover.ReportOption
import com.dalvonex.app.domain.model.Interested

/**
 * No field is nullable, so all fifteen must be supplied; copy() produces modified settings and
 * equality compares every field.
 */
data class SettingsModel(
    val instagram_username: String,
    val is_email_unsubscribed: Boolean,
    val interested_in: Interested,
    val delete_reasons: List<ReportOption>,
    val worldwide_search_enabled: Boolean,
    val is_sms_unsubscribed: Boolean,
    val hide_first_name: Boolean,
    val show_ad: Boolean,
    val distance_limit: Int,
    val user_name: String,
    val is_profile_public: Boolean,
    val profile_link: String,
    val faq_link: String,
    val lock_faith_preference:Boolean,
    val lock_mother_tongue_preference:Boolean,
)
