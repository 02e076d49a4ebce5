/*
 * Records a spoken answer of up to 30 seconds to a cache file, plays it back with a waveform and
 * timer, and uploads it as the user's audio prompt. A click checks or requests permissions, then
 * startRecording runs a MediaRecorder under a 31-second countdown until stopRecording switches the
 * layout to the recorded state. Play and pause share one MediaPlayer, whose CountDownTimer moves
 * the waveform and timer text. Upload returns a URL, applyAudioUrl sends it to the view model, and
 * the updatedPromptData observer copies the result into SharedViewModel and pops back.
 * recordedFile, recorder, player, the timers and playState are shared by all paths; onStop
 * releases the media objects and onDestroyView deletes the file.
 */
package com.dalvonex.app.presentation.features.editprofile.audioprompt.ui

import audioprompt.PlaybackState
import audioprompt.VoicePromptArgs
import app.binding.AudioPlayerBinding2
import app.ui.dialog.MessageDialog2
import app.ui.dialog.MessageDialogFragment2
import app.util.AppUtils
import app.util.getCacheFile
import app.util.Logger
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.response.discover.AudioResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.AudioPrompt
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.audioprompt.viewmodel.EditVoicePromptViewModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import java.io.File
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class EditVoicePromptFragment : AudioPromptFragmentBase(R.layout.audio_player_2) {

    /**
     * Scoped to the activity, so the profile data written here is seen by the screens that share
     * it.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val viewModel: EditVoicePromptViewModel by viewModels()
    private val args: VoicePromptArgs by navArgs()
    @Inject
    lateinit var genericTwoButtonDialog: MessageDialogFragment2

    @Inject
    lateinit var genericOneButtonDialog: MessageDialog2


    lateinit var navController: NavController
    private lateinit var binding: AudioPlayerBinding2
    /**
     * Set to STOP when recording starts and PAUSE when playback starts, back to PLAY when either
     * ends or the fragment stops, and to null when the view is destroyed.
     */
    private val playState = MutableLiveData<PlaybackState?>(null)
    /**
     * Registered when the fragment is constructed, since activity result launchers must be
     * registered before the fragment starts; results go to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions -> onPermissionResult(permissions) }

    private var canRecord: Boolean = true
    // Set shortly after a recording starts; stopping is ignored until then
    private var canStopRecording: Boolean = false
    private var recordTimer: CountDownTimer? = null
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var playTimer: CountDownTimer? = null
    private var recordedFile: File? = null
    /**
     * Whole seconds reached by the last recording tick; showRecordedState uses it as the total
     * time before playback begins.
     */
    private var recordSeconds: Int = 0
    /**
     * Playback progress as a percentage from 0 to 100; showRecordedState copies it onto the
     * waveform.
     */
    private var playProgress: Int = 0
    /**
     * True after playback is sent back to position 0, which makes showRecordedState reload the
     * waveform samples and reset the timer text.
     */
    private var seekPending: Boolean = false

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        Logger.log(permissions.values.toString(), tag = "IsPermissionAllowed")
        // An empty result map means the request was interrupted, so nothing starts. Any single
        // denial shows the settings dialog instead.
        if (permissions.isEmpty()) return
        if (permissions.any { !it.value }) {
            showPermissionDeniedDialog()
            return
        }
        showRecordingState()
        startRecording()
    }

    private fun showPermissionDeniedDialog() {
        genericOneButtonDialog.message = "Audio services permission is add audio prompts."
        genericOneButtonDialog.buttonText = "Settings"
        genericOneButtonDialog.onConfirm = {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", genericOneButtonDialog.requireActivity().packageName, null)
            }
            genericOneButtonDialog.startActivity(intent)
        }
        AppUtils.showDialogSafely(genericOneButtonDialog, childFragmentManager, "ShowSelectDialog")
    }

    override fun onStop() {
        super.onStop()
        // STOP means a recording is running, so its animation and countdown are halted; PAUSE
        // means playback is running, so only the play timer is cancelled.
        if (playState.value == PlaybackState.STOP) {
            this.playState.setValue(PlaybackState.PLAY)
            binding.shareBtn.visibility = View.GONE
            recordTimer?.cancel()
        } else if (playState.value == PlaybackState.PAUSE) {
            this.playState.setValue(PlaybackState.PLAY)
            playTimer?.cancel()
        }
        // Both media objects are released and nulled, so the next play after returning builds a
        // new MediaPlayer through startNewPlayer.
        recorder?.release()
        recorder = null
        player?.release()
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recording exists only in the cache and is removed whenever the view goes away,
        // uploaded or not.
        recordedFile?.delete()
        this.playState.setValue(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = AudioPlayerBinding2.bind(view)
        navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        observeCanRecord()
        observeViewModel()

        binding.labelText.text = args.question

        // Each mapping ties a binding view to an action; setOnClickListener replaces an earlier
        // listener, so playerImage ends up calling onRecordClicked, and both of its handlers call
        // toggleRecording.
        binding.playBtn.setOnClickListener { onSaveClicked(it) }
        binding.playerImage.setOnClickListener { onRecordButtonClicked(it) }
        binding.playerImage.setOnClickListener { onRecordClicked(it) }
        binding.closeBtn.setOnClickListener { onStopClicked(it) }
        binding.prevBtn.setOnClickListener { onPlayClicked(it) }
        binding.nextBtn.setOnClickListener { onPauseClicked(it) }
        binding.artistText.setOnClickListener { onUploadClicked(it) }
        binding.durationText.setOnClickListener { onDeleteClicked(it) }
        binding.progressBar.setOnClickListener { onNoOpClicked(it) }

    }

    private fun observeCanRecord() {
        // Tied to viewLifecycleOwner, so canRecord is updated only while the view exists.
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            canRecord = it
        }
    }

    private fun toggleRecording() {
        // With permissions already granted recording starts at once; otherwise it starts later
        // from onPermissionResult once every requested permission is granted.
        if (hasRecordPermissions()) {
            showRecordingState()
            startRecording()
        } else {
            requestRecordPermissions()
        }
    }

    private fun hasRecordPermissions(): Boolean {
        // On API 33 and up, audio read access is READ_MEDIA_AUDIO; below that it is
        // READ_EXTERNAL_STORAGE. Both this and RECORD_AUDIO must be granted.
        val storagePermission = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_AUDIO"
        else "android.permission.READ_EXTERNAL_STORAGE"
        // Both checks must pass; a missing storage or microphone grant sends the caller to
        // requestRecordPermissions.
        val granted = ContextCompat.checkSelfPermission(requireContext(), storagePermission) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED
        println(granted)
        return granted
    }

    private fun requestRecordPermissions() {
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            mutableListOf("android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO")
        } else {
            mutableListOf("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE")
        }
        // WRITE_EXTERNAL_STORAGE is added only below API 29, so older devices are asked for three
        // permissions and newer ones for two.
        if (Build.VERSION.SDK_INT < 29) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        if (permissions.isNotEmpty()) {
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    private fun startRecording() {
        // 31000 ms with 100 ms ticks gives 30 full seconds of display before onFinish stops the
        // recorder automatically.
        recordTimer = object : CountDownTimer(31000, 100) {
            override fun onTick(millis: Long) {
                // Elapsed time is derived from the time left; with 20500 ms left, (31000 - 20500)
                // / 1000 = 10, shown as 0:10 / 0:30.
                val secondsElapsed = (31000 - millis).toInt() / 1000
                setTimerText(binding.secondaryText, secondsElapsed, 30)
                recordSeconds = secondsElapsed

            }

            override fun onFinish() {
                stopRecording()
            }
        }

        // The time in milliseconds in the name gives each recording its own cache file.
        recordedFile = getCacheFile(
            requireContext(), "Sound" + Date().time + ".3gp"
        )

        recorder = MediaRecorder()
        recorder?.apply {
            try {
                // MediaRecorder needs this order: source, output file, format, encoder, then
                // prepare and start; a call out of order throws and lands in the catch.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFile(recordedFile!!.path)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                prepare()
                start()
                playState.setValue(PlaybackState.STOP)
                Glide.with(requireContext())
                    .asGif().load(R.drawable.just_nav_img).skipMemoryCache(true).into(binding.shareBtn)
                binding.shareBtn.visibility = View.VISIBLE
                recordTimer?.start()
                // Stopping is blocked for the first 500 ms, so a fast second tap cannot call
                // stop() on a recorder that has captured nothing yet.
                lifecycleScope.launch {
                    canStopRecording = false
                    delay(500)
                    canStopRecording = true
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
                Logger.logError("prepare() failed", e, "StartRecording")
                // On failure the recorder and its partial file are dropped and the screen returns
                // to its starting layout, with recordedFile set to null.
                release()
                recorder = null
                recordedFile?.delete()
                resetRecordingUi()
            }
        }
    }


    fun stopRecording() {
        // Calls made within 500 ms of starting are ignored, and the recorder keeps running.
        if (!canStopRecording) return

        recordTimer?.let {
            it.cancel()
            recordTimer = null
        }
        recorder?.let {
            try {
                // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured;
                // it is only logged, so the UI still moves on.
                it.stop()
            } catch (e: IllegalStateException) {
                Logger.logError("Error stopping recorder: " + e.message, e, "MediaRecorder")
            } catch (e: RuntimeException) {
                Logger.logError("Error stopping recorder: " + e.message, e, "MediaRecorder")
            } finally {
                // Release runs in finally, so the recorder is freed and nulled whether stop
                // succeeded or not.
                try {
                    recorder!!.release()
                } catch (e: Exception) {
                    Logger.logError("Error releasing recorder: " + e.message, e, "MediaRecorder")
                }
                recorder = null
            }
        }
        showRecordedState()
    }

    private fun applyAudioUrl(audioUrl: String) {
        // An existing prompt on the cached profile is updated in place; if there is no profile or
        // no prompt, a new AudioPrompt is built from the same values.
        val audioPrompt = sharedViewModel.profileResponse?.user?.audio_prompt?.apply {
            this.audio_url = audioUrl
            question = args.question
            question_id = args.questionId
        } ?: AudioPrompt(
            audio_url = audioUrl,
            question = args.question,
            question_id = args.questionId
        )


        sharedViewModel.profileResponse?.user?.audio_prompt = audioPrompt


        // Only question_id and audio_url are sent; the reply arrives through updatedPromptData in
        // observeViewModel.
        val audioPromptForUpload = hashMapOf<String, Any>(
            "question_id" to audioPrompt.question_id,
            "audio_url" to audioPrompt.audio_url
        )
        viewModel.updateVoicePrompt(audioPromptForUpload)
    }

    private fun onPlayClicked(view: View) {
        // Each handler first disables its view for a short time, so rapid repeat taps do not start
        // the same action twice.
        AppUtils.disableViewTemporarily(view)
        playRecording()
    }

    private fun onRecordClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        toggleRecording()
    }

    private fun onStopClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        stopRecording()
    }

    private fun onPauseClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        pausePlayback()
    }

    private fun onUploadClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        uploadRecording()
    }

    private fun onDeleteClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        confirmDeleteRecording()
    }

    /**
     * progressBar clicks are consumed without any action.
     */
    private fun onNoOpClicked(view: View) = Unit

    private fun playRecording() {
        // Playback needs a recording; with no file, the tap does nothing.
        recordedFile ?: return

        startPlaying()
        showPlayingState()
    }

    private fun pausePlayback() {
        pausePlayer()
        showRecordedState()
    }

    private fun uploadRecording() {
        recordedFile?.let {
            val uploadBody = viewModel.uploadAudioFile(it)
            // A new LiveData is observed on each upload; success takes the first URL of the
            // response, and errors are shown only when the backend flags them.
            uploadBody.observe(viewLifecycleOwner){ response->
                if (response is ApiResponse.Success){
                    binding.progressBar.visibility = View.GONE
                    applyAudioUrl((response.data as AudioResponse).audio_url[0])
                }else if (response is ApiResponse.Error){
                    binding.progressBar.visibility = View.GONE
                    if (response.errorResponse.is_backend_error){
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            response.errorResponse.message
                        )
                    }
                }else if (response is ApiResponse.Loading){
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun confirmDeleteRecording() {
        genericTwoButtonDialog.message = "Would you like to delete this recording ?"
        genericTwoButtonDialog.leftButtonText = "Okay"
        genericTwoButtonDialog.rightButtonText = "Cancel"
        genericTwoButtonDialog.rightAction = {
            genericTwoButtonDialog.dismiss()
        }
        // The left button, labelled Okay, removes the recording: it stops and frees the player,
        // cancels its timer, deletes the file and resets progress before restoring the starting
        // layout.
        genericTwoButtonDialog.leftAction = {
            player?.apply {
                if (isPlaying) {
                    stop()
                }
                release()
            }
            playTimer?.cancel()
            player = null
            recordedFile?.delete()
            playProgress = 0

            resetRecordingUi()
        }
        AppUtils.showDialogSafely(
            genericTwoButtonDialog,
            childFragmentManager,
            "ShowDialog"
        )
    }


    private fun pausePlayer() {
        player?.apply {
            // Nothing happens unless audio is actually playing. The local playProgress holds the
            // position in milliseconds and leaves the percentage field untouched.
            if (isPlaying) {
                playTimer?.cancel()
                val playProgress = currentPosition
                // Before the end the player is only paused, so startPlayer can resume it; at or
                // past the duration it is released, and the next play creates a new one.
                if (playProgress < duration) {
                    pause()
                } else {
                    release()
                    player = null
                }
            }
        }
    }

    private fun startPlaying() {
        recordedFile ?: return

        // An existing player is resumed from its position; without one, a new player is created
        // and prepared.
        player?.let { startPlayer(it) } ?: startNewPlayer()
    }

    private fun startNewPlayer() {
        player = MediaPlayer()
        try {
            player!!.setDataSource(recordedFile!!.path)
            player!!.prepare()
            // The play timer, start() and the PAUSE state are all set up inside the prepared
            // listener, so the UI starts moving only once the player is ready.
            player!!.setOnPreparedListener {
                playTimer = object : CountDownTimer(player!!.duration.toLong(), 100) {
                    override fun onTick(milli: Long) {
                        val seconds = player!!.currentPosition / 1000
                        val totalSeconds = player!!.duration / 1000

                        // Position and duration are counted in tenths of a second; at 4500 of
                        // 12000 ms, 45 * 100 / 120 = 37 percent and the text reads 0:04 / 0:12.
                        val progress = player!!.currentPosition / 100
                        val totalProgress = player!!.duration / 100
                        // A clip shorter than one second has totalSeconds 0 and is sent straight
                        // back to the start. Otherwise totalProgress is at least 10, so the
                        // division is never by zero.
                        if (totalSeconds > 0) {
                            playProgress = (progress * 100) / totalProgress
                            binding.waveform.progress = playProgress.toFloat()
                            setTimerText(binding.infoText, seconds, totalSeconds)
                            seekPending = false
                        } else {
                            playProgress = 0
                            player!!.seekTo(0)
                            seekPending = true
                            binding.waveform.progress = 0f
                            playState.setValue(PlaybackState.PLAY)
                            pausePlayer()
                            showRecordedState()
                        }
                    }

                    // At the end, playback is rewound to 0 and marked seekPending, so
                    // showRecordedState reloads the waveform and shows 0:00 against the recorded
                    // length.
                    override fun onFinish() {
                        playProgress = 0
                        player!!.seekTo(0)
                        binding.waveform.progress = 0f
                        seekPending = true
                        playState.setValue(PlaybackState.PLAY)
                        pausePlayer()
                        showRecordedState()
                    }
                }
                playTimer!!.start()
                it.start()
                playState.setValue(PlaybackState.PAUSE)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            Logger.logError("prepare() failed", e, "StartPlaying")
            player?.release()
            player = null
        }
    }

    private fun startPlayer(player: MediaPlayer) {
        // The countdown covers only what is left; with a duration of 12000 ms paused at 4500 ms it
        // runs 7500 ms.
        playTimer = object : CountDownTimer(player.duration - player.currentPosition.toLong(), 100) {
            override fun onTick(milli: Long) {
                val seconds = player.currentPosition / 1000
                val totalSeconds = player.duration / 1000

                val progress = player.currentPosition / 100
                val totalProgress = player.duration / 100
                if (totalSeconds > 0) {
                    playProgress = (progress * 100) / totalProgress
                    binding.waveform.progress = playProgress.toFloat()
                    setTimerText(binding.infoText, seconds, totalSeconds)
                    seekPending = false
                } else {
                    playProgress = 0
                    player.seekTo(0)
                    seekPending = true
                    binding.waveform.progress = 0f
                    playState.setValue(PlaybackState.PLAY)
                    pausePlayer()
                    showRecordedState()
                }
            }

            override fun onFinish() {
                playProgress = 0
                binding.waveform.progress = 0f
                player.seekTo(0)
                seekPending = true
                playState.setValue(PlaybackState.PLAY)
                pausePlayer()
                showRecordedState()
            }
        }
        playTimer!!.start()
        player.start()
        playState.setValue(PlaybackState.PAUSE)
    }

    /**
     * The playing layout hides the play button (prevBtn) and shows the pause button (nextBtn);
     * showRecordedState does the reverse.
     */
    private fun showPlayingState() {
        binding.bottomLayout.visibility = View.GONE
        binding.shareLayout.visibility = View.GONE
        binding.imageLayout.visibility = View.VISIBLE
        binding.prevBtn.visibility = View.GONE
        binding.nextBtn.visibility = View.VISIBLE
    }

    private fun showRecordingState() {
        binding.shareLayout.visibility = View.GONE
        binding.imageLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE
    }

    private fun showRecordedState() {
        // With no recording there is nothing to show, so the layout is left as it is.
        recordedFile ?: return

        // The samples are reloaded only before the first play or after a rewind, so a pause in the
        // middle keeps the current waveform position.
        if (player == null || seekPending) {
            setTimerText(
                binding.infoText,
                0,
                recordSeconds
            )
            binding.waveform.isEnabled = false
            println("AudioPath:-" + recordedFile)
            binding.waveform.setSampleFrom(recordedFile!!)
            binding.waveform.progress = playProgress.toFloat()
        }

        binding.bottomLayout.visibility = View.GONE
        binding.shareLayout.visibility = View.GONE
        binding.imageLayout.visibility = View.VISIBLE
        binding.prevBtn.visibility = View.VISIBLE
        binding.nextBtn.visibility = View.GONE
    }

    private fun resetRecordingUi() {
        // Clearing recordedFile makes playRecording, startPlaying, uploadRecording and
        // showRecordedState do nothing until a new recording exists.
        recordedFile = null
        binding.shareLayout.visibility = View.VISIBLE
        binding.imageLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        setTimerText(binding.infoText, 0, 30)
        setTimerText(binding.secondaryText, 0, 30)
    }

    /**
     * Minutes are fixed at 0 and seconds padded to two digits, so the text is right only for
     * values below 60; 7 and 30 give 0:07 / 0:30.
     */
    private fun setTimerText(targetView: TextView, time: Int, totalTime: Int) {
        targetView.text = StringBuilder("")
            .append(String.format("%s:%02d", 0, time))
            .append(" / ")
            .append(String.format("%s:%02d", 0, totalTime))
    }

    private fun observeViewModel() {
        viewModel.errorData.observe(viewLifecycleOwner) { errorResponse ->
            binding.progressBar.visibility = View.GONE
            errorResponse?.let {
                // A backend message is shown only when it is flagged and not empty; any other
                // error shows the generic something_went_wrong text.
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, it.message)
                }else{
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
        viewModel.loadingData.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // has_audio_prompt follows whether the returned user has a prompt. The new user and intro
        // questions are copied into the cached profile, then profileResponse is cleared to null
        // before leaving the screen.
        viewModel.updatedPromptData.observe(viewLifecycleOwner) { response ->
            if (response.user.audio_prompt == null) {
                sharedViewModel.ownInfo?.has_audio_prompt = false
            } else {
                sharedViewModel.ownInfo?.has_audio_prompt = true
            }
            sharedViewModel.profileResponse?.let {
                it.user = response.user
                it.user.percentage_profile_complete =
                    response.user.percentage_profile_complete
                it.intro_questions = response.intro_questions
                sharedViewModel.introQuestions = response.intro_questions
                sharedViewModel.profileResponse = null
            }
            navController.popBackStack()
        }
    }

    private fun onSaveClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        // Leaves the screen without uploading; a saved prompt is written only through the upload
        // path.
        navController.popBackStack()
    }

    private fun onRecordButtonClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        toggleRecording()
    }
}
