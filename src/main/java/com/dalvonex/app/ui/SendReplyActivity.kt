/*
 * Shows one profile item as a slide-up screen and lets the user type a reply to it. onCreate reads
 * every input from the intent extras into fields, then populateViews picks a text, image or voice
 * layout from the message type and wires the listeners. Sending returns result code 100 with the
 * trimmed reply and the echoed identifiers and flags, while the upgrade views return code 101.
 * togglePlayback, pausePlayback, loadWaveform and releaseMediaPlayer share mediaPlayer,
 * playbackTimer and playbackProgress, and the player is released before both result exits and in
 * onStop.
 */
package com.dalvonex.app.ui

import android.annotation.SuppressLint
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
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.util.AppUtils
import unnamed.ScreenDimens
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.MessageType
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import databinding.ActivitySendReplyBinding
import java.io.File
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SendReplyActivity : AppCompatActivity(R.layout.activity_send_reply)   {
    private var messageType: MessageType? = null;
    private var question:String?  = null;
    private var answer:String?  = null;
    private var imageUrl:String?  = null;
    private var imagePrompt:String?  = null;
    private var audioUrl:String?  = null;
    private var imagePromptId:String?  = null;
    private var hint:String?  = null;
    private var refId: String?  = null
    private var answerId:String?  = null
    private var questionId:String?  = null
    lateinit var binding: ActivitySendReplyBinding;
    private var hasConciergeSubscription = false

    private var fromDestination: String?    = null

    private var invitesLeft = 0

    private var canSendReply = false

    private var buyPremium = false

    private var buyExtraComments = false

    private var showCompleteProfile = false

    private var mediaPlayer: MediaPlayer? = null

    /**
     * A non-null file is what enables the waveform and playback; it stays null when the path extra
     * is missing or empty.
     */
    private var audioFile: File? = null

    /**
     * Counts down the remaining play time in 50 ms ticks to drive the waveform progress; pausing
     * and releasing cancel it.
     */
    private var playbackTimer: CountDownTimer? = null

    /**
     * Percentage from 0 to 100, written by the timer ticks and read by loadWaveform to redraw the
     * waveform where playback stopped.
     */
    private var playbackProgress = 0

    /**
     * Snaps any user font scale to one of three values: below 1.0 becomes 0.8 (0.85 gives 0.8),
     * above 1.0 becomes 1.2 (1.3 gives 1.2), and exactly 1.0 is left alone.
     */
    private fun adjustFontScale(configuration: Configuration) {
        val userFontSize = configuration.fontScale
        if (userFontSize < 1.00f) {
            configuration.fontScale = .8f
        } else if (userFontSize > 1.00f) {
            configuration.fontScale = 1.2f
        }
    }

    /**
     * Result code 101 tells the caller the user tapped an upgrade view rather than sending; only
     * the premium flag and the origin destination go back.
     */
    private fun finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("BUY_PREMIUM", buyPremium);
        resultIntent.putExtra("FROM_DESTINATION", fromDestination)
        setResult(101, resultIntent)
        releaseMediaPlayer()
        onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        // Works on a copy so the incoming context's configuration is not changed, then builds the
        // context the activity will use from the adjusted copy.
        val override = Configuration(newBase.resources.configuration)
        adjustFontScale(override)
        super.attachBaseContext(newBase.createConfigurationContext(override))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Every close that goes through here slides the screen down; finish() called directly
        // skips this transition.
        overridePendingTransition(R.anim.nothing, R.anim.slide_down)
    }

    override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate so the orientation request is in place before the window is
        // set up.
        lockOrientation(this)
        super.onCreate(bundle)
        overridePendingTransition(R.anim.slide_up, R.anim.nothing)
        binding = ActivitySendReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen needs extras, and the message type must be the exact name of a MessageType
        // constant, or valueOf throws.
        val extras = intent.extras!!

        invitesLeft = extras.getInt("SEND_REPLY_INVITESLEFT")

        messageType = MessageType.valueOf(extras.getString("SEND_REPLY_MESSAGETYPE")!!)

        try {
            var filePath = extras.getString("SEND_REPLY_AUDIOFILEPATH")
            // A missing path throws here and is caught below, so both a missing and an empty path
            // leave audioFile null.
            if (filePath!!.isNotEmpty()) {
                audioFile = File(Uri.parse(filePath).toString())
            }
        } catch (exception: Exception) {
            println("Error Exception:-" + exception.message)
            AppUtils.logException(exception)
            exception.printStackTrace()
        }
        window.statusBarColor =  resources.getColor(R.color.white)
        fromDestination = extras.getString("FROM_DESTINATION")

        question = extras.getString("SEND_REPLY_QUESTION")
        answer= extras.getString("SEND_REPLY_ANSWER")
        imageUrl= extras.getString("SEND_REPLY_IMAGE")
        imagePrompt= extras.getString("SEND_REPLY_IMAGE_PROMPT")
        imagePromptId = extras.getString("SEND_REPLY_IMAGE_PROMPT_ID")
        hint= extras.getString("SEND_REPLY_HINT")
        refId = extras.getString("SEND_REPLY_REFID")
        answerId =extras.getString("SEND_REPLY_ANSWERID")
        questionId =extras.getString("SEND_REPLY_QUESTIONID")
        audioUrl =extras.getString("SEND_REPLY_AUDIOURL")

        // Each flag defaults to false when its extra is absent; the last four are only carried
        // through and returned on send.
        hasConciergeSubscription =
            extras.getBoolean("HAS_CONCIERGE_SUBSCRIPTION", false)
        canSendReply =
            extras.getBoolean("CAN_SEND_REPLY",false)
        buyPremium =
            extras.getBoolean("BUY_PREMIUM",false)
        buyExtraComments =
            extras.getBoolean("BUY_EXTRA_COMMENTS", false)
        showCompleteProfile =
            extras.getBoolean("SHOW_COMPLETE_PROFILE", false)

        populateViews( );

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun populateViews( ) {
        val views = binding;
        // The same hint text goes into both upgrade views, which are shown only to users without
        // the concierge subscription.
        views.upgradeHint.setText(hint)

        views.upgradeLink.setText(hint)

        if (hasConciergeSubscription) {
            views.upgradeHint.visibility = View.GONE
            views.upgradeLink.visibility = View.GONE
        } else {
            views.upgradeHint.visibility = View.VISIBLE
            views.upgradeLink.visibility = View.VISIBLE
        }

        views.answerText.setMovementMethod(ScrollingMovementMethod())

        views.upgradeHint.visibility = if (hasConciergeSubscription) View.GONE else View.VISIBLE
        views.upgradeLink.visibility = if (hasConciergeSubscription) View.GONE else View.VISIBLE


        // Both upgrade views hide the keyboard first and then return result 101.
        views.upgradeHint.setOnClickListener{
            AppUtils.hideKeyboard(it)
            finishWithResult()
        }

        views.upgradeLink.setOnClickListener{
            AppUtils.hideKeyboard(it)
            finishWithResult()
        }


        // Types are compared by their names. Only the image and audio branches hide textLayout;
        // the other branches show the title and use answerText.
        if (messageType.toString() == MessageType.image_message.toString()) {
            views.textLayout.setVisibility(View.GONE)
            views.imageLayout.setVisibility(View.VISIBLE)
            views.audioLayout.setVisibility(View.GONE)

            // The prompt caption is shown only for non-empty text and hidden otherwise.
            if (!imagePrompt.isNullOrEmpty()) {
                views.imagePromptText.setVisibility(View.VISIBLE)
                views.imagePromptText.setText(imagePrompt)
            } else {
                views.imagePromptText.setVisibility(View.GONE)
            }

            loadImage(views.inviteImage, imageUrl )

        }  else
        if (messageType.toString() == MessageType.audio_prompt.toString()) {
            views.textLayout.setVisibility(View.GONE)
            views.imageLayout.setVisibility(View.GONE)
            views.titleLayout.setVisibility(View.VISIBLE)
            views.audioLayout.setVisibility(View.VISIBLE)

            views.titleText.setText("Voice Prompt");
            views.audioQuestionText.text = question;

            // Without a file the voice layout still shows, but no waveform is drawn and play taps
            // do nothing.
            if (audioFile != null) loadWaveform()

            // Play starts or resumes audio and then swaps in the pause button; pause stops audio
            // and loadWaveform swaps the play button back at the current progress.
            views.playButton.setOnClickListener {
                togglePlayback()
                showPlayButton()
            }

            views.pauseButton.setOnClickListener {
                pausePlayback()
                loadWaveform()
            }

        }  else
        if (messageType.toString() == MessageType.relationship_goal.toString()) {
            views.titleLayout.setVisibility(View.VISIBLE)
            views.answerLayout.setVisibility(View.VISIBLE)

            views.imageLayout.setVisibility(View.GONE)
            views.audioLayout.setVisibility(View.GONE)


            views.titleText.setText("Relationship goals");
            views.answerText.text = answer;
        }   else
        if (messageType.toString() == MessageType.story.toString()) {
            views.titleLayout.setVisibility(View.VISIBLE)
            views.answerLayout.setVisibility(View.VISIBLE)

            views.imageLayout.setVisibility(View.GONE)
            views.audioLayout.setVisibility(View.GONE)


            views.titleText.setText("My Story");
            // Story and preference put the question, not the answer, into the body text under a
            // fixed title.
            views.answerText.text = question;
        }   else
        if (messageType.toString() == MessageType.preference.toString()) {
            views.titleLayout.setVisibility(View.VISIBLE)

            views.imageLayout.setVisibility(View.GONE)
            views.audioLayout.setVisibility(View.GONE)

            views.answerText.text = question;
            views.titleText.setText("Philosophy");
        } else {
            // Any other type uses the question as the title and the answer as the body.
            views.titleLayout.setVisibility(View.VISIBLE)

            views.imageLayout.setVisibility(View.GONE)
            views.audioLayout.setVisibility(View.GONE)

            views.answerLayout.setVisibility(View.VISIBLE)

            views.titleText.text = question;
            views.answerText.text = answer;
        }


        views.replyInput.requestFocus();

        // Whitespace-only input does nothing, so the screen stays open.
        views.sendButton.setOnClickListener {
            // The emptiness check and the message returned both use the text trimmed of spaces
            // and control characters at both ends.
            if (views.replyInput.text.toString().trim { it <= ' ' }.isNotEmpty() ) {
                val returnIntent = Intent()
                returnIntent.putExtra("SEND_REPLY_REFID", refId);
                returnIntent.putExtra("SEND_REPLY_MESSAGE", views.replyInput.text.toString().trim { it <= ' ' })
                returnIntent.putExtra("FROM_DESTINATION", fromDestination )
                returnIntent.putExtra("SEND_REPLY_MESSAGETYPE", messageType.toString() )
                returnIntent.putExtra("SEND_REPLY_QUESTIONID", questionId)
                returnIntent.putExtra("SEND_REPLY_ANSWERID", answerId )
                returnIntent.putExtra("SEND_REPLY_AUDIOURL", audioUrl )
                returnIntent.putExtra("SEND_REPLY_IMAGE", imageUrl)

                returnIntent.putExtra("SEND_REPLY_IMAGE_PROMPT_ID", imagePromptId)

                returnIntent.putExtra("CAN_SEND_REPLY", canSendReply )
                returnIntent.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile);
                returnIntent.putExtra("BUY_EXTRA_COMMENTS", buyExtraComments)
                returnIntent.putExtra("BUY_PREMIUM", buyPremium)

                // Result code 100 marks a sent reply; the identifiers and flags let the caller
                // match it to the item and act on the premium and profile flags.
                setResult(100, returnIntent)

                releaseMediaPlayer()

                onBackPressed()
            }
        }

        // Detects the soft keyboard from the gap between the container bottom and the screen height
        val containerGravity = intArrayOf(-1)
        binding.container.viewTreeObserver.addOnGlobalLayoutListener {

            val LASTKEYBOARDHEIGHT = ScreenDimens.screenHeight - binding.container.bottom
            val HEIGHTOFWRAPPER = binding.container.bottom - binding.inputBar.measuredHeight
            // The keyboard counts as closed when the gap is under 15% of the screen height; with a
            // 2000 px screen the limit is 300 px, so a 100 px gap is closed and an 800 px gap is
            // open.
            if (LASTKEYBOARDHEIGHT < ScreenDimens.screenHeight * 0.15) {
                // If the keyboard had been open, closing it only resets the marker; while the
                // marker is already -1, as on the first layout, the keyboard is requested to stay
                // visible.
                if (containerGravity[0] != -1) {
                    containerGravity[0] = -1
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            } else {

                if (messageType === MessageType.image_message ) {
                    val params = binding.inviteImage.layoutParams
                    // With the keyboard open, an image taller than the space above the input bar
                    // less 100 dp is capped; for example, with a container bottom of 1200, an
                    // input bar of 200 and dpToPixels returning 300, the cap is 700.
                    val MAX_HEIGHT = HEIGHTOFWRAPPER - AppUtils.dpToPixels(100, this)
                    if (binding.inviteImage.measuredHeight > MAX_HEIGHT) {
                        params.height = MAX_HEIGHT
                        binding.inviteImage.layoutParams = params
                    }
                    loadImage(binding.inviteImage, imageUrl)
                }

                // Records only that the keyboard was seen open; the value is not applied to any
                // view here.
                containerGravity[0] = Gravity.TOP
            }
        }

        binding.container.setOnClickListener {
            // Tapping outside the card closes the screen without setting a result, so the caller
            // receives the default cancelled result.
            finish()
        }
        // Consumes clicks so they do not reach the container, which closes the screen
        binding.contentCard.setOnClickListener {
            return@setOnClickListener
        }

    }


    /**
     * Stops the player and cancels its timer only while it is playing, and releases it in every
     * case. Because audioFile is also cleared, later play taps and waveform loads return early for
     * the rest of this instance.
     */
    fun releaseMediaPlayer() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                playbackTimer!!.cancel()
                it.stop()
            }
            it.release()
        }
        mediaPlayer = null
        audioFile = null
    }

    /**
     * Draws the samples from the file, disables dragging on the bar, restores the saved progress
     * and shows the play button in place of pause.
     */
    private fun loadWaveform() {
        audioFile?.let {
            binding.waveformSeekBar.setSampleFrom(audioFile!!)
            binding.waveformSeekBar.isEnabled = false
            binding.waveformSeekBar.setProgress(playbackProgress.toFloat())
            binding.playButton.visibility = View.VISIBLE
            binding.pauseButton.visibility = View.GONE
        }
    }

    private fun loadImage(imageView: ImageView, url: String?) {
        try {
            // Rounds the corners by 15 pixels; a failed load is logged and the view is left as it
            // was.
            Glide.with(this).load(url).transform(RoundedCorners(15)).into(imageView)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Log.i("Exception", e.toString())
        }
    }

    private fun showPlayButton() {
        // Shows the pause control while audio plays.
        binding.playButton.visibility = View.GONE
        binding.pauseButton.visibility = View.VISIBLE
    }

    /**
     * Reuses an existing player to resume from where it paused, or creates and prepares a new one
     * for the first play.
     */
    private fun togglePlayback() {
        if (audioFile == null) {
            return
        }
        mediaPlayer?.let {
            // The timer covers only what is left; for example, a 10000 ms clip paused at 4000 ms
            // gives a 6000 ms countdown.
            val timeRemaining = (it.duration - it.currentPosition).toLong()
            playbackTimer = object : CountDownTimer(timeRemaining, 50L) {
                override fun onTick(millisUntilFinished: Long) {
                    // A duration under 50 ms makes the divisor below zero, so the tick returns
                    // early instead of dividing by zero.
                    if (mediaPlayer!!.duration / 50 <= 0) return
                    // Integer math in 50 ms steps: at 4000 ms of 10000 ms this is 80 * 100 / 200 =
                    // 40.
                    playbackProgress = mediaPlayer!!.currentPosition / 50 * 100 / (mediaPlayer!!.duration / 50)
                    binding.waveformSeekBar.setProgress(playbackProgress.toFloat())
                }

                // At the end, playback is paused if still running, progress returns to 0, the
                // player rewinds, and the play button comes back for a replay.
                override fun onFinish() {
                    if (mediaPlayer!!.isPlaying) {
                        pausePlayback()
                    }
                    playbackProgress = 0
                    binding.waveformSeekBar.setProgress(0F)
                    mediaPlayer!!.seekTo(0)
                    loadWaveform()
                }
            }
            playbackTimer!!.start()
            it.start()
        } ?: run {
            // A fresh player always starts from zero progress.
            playbackProgress = 0
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer!!.setDataSource(audioFile!!.path)
                mediaPlayer!!.prepare()
                // On the new-player path the countdown is created and started from this prepared
                // callback, for the full duration.
                mediaPlayer!!.setOnPreparedListener { mPlayer ->
                    val timeRemaining = mPlayer.duration.toLong()
                    playbackTimer = object : CountDownTimer(timeRemaining, 50L) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (mPlayer.duration / 50 <= 0) return
                            playbackProgress = mPlayer.currentPosition / 50 * 100 / (mPlayer.duration / 50)
                            binding.waveformSeekBar.setProgress(playbackProgress.toFloat())
                        }

                        override fun onFinish() {
                            if (mPlayer.isPlaying) {
                                pausePlayback()
                            }
                            playbackProgress = 0
                            binding.waveformSeekBar.setProgress(0F)
                            mPlayer.seekTo(0)
                            loadWaveform()
                        }
                    }
                    playbackTimer!!.start()
                }
                mediaPlayer!!.start()
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
                // On any failure the player is released and cleared, so the next tap tries again
                // with a new one.
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }

    private fun pausePlayback() {
        // Does nothing unless audio is playing. Before the end it pauses and cancels the timer so
        // progress stops; at or past the end it releases the player, so the next play builds a new
        // one.
        mediaPlayer?.let {
            if (it.isPlaying) {
                if (it.currentPosition < it.duration) {
                    it.pause()
                    playbackTimer!!.cancel()
                } else {
                    it.release()
                    mediaPlayer = null
                }
            }
        }
    }
    override fun onStop() {
        super.onStop()
        // Leaving the screen frees the player, so audio never keeps playing in the background.
        releaseMediaPlayer()
    }
    fun lockOrientation(context: Activity) {
        // On API 26 the orientation is left unspecified; every other version locks to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
