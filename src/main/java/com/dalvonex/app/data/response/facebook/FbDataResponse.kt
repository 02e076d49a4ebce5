/*
 * Pairs a display_fb_data flag with lists of FbProfilePhoto and MutualFriends entries.
 */
package com.dalvonex.app.data.response.facebook

data class FbDataResponse (
    val profile_photos: List<FbProfilePhoto>,
    val display_fb_data: Boolean,
    val mutual_friends_list: List<MutualFriends>
)
