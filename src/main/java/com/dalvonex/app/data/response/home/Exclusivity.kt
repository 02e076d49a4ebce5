/*
 * Groups optional exclusivity texts, an image link, a beta flag and a list of options, defaulting
 * to null, false or an empty list.
 */
package com.dalvonex.app.data.response.home

data class Exclusivity(
    val exclusivity_info: ExclusivityOptions? = null,
    val display_beta_text: Boolean = false,
    val know_more: String? = null,
    val exclusivity_member_text: String? = null,
    val image_url: String? = null,
    val exclusivity_options_text: List<ExclusivityOptions> = emptyList(),
    val exclusivity_text_1: String? = null,
    val exclusivity_text_2: String? = null
)
