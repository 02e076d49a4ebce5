/*
 * The screen swaps between a question list and an edit panel. Picking a question fills the panel,
 * and going back from the panel discards any recording and returns to the list. In the panel, the
 * start, stop, play, pause, delete and save methods share the recording file, the recorder and the
 * player, each of which is null when not in use. The start, stop and play containers show the
 * current step: start leads to stop, stop leads to play and pause, and delete leads back to start.
 */
package com.dalvonex.app.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvonex.app.R;
import com.dalvonex.app.data.response.discover.AudioResponse;
import com.dalvonex.app.models.entities.IntroQuestion;
import com.masoudss.lib.WaveformSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.ActivityRequestCodes;
import unnamed.AisleApiService;
import unnamed.BaseActivity;

/**
 * The voice prompt: pick one of the questions (com.dalvonex.app.intro_questions), record an answer,
 * listen to it, then save. Saving uploads the recording (users/upload_audio_url) and returns the
 * question and the audio's url with VOICE_PROMPT_RESULT.
 */
public class VoicePromptActivity extends BaseActivity {
    public ListView listView;
    public LinearLayout editParentView, pickParentView, startRecordingContainer, stopRecordingContainer, playPauseRecordingContainer;
    public TextView questionView, startStopRecordingTImer, playPauseTimer;
    public ImageView backButtonView, closeButtonView, playRecordingButton, pauseRecordingButton, recordingGif;
    public RelativeLayout parentView;
    public ProgressBar progressBar;
    public WaveformSeekBar waveformSeekBar;
    public ConstraintLayout layoutInternet;

    /**
     * Empty until the intent's extra replaces it; the list rows follow its order.
     */
    private List<IntroQuestion> questions = new ArrayList<>();
    private IntroQuestion question;
    /**
     * The current file in the cache dir; it is null before recording, after delete and after a
     * failed recording.
     */
    private File recording;
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * Taken from elapsedRealtime, so the shown length is not changed by wall-clock changes.
     */
    private long recordingStart;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_prompt);
        // The binding runs before the listeners below, which read listView, backButtonView and
        // closeButtonView.
        ButterKnife.bind(this);
        List<IntroQuestion> extra = getIntent().getParcelableArrayListExtra("com.dalvonex.app.intro_questions");
        // With no extra the list stays empty and nothing can be picked.
        if (extra != null) questions = extra;
        List<String> texts = new ArrayList<>();
        for (IntroQuestion q : questions) texts.add(q.getQuestion());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        // The rows were built in the order of questions, so the clicked position indexes it
        // directly.
        listView.setOnItemClickListener((parent, view, position, id) -> pickQuestion(questions.get(position)));
        backButtonView.setOnClickListener(v -> onBackPressed());
        closeButtonView.setOnClickListener(v -> finish());
    }

    private void pickQuestion(IntroQuestion picked) {
        question = picked;
        questionView.setText(picked.getQuestion());
        pickParentView.setVisibility(View.GONE);
        editParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // In the edit panel, back discards the recording and returns to the list instead of
        // closing; from the list it closes as usual.
        if (editParentView.getVisibility() == View.VISIBLE) {
            deleteRecording();
            editParentView.setVisibility(View.GONE);
            pickParentView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    public void startRecordingClicked() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this tap only asks for it, with request code 22, and starts
            // nothing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 22);
            return;
        }
        try {
            // Each recording gets a new file named by the current time, so an earlier file is not
            // overwritten.
            recording = new File(getCacheDir(), "voice_prompt_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, format, encoder, output file, prepare, then
            // start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recording.getPath());
            recorder.prepare();
            recorder.start();
            recordingStart = SystemClock.elapsedRealtime();
            startRecordingContainer.setVisibility(View.GONE);
            stopRecordingContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure frees the recorder and deletes the partial file, and the start control
            // stays shown so the user can try again.
            if (recorder != null) recorder.release();
            recorder = null;
            if (recording != null) recording.delete();
            recording = null;
        }
    }

    public void stopRecordingClicked() {
        if (recorder == null) return;
        // stop throws when too little audio was captured to make a valid file; the recording is
        // then discarded and the start control returns.
        try { recorder.stop(); } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            deleteRecording();
            return;
        }
        recorder.release();
        recorder = null;
        startStopRecordingTImer.setText(seconds(SystemClock.elapsedRealtime() - recordingStart));
        stopRecordingContainer.setVisibility(View.GONE);
        playPauseRecordingContainer.setVisibility(View.VISIBLE);
        // The waveform is drawn from the finished file, so this comes after stop and release.
        waveformSeekBar.setSampleFrom(recording);
    }

    /**
     * Only the seconds part is shown: 75_400 ms gives 75 s, and 75 % 60 = 15, shown as "0:15".
     */
    private static String seconds(long millis) { return "0:" + String.format("%02d", millis / 1000 % 60); }

    public void playRecordingClicked() {
        if (recording == null) return;
        try {
            // The player is made once per recording and kept, so play after pause resumes where it
            // stopped.
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(recording.getPath());
                // When playback ends, the buttons switch back to play.
                player.setOnCompletionListener(mp -> pauseRecording());
                player.prepare();
            }
            player.start();
            playRecordingButton.setVisibility(View.GONE);
            pauseRecordingButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failed setup frees the player, so the next tap builds a fresh one.
            releasePlayer();
        }
    }

    public void pauseRecording() {
        // The buttons are switched even when nothing was playing, as on completion.
        if (player != null && player.isPlaying()) player.pause();
        pauseRecordingButton.setVisibility(View.GONE);
        playRecordingButton.setVisibility(View.VISIBLE);
    }

    private void releasePlayer() {
        if (player != null) player.release();
        player = null;
    }

    public void deleteRecording() {
        // The player is released before the file is deleted, so the next recording gets a new
        // player rather than one tied to the removed file.
        releasePlayer();
        if (recording != null) recording.delete();
        recording = null;
        playPauseRecordingContainer.setVisibility(View.GONE);
        stopRecordingContainer.setVisibility(View.GONE);
        startRecordingContainer.setVisibility(View.VISIBLE);
    }

    /** The recording goes to the server; its url comes back to the caller with the question. */
    public void saveRecording() {
        if (recording == null || question == null) return;
        progressBar.setVisibility(View.VISIBLE);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", recording.getName(),
                RequestBody.create(MediaType.parse("audio/*"), recording));
        disposables.add(AisleApiService.getInstance().uploadAudio(Collections.singletonList(part), new HashMap<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    progressBar.setVisibility(View.GONE);
                    AudioResponse body = response.body();
                    // The first url is used, and only from a successful answer whose url list is
                    // not empty; any other answer, or an error, shows the connection panel.
                    if (response.isSuccessful() && body != null && !body.getAudio_url().isEmpty()) returnPrompt(body.getAudio_url().get(0));
                    else layoutInternet.setVisibility(View.VISIBLE);
                }, e -> {
                    progressBar.setVisibility(View.GONE);
                    layoutInternet.setVisibility(View.VISIBLE);
                }));
    }

    private void returnPrompt(String audioUrl) {
        Intent data = new Intent();
        // The caller reads these four extras. The audio id is always -1 here, since the answer
        // gives only a url.
        data.putExtra("com.dalvonex.app.voice_prompt_selected_question", question.getQuestion());
        data.putExtra("com.dalvonex.app.voice_prompt_selected_question_id", question.getQuestion_id());
        data.putExtra("com.dalvonex.app.voice_prompt_selected_audio_url", audioUrl);
        data.putExtra("com.dalvonex.app.voice_prompt_selected_audio_id", -1);
        // The result code is VOICE_PROMPT_RESULT, not RESULT_OK, so the caller must match on it.
        setResult(ActivityRequestCodes.VOICE_PROMPT_RESULT, data);
        finish();
    }

    @Override
    public void onDestroy() {
        // Clearing the subscriptions stops a pending upload from touching this screen's views
        // after it is gone.
        disposables.clear();
        releasePlayer();
        // A recorder that is still running is released too.
        if (recorder != null) recorder.release();
        super.onDestroy();
    }
}
