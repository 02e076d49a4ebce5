/*
 * Holds a story's about text under its numeric id.
 */
package com.dalvonex.app.domain.model.applicationFields

data class StoryModel(
    val story_id: Int,
    val about: String,
)
