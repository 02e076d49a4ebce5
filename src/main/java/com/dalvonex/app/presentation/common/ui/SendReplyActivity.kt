/*
 * Shows a reply screen for one message, then sends the typed reply back to the calling screen as
 * an activity result. The intent extras fill the fields, and the message type decides which
 * layouts, texts, image or voice prompt controls appear. A voice prompt plays from a local file
 * through one MediaPlayer; a countdown timer moves the waveform seek bar every 50 ms and resets it
 * at the end. Every exit path calls releasePlayer before onBackPressed, and onStop calls it too,
 * so the player and audio file live only while the screen is shown.
 */
package com.dalvonex.app.presentation.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.MessageType
import com.bumptech.glide.Glide
import databinding.AudioPlayerBinding
import java.io.File
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util.AppUtils
import app.util.Logger
import unnamed.ScreenDimens as ScreenInfo

class SendReplyActivity : InjectableActivity(R.layout.activity_send_reply) {

    /**
     * Read from the intent and copied unchanged into both result intents, so the caller gets back
     * where the screen was opened from.
     */
    private var fromDestination: String? = null
    /**
     * These three flags are never read here; they are only carried through into the code-100
     * result.
     */
    private var canSendReply = false
    private var buyExtraComments = false
    private var showCompleteProfile = false
    lateinit var binding: AudioPlayerBinding
    /**
     * Stays null until the first play; startPlayback uses null to tell a first start from a
     * resume, and releasePlayer sets it back to null.
     */
    private var player: MediaPlayer? = null
    private var audioFile: File? = null
    private var timer: CountDownTimer? = null
    /**
     * Playback position as a whole percent from 0 to 100, shared by both timers and showWaveform.
     */
    private var progress: Int = 0

    private var invitesLeft: Int = 0
    private var imageUrl: String? = null
    private var imagePrompt: String? = null
    private var imagePromptId: String? = null
    private var question: String? = null
    private var answer: String? = null
    private var hint: String? = null
    private var refId: String? = null
    private var answerId: String? = null
    private var audioUrl: String? = null
    private var questionId: String? = null
    private var messageType: MessageType? = null
    private var hasConciergeSubscription: Boolean = false

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.animation_leave_enter, R.anim.animation_leave_exit)
    }

    /**
     * Drives the seek bar for the first play: it ticks every 50 ms over the whole clip and on
     * finish rewinds player and bar to 0 and shows the play control again.
     */
    private class PlaybackTimer(
        private val player: MediaPlayer,
        private val activity: SendReplyActivity,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 50) {

        override fun onFinish() {
            if (player.isPlaying) {
                activity.pausePlayback()
            }
            activity.progress = 0

            activity.binding.waveformSeekBar.progress = 0.0f
            player.seekTo(0)

            activity.showWaveform()
        }

        override fun onTick(milliSecUntilFinished: Long) {
            // Integer math on 50 ms steps, for example position 12340 and duration 60000 give (246
            // * 100) / 1200 = 20 percent.
            activity.progress = (player.currentPosition / 50 * 100) / (player.duration / 50)
            activity.binding.waveformSeekBar.progress = activity.progress.toFloat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the orientation request is already set when the window is
        // created.
        lockOrientation(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.animation_enter_leave,
            R.anim.animation_leave_enter
        )

        // Binding setup
        binding = AudioPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Fails with an exception if the activity is started without extras.
        val b = intent.extras!!
        // Type and audio file come first; setupViews runs only after every field below is read,
        // because its branches and listeners use them.
        setupInitialState(b)
        this.window.statusBarColor = resources.getColor(R.color.defaultDark)

        // Extract data from intent
        fromDestination = b.getString("FROM_DESTINATION")
        question = b.getString("SEND_REPLY_QUESTION")
        answer = b.getString("SEND_REPLY_ANSWER")
        imageUrl = b.getString("SEND_REPLY_IMAGE")
        imagePrompt = b.getString("SEND_REPLY_IMAGE_PROMPT")
        imagePromptId = b.getString("SEND_REPLY_IMAGE_PROMPT_ID")
        hint = b.getString("SEND_REPLY_HINT")
        refId = b.getString("SEND_REPLY_REFID")
        answerId = b.getString("SEND_REPLY_ANSWERID")
        questionId = b.getString("SEND_REPLY_QUESTIONID")
        audioUrl = b.getString("SEND_REPLY_AUDIOURL")
        hasConciergeSubscription =
            b.getBoolean("HAS_CONCIERGE_SUBSCRIPTION", false)
        canSendReply = b.getBoolean("CAN_SEND_REPLY", false)
        buyExtraComments = b.getBoolean("BUY_EXTRA_COMMENTS", false)
        showCompleteProfile = b.getBoolean("SHOW_COMPLETE_PROFILE", false)
        setupViews()
    }

    private fun setupInitialState(b: Bundle) {
        invitesLeft = b.getInt("SEND_REPLY_INVITESLEFT")
        // The type extra is required, and a missing value or a name that is not a MessageType
        // constant throws here.
        messageType = MessageType.valueOf(b.getString("SEND_REPLY_MESSAGETYPE")!!)

        try {
            // A missing path throws at the !! and goes to the catch below, and an empty path is
            // skipped; in both cases audioFile stays null, so no waveform or playback appears.
            val filePath = b.getString("SEND_REPLY_AUDIOFILEPATH")!!
            if (filePath.length > 0) {
                audioFile = File(Uri.parse(filePath).toString())
            }
        } catch (e: Exception) {
            System.out.println("Error Exception:-" + e.message)
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    private fun setupViews() {
        with(binding) {
            subtitleText.text = hint
            timeText.text = hint

            // Subscribers see neither the hint text nor its tap-to-return action.
            if (hasConciergeSubscription) {
                subtitleText.visibility = View.GONE
                timeText.visibility = View.GONE
            } else {
                subtitleText.visibility = View.VISIBLE
                timeText.visibility = View.VISIBLE
            }

            remainingText.movementMethod = ScrollingMovementMethod()
            subtitleText.visibility = if (hasConciergeSubscription) View.GONE else View.VISIBLE
            timeText.visibility = if (hasConciergeSubscription) View.GONE else View.VISIBLE
            // Both hint views give the same exit: result code 101 with only the origin
            // destination.
            subtitleText.setOnClickListener {
                AppUtils.disableViewTemporarily(it)
                returnToDestination()
            }
            timeText.setOnClickListener {
                AppUtils.disableViewTemporarily(it)
                returnToDestination()
            }

            // Setup views based on message type
            when (messageType.toString()) {
                MessageType.image_message.toString() -> {
                    queueLayout.visibility = View.GONE
                    volumeLayout.visibility = View.VISIBLE
                    bottomBar.visibility = View.GONE
                    shuffleLayout.visibility = View.GONE
                    if (imagePrompt.isNullOrEmpty()) {
                        artistText.visibility = View.GONE
                    } else {
                        artistText.visibility = View.VISIBLE
                        artistText.text = imagePrompt
                    }
                    loadImage(inviteImage, imageUrl)
                }

                MessageType.audio_prompt.toString() -> {
                    queueLayout.visibility = View.GONE
                    volumeLayout.visibility = View.GONE
                    shuffleLayout.visibility = View.GONE
                    optionsLayout.visibility = View.VISIBLE
                    bottomBar.visibility = View.VISIBLE
                    durationText.text = "Voice Prompt"
                    titleText.text = question

                    // The waveform shows only when setupInitialState found an audio path.
                    audioFile?.let { _ ->
                        showWaveform()
                    }

                    // audioControls
                    nextIcon.setOnClickListener {
                        startPlayback()
                        showRecordButton()
                    }
                    prevIcon.setOnClickListener {
                        pausePlayback()
                        showWaveform()
                    }
                }

                MessageType.relationship_goal.toString() -> {
                    optionsLayout.visibility = View.VISIBLE
                    shuffleLayout.visibility = View.VISIBLE
                    volumeLayout.visibility = View.GONE
                    bottomBar.visibility = View.GONE
                    durationText.text = "Relationship goals"
                    remainingText.text = answer
                }

                else -> {
                    optionsLayout.visibility = View.VISIBLE
                    volumeLayout.visibility = View.GONE
                    bottomBar.visibility = View.GONE
                    shuffleLayout.visibility = View.VISIBLE
                    durationText.text = question
                    remainingText.text = answer
                }
            }

            // Setup input field
            searchInput.requestFocus()

            playButton.setOnClickListener {
                AppUtils.disableViewTemporarily(it)
                // The empty check and the message put in the result both use the trimmed text.
                if (searchInput.text.toString().trim().isNotEmpty()) {
                    Intent().run {
                        putExtra("SEND_REPLY_REFID", refId)
                        putExtra("SEND_REPLY_MESSAGE", searchInput.text.toString().trim())
                        putExtra("FROM_DESTINATION", fromDestination)
                        putExtra("SEND_REPLY_MESSAGETYPE", messageType.toString())
                        putExtra("SEND_REPLY_QUESTIONID", questionId)
                        putExtra("SEND_REPLY_ANSWERID", answerId)
                        putExtra("SEND_REPLY_AUDIOURL", audioUrl)
                        putExtra("SEND_REPLY_IMAGE", imageUrl)
                        putExtra("SEND_REPLY_IMAGE_PROMPT_ID", imagePromptId)
                        putExtra("CAN_SEND_REPLY", canSendReply)
                        putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile)
                        putExtra("BUY_EXTRA_COMMENTS", buyExtraComments)

                        // Result code 100 means a reply was sent, and 101 from returnToDestination
                        // means the user left through the hint; the caller tells them apart by
                        // this code.
                        setResult(100, this)
                    }
                    releasePlayer()
                    onBackPressed()
                }
            }

            // Reacts to layout changes caused by the soft keyboard showing or hiding
            var containerGravity = -1
            playerLayout.viewTreeObserver.addOnGlobalLayoutListener {
                // Space below the player layout, for example screen 2000 px and bottom 1900 px
                // gives 100, which is under the 15 percent limit of 300, so the keyboard counts as
                // hidden.
                val heightDiff = ScreenInfo.screenHeight - playerLayout.bottom
                val offset: Int =
                    playerLayout.bottom - sheetLayout.measuredHeight
                if (heightDiff < ScreenInfo.screenHeight * 0.15) {
                    // After the keyboard closes, the first pass only resets the state; a later
                    // hidden pass asks for the keyboard to stay visible.
                    if (containerGravity != -1) {
                        containerGravity = -1
                    } else {
                        this@SendReplyActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                    return@addOnGlobalLayoutListener
                }

                if (messageType == MessageType.image_message) {
                    val layoutParams: ViewGroup.LayoutParams = inviteImage.layoutParams
                    // With the keyboard open, the image may use the space above the sheet minus
                    // 100 dp and is shrunk only when it is taller than that.
                    val maxHeight =
                        offset - AppUtils.dpToPixels(100, this@SendReplyActivity)
                    if (inviteImage.measuredHeight > maxHeight) {
                        layoutParams.height = maxHeight
                        inviteImage.layoutParams = layoutParams
                    }
                    // Loads the image again so Glide fits it to the new size.
                    loadImage(inviteImage, imageUrl)
                }
                containerGravity = Gravity.TOP
            }

            // Tapping outside the sheet leaves without setting a result here, but the player is
            // still released later in onStop.
            playerLayout.setOnClickListener { onBackPressed() }
            // Listener that does nothing
            repeatLayout.setOnClickListener { }
        }
    }

    private fun showRecordButton() {
        binding.apply {
            nextIcon.visibility = View.GONE
            prevIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing once releasePlayer has cleared audioFile, for example after onStop.
     */
    private fun showWaveform() {
        if (audioFile != null) {
            binding.apply {
                // The bar only shows progress and cannot be dragged, so seeking happens only
                // through the timers and seekTo.
                waveformSeekBar.setSampleFrom(audioFile!!)
                waveformSeekBar.isEnabled = false
                waveformSeekBar.progress = progress.toFloat()

                nextIcon.visibility = View.VISIBLE
                prevIcon.visibility = View.GONE
            }
        }
    }

    private fun startPlayback() {
        // With no audio file neither branch runs, so the play icon does nothing.
        audioFile?.let { file ->
            if (player == null) {
                progress = 0
                player = MediaPlayer()
                try {
                    player?.apply {
                        setDataSource(file.path)
                        // Prepares synchronously from the file path, so the clip is ready when
                        // start runs.
                        prepare()
                        setOnPreparedListener { mediaPlayer: MediaPlayer ->
                            timer = PlaybackTimer(
                                mediaPlayer,
                                this@SendReplyActivity,
                                mediaPlayer.duration.toLong()
                            )
                            timer!!.start()
                        }
                        start()
                    }
                } catch (e: Exception) {
                    // On failure the half-built player is dropped, so the next tap tries a fresh
                    // one.
                    player?.release()
                    player = null
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                // Resuming builds a new timer for only the time left, for example duration 60000
                // and position 20000 give a 40000 ms countdown at 50 ms ticks.
                timer = object : CountDownTimer(
                    (player!!.duration - player!!.currentPosition).toLong(),
                    50
                ) {
                    override fun onFinish() {
                        if (player!!.isPlaying) {
                            pausePlayback()
                        }
                        progress = 0

                        binding.waveformSeekBar.progress = 0.0f
                        player?.seekTo(0)

                        showWaveform()
                    }

                    override fun onTick(milliSecUntilFinished: Long) {
                        progress =
                            (player!!.currentPosition / 50 * 100) / (player!!.duration / 50)
                        binding.waveformSeekBar.progress = progress.toFloat()
                    }
                }
                timer!!.start()
                player!!.start()
            }
        }
    }

    private fun pausePlayback() {
        player?.apply {
            if (isPlaying) {
                // Pauses and stops the timer mid-clip; a player already at the end is released
                // instead, so the next play creates a new one.
                if (currentPosition < duration) {
                    pause()
                    timer!!.cancel()
                } else {
                    release()
                    player = null
                }
            }
        }
    }

    private fun loadImage(target: ImageView, url: String?) {
        try {
            Glide.with(this)
                .load(url)
                .transform(RoundedCorners(15))
                .into(target)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Logger.error("Exception", e)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val newOverride = Configuration(newBase.resources.configuration)
        // The clamped copy is put in place before the base context attaches, so all text in the
        // screen uses it.
        adjustFontScale(newOverride)
        super.attachBaseContext(newBase.createConfigurationContext(newOverride))
    }

    private fun adjustFontScale(configuration: Configuration) {
        when {
            // Any scale below 1.0 becomes exactly 0.8 and any above becomes 1.2, so 0.7 is raised
            // and 1.3 lowered; exactly 1.0 is kept.
            configuration.fontScale < 1.0f -> configuration.fontScale = 0.8f
            configuration.fontScale > 1.0f -> configuration.fontScale = 1.2f
        }
    }

    private fun returnToDestination() {
        Intent().run {
            putExtra("FROM_DESTINATION", fromDestination)
            setResult(101, this)
        }
        releasePlayer()
        onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * Stops and frees the player and the timer, then clears both the player and the audio file, so
     * after this no playback or waveform can come back on this screen.
     */
    fun releasePlayer() {
        player?.apply {
            if (isPlaying) {
                timer!!.cancel()
                stop()
            }
            release()
        }
        player = null
        audioFile = null
    }

    fun lockOrientation(context: Activity) {
        when {
            // Orientation stays unspecified only on API 26 (Android 8.0); all other versions are
            // locked to portrait.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O -> {
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            else -> context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
