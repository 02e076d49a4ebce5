/*
 * Bundles one ad's branding, poll question and options, voter avatars and fixed text into one
 * immutable value.
 */
package com.dalvonex.app.domain.model

data class AdInfo(
    val ad_type: String,
    val logo_url: String,
    val company_url: String,
    val poll_question: String,
    val background_color: String,
    val voted_profiles_avatar: List<String>,
    val constant_text: AddInfoConstantMessage,
    val poll_options: List<PollOptions>
)
