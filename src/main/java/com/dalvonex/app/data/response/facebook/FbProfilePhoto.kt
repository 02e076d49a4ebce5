/*
 * Describes one entry of FbDataResponse.profile_photos by image_url plus total_comments and
 * total_reactions counts.
 */
package com.dalvonex.app.data.response.facebook

data class FbProfilePhoto (
    val image_url: String,
    val total_comments: Int,
    val total_reactions: Int
)
