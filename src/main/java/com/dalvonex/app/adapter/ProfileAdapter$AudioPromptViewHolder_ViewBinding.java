/*
 * Looks up six child views of an audio prompt item by resource id and stores them in the given
 * ProfileAdapter.AudioPromptViewHolder. The constructor does the binding, so the holder's fields
 * can be used as soon as it returns. unbind then nulls the same six fields; it may run only once
 * per binding, because a second call throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

import butterknife.internal.Utils;
public class ProfileAdapter$AudioPromptViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is non-null from construction until unbind, and unbind uses its
     * null state to detect a repeated call.
     */
    public ProfileAdapter.AudioPromptViewHolder target;

    public ProfileAdapter$AudioPromptViewHolder_ViewBinding(ProfileAdapter.AudioPromptViewHolder audioPromptViewHolder, View view) {
        this.target = audioPromptViewHolder;
        // Each lookup throws if the id is absent from the view or the view has another type, and
        // the quoted field text names the field in that error.
        audioPromptViewHolder.audioQuestion = Utils.findRequiredViewAsType(view, R.id.audio_question, "field 'audioQuestion'", TextView.class);
        audioPromptViewHolder.pauseRecording = Utils.findRequiredViewAsType(view, R.id.pause_recording, "field 'pauseRecording'", ImageView.class);
        audioPromptViewHolder.playRecording = Utils.findRequiredViewAsType(view, R.id.play_recording, "field 'playRecording'", ImageView.class);
        audioPromptViewHolder.waveformSeekBar = Utils.findRequiredViewAsType(view, R.id.waveformSeekBar, "field 'waveformSeekBar'", WaveformSeekBar.class);
        audioPromptViewHolder.addAudioPrompt = Utils.findRequiredViewAsType(view, R.id.add_audio_prompt, "field 'addAudioPrompt'", TextView.class);
        audioPromptViewHolder.inviteAudioPrompt = Utils.findRequiredViewAsType(view, R.id.invite_audio_prompt, "field 'inviteAudioPrompt'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.AudioPromptViewHolder audioPromptViewHolder = this.target;
        if (audioPromptViewHolder != null) {
            this.target = null;
            audioPromptViewHolder.audioQuestion = null;
            audioPromptViewHolder.pauseRecording = null;
            audioPromptViewHolder.playRecording = null;
            audioPromptViewHolder.waveformSeekBar = null;
            audioPromptViewHolder.addAudioPrompt = null;
            audioPromptViewHolder.inviteAudioPrompt = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
