/*
 * Looks up each view of a chat bubble row by id and stores it in the matching
 * ChatAdapterViewHolder field, then clears those fields again on unbind. ButterKnife.bind in the
 * holder's constructor builds this object with the row's root view, so the lookups run once per
 * inflated row rather than on every bind. Twenty views are required and fail fast when absent or
 * of the wrong class, while the two spacer views are looked up without that check. The object
 * keeps the holder so unbind can null every field, and it can be unbound only once.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  public ChatAdapterRecyclerView.ChatAdapterViewHolder target;

  /**
   * source is the inflated row layout, and every id below is searched only inside it.
   */
  public ChatAdapterRecyclerView$ChatAdapterViewHolder_ViewBinding(ChatAdapterRecyclerView.ChatAdapterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the given class, so a layout that drops one of these ids fails
    // as soon as the row is created.
    target.chatLayoutInitiator = Utils.findRequiredViewAsType(source, R.id.chat_layout_initiator, "field 'chatLayoutInitiator'", ConstraintLayout.class);
    target.chatLayoutPartner = Utils.findRequiredViewAsType(source, R.id.chat_layout_partner, "field 'chatLayoutPartner'", ConstraintLayout.class);
    target.ownLayout = Utils.findRequiredViewAsType(source, R.id.message_own_layout, "field 'ownLayout'", ConstraintLayout.class);
    target.partnerLayout = Utils.findRequiredViewAsType(source, R.id.message_partner_layout, "field 'partnerLayout'", ConstraintLayout.class);
    target.layoutPartnerReply = Utils.findRequiredViewAsType(source, R.id.layout_partner_reply, "field 'layoutPartnerReply'", ConstraintLayout.class);
    target.layoutOwnReply = Utils.findRequiredViewAsType(source, R.id.layout_own_reply, "field 'layoutOwnReply'", ConstraintLayout.class);
    target.textViewPartnerName = Utils.findRequiredViewAsType(source, R.id.partner_chat_reply_name, "field 'textViewPartnerName'", TextView.class);
    target.textViewPartnerMessage = Utils.findRequiredViewAsType(source, R.id.partner_chat_reply_message, "field 'textViewPartnerMessage'", TextView.class);
    target.textViewOwnName = Utils.findRequiredViewAsType(source, R.id.own_chat_reply_name, "field 'textViewOwnName'", TextView.class);
    target.textViewOwnMessage = Utils.findRequiredViewAsType(source, R.id.own_chat_reply_message, "field 'textViewOwnMessage'", TextView.class);
    target.initiatortTextView = Utils.findRequiredViewAsType(source, R.id.message_txt_initiator, "field 'initiatortTextView'", TextView.class);
    target.partnerTextView = Utils.findRequiredViewAsType(source, R.id.message_txt_partner, "field 'partnerTextView'", TextView.class);
    target.initiatorTimeText = Utils.findRequiredViewAsType(source, R.id.time_txt_initiator, "field 'initiatorTimeText'", TextView.class);
    target.partnerTimeText = Utils.findRequiredViewAsType(source, R.id.time_txt_partner, "field 'partnerTimeText'", TextView.class);
    target.partnerGreyImageView = Utils.findRequiredViewAsType(source, R.id.greyImageView, "field 'partnerGreyImageView'", ImageView.class);
    target.partnerReactionView = Utils.findRequiredViewAsType(source, R.id.partnerAnimationView, "field 'partnerReactionView'", LottieAnimationView.class);
    target.ownReactionView = Utils.findRequiredViewAsType(source, R.id.ownAnimationView, "field 'ownReactionView'", LottieAnimationView.class);
    target.ownLikeBackground = Utils.findRequiredViewAsType(source, R.id.ownimage_like_background, "field 'ownLikeBackground'", ImageView.class);
    target.initiatorProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic_initiator, "field 'initiatorProfilePic'", ImageView.class);
    target.partnerProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic_partner, "field 'partnerProfilePic'", ImageView.class);
    // The spacers use a plain findViewById, so a layout without them leaves these fields null
    // instead of throwing.
    target.marginMiddle = source.findViewById(R.id.margin_middle);
    target.marginTop = source.findViewById(R.id.margin_top);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching the holder before clearing its fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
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
