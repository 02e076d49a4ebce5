package app.ui

import android.media.MediaPlayer
import android.os.Looper
import android.view.LayoutInflater
import app.binding.WaveformItemBinding
import app.ui.adapter.ChatAdapter
import app.ui.adapter.PromptAudioTimer
import app.util.DeviceInfo
import app.util.EventLogger
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Rules the K2 dialogs and list adapters hold that a screen's job rests on. */
@RunWith(RobolectricTestRunner::class)
class DialogAdapterRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun playingPrompt(durationMs: Int, positionMs: Int): MediaPlayer {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("prompt.m4a"), ShadowMediaPlayer.MediaInfo(durationMs, 0))
        return MediaPlayer().apply {
            setDataSource("prompt.m4a")
            prepare()
            start()
            shadowOf(this).setCurrentPosition(positionMs)
        }
    }

    @Test
    fun promptTimerShowsThePlayedShareAndRewindsWhenItRunsOut() {
        val listener = object : ChatAdapter.ChatAdapterListener {
            override fun onMessagesChanged(chatList: List<FirebaseMessage>) {}
            override fun onItemVisibilityChanged(firstVisibleItemPosition: Int) {}
        }
        val adapter = ChatAdapter(context, emptyList(), "me", "partner", "Asha", "", "", true, "", {}, listener,
            DeviceInfo(context, EventLogger(context)))
        val binding = WaveformItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.waveform_item, null))
        val player = playingPrompt(4000, 1000)
        adapter.audioHandler.mediaPlayer = player
        val timer = PromptAudioTimer(adapter, binding, 3000)

        // A quarter of a four-second prompt played: the bar and the stored progress read 25
        timer.onTick(3000)
        assertEquals(25f, adapter.audioHandler.audioPromptProgress)
        assertEquals(25f, binding.waveformSeekBar.progress)

        // Out of time while still playing: paused, progress back to 0 and the player rewound for the next play
        timer.onFinish()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.isPlaying)
        assertEquals(0f, adapter.audioHandler.audioPromptProgress)
        assertEquals(0f, binding.waveformSeekBar.progress)
        assertEquals(0, player.currentPosition)
    }
}
