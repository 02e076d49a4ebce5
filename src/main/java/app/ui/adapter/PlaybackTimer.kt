/*
 * The same 50 ms progress loop for an invitation row, except that position and duration are read
 * from adapter.messageAudio.mediaPlayer on every tick, so that player must be set while the timer
 * runs.
 */
package app.ui.adapter

import android.os.CountDownTimer

class PlaybackTimer(
    private val adapter: ProfileAdapter,
    private val holder: ProfileAdapter.InvitationViewHolder,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 50) {

    override fun onTick(millisUntilFinished: Long) {
        val value = adapter.messageAudio.mediaPlayer!!.currentPosition / 50
        val max = adapter.messageAudio.mediaPlayer!!.duration / 50
        if (max <= 0) return
        adapter.messageAudio.audioPromptProgress = (value * 100 / max).toFloat()
        holder.binding.waveform.setProgress(adapter.messageAudio.audioPromptProgress)
    }

    override fun onFinish() {
        adapter.messageAudio.audioPromptProgress = 0f
        holder.binding.waveform.setProgress(0f)
        // Rewinds before checking whether the player is still playing, then hands the row to
        // loadMessageAudio.
        adapter.messageAudio.mediaPlayer!!.seekTo(0)
        if (adapter.messageAudio.mediaPlayer!!.isPlaying) {
            holder.pauseMessageAudio()
        }
        holder.loadMessageAudio()
    }
}
