/*
 * Binds the eighteen views of an invite item into ProfileAdapter.InviteViewHolder and nulls them
 * again on unbind. The views form groups: a message invite, an image invite, and an audio invite
 * with play and pause icons and a waveform bar. There is also a question, answer and comment set,
 * a reply area and a liked row. Every lookup is required, so the item layout must contain all
 * eighteen ids with matching view types, or construction throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;

import butterknife.internal.Utils;
public class ProfileAdapter$InviteViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder receiving the bindings; it stays referenced here until unbind clears it, and its
     * null state marks the binding as spent.
     */
    public ProfileAdapter.InviteViewHolder target;

    public ProfileAdapter$InviteViewHolder_ViewBinding(ProfileAdapter.InviteViewHolder inviteViewHolder, View view) {
        this.target = inviteViewHolder;
        // The lookups run in this order, so if one id is missing the exception stops binding
        // there, and the fields assigned above it stay set on the holder.
        inviteViewHolder.inviteMessageParentView = Utils.findRequiredViewAsType(view, R.id.invite_message_parent, "field 'inviteMessageParentView'", LinearLayout.class);
        inviteViewHolder.layoutInviteMessage = Utils.findRequiredViewAsType(view, R.id.layout_invite, "field 'layoutInviteMessage'", LinearLayout.class);
        inviteViewHolder.layoutInviteImage = Utils.findRequiredViewAsType(view, R.id.layout_image, "field 'layoutInviteImage'", LinearLayout.class);
        inviteViewHolder.layoutInviteAudio = Utils.findRequiredViewAsType(view, R.id.layout_audio, "field 'layoutInviteAudio'", LinearLayout.class);
        inviteViewHolder.layoutInviteReply = Utils.findRequiredViewAsType(view, R.id.layout_invite_reply, "field 'layoutInviteReply'", LinearLayout.class);
        inviteViewHolder.textViewInviteReply = Utils.findRequiredViewAsType(view, R.id.invite_reply, "field 'textViewInviteReply'", TextView.class);
        inviteViewHolder.textViewInviteAudioQuestion = Utils.findRequiredViewAsType(view, R.id.invite_audio_question, "field 'textViewInviteAudioQuestion'", TextView.class);
        // The play and pause icons are bound as separate ImageViews under their own ids, and both
        // must exist in the layout.
        inviteViewHolder.imPlayInvitePrompt = Utils.findRequiredViewAsType(view, R.id.invite_play_recording, "field 'imPlayInvitePrompt'", ImageView.class);
        inviteViewHolder.imPauseInvitePrompt = Utils.findRequiredViewAsType(view, R.id.invite_pause_recording, "field 'imPauseInvitePrompt'", ImageView.class);
        inviteViewHolder.invitePromptWaveSeekbar = Utils.findRequiredViewAsType(view, R.id.invite_waveformSeekBar, "field 'invitePromptWaveSeekbar'", WaveformSeekBar.class);
        inviteViewHolder.inviteImageView = Utils.findRequiredViewAsType(view, R.id.invite_image, "field 'inviteImageView'", ImageView.class);
        // The id R.id.invite_image_prompty is spelled differently from the field
        // inviteImagePrompt; the binding depends on the id exactly as written in the resources.
        inviteViewHolder.inviteImagePrompt = Utils.findRequiredViewAsType(view, R.id.invite_image_prompty, "field 'inviteImagePrompt'", TextView.class);
        inviteViewHolder.tvInviteQuestion = Utils.findRequiredViewAsType(view, R.id.tv_invite_question, "field 'tvInviteQuestion'", TextView.class);
        inviteViewHolder.tvInviteAnswer = Utils.findRequiredViewAsType(view, R.id.tv_invite_answer, "field 'tvInviteAnswer'", TextView.class);
        inviteViewHolder.tvInviteComment = Utils.findRequiredViewAsType(view, R.id.tv_invite_comment, "field 'tvInviteComment'", TextView.class);
        inviteViewHolder.inviteAnswerView = Utils.findRequiredViewAsType(view, R.id.invite_answer, "field 'inviteAnswerView'", TextView.class);
        // layoutAnswerView is the only ConstraintLayout in this holder, while the other containers
        // are LinearLayouts; a type mismatch in the layout throws here.
        inviteViewHolder.layoutAnswerView = Utils.findRequiredViewAsType(view, R.id.layout_invite_answer, "field 'layoutAnswerView'", ConstraintLayout.class);
        inviteViewHolder.layoutLiked = Utils.findRequiredViewAsType(view, R.id.layout_liked, "field 'layoutLiked'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.InviteViewHolder inviteViewHolder = this.target;
        if (inviteViewHolder != null) {
            // Target is cleared before the fields, so a repeat call reaches the
            // IllegalStateException below.
            this.target = null;
            inviteViewHolder.inviteMessageParentView = null;
            inviteViewHolder.layoutInviteMessage = null;
            inviteViewHolder.layoutInviteImage = null;
            inviteViewHolder.layoutInviteAudio = null;
            inviteViewHolder.layoutInviteReply = null;
            inviteViewHolder.textViewInviteReply = null;
            inviteViewHolder.textViewInviteAudioQuestion = null;
            inviteViewHolder.imPlayInvitePrompt = null;
            inviteViewHolder.imPauseInvitePrompt = null;
            inviteViewHolder.invitePromptWaveSeekbar = null;
            inviteViewHolder.inviteImageView = null;
            inviteViewHolder.inviteImagePrompt = null;
            inviteViewHolder.tvInviteQuestion = null;
            inviteViewHolder.tvInviteAnswer = null;
            inviteViewHolder.tvInviteComment = null;
            inviteViewHolder.inviteAnswerView = null;
            inviteViewHolder.layoutAnswerView = null;
            inviteViewHolder.layoutLiked = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
