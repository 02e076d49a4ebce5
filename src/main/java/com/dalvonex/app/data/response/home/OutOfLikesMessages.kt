/*
 * Pairs two non-null message strings, one for the video-ad case and one for the no-video-ad case.
 */
package com.dalvonex.app.data.response.home

data class OutOfLikesMessages(
    val watch_video_ad_message: String,
    val no_video_ad_message: String
)
