/*
 * Describes one entry of FbDataResponse.mutual_friends_list by avatar, ref and first_name strings.
 */
package com.dalvonex.app.data.response.facebook

data class MutualFriends (
    val avatar: String,
    val ref: String,
    val first_name: String
)
