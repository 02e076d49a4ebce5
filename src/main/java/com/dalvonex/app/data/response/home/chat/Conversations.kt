/*
 * Holds messages, report options, a page count and an optional PubNub token; messages is a
 * reassignable mutable list.
 */
package com.dalvonex.app.data.response.home.chat

import com.dalvonex.app.data.response.discover.DeleteReportReasons

data class Conversations(
    val grant_token_pubnub: PubnubToken? = null,
    var messages: MutableList<Message> = ArrayList(),
    val report_options: List<DeleteReportReasons> = emptyList(),
    val totalPages: Int = 0
)
