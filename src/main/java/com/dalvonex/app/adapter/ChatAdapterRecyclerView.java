/*
 * Shows a chat conversation as RecyclerView rows, one for each FirebaseMessage in the list it is
 * given. getItemViewType sorts each message first by its type, then by its message_type together
 * with connectionType and isInitiator. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it, so the three must agree on the view-type numbers. Plain chat bubbles
 * also read their neighbours in the list to group runs from one sender, putting the avatar on the
 * first bubble and the time on the last. Audio prompt rows share one MediaPlayer, progress timer
 * and progress value held on the adapter; setAudioFile feeds them and release frees them.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvonex.app.R;
import com.masoudss.lib.WaveformSeekBar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import app.util.AppUtils;
import unnamed.CircleTransform;
import butterknife.internal.DebouncingOnClickListener;
import com.dalvonex.app.data.model.chat.FirebaseMessage;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;

public class ChatAdapterRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view-type ids. getItemViewType, onCreateViewHolder and onBindViewHolder must
     * all use the same numbers. viewTypeChat is the plain chat bubble row that any unmatched message falls
     * back to.
     */
    public final int viewTypeChat = 0;
    public final int viewTypeWingman = 1;
    public final int viewTypeVipConnect = 2;
    public final int viewTypeDate = 3;
    public final int viewTypeServer = 4;
    public final int viewTypeAdmin = 5;
    public final int viewTypeMessageTop = 6;
    public final int viewTypeMessageBottom = 7;
    public final int viewTypeTopImage = 8;
    public final int viewTypeAudioPrompt = 9;
    public final int viewTypeInvite = 10;
    public final int viewTypeMessageTopOld = 11;
    public Context context;
    /**
     * Stored as given and read on every count and bind, so changes to the list need the usual
     * RecyclerView notify calls before they show.
     */
    public List<FirebaseMessage> messages;
    /**
     * Compared with each sender_ref_id to choose the side of a bubble. When it is null, every chat
     * bubble falls to the own side and every admin row is hidden.
     */
    public String partnerRefId;
    public String ownAvatarUrl, partnerAvatarUrl, partnerName;
    public String connectionType;
    /**
     * Unboxed in getItemViewType for top and bottom messages, so it must not be null there.
     */
    public Boolean isInitiator = false;
    public MessageActionListener listener;
    public ScrollToTopListener scrollToTopListener;
    /**
     * Set when position 0 binds, so the top listener fires only once; only setLoading clears it.
     */
    public boolean loadingMore = false;
    public String placeholderText = "";
    /**
     * One player serves all audio rows. It is null until the first successful play, and null again
     * after it is released.
     */
    public MediaPlayer mediaPlayer;
    public File audioFile;
    /**
     * Ticks every 50 ms to move the waveform, and is replaced on each play or resume.
     */
    public CountDownTimer progressTimer;
    /**
     * Playback position as a percent from 0 to 100; bindAudioPrompt restores the seek bar from it
     * when a row is bound again.
     */
    public int playbackProgress;
    /**
     * 0 means no face position, and the image row falls back to a plain center crop. Other values
     * go through computeFaceGravity.
     */
    public int faceCoordinates = 0;

    /**
     * Only stores its arguments. The audio fields start empty, so nothing plays until setAudioFile
     * gives a file. faceCordinates becomes faceCoordinates, where 0 means no face position.
     */
    public ChatAdapterRecyclerView(Context context, List<FirebaseMessage> messages, String userAvatar, String partnerRefId,
                                   String partnerAvatar, String partnerName, Boolean isInitatior, String connectionType, int faceCordinates) {
        this.context = context;
        this.mediaPlayer = null;
        this.messages = messages;
        this.audioFile = null;
        this.progressTimer = null;
        this.playbackProgress = 0;
        this.partnerRefId = partnerRefId;
        this.ownAvatarUrl = userAvatar;
        this.partnerAvatarUrl = partnerAvatar;
        this.partnerName = partnerName;
        this.isInitiator = isInitatior;
        this.connectionType = connectionType;
        this.faceCoordinates = faceCordinates;
    }

    /**
     * May be null; every listener call below checks it first.
     */
    public void setListener(final MessageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts every message, the hidden wingman and VIP rows included, so adapter positions
        // match list indexes.
        return messages.size();
    }

    /**
     * Call with false once older messages are loaded, so the next bind of position 0 can ask for
     * more again.
     */
    public void setLoading(boolean loading) {
        this.loadingMore = loading;
    }

    @Override
    public int getItemViewType(int position) {
        // The type checks run before the message_type checks, so a message that has both set
        // follows its type. Every match is case-sensitive except the one on connectionType.
        final FirebaseMessage message = messages.get(position);

        if (message.getType() != null && message.getType().equals("wingman")) {
            return viewTypeWingman;
        } else if (message.getType() != null && message.getType().equals("vip_connect")) {
            return viewTypeVipConnect;
        } else if (message.getType() != null && message.getType().equals("date")) {
            return viewTypeDate;
        } else if (message.getType() != null && message.getType().equals("server")) {
            return viewTypeServer;
        } else if (message.getType() != null && message.getType().equals("admin_message")) {
            return viewTypeAdmin;
        } else if (message.getMessage_type() != null && message.getMessage_type().equals("top_message")) {
            // For an invite connection, the top message shows as the old top row (viewTypeMessageTopOld) to the
            // receiver and as the bottom row (viewTypeMessageBottom) to the initiator. Any other connection type
            // shows the invite card (viewTypeInvite).
            if (connectionType != null && connectionType.equalsIgnoreCase("invite")) {
                // Example: on an invite connection the initiator gets viewTypeMessageBottom (7)
                // and the other user gets viewTypeMessageTopOld (11).
                return !isInitiator ? viewTypeMessageTopOld : viewTypeMessageBottom;
            } else {
                return viewTypeInvite;
            }
        } else if (message.getMessage_type() != null && message.getMessage_type().equals("bottom_message")) {
            // The same bottom message sits on opposite sides for the two users: the bottom row for
            // the initiator and the top row for the other user.
            if (isInitiator) {
                return viewTypeMessageBottom;
            } else {
                return viewTypeMessageTop;
            }
        } else if (message.getMessage_type() != null && message.getMessage_type().equals("top_image")) {
            return viewTypeTopImage;
        } else if (message.getMessage_type() != null && message.getMessage_type().equals("audio_prompt")) {
            return viewTypeAudioPrompt;
        }

        // Also covers a null type and message_type, as well as any value not listed above.
        return viewTypeChat;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false, because RecyclerView adds the row to the
        // parent itself.
        View view;
        if (viewType == viewTypeWingman) {

            view = LayoutInflater.from(context).inflate(R.layout.item_wingman_view, parent, false);
            return new WingmanViewHolder(view);
        } else if(viewType == viewTypeVipConnect){
            view = LayoutInflater.from(context).inflate(R.layout.vip_connect, parent, false);
            return new VipConnectViewHolder(view);
        } else if(viewType == viewTypeDate){
            view = LayoutInflater.from(context).inflate(R.layout.chat_date_type, parent, false);
            return new DateTypeViewHolder(view);
        } else if (viewType == viewTypeServer) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_type_server, parent, false);
            // Server rows reuse DateTypeViewHolder with their own layout, so that layout must also
            // hold R.id.date.
            return new DateTypeViewHolder(view);
        } else if (viewType == viewTypeAdmin) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_type_admin, parent, false);
            return new ChatAdminViewHolder(view);
        } else if (viewType == viewTypeInvite) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_invite_message, parent, false);
            return new ChatMessageInviteViewHolder(view);
        } else if (viewType == viewTypeMessageTopOld) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_message_top_old, parent, false);
            return new ChatMessageTopOldViewHolder(view);
        } else if (viewType == viewTypeMessageTop) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_message_top, parent, false);
            return new ChatMessageTopViewHolder(view);
        } else if (viewType == viewTypeMessageBottom) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_message_bottom, parent, false);
            return new ChatMessageBottomViewHolder(view);
        } else if (viewType == viewTypeTopImage) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_message_image_top, parent, false);
            return new ChatMessageTopImageViewHolder(view);
        } else if (viewType == viewTypeAudioPrompt) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_message_audio, parent, false);
            return new ChatMessageAudioViewHolder(view);
        }

        // viewTypeChat and any number not handled above get the chat bubble layout that the final
        // branch of onBindViewHolder casts to ChatAdapterViewHolder.
        view = LayoutInflater.from(context).inflate(R.layout.item_message_chatlist, parent, false);

        return new ChatAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderMain, int position) {
        // The branch is chosen by the holder's view type, and several branches check the message's
        // type again.
        final FirebaseMessage message = messages.get(position);

        // Example: binding position 0 with loadingMore false sets it to true and calls
        // onTopReached once. Scrolling away and back to position 0 does nothing more until
        // setLoading(false) is called.
        if (position == 0 && scrollToTopListener != null && !loadingMore) {
            loadingMore = true;
            scrollToTopListener.onTopReached();
        }
        if (viewHolderMain.getItemViewType() == viewTypeWingman) {
            WingmanViewHolder wingmanViewHolder = ((WingmanViewHolder) viewHolderMain);
            // Wingman rows take a slot in the list but are hidden.
            wingmanViewHolder.itemView.setVisibility(View.GONE);
        } else if (viewHolderMain.getItemViewType() == viewTypeVipConnect && message.getType() != null && message.getType().equals("vip_connect")) {
            VipConnectViewHolder vipConnectViewHolder = ((VipConnectViewHolder) viewHolderMain);
            // VIP connect rows are bound, but their content is hidden.
            vipConnectViewHolder.parent_linear_layout.setVisibility(View.GONE);
        } else if (viewHolderMain.getItemViewType() == viewTypeServer && message.getType() != null && message.getType().equals("server")) {
            DateTypeViewHolder dateTypeViewHolder = ((DateTypeViewHolder) viewHolderMain);
            // A null or empty content hides the text, so the row shows nothing.
            if (message.getContent() != null && !message.getContent().isEmpty()) {
                dateTypeViewHolder.dateType.setText(message.getContent());
                dateTypeViewHolder.dateType.setVisibility(View.VISIBLE);
            } else {
                dateTypeViewHolder.dateType.setVisibility(View.GONE);
            }
        } else if (viewHolderMain.getItemViewType() == viewTypeAdmin) {
            ChatAdminViewHolder chatAdminViewHolder = ((ChatAdminViewHolder) viewHolderMain);
            if(message.getType() != null && message.getType().equals("admin_message")) {
                // If the notice's ref_id equals partnerRefId, the receiver text is shown,
                // otherwise the caller text. A null for either id, or a null chosen text, hides
                // the whole row.
                if (message.getRef_id() != null && partnerRefId != null) {
                    String message_content = "";
                    if (partnerRefId.equals(message.getRef_id())) {
                        message_content = message.getReceiver_message();
                    } else {
                        message_content = message.getCaller_message();
                    }
                    if (message_content != null) {
                        // Set back to VISIBLE because a recycled holder may have been hidden by an
                        // earlier bind.
                        chatAdminViewHolder.itemView.setVisibility(View.VISIBLE);
                        chatAdminViewHolder.messageView.setText(message_content);
                        // Admin notices pass getDate as the fallback date, while chat bubbles pass
                        // getCreated_at.
                        bindTimestamp(message.getServer_time(), message.getDate(), chatAdminViewHolder.timeView);
                        chatAdminViewHolder.timeView.setVisibility(View.VISIBLE);
                    } else {
                        chatAdminViewHolder.itemView.setVisibility(View.GONE);
                    }
                }
                else {
                    chatAdminViewHolder.itemView.setVisibility(View.GONE);
                }
            }
            else {
                chatAdminViewHolder.itemView.setVisibility(View.GONE);
            }
        } else if (viewHolderMain.getItemViewType() == viewTypeDate && message.getType() != null && message.getType().equals("date")) {
            DateTypeViewHolder dateTypeViewHolder = ((DateTypeViewHolder) viewHolderMain);
            if (message.getCreated_at() != null && !message.getCreated_at().isEmpty()) {

                try {
                    // A created_at that getCalendarDate cannot handle throws, which hides the text
                    // instead of failing the bind.
                    dateTypeViewHolder.dateType.setText(AppUtils.getCalendarDate(message.getCreated_at(), null));
                    dateTypeViewHolder.dateType.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    dateTypeViewHolder.dateType.setText("");
                    dateTypeViewHolder.dateType.setVisibility(View.GONE);
                }


            } else {
                dateTypeViewHolder.dateType.setVisibility(View.GONE);
            }
        } else if (viewHolderMain.getItemViewType() == viewTypeTopImage) {
            ChatMessageTopImageViewHolder chatMessageTopImageViewHolder = ((ChatMessageTopImageViewHolder) viewHolderMain);
            try {
                // A nonzero faceCoordinates moves the crop toward the face, so 20 crops from the
                // top, while 0 keeps a centered crop. fit() sizes the image to the measured view.
                // Any exception while starting the load is swallowed, so the prompt text below is
                // still set.
                if (faceCoordinates != 0) {
                    int gravity = computeFaceGravity(faceCoordinates);
                    Picasso.get().load(message.getImage_url())
                            .centerCrop(gravity)
                            .fit()
                            .into(chatMessageTopImageViewHolder.imageView);
                } else {
                    Picasso.get().load(message.getImage_url())
                            .centerCrop()
                            .fit()
                            .into(chatMessageTopImageViewHolder.imageView);
                }

            } catch (Exception ignored) {
            }
            chatMessageTopImageViewHolder.textViewImagePrompt.setText(message.getQuestion() != null && !message.getQuestion().isEmpty() ? message.getQuestion() : "");
            // A null or empty question hides the prompt rather than leaving a blank line.
            chatMessageTopImageViewHolder.textViewImagePrompt.setVisibility(message.getQuestion() != null && !message.getQuestion().isEmpty() ? View.VISIBLE : View.GONE);

        } else if (viewHolderMain.getItemViewType() == viewTypeAudioPrompt) {
            ChatMessageAudioViewHolder chatMessageAudioViewHolder = ((ChatMessageAudioViewHolder) viewHolderMain);

            chatMessageAudioViewHolder.textViewAudioQuestion.setText(message.getQuestion() != null && !message.getQuestion().isEmpty() ? message.getQuestion() : "");

            // Listeners are set again on every bind because the holder may be recycled and each
            // lambda captures this holder.
            chatMessageAudioViewHolder.imPausePrompt.setOnClickListener((View v) -> onPauseClicked(chatMessageAudioViewHolder, v));

            chatMessageAudioViewHolder.imPlayPrompt.setOnClickListener((View v) -> onPlayClicked(chatMessageAudioViewHolder, v));

            // The waveform and play icon are drawn only when an audio file is set.
            if (audioFile != null) {
                bindAudioPrompt(chatMessageAudioViewHolder);
            }
        } else if (viewHolderMain.getItemViewType() == viewTypeInvite) {
            ChatMessageInviteViewHolder chatMessageInviteViewHolder = ((ChatMessageInviteViewHolder) viewHolderMain);

            chatMessageInviteViewHolder.tvInviteQuestion.setText(message.getQuestion() != null && !message.getQuestion().isEmpty() ? message.getQuestion() : "");
            // A null answer shows as empty text. The comment line is hidden unless there is a
            // non-empty relationship goal message.
            chatMessageInviteViewHolder.tvInviteAnswer.setText(message.getContent() != null ? message.getContent() : "");
            chatMessageInviteViewHolder.tvInviteComment.setText(message.getOptional_relationship_goal_message() != null && !message.getOptional_relationship_goal_message().isEmpty() ? message.getOptional_relationship_goal_message() : "");
            chatMessageInviteViewHolder.tvInviteComment.setVisibility(message.getOptional_relationship_goal_message() != null && !message.getOptional_relationship_goal_message().isEmpty() ? View.VISIBLE: View.GONE);
        } else if (viewHolderMain.getItemViewType() == viewTypeMessageTopOld) {
            ChatMessageTopOldViewHolder chatMessageTopOldViewHolder = ((ChatMessageTopOldViewHolder) viewHolderMain);

            chatMessageTopOldViewHolder.messageTopOld.setText(message.getContent() != null ? message.getContent() : "");
            // Caps the text at 75% of the screen width; for a width of 1080 px that is 1080 - 270
            // = 810 px.
            chatMessageTopOldViewHolder.messageTopOld.setMaxWidth(ScreenDimens.screenWidth - (int) (ScreenDimens.screenWidth * 0.25));
        } else if (viewHolderMain.getItemViewType() == viewTypeMessageTop) {
            ChatMessageTopViewHolder chatMessageTopViewHolder = ((ChatMessageTopViewHolder) viewHolderMain);

            String content = message.getContent() != null ? message.getContent() : "";

            chatMessageTopViewHolder.messageView.setText(content);
            // A content of "Liked" in any letter case shows the liked badge instead of the text,
            // and an empty content hides both. For example, "liked" shows only the badge and "Hi"
            // shows only the text.
            chatMessageTopViewHolder.layoutLiked.setVisibility(content.equalsIgnoreCase("Liked") ? View.VISIBLE : View.GONE);
            chatMessageTopViewHolder.messageView.setVisibility(!content.isEmpty() && !content.equalsIgnoreCase("Liked") ? View.VISIBLE : View.GONE);
            chatMessageTopViewHolder.messageView.setMaxWidth(ScreenDimens.screenWidth - (int) (ScreenDimens.screenWidth * 0.25));
        } else if (viewHolderMain.getItemViewType() == viewTypeMessageBottom) {
            ChatMessageBottomViewHolder chatMessageBottomViewHolder = ((ChatMessageBottomViewHolder) viewHolderMain);

            String content = message.getContent() != null ? message.getContent() : "";

            // Same rule as the top row: "Liked" shows the badge, other non-empty text shows the
            // message, and empty content shows neither.
            chatMessageBottomViewHolder.layoutLiked.setVisibility(content.equalsIgnoreCase("Liked") ? View.VISIBLE : View.GONE);
            chatMessageBottomViewHolder.messageBottom.setVisibility(!content.isEmpty() && !content.equalsIgnoreCase("Liked") ? View.VISIBLE : View.GONE);
            chatMessageBottomViewHolder.messageBottom.setText(content);
            chatMessageBottomViewHolder.messageBottom.setMaxWidth(ScreenDimens.screenWidth - (int) (ScreenDimens.screenWidth * 0.25));
        } else {
            ChatAdapterViewHolder holder = (ChatAdapterViewHolder) viewHolderMain;

            String avatarUrl = "";

            // A bubble is the partner's only when sender_ref_id equals partnerRefId, so a null
            // sender falls to the own side. The avatar comes from partnerAvatarUrl, else the
            // message's sender_avatar, else an empty string.
            if (message.getSender_ref_id() != null && message.getSender_ref_id().equals(partnerRefId)) {
                avatarUrl = partnerAvatarUrl != null ? partnerAvatarUrl : message.getSender_avatar() != null ? message.getSender_avatar() : avatarUrl ;

                holder.chatLayoutPartner.setVisibility(View.VISIBLE);
                holder.chatLayoutInitiator.setVisibility(View.GONE);

                loadImage(holder.partnerProfilePic, avatarUrl);

                // INVISIBLE rather than GONE keeps the avatar's space, so the bubbles in a run
                // stay lined up.
                int profilePicVisibility = View.INVISIBLE;

                Drawable incomingChatMessageBackground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.partner_chat_message_background, null);

                // The next row is also from the partner, so the time is hidden and shown only on
                // the last bubble of a run. The row at position 0 counts as having no previous
                // message, because the checks require position - 1 >= 0.
                if (messages.size() > (position + 1) && messages.get(position + 1).getSender_ref_id() != null && messages.get(position + 1).getSender_ref_id().equals(partnerRefId)) {

                    // Worked case for partner bubbles at positions 3, 4 and 5, with other senders
                    // before and after them: 3 gets the avatar and no time, 4 gets neither, and 5
                    // falls to the next branch and gets only the time. A single partner bubble
                    // reaches the last branch and gets both.
                    if (position - 1 < 0 || messages.get(position - 1).getSender_ref_id() == null || !messages.get(position - 1).getSender_ref_id().equals(partnerRefId)) {
                        profilePicVisibility = View.VISIBLE;
                    }
                    
                    holder.partnerTimeText.setVisibility(View.GONE);
                } else if (position - 1 >= 0 && messages.get(position - 1).getSender_ref_id() != null && messages.get(position - 1).getSender_ref_id().equals(partnerRefId)) {
                    holder.partnerTimeText.setVisibility(View.VISIBLE);
                } else {
                    holder.partnerTimeText.setVisibility(View.VISIBLE);
                    profilePicVisibility = View.VISIBLE;
                }

                holder.partnerProfilePic.setVisibility(profilePicVisibility);

                holder.partnerLayout.setBackground(incomingChatMessageBackground);

                // The top spacer opens a new group of messages, the middle spacer continues one
                if (profilePicVisibility == View.VISIBLE) {
                    holder.marginTop.setVisibility(View.VISIBLE);
                    holder.marginMiddle.setVisibility(View.GONE);
                } else {
                    holder.marginTop.setVisibility(View.GONE);
                    holder.marginMiddle.setVisibility(View.VISIBLE);
                }

                try {
                    // The reaction animation and the grey outline are opposites, both driven by
                    // has_receiver_liked. An exception anywhere in this block is printed, and the
                    // rest of the block is skipped.
                    holder.partnerReactionView.setVisibility(message.getHas_receiver_liked() ? View.VISIBLE : View.GONE);
                    holder.partnerGreyImageView.setVisibility(!message.getHas_receiver_liked() ? View.VISIBLE : View.GONE);
                    holder.partnerTextView.setText(message.getContent());
                    // Linkify runs after setText because it adds link spans to the text that is
                    // already set.
                    Linkify.addLinks(holder.partnerTextView, Linkify.ALL);
                    bindPartnerReply(holder, message);
                } catch (Exception e) { e.printStackTrace();}

                bindTimestamp(message.getServer_time(), message.getCreated_at(), holder.partnerTimeText);


                // Tapping the partner avatar reports type 0 to the listener.
                holder.partnerProfilePic.setOnClickListener((View v) -> onPartnerAvatarClicked(v));

                // The bubble, the reaction and the grey icon all toggle the like. The debouncing
                // listener drops repeated taps that arrive before it is re-enabled on the next
                // main-thread pass, so a quick double tap does not flip the like twice.
                holder.partnerLayout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        toggleLikeState(message, holder);
                    }
                });

                holder.partnerReactionView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        toggleLikeState(message, holder);
                    }
                });

                holder.partnerGreyImageView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        toggleLikeState(message, holder);
                    }
                });
            } else {
                // Own side: the avatar comes from ownAvatarUrl, else sender_avatar, else an empty
                // string.
                avatarUrl = ownAvatarUrl != null ? ownAvatarUrl : message.getSender_avatar() != null ? message.getSender_avatar() : avatarUrl;

                holder.chatLayoutInitiator.setVisibility(View.VISIBLE);
                holder.chatLayoutPartner.setVisibility(View.GONE);

                loadImage(holder.initiatorProfilePic, avatarUrl);
                // 0 starts a group of own bubbles and shows the top spacer, and 1 continues one. A
                // neighbour counts as own when its sender_ref_id is non-null and differs from
                // partnerRefId.
                int hide = 0;

                Drawable outgoingChatMessageBackground = ResourcesCompat.getDrawable(context.getResources(), R.drawable.own_chat_message_background , null);

                // Example: own bubbles at 7 and 8 follow a partner bubble, with 8 the last row.
                // Row 7 gets hide 0 and no time, and row 8 gets hide 1 and the time. An own bubble
                // between two own bubbles gets hide 1 and no time.
                if (messages.size() > (position + 1) && messages.get(position + 1).getSender_ref_id() != null && !messages.get(position + 1).getSender_ref_id().equals(partnerRefId)) {
                    if (position - 1 >= 0 && messages.get(position - 1).getSender_ref_id() != null && !messages.get(position - 1).getSender_ref_id().equals(partnerRefId)) {
                        hide = 1;
                    } else {
                        hide = 0;
                    }
                    holder.initiatorTimeText.setVisibility(View.GONE);
                } else if (position - 1 >= 0 && messages.get(position - 1).getSender_ref_id() != null && !messages.get(position - 1).getSender_ref_id().equals(partnerRefId)) {
                    hide = 1;
                    holder.initiatorTimeText.setVisibility(View.VISIBLE);
                } else {
                    hide = 0;
                    holder.initiatorTimeText.setVisibility(View.VISIBLE);
                }

                // The top spacer opens a new group of messages, the middle spacer continues one
                if (hide == 0) {
                    holder.marginTop.setVisibility(View.VISIBLE);
                    holder.marginMiddle.setVisibility(View.GONE);
                } else {
                    holder.marginTop.setVisibility(View.GONE);
                    holder.marginMiddle.setVisibility(View.VISIBLE);
                }

                // The own avatar is hidden in every case, so grouping only moves the spacers and
                // the time.
                holder.initiatorProfilePic.setVisibility(View.GONE);

                holder.ownLayout.setBackground(outgoingChatMessageBackground);

                try {
                    // On the own side the like is only shown; no listener here changes it.
                    holder.ownReactionView.setVisibility(message.getHas_receiver_liked() ? View.VISIBLE : View.GONE);
                    holder.ownLikeBackground.setVisibility(message.getHas_receiver_liked() ? View.VISIBLE : View.GONE);
                    holder.initiatortTextView.setText(message.getContent());
                    Linkify.addLinks(holder.initiatortTextView, Linkify.ALL);
                    bindOwnReply(holder, message);
                } catch (Exception e) { e.printStackTrace(); }

                // Chat bubbles pass created_at as the fallback date to formatMessageTime.
                bindTimestamp(message.getServer_time(), message.getCreated_at(), holder.initiatorTimeText);

                holder.initiatorProfilePic.setOnClickListener((View v) -> onInitiatorAvatarClicked(v));
            }
        }
    }

    /**
     * Flips has_receiver_liked on the message object itself, so the list keeps the new value for
     * later binds. It then updates only this holder's partner-side icons, without notifying the
     * adapter, and finally tells the listener.
     */
    private void toggleLikeState(FirebaseMessage message, ChatAdapterViewHolder holder) {
        message.setHas_receiver_liked(!message.getHas_receiver_liked());
        holder.partnerGreyImageView.setVisibility(message.getHas_receiver_liked() ? View.GONE : View.VISIBLE);
        holder.partnerReactionView.setVisibility(message.getHas_receiver_liked() ? View.VISIBLE : View.GONE);
        if (listener != null) listener.onLikeChanged(message);
    }

    private void loadImage(ImageView profilePic, String url) {
        try {
            // Crops the image to a circle and resizes it to 500 by 500 px. Any exception while
            // starting the load is swallowed, and the view keeps its previous image.
            Picasso.get().load(url).transform(new CircleTransform()).resize(500, 500).into(profilePic);
        } catch (Exception ignored) {
        }
    }

    /**
     * timestamp is used as milliseconds only if it is a boxed Long. Any other type fails the cast
     * and leaves 0, and both values then go to AppUtils.formatMessageTime. Any failure while
     * formatting leaves the text empty.
     */
    private void bindTimestamp(Object timestamp, String date, TextView time) {
        long timeInMillis = 0;
        if (timestamp != null) {
            try {
                timeInMillis = (long) timestamp;
            } catch (Exception ignored) {
            }
        }
        try {
            time.setText(AppUtils.formatMessageTime(date, timeInMillis));
        } catch (Exception e) {
            time.setText("");
        }
    }

    private void onPartnerAvatarClicked(View v) {
        // 0 stands for the partner avatar, and 1 (below) for the own avatar.
        if (listener != null) listener.onAvatarClicked(0);
    }

    private void onInitiatorAvatarClicked(View v) {
        if (listener != null) listener.onAvatarClicked(1);
    }

    private void onPauseClicked(ChatMessageAudioViewHolder vh, View v) {
        // Pauses if playing, then redraws the row with the play icon and the saved progress.
        pauseOrRelease(vh);
        bindAudioPrompt(vh);
    }

    private void onPlayClicked(ChatMessageAudioViewHolder vh, View v) {
        // The pause icon is shown only if playAudio left a player in place. It does not when there
        // is no file or when preparing failed.
        playAudio(vh);
        if (mediaPlayer != null) showPlayingState(vh);
    }

    private void startProgressTimer(ChatMessageAudioViewHolder vh, MediaPlayer mp) {
        // The timer runs for the full duration and every 50 ms turns the player position into a
        // percent. Example: at 1500 ms of 6000 ms, 1500/50 = 30 and 6000/50 = 120, so progress is
        // 30*100/120 = 25.
        progressTimer = new CountDownTimer(mp.getDuration(), 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progressPoint = mp.getCurrentPosition() / 50;
                int totalProgressPoint = mp.getDuration() / 50;
                playbackProgress = (progressPoint * 100) / totalProgressPoint;

                vh.promptwaveSeekbar.setProgress(playbackProgress);
            }

            @Override
            public void onFinish() {
                // At the end the player is paused if it is still running, the progress and seek
                // bar go back to 0, the player is rewound, and the row is redrawn with the play
                // icon.
                if (mp.isPlaying()) {
                    pauseOrRelease(vh);
                }

                playbackProgress = 0;
                vh.promptwaveSeekbar.setProgress(0);
                mp.seekTo(0);

                bindAudioPrompt(vh);
            }
        }.start();
    }

    private void playAudio(ChatMessageAudioViewHolder vh) {
        // There is nothing to play until setAudioFile has supplied a file.
        if (audioFile == null) {
            return;
        }

        // The first play builds the player and prepares it synchronously from the file path; later
        // plays resume the existing player.
        if (mediaPlayer == null) {
            playbackProgress = 0;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getPath());

                mediaPlayer.prepare();

                // For a fresh player, the progress timer is started only through this prepared
                // listener.
                mediaPlayer.setOnPreparedListener((mp) -> startProgressTimer(vh, mp));

                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the player is released and cleared, so the next tap starts over with
                // a new player.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } else {
            // When resuming, the timer covers only the time that is left. Example: a duration of
            // 6000 ms and a position of 2400 ms give a 3600 ms timer, while the percent is still
            // taken against the whole duration.
            progressTimer = new CountDownTimer(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition(), 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int progressPoint = mediaPlayer.getCurrentPosition() / 50;
                    int totalProgressPoint = mediaPlayer.getDuration() / 50;
                    playbackProgress = (progressPoint * 100) / totalProgressPoint;

                    vh.promptwaveSeekbar.setProgress(playbackProgress);
                }

                @Override
                public void onFinish() {
                    if (mediaPlayer.isPlaying()) {
                        pauseOrRelease(vh);
                    }

                    playbackProgress = 0;
                    vh.promptwaveSeekbar.setProgress(0);
                    mediaPlayer.seekTo(0);

                    bindAudioPrompt(vh);
                }
            }.start();

            mediaPlayer.start();
        }
    }

    /**
     * Does nothing unless a player exists and is playing. Before the end it pauses and stops the
     * progress timer. At or past the end it releases the player and clears it, so the next play
     * builds a new one.
     */
    private void pauseOrRelease(ChatMessageAudioViewHolder vh) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer.getCurrentPosition() < mediaPlayer.getDuration()) {
                    mediaPlayer.pause();
                    progressTimer.cancel();
                } else {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }

    /**
     * Only views whose layout params carry margins are changed, and requestLayout applies the new
     * values.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    private void bindOwnReply(ChatAdapterViewHolder holder, FirebaseMessage message) {
        // A non-empty previous_message shows a quoted reply above the own bubble. The quote is
        // named "You" when own_message is set and partnerName otherwise, and the bubble gets a
        // minimum width of 80 dp.
        if (message.getPrevious_message() != null && !message.getPrevious_message().isEmpty()) {
            holder.layoutOwnReply.setVisibility(View.VISIBLE);
            holder.textViewOwnName.setText(message.getOwn_message() ? "You" : partnerName);
            holder.textViewOwnMessage.setText(message.getPrevious_message());
            holder.ownLayout.setMinWidth(AppUtils.dpToPixels(80, context));
        } else {
            holder.layoutOwnReply.setVisibility(View.GONE);
        }
    }

    private void bindPartnerReply(ChatAdapterViewHolder holder, FirebaseMessage message) {
        // Same as bindOwnReply, but for the partner bubble and its reply views.
        if (message.getPrevious_message() != null && !message.getPrevious_message().isEmpty()) {
            holder.layoutPartnerReply.setVisibility(View.VISIBLE);
            holder.textViewPartnerName.setText(message.getOwn_message() ? "You" : partnerName);
            holder.textViewPartnerMessage.setText(message.getPrevious_message());
            holder.partnerLayout.setMinWidth(AppUtils.dpToPixels(80, context));
        } else {
            holder.layoutPartnerReply.setVisibility(View.GONE);
        }
    }

    private void bindAudioPrompt(ChatMessageAudioViewHolder vh) {
        // Without a file nothing changes. Otherwise the waveform is drawn from the file, dragging
        // by the user is turned off, the saved percent is restored and the play icon is shown.
        if (audioFile != null) {
            vh.promptwaveSeekbar.setSampleFrom(audioFile);
            vh.promptwaveSeekbar.setEnabled(false);
            vh.promptwaveSeekbar.setProgress(playbackProgress);

            vh.imPlayPrompt.setVisibility(View.VISIBLE);
            vh.imPausePrompt.setVisibility(View.GONE);
        }
    }

    private void showPlayingState(ChatMessageAudioViewHolder vh) {
        // Swaps the icons so the row shows that audio is playing.
        vh.imPlayPrompt.setVisibility(View.GONE);
        vh.imPausePrompt.setVisibility(View.VISIBLE);
    }

    public void release() {
        // Stops the timer and the player if playing, releases the player, and clears both the
        // player and the file, so playAudio does nothing until setAudioFile is called again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                progressTimer.cancel();
                mediaPlayer.stop();
            }

            mediaPlayer.release();
        }

        mediaPlayer = null;
        audioFile = null;
    }

    public void setAudioFile(File audioFile) {
        // Only stores the file; rows that are already bound pick it up on their next bind.
        this.audioFile = audioFile;
    }

    public interface MessageActionListener {
        /**
         * Has an empty default, so an implementer needs only the two methods below.
         */
        default void onMessageSent(String text, String refId, boolean own) {}
        /**
         * avatarType is 0 for the partner avatar and 1 for the own avatar.
         */
        void onAvatarClicked(int avatarType);
        /**
         * Receives the message after its like flag has been flipped.
         */
        void onLikeChanged(FirebaseMessage message);
    }

    public interface ScrollToTopListener {
        /**
         * Called from onBindViewHolder when position 0 binds while loadingMore is false.
         */
        void onTopReached();
    }

    public void setScrollToTopListener(final ScrollToTopListener onScrollToTop) {
        this.scrollToTopListener = onScrollToTop;
    }

    /**
     * Chat bubble row that holds both a partner layout and an own layout; onBindViewHolder shows
     * one and hides the other. ButterKnife.bind fills these fields through
     * ChatAdapterRecyclerView$ChatAdapterViewHolder_ViewBinding.
     */
    public class ChatAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.margin_top) public View marginTop;
        @BindView(R.id.margin_middle) public View marginMiddle;
        @BindView(R.id.chat_layout_initiator) public ConstraintLayout chatLayoutInitiator;
        @BindView(R.id.chat_layout_partner) public ConstraintLayout chatLayoutPartner;
        @BindView(R.id.message_own_layout) public ConstraintLayout ownLayout;
        @BindView(R.id.message_partner_layout) public ConstraintLayout partnerLayout;
        @BindView(R.id.layout_partner_reply) public ConstraintLayout layoutPartnerReply;
        @BindView(R.id.layout_own_reply) public ConstraintLayout layoutOwnReply;
        @BindView(R.id.partner_chat_reply_name) public TextView textViewPartnerName;
        @BindView(R.id.partner_chat_reply_message) public TextView textViewPartnerMessage;
        @BindView(R.id.own_chat_reply_name) public TextView textViewOwnName;
        @BindView(R.id.own_chat_reply_message) public TextView textViewOwnMessage;
        @BindView(R.id.message_txt_initiator) public TextView initiatortTextView;
        @BindView(R.id.message_txt_partner) public TextView partnerTextView;
        @BindView(R.id.time_txt_initiator) public TextView initiatorTimeText;
        @BindView(R.id.time_txt_partner) public TextView partnerTimeText;
        @BindView(R.id.greyImageView) public ImageView partnerGreyImageView;
        @BindView(R.id.partnerAnimationView) public LottieAnimationView partnerReactionView;
        @BindView(R.id.ownAnimationView) public LottieAnimationView ownReactionView;
        @BindView(R.id.ownimage_like_background) public ImageView ownLikeBackground;
        @BindView(R.id.profile_pic_initiator) public ImageView initiatorProfilePic;
        @BindView(R.id.profile_pic_partner) public ImageView partnerProfilePic;
        public ChatAdapterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Has no views to bind, because wingman rows are only hidden.
     */
    public class WingmanViewHolder extends RecyclerView.ViewHolder {

        public WingmanViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    public class VipConnectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_message) public TextView vipMessageView;
        @BindView(R.id.parent_linear_layout) public LinearLayout parent_linear_layout;

        public VipConnectViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Used for both date rows and server rows, so both layouts must contain R.id.date.
     */
    public class DateTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date) public TextView dateType;

        public DateTypeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Admin notice row; onBindViewHolder shows or hides the whole itemView rather than the text
     * views.
     */
    public class ChatAdminViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time) public TextView timeView;
        @BindView(R.id.message) public TextView messageView;

        public ChatAdminViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class ChatMessageTopOldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message) public TextView messageTopOld;
        public ChatMessageTopOldViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Top message row with a liked badge that replaces the text.
     */
    public class ChatMessageTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutChatMessageTop) public androidx.constraintlayout.widget.ConstraintLayout layoutMessageTop;
        @BindView(R.id.message) public TextView messageView;
        @BindView(R.id.layout_liked) public LinearLayout layoutLiked;
        public ChatMessageTopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Bottom message row, with the same badge rule as the top row.
     */
    public class ChatMessageBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutChatMessageBottom) public androidx.constraintlayout.widget.ConstraintLayout layoutMessageBottom;
        @BindView(R.id.message) public TextView messageBottom;
        @BindView(R.id.layout_liked) public LinearLayout layoutLiked;
        public ChatMessageBottomViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class ChatMessageBottomOldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message) public TextView messageBottomOld;
        public ChatMessageBottomOldViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class ChatMessageTopImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) public ImageView imageView;
        @BindView(R.id.textViewImagePrompt) public TextView textViewImagePrompt;
        public ChatMessageTopImageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Audio prompt row whose play and pause icons drive the adapter's shared MediaPlayer.
     */
    public class ChatMessageAudioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.audio_question) public TextView textViewAudioQuestion;
        @BindView(R.id.play_recording) public ImageView imPlayPrompt;
        @BindView(R.id.pause_recording) public ImageView imPausePrompt;
        @BindView(R.id.waveformSeekBar) public WaveformSeekBar promptwaveSeekbar;
        public ChatMessageAudioViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Invite card with a question, an answer and an optional comment.
     */
    public class ChatMessageInviteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_invite) public LinearLayout layoutInvite;
        @BindView(R.id.tv_invite_question) public TextView tvInviteQuestion;
        @BindView(R.id.tv_invite_answer) public TextView tvInviteAnswer;
        @BindView(R.id.tv_invite_comment) public TextView tvInviteComment;
        public ChatMessageInviteViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // Maps the face position to the Picasso crop gravity (48 = TOP, 17 = CENTER, 80 = BOTTOM)
    private int computeFaceGravity(int faceCoordinates){
        // Picks a gravity from the face position. For example, 25 gives TOP, 50 gives CENTER, and 90 or
        // any negative value gives BOTTOM.
        if(faceCoordinates >= 0 && faceCoordinates <= 30 ){
            return Gravity.TOP;
        }
        else if(faceCoordinates >= 31 && faceCoordinates <= 70 ){
            return Gravity.CENTER;
        }
        else {
            return Gravity.BOTTOM;
        }
    }
}
