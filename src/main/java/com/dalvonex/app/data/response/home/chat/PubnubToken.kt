/*
 * Holds an optional token, a flag that defaults to false, and nullable channel groups.
 */
package com.dalvonex.app.data.response.home.chat

data class PubnubToken(
    val token: String? = null,
    val use_pubnub: Boolean = false,
    val pubnub_channel_groups: MutableList<String>? = null
)
