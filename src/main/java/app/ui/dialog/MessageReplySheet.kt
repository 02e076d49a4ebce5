/*
 * A full-screen bottom sheet shows one message above a text field and hands the typed reply to
 * onSubmit. The message can be an image with a caption, a voice prompt with playback, or a titled
 * prompt with an answer, and all of its content comes in through the constructor. After the view
 * is bound, bindViews picks which sections to show from messageType. For audio, togglePlayback
 * either creates the MediaPlayer or resumes it, and a CountDownTimer moves the waveform bar every
 * 50 ms. pauseOrReleasePlayer and releasePlayer stop that pair, and binding is only usable between
 * onViewCreated and onDestroyView.
 */
package app.ui.dialog

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.binding.SheetVoicePromptBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util.Logger
import app.util.disableViewTemporarily
import app.util.logException
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.MessageType
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

class MessageReplySheet(

    private var sequence:Int = 0,
    private var imageUrl:String? = null,
    private var title:String? = null,
    private var subtitle:String? = null,
    private var actionLabel:String? = null,
    private var caption:String? = null,
    private var hint:String? = null,
    private var audioFile: File? = null,
    private var thumbnailUrl:String?=null,
    private var mediaUrl:String?=null,
    private var messageType: MessageType? = null,
    private var hideActions:Boolean=false,
    private var captionText:String?=null,
    private var tagline:String?=null,
    private var footer:String?=null,
    private var showHeader:Boolean=false,
    private var showNotes:Boolean=false,
    private var showPlayer:Boolean=false,
    private var showExtras:Boolean=false,
    private var onSubmit: ((String) -> Unit)? = null,
    private var onDismiss: (() -> Unit)? = null

) : BottomSheetDialogFragment() {
    /**
     * Playback position as an integer percentage from 0 to 100. Timer ticks write it, and
     * showRecordedAudio reads it back so a paused waveform keeps its place.
     */
    private var playbackProgress=0
    private var _binding: SheetVoicePromptBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so timer callbacks that touch binding depend
     * on the player and timer being stopped by then.
     */
    private val binding get()= _binding!!
    /**
     * Null means no playback session. togglePlayback creates a player on null and otherwise
     * resumes the existing one.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Stretches the dialog window over the whole screen. SOFT_INPUT_ADJUST_RESIZE lets the
     * keyboard shrink the layout instead of covering the text field.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.apply {

                val params = attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.windowAnimations=R.style.DialogAnimation
                attributes = params

                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }

        dialog?.let { d ->
            val sheet = d.findViewById<View>(R.id.design_bottom_sheet) ?: return
            val behavior = BottomSheetBehavior.from(sheet)
            // A peek height of zero together with STATE_EXPANDED opens the sheet fully at once
            // instead of resting at a collapsed height. If the sheet view is not found, this step
            // is skipped.
            behavior.peekHeight = 0
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature must come before the window's content is set, so it runs here ahead of
        // inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.sheet_voice_prompt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated by the framework, it has lost its content and callbacks: it closes instead of sending the reply nowhere.
        if (savedInstanceState != null) return dismiss()
        _binding = SheetVoicePromptBinding.bind(view)

       bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected. Any later access through
        // binding throws.
        _binding = null

    }

    override fun onStop() {
        super.onStop()
        // Stopping in onStop ends audio as soon as the sheet is no longer visible.
        releasePlayer()
    }

    /**
     * If the player is playing, this cancels the timer and stops playback, then releases the
     * player in every case. It also clears audioFile, so showRecordedAudio and togglePlayback do
     * nothing afterwards.
     */
    fun releasePlayer(){
        mediaPlayer?.apply {
            if(mediaPlayer!!.isPlaying) {
                countDownTimer!!.cancel()
                mediaPlayer!!.stop()
            }
            release()

        }
        mediaPlayer = null
        audioFile = null
    }

    /**
     * Draws the waveform from the recording and disables dragging on it. It restores the last
     * progress and shows the play button. It does nothing when audioFile is null.
     */
    private fun showRecordedAudio(){
        audioFile?.let {

            binding.waveformSeekBar.setSampleFrom(it)
            binding.waveformSeekBar.isEnabled=false
            binding.waveformSeekBar.progress=playbackProgress.toFloat()
            binding.playButton.visibility=View.VISIBLE
            binding.pauseButton.visibility=View.GONE
        }
    }

    /**
     * Acts only while audio is playing. Before the end, it pauses and cancels the timer but keeps
     * the player, so the next togglePlayback resumes from the same position. At the end, it
     * releases the player and nulls it, so the next play builds a new one.
     */
    private fun pauseOrReleasePlayer(){
            mediaPlayer?.apply {
                if (mediaPlayer!!.isPlaying) {
                    if(mediaPlayer!!.currentPosition<mediaPlayer!!.duration){
                        mediaPlayer!!.pause()
                        countDownTimer!!.cancel()

                    }else{
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }

                }


            }

    }

    private fun showRecordButton(){
        // Swaps to the pause button while audio plays.
        binding.playButton.visibility=View.GONE
        binding.pauseButton.visibility=View.VISIBLE
    }

    /**
     * On the first call, this builds a player from the recording's path, prepares it synchronously
     * and starts it. Later calls take the else branch and resume the existing player with a fresh
     * timer. If audioFile is null, nothing happens.
     */
    private fun togglePlayback() {
        audioFile?.let {

            if (mediaPlayer == null) {
                playbackProgress=0
                mediaPlayer = MediaPlayer()
                mediaPlayer?.apply {
                    try {
                        setDataSource(it.path)
                        prepare()
                        setOnPreparedListener { mp ->
                            countDownTimer = object : CountDownTimer(mp.duration.toLong(), 50) {
                                // on every tick, update the progress
                                override fun onTick(millisUntilFinished: Long) {
                                    // Integer progress as a percentage in 50 ms steps. For
                                    // example, position 2500 and duration 10000 give 50 * 100 /
                                    // 200 = 25. A duration under 50 ms makes the divisor zero, so
                                    // the tick is skipped.
                                    if (mp.duration / 50 <= 0) return
                                    var per:Int = (mp.currentPosition / 50) * 100/(mp.duration / 50)
                                    playbackProgress=per
                                     binding.waveformSeekBar.progress=playbackProgress.toFloat()
                                }

                                // Resets progress to zero, rewinds to the start and shows the play
                                // button. Because the player is kept, the next tap replays through
                                // the resume branch.
                                override fun onFinish() {
                                    if(mp.isPlaying){
                                        pauseOrReleasePlayer()
                                    }
                                    playbackProgress=0
                                     binding.waveformSeekBar.progress=0F
                                    mp.seekTo(0)
                                    showRecordedAudio()
                                }
                            }.start()
                        }
                        start()

                    } catch (e: Exception) {
                        // On any setup failure, the player is released and nulled, so the next tap
                        // tries again from scratch.
                        logException(e)
                        e.printStackTrace()
                        release()
                        mediaPlayer = null
                    }
                }
            } else {
                // The timer runs only for the time left. For example, duration 10000 and position
                // 4000 give 6000 ms, ticking every 50 ms.
                countDownTimer=object : CountDownTimer( (mediaPlayer!!.duration-mediaPlayer!!.currentPosition).toLong(), 50) {
                    // on every tick, update the progress
                    override fun onTick(millisUntilFinished: Long) {
                        if (mediaPlayer!!.duration / 50 <= 0) return
                        // Same formula as the first timer. Position 4000 and duration 10000 give
                        // 80 * 100 / 200 = 40.
                        var per:Int = (mediaPlayer!!.currentPosition / 50) * 100/(mediaPlayer!!.duration / 50)
                        playbackProgress=per
                        binding.waveformSeekBar.progress=playbackProgress.toFloat()
                    }

                    // Rewinds and restores the play button, as in the first timer's onFinish,
                    // using the shared mediaPlayer field instead of a captured instance.
                    override fun onFinish() {
                        if(mediaPlayer!!.isPlaying){
                            pauseOrReleasePlayer()
                        }
                        playbackProgress=0
                        binding.waveformSeekBar.progress=0F
                        mediaPlayer!!.seekTo(0)
                        showRecordedAudio()
                    }
                }
                countDownTimer!!.start()
                mediaPlayer!!.apply {
                    start()

                }

            }
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, and the request is skipped if the
     * view has no context.
     */
    private fun showKeyboard(view: View) {
        view.context?.let { context ->
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun loadImage(imageView: ImageView, imageUrl: String?) {
        try {
            // Glide is tied to this fragment's lifecycle, and the image gets 15 px rounded
            // corners. Exceptions are logged rather than thrown, so a failed load leaves the view
            // as it was.
            Glide.with(this).load(imageUrl)
                .transform(RoundedCorners(15))
                .into(imageView)
        } catch (ex: Exception) {
            logException(ex)

            Logger.logDebug("Exception", ex.toString())

        }
    }

    private fun bindViews() {
        binding.apply {

            editText.requestFocus()
            // Show keyboard after short delay
            Handler(Looper.getMainLooper()).postDelayed({
                showKeyboard(editText)
            }, 300)

            primaryActionButton.text = actionLabel
            // Both action buttons share one label and one visibility flag.
            secondaryActionButton.text = actionLabel

            when (hideActions) {
                true -> {
                    primaryActionButton.visibility = View.GONE
                    secondaryActionButton.visibility = View.GONE
                }

                false -> {
                    primaryActionButton.visibility = View.VISIBLE
                    secondaryActionButton.visibility = View.VISIBLE
                }
            }


            // Both buttons call onDismiss and then close the sheet. The send path below closes it
            // without calling onDismiss.
            primaryActionButton.setOnClickListener {
                primaryActionButton.disableViewTemporarily()
                onDismiss?.invoke()
                dismiss()
            }


            secondaryActionButton.setOnClickListener {
                secondaryActionButton.disableViewTemporarily()
                onDismiss?.invoke()
                dismiss()
            }

            // Each branch sets only some of the sections, so a view that a branch does not mention
            // keeps its layout default. For example, the image branch never touches promptLayout.
            when (messageType) {

                MessageType.image_message -> {

                    textPromptLayout.visibility = View.GONE
                    inviteLayout.visibility = View.VISIBLE
                    audioLayout.visibility = View.GONE

                    if(captionText.isNullOrEmpty()){
                        inviteCaption.visibility = View.GONE
                    }else{
                        inviteCaption.visibility = View.VISIBLE
                        inviteCaption.text=captionText

                    }
                    loadImage(inviteImage,imageUrl)

                }
                MessageType.audio_prompt -> {
                    textPromptLayout.visibility = View.GONE
                    inviteLayout.visibility = View.GONE
                    promptLayout.visibility = View.VISIBLE
                    audioLayout.visibility = View.VISIBLE
                    promptTitle.text="Voice Prompt"
                    audioTitle.text = title
                    // A recording that already exists is drawn as a waveform right away.
                    if(audioFile!=null){
                            showRecordedAudio()

                    }

                    // Starts or resumes playback, then shows the pause button.
                    playButton.setOnClickListener {
                        togglePlayback()
                        showRecordButton()

                    }
                    // Pauses, then shows the play button with the waveform at the saved progress.
                    pauseButton.setOnClickListener {
                        pauseOrReleasePlayer()
                        showRecordedAudio()

                    }

                }
                MessageType.relationship_goal,  MessageType.story -> {
                    // The answer text comes from different fields: subtitle for relationship_goal
                    // and title for story.
                    when (messageType) {
                        MessageType.relationship_goal->{
                            promptTitle.text="Relationship goals"
                            promptAnswer.text=subtitle
                        }
                        MessageType.story ->{
                            promptTitle.text="My Story"
                            promptAnswer.text=title
                        }
                        else -> {}
                    }
                    promptLayout.visibility = View.VISIBLE
                    answerLayout.visibility = View.VISIBLE
                    inviteLayout.visibility = View.GONE
                    audioLayout.visibility = View.GONE
                }
                MessageType.preference -> {
                    // This branch uses title as the answer text and leaves answerLayout at its
                    // default visibility.
                    promptLayout.visibility = View.VISIBLE
                    inviteLayout.visibility = View.GONE
                    audioLayout.visibility = View.GONE
                    promptAnswer.text=title
                    promptTitle.text="Philosophy"

                }
                else -> {
                    // Also covers a null messageType. Here title becomes the heading and subtitle
                    // the answer.
                    promptLayout.visibility = View.VISIBLE
                    inviteLayout.visibility = View.GONE
                    audioLayout.visibility = View.GONE
                    answerLayout.visibility = View.VISIBLE
                    promptTitle.text = title
                    promptAnswer.text = subtitle
                }

            }




            sendButton.setOnClickListener {

                // An empty field does nothing and the sheet stays open. Any other text, including
                // spaces only, goes to onSubmit, and then the field is cleared and the sheet
                // dismissed.
                if (editText.text.toString().length > 0) {
                    onSubmit?.invoke(editText.text.toString())
                    editText.text.clear()
                    dismiss()
                }
            }






        }
    }

}
