/*
 * Plain value pairing a numeric prompt_id with its prompt text.
 */
package com.dalvonex.app.data.response.home

data class ImagePromptItems(
    val prompt_id: Int,
    val prompt: String
)
