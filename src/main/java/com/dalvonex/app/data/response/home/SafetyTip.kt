/*
 * Holds one safety tip, and every field defaults to an empty string.
 */
package com.dalvonex.app.data.response.home

data class SafetyTip(
    val title: String = "",
    val type:String = "",
    val message: String = ""
)
