/*
 * Groups safety tips under one header, and both fields default to empty.
 */
package com.dalvonex.app.data.response.home

data class SafetyTipResponse(
    val header: String = "",
    val message_list: List<SafetyTip> = emptyList()
)
