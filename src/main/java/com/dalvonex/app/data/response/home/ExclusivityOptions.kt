/*
 * Pairs a display text with a duration string; neither has a default.
 */
package com.dalvonex.app.data.response.home

data class ExclusivityOptions(
    val text: String,
    val duration: String
)
