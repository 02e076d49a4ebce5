package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvonex.app.R;

import unnamed.ViewFinder;

/**
 * Fills the chat bubble holder's fields from its inflated view. Every id used here must exist in
 * item_message_chatlist.
 */
public class ChatAdapterRecyclerView$ChatAdapterViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatAdapterViewHolder target;

  public ChatAdapterRecyclerView$ChatAdapterViewHolder_ViewBinding(ChatAdapterRecyclerView.ChatAdapterViewHolder target,
      View source) {
    this.target = target;

    target.chatLayoutInitiator = ViewFinder.findRequiredView(source, R.id.chat_layout_initiator, "field 'chatLayoutInitiator'", ConstraintLayout.class);
    target.chatLayoutPartner = ViewFinder.findRequiredView(source, R.id.chat_layout_partner, "field 'chatLayoutPartner'", ConstraintLayout.class);
    target.ownLayout = ViewFinder.findRequiredView(source, R.id.message_own_layout, "field 'ownLayout'", ConstraintLayout.class);
    target.partnerLayout = ViewFinder.findRequiredView(source, R.id.message_partner_layout, "field 'partnerLayout'", ConstraintLayout.class);
    target.layoutPartnerReply = ViewFinder.findRequiredView(source, R.id.layout_partner_reply, "field 'layoutPartnerReply'", ConstraintLayout.class);
    target.layoutOwnReply = ViewFinder.findRequiredView(source, R.id.layout_own_reply, "field 'layoutOwnReply'", ConstraintLayout.class);
    target.textViewPartnerName = ViewFinder.findRequiredView(source, R.id.partner_chat_reply_name, "field 'textViewPartnerName'", TextView.class);
    target.textViewPartnerMessage = ViewFinder.findRequiredView(source, R.id.partner_chat_reply_message, "field 'textViewPartnerMessage'", TextView.class);
    target.textViewOwnName = ViewFinder.findRequiredView(source, R.id.own_chat_reply_name, "field 'textViewOwnName'", TextView.class);
    target.textViewOwnMessage = ViewFinder.findRequiredView(source, R.id.own_chat_reply_message, "field 'textViewOwnMessage'", TextView.class);
    target.initiatortTextView = ViewFinder.findRequiredView(source, R.id.message_txt_initiator, "field 'initiatortTextView'", TextView.class);
    target.partnerTextView = ViewFinder.findRequiredView(source, R.id.message_txt_partner, "field 'partnerTextView'", TextView.class);
    target.initiatorTimeText = ViewFinder.findRequiredView(source, R.id.time_txt_initiator, "field 'initiatorTimeText'", TextView.class);
    target.partnerTimeText = ViewFinder.findRequiredView(source, R.id.time_txt_partner, "field 'partnerTimeText'", TextView.class);
    target.partnerGreyImageView = ViewFinder.findRequiredView(source, R.id.greyImageView, "field 'partnerGreyImageView'", ImageView.class);
    target.partnerReactionView = ViewFinder.findRequiredView(source, R.id.partnerAnimationView, "field 'partnerReactionView'", LottieAnimationView.class);
    target.ownReactionView = ViewFinder.findRequiredView(source, R.id.ownAnimationView, "field 'ownReactionView'", LottieAnimationView.class);
    target.ownLikeBackground = ViewFinder.findRequiredView(source, R.id.ownimage_like_background, "field 'ownLikeBackground'", ImageView.class);
    target.initiatorProfilePic = ViewFinder.findRequiredView(source, R.id.profile_pic_initiator, "field 'initiatorProfilePic'", ImageView.class);
    target.partnerProfilePic = ViewFinder.findRequiredView(source, R.id.profile_pic_partner, "field 'partnerProfilePic'", ImageView.class);
    target.marginMiddle = ViewFinder.findOptionalView(source, R.id.margin_middle, "field 'marginMiddle'");
    // The two spacer views are looked up with findOptionalView, unlike the other fields.
    // onBindViewHolder still calls setVisibility on both.
    target.marginTop = ViewFinder.findOptionalView(source, R.id.margin_top, "field 'marginTop'");
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatAdapterViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayoutInitiator = null;
    target.chatLayoutPartner = null;
    target.ownLayout = null;
    target.partnerLayout = null;
    target.layoutPartnerReply = null;
    target.layoutOwnReply = null;
    target.textViewPartnerName = null;
    target.textViewPartnerMessage = null;
    target.textViewOwnName = null;
    target.textViewOwnMessage = null;
    target.initiatortTextView = null;
    target.partnerTextView = null;
    target.initiatorTimeText = null;
    target.partnerTimeText = null;
    target.partnerGreyImageView = null;
    target.partnerReactionView = null;
    target.ownReactionView = null;
    target.ownLikeBackground = null;
    target.initiatorProfilePic = null;
    target.partnerProfilePic = null;
    target.marginMiddle = null;
    target.marginTop = null;
  }
}
