/*
 * Gson model for an audio answer to a question: the audio URL with its id from audio_url_id, plus
 * the question text and its id. The ids default to 0 and the strings to null when the JSON omits
 * them, so a 0 id cannot be told apart from a missing one.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class AudioPrompt {
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("audio_url_id")
    private int audio_id;
    @SerializedName("question")
    private String question;
    @SerializedName("question_id")
    private int question_id;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
