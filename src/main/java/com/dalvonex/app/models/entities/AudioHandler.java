/*
 * Mutable holder for the state of one prompt audio playback: the player, the audio file, a
 * countdown timer and a progress value. reset only drops the references and sets progress back to
 * 0. It does not stop or release the player and does not cancel the timer, so a caller must do
 * that first if they are still running.
 */
package com.dalvonex.app.models.entities;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import java.io.File;

/**
 * Audio handler class to maintain the prompt audio.
 */
public class AudioHandler {

    private MediaPlayer mediaPlayer = null;
    private File promptAudioFile = null;
    private CountDownTimer countDownTimer = null;
    private float audioPromptProgress = .0f;

    public float getAudioPromptProgress() {
        return audioPromptProgress;
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public File getPromptAudioFile() {
        return promptAudioFile;
    }

    public void reset() {
        mediaPlayer = null;
        countDownTimer = null;
        promptAudioFile = null;
        audioPromptProgress = .0f;
    }

    public void setAudioPromptProgress(float progress) {
        audioPromptProgress = progress;
    }

    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    public void setMediaPlayer(MediaPlayer player) {
        mediaPlayer = player;
    }

    public void setPromptAudioFile(File file) {
        promptAudioFile = file;
    }
}
