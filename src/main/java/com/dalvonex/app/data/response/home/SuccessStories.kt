/*
 * Holds a success story's photo strings and texts, and can be written through
 * java.io.Serializable.
 */
package com.dalvonex.app.data.response.home

data class SuccessStories(
    val photos: List<String> = emptyList(),
    val top_message: String = "",
    val date_text: String = ""

) : java.io.Serializable
