/*
 * Holds the same two non-null fields as FormattedAddress, but as its own type.
 */
package com.dalvonex.app.data.response.onboarding

data class LocationUpdateResponse(
    val formatted_address: String,
    val refresh_profile_list: Boolean

)
