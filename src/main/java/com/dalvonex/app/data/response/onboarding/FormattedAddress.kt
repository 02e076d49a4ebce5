/*
 * Pairs a formatted address string with a refresh_profile_list flag, both non-null.
 */
package com.dalvonex.app.data.response.onboarding

data class FormattedAddress(
    val formatted_address: String,
    val refresh_profile_list: Boolean

)
