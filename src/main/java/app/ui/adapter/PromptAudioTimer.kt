/*
 * Counts down the prompt playback in 50 ms ticks. On each tick it copies the player's position
 * into the adapter's shared progress and redraws the waveform; on finish it stops or releases the
 * player, resets the progress and shows the waveform again.
 */
package app.ui.adapter

import android.os.CountDownTimer
import app.binding.WaveformItemBinding

class PromptAudioTimer(
    private val chatAdapter: ChatAdapter,
    private val binding: WaveformItemBinding,
    finalMillis: Long
) : CountDownTimer(finalMillis, 50) {

    override fun onTick(millisUntilFinished: Long) {
        // A duration under 50 ms would make the divisor zero, so such ticks are skipped.
        if (chatAdapter.audioHandler.mediaPlayer!!.duration / 50 <= 0) return
        chatAdapter.audioHandler.audioPromptProgress =
            (chatAdapter.audioHandler.mediaPlayer!!.currentPosition / 50 * 100 / (chatAdapter.audioHandler.mediaPlayer!!.duration / 50)).toFloat()
        binding.waveformSeekBar.setProgress(chatAdapter.audioHandler.audioPromptProgress)
    }

    override fun onFinish() {
        if (chatAdapter.audioHandler.mediaPlayer!!.isPlaying) {
            chatAdapter.pauseOrFinishAudio()
        }
        chatAdapter.audioHandler.audioPromptProgress = 0F
        binding.waveformSeekBar.setProgress(0F)
        // Rewinding the kept player, if any, makes the next toggle take the resume path with the
        // full duration left.
        chatAdapter.audioHandler.mediaPlayer?.seekTo(0)
        chatAdapter.showAudioPlayer(binding)
    }
}
