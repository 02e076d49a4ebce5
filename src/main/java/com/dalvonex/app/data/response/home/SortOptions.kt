/*
 * Describes one sort option by its display text, key and tooltip text.
 */
package com.dalvonex.app.data.response.home

data class SortOptions(
    val text: String,
    val key: String,
    val tool_tip_text: String
)
