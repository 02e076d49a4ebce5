/*
 * Binds the question text, play and pause icons and waveform seek bar of an audio prompt row to
 * ChatMessageAudioViewHolder, and nulls them on unbind. The adapter switches between the two icons
 * and drives the seek bar through these fields, so all four ids must exist in the layout.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatMessageAudioViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatMessageAudioViewHolder target;

  public ChatAdapterRecyclerView$ChatMessageAudioViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatMessageAudioViewHolder target, View source) {
    this.target = target;

    target.textViewAudioQuestion = Utils.findRequiredViewAsType(source, R.id.audio_question, "field 'textViewAudioQuestion'", TextView.class);
    target.imPlayPrompt = Utils.findRequiredViewAsType(source, R.id.play_recording, "field 'imPlayPrompt'", ImageView.class);
    target.imPausePrompt = Utils.findRequiredViewAsType(source, R.id.pause_recording, "field 'imPausePrompt'", ImageView.class);
    // The waveform view must be a WaveformSeekBar, or the typed lookup throws when the row is
    // created.
    target.promptwaveSeekbar = Utils.findRequiredViewAsType(source, R.id.waveformSeekBar, "field 'promptwaveSeekbar'", WaveformSeekBar.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatMessageAudioViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAudioQuestion = null;
    target.imPlayPrompt = null;
    target.imPausePrompt = null;
    target.promptwaveSeekbar = null;
  }
}
