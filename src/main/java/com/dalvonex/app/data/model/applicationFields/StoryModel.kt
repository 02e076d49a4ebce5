/*
 * Pairs a story id with its about text; neither is optional.
 */
package com.dalvonex.app.data.model.applicationFields

data class StoryModel ( val story_id : Int,
                        val about : String)
