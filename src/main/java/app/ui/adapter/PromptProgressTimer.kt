/*
 * The prompt-row version of the progress loop, which reads adapter.promptAudio.mediaPlayer afresh
 * on every tick instead of using a player passed in at construction.
 */
package app.ui.adapter

import android.os.CountDownTimer

class PromptProgressTimer(
    private val adapter: ProfileAdapter,
    private val holder: ProfileAdapter.PromptAudioViewHolder,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 50) {

    override fun onTick(millisUntilFinished: Long) {
        val value = adapter.promptAudio.mediaPlayer!!.currentPosition / 50
        val max = adapter.promptAudio.mediaPlayer!!.duration / 50
        if (max <= 0) return
        // Integer steps: 1,500 ms of 6,000 gives 30 * 100 / 120 = 25.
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
