/*
 * Mutable prompt entry; isSelected defaults to false, and both ids may be null.
 */
package com.dalvonex.app.data.response.home.edit_profile

data class ImagePrompts(
    var id: Int?,
    var name: String,
    var isSelected: Boolean = false,
    var prompt_id: Int?,
    var prompt: String
)
