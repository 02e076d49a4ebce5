/*
 * Pairs a boolean status with a list of audio URL strings.
 */
package com.dalvonex.app.data.response.discover

data class AudioResponse(
    val status: Boolean,
    val audio_url: List<String>
)
