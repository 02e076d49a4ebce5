/*
 * Gathers a user's settings into one immutable value, including email and SMS opt-outs, search
 * range and worldwide flag, profile visibility, links and preference locks.
 */
package com.dalvonex.app.domain.model

import com.dalvonex.app.data.response.discover.ReportOption

/**
 * Delete reasons reuse ReportOption from the discover response package instead of a domain type.
 */
data class SettingsModel(
    val is_email_unsubscribed: Boolean,
    val interested_in: Interested,
    val delete_reasons: List<ReportOption>,
    val worldwide_search_enabled: Boolean,
    val is_sms_unsubscribed: Boolean,
    val hide_first_name: Boolean,
    val distance_limit: Int,
    val user_name: String,
    val is_profile_public: Boolean,
    val profile_link: String,
    val faq_link: String,
    val lock_faith_preference: Boolean,
    val lock_mother_tongue_preference: Boolean,

    )
