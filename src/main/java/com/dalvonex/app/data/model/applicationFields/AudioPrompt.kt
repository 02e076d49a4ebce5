/*
 * Pairs an audio URL with a question's text and id; all three fields are mutable.
 */
package com.dalvonex.app.data.model.applicationFields

data class AudioPrompt(
    var audio_url: String,
    var question: String,
    var question_id: Int
)
