/*
 * Every 50 ms, stores the given player's progress (0–100) on adapter.promptAudio and shows it on a
 * prompt row's waveformSeekBar. When finished, it resets that progress, rewinds
 * adapter.promptAudio's player, pauses it if still playing and calls loadPromptAudio.
 */
package app.ui.adapter

import android.media.MediaPlayer
import android.os.CountDownTimer

class PromptPlaybackTimer(
    private val player: MediaPlayer,
    private val adapter: ProfileAdapter,
    private val holder: ProfileAdapter.PromptAudioViewHolder,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 50) {

    override fun onTick(millisUntilFinished: Long) {
        val value = player.currentPosition / 50
        val max = player.duration / 50
        // A duration under 50 ms or an unknown one gives max <= 0, so the tick is skipped.
        if (max <= 0) return
        adapter.promptAudio.audioPromptProgress = (value * 100 / max).toFloat()
        holder.binding.waveformSeekBar.setProgress(adapter.promptAudio.audioPromptProgress)
    }

    override fun onFinish() {
        adapter.promptAudio.audioPromptProgress = 0f
        holder.binding.waveformSeekBar.setProgress(0f)
        adapter.promptAudio.mediaPlayer!!.seekTo(0)
        if (adapter.promptAudio.mediaPlayer!!.isPlaying) {
            holder.pausePromptAudio()
        }
        holder.loadPromptAudio()
    }
}
