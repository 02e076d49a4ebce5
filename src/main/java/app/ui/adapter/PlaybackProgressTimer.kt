/*
 * Every 50 ms, turns the given player's position into a 0–100 progress on an invitation row's
 * waveform. When finished, it rewinds, pauses and reloads adapter.messageAudio's player.
 */
package app.ui.adapter

import android.media.MediaPlayer
import android.os.CountDownTimer

class PlaybackProgressTimer(
    private val player: MediaPlayer,
    private val adapter: ProfileAdapter,
    private val holder: ProfileAdapter.InvitationViewHolder,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 50) {

    override fun onTick(millisUntilFinished: Long) {
        val value = player.currentPosition / 50
        val max = player.duration / 50
        // A duration under 50 ms or a negative one gives max <= 0, so the tick is skipped instead
        // of dividing by zero.
        if (max <= 0) return
        // Integer steps: 3,000 ms of 12,000 gives 60 * 100 / 240 = 25.
        adapter.messageAudio.audioPromptProgress = (value * 100 / max).toFloat()
        holder.binding.waveform.setProgress(adapter.messageAudio.audioPromptProgress)
    }

    override fun onFinish() {
        adapter.messageAudio.audioPromptProgress = 0f
        holder.binding.waveform.setProgress(0f)
        adapter.messageAudio.mediaPlayer!!.seekTo(0)
        if (adapter.messageAudio.mediaPlayer!!.isPlaying) {
            holder.pauseMessageAudio()
        }
        holder.loadMessageAudio()
    }
}
