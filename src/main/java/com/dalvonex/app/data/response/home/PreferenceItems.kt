/*
 * Ties an integer id and an integer tag id to a list of answer strings.
 */
package com.dalvonex.app.data.response.home

data class PreferenceItems(
    val id: Int,
    val tag_id: Int,
    val answers: List<String>
)
