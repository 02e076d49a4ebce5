/*
 * Mutable holder for one audio prompt's player, file, countdown timer and progress, cleared
 * together by reset.
 */
package com.dalvonex.app.domain.model.profile

import android.media.MediaPlayer
import android.os.CountDownTimer
import java.io.File

data class AudioHandler(
    var mediaPlayer: MediaPlayer? = null,
    var promptAudioFile: File? = null,
    var countDownTimer: CountDownTimer? = null,
    var audioPromptProgress: Float = 0f
) {
    /**
     * Returns every field to its constructor default, with references null and progress 0f.
     */
    fun reset() {
        mediaPlayer = null
        promptAudioFile = null
        countDownTimer = null
        audioPromptProgress = 0f
    }
}
