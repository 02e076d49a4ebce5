/*
 * Holds one question, its id and an audio URL; all three fields are mutable.
 */
package com.dalvonex.app.domain.model.applicationFields

data class AudioPrompt(
    var audio_url: String,
    var question: String,
    var question_id: Int
)
