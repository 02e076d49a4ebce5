/*
 * Describes one poll choice with its name, image URL and current vote count.
 */
package com.dalvonex.app.data.model

data class PollOptions(
    val id:Int,
    val name: String,
    val image_url:String,
    val vote_count:Int

)
