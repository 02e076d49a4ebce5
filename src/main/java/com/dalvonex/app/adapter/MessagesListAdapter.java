/*
 * Feeds a RecyclerView of chat conversations whose rows are laid out by position: a title row, an
 * optional horizontal strip of linked users served by an UpperMessageAdapter, the conversations, a
 * collapsible header over hidden users, those hidden users when expanded, and a trailing progress
 * row. getItemCount and getItemViewType derive this plan from the three lists plus
 * showLikesReceived and showHidden. onBindViewHolder repeats the same arithmetic to map a position
 * back to a list index, so all three must change together. Setters only store state, and callers
 * must notify afterwards. Taps and end-of-list events go out through MessageListener.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.HomeActivity;
import com.dalvonex.app.models.entities.LikesReceived;
import com.dalvonex.app.models.entities.LinkedUserModel;
import com.dalvonex.app.models.entities.MessagesList;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.viewholders.ProgressViewHolder;
import com.dalvonex.app.viewholders.TitleViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlurTransformation;
import unnamed.OverlayTransformation;
import app.util.AppUtils;
import unnamed.CircleTransform;

/**
 * Also acts as the listener of its UpperMessageAdapter, forwarding that adapter's callbacks to
 * MessageListener under different names.
 */
public class MessagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements UpperMessageAdapter.UpperListLikedAdapterInterface {

    /**
     * The caller's list, kept by reference; removeMessage removes from it directly, so the caller
     * sees the change too.
     */
    public List<MessagesList> messagesList;

    /**
     * hiddenLinkedUsers fill the expandable section below the conversations. activeLinkedUsers is
     * the very list object handed to upperMessageAdapter in the constructor, which is why the set
     * methods clear and refill rather than reassign.
     */
    public List<LinkedUserModel> hiddenLinkedUsers;
    public List<LinkedUserModel> activeLinkedUsers;

    public Context context;

    /**
     * View type codes compared by equality in onCreateViewHolder and onBindViewHolder. They must
     * stay distinct, and a value matching none of the branches is built and bound as a
     * conversation row.
     */
    public int viewTypeMessage = 1;
    public int viewTypeEmpty = 5;
    public int viewTypeProgress = 4;
    public int viewTypeActiveList = 2;
    public int viewTypeTitle = 6;
    public int viewTypeHidden = 7;
    public int viewTypeHiddenMessage = 8;
    public int viewTypeLikedUser = 0;
    public UpperMessageAdapter upperMessageAdapter;
    /**
     * True while a page is being fetched. It shows the progress row and suppresses the
     * onLastMessageShown and onLoadMore callbacks.
     */
    public boolean loading = false;
    /**
     * When true the hidden section is collapsed: only its header row appears and no hidden-user
     * rows are counted. It starts collapsed.
     */
    public boolean showHidden = true;
    /**
     * Shown in the hidden header as the count, independent of hiddenLinkedUsers.size(); for
     * example 3 gives "3 Hidden".
     */
    public int numberOfHiddenProfiles = 1;
    public boolean horizontalListReady;
    /**
     * Keeps the title and strip rows (the layout with an offset of three) even when
     * activeLinkedUsers is empty, and prevents the empty-state row.
     */
    public boolean showLikesReceived = false;
    /**
     * Null hides the likes-received header.
     */
    public String likesReceivedAvatar;
    /**
     * Text shown under the hidden header when the section is expanded.
     */
    public String constantMessage = "";

    public MessageListener messageListListener;

    /**
     * Builds the upper adapter once over activeLinkedUsers; that adapter and its list live as long
     * as this adapter.
     */
    public MessagesListAdapter(Context context, List<MessagesList> messagesList) {
        this.context = context;
        this.messagesList = messagesList;
        hiddenLinkedUsers = new ArrayList<>();
        activeLinkedUsers = new ArrayList<>();
        upperMessageAdapter = new UpperMessageAdapter(context, activeLinkedUsers);
    }

    /**
     * Refreshes only the horizontal strip; the outer rows are not rebound.
     */
    private void refreshUpperAdapter() {
        upperMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the header arrow half a turn over 100 ms about its centre. Only when the animation
     * ends does it flip showHidden and rebind everything, so the row count changes after the arrow
     * has turned. The rebind then sets the arrow's resting rotation from showHidden.
     */
    private void rotateHiddenArrow(final HiddenViewHolder holder, final View view) {

        RotateAnimation animate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

        animate.setDuration(100);
        animate.setInterpolator(new LinearInterpolator());
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (showHidden) {
                    showHidden = false;
                } else {
                    showHidden = true;
                }
                // A full refresh is needed because toggling changes getItemCount by
                // hiddenLinkedUsers.size() and moves the progress row.
                MessagesListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        holder.hiddenArrow.startAnimation(animate);
    }

    /**
     * The position passed on is the index into hiddenLinkedUsers, not the adapter position.
     */
    private void onUserClick(LinkedUserModel linkedUserModel, int position, View view) {
        if (null != messageListListener) {
            messageListListener.onHiddenUserClicked(view, linkedUserModel, position);
        }
    }

    private void onMessageClick(MessagesList messagesList, int position, View view) {
        if (messageListListener != null) {
            messageListListener.onMessageClicked(messagesList, position);
        }
    }

    /**
     * Always returns true, so the long press is consumed and no click follows it, whether or not a
     * listener is set.
     */
    private boolean onMessageLongClick(int position, View view) {
        if (messageListListener != null) {
            messageListListener.onMessageLongClicked(position);
        }
        return true;
    }

    /**
     * Only non-premium users are sent to the purchase flow, and only when the adapter's context is
     * a HomeActivity; otherwise the tap does nothing.
     */
    private void onLikesReceivedClick(boolean isVip, View view) {
        if (!isVip) {
            if (context instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) context;
                activity.startPremiumPurchase(BuyVipFrom.chat_page.name());
            }
        }
    }

    /**
     * Shared by the empty-state and title rows. The header shows only for a non-premium user with
     * an avatar set, and its texts switch between premium and non-premium strings. For non-premium
     * users the avatar is blurred with radius 25 before the overlay is applied, then
     * centre-cropped to fit the image view.
     */
    private void bindLikesReceivedHeader(LinearLayout headerView) {

        // Read once per bind, so a change in premium status shows up only after the row is bound
        // again.
        boolean isVip = AppUtils.isPremium();
        headerView.setVisibility(likesReceivedAvatar == null || isVip ? View.GONE : View.VISIBLE);
        ((TextView) headerView.findViewById(R.id.sub_title)).setText(context.getString(isVip ? R.string.matches_likes_received_title : R.string.matches_likes_received_title_noSub));
        ((TextView) headerView.findViewById(R.id.sub_message)).setText(context.getString(isVip ? R.string.matches_likes_received_message : R.string.matches_likes_received_message_noSub));

        List<Transformation> transformations = new ArrayList<>();
        if(!isVip){
            transformations.add(new BlurTransformation(context, 25));
        }
        transformations.add(new OverlayTransformation());

        try {
            Picasso.get().load(likesReceivedAvatar).transform(transformations).centerCrop().fit().into(((ImageView)headerView.findViewById(R.id.image)));
        } catch (Exception e) {
        }

        // The lambda keeps the isVip value of this bind, not a live check.
        headerView.setOnClickListener(v -> onLikesReceivedClick(isVip, v));
    }

    /**
     * Dispatches on the holder's view type. Row positions are turned back into list indexes with
     * the same offsets getItemViewType uses: 2 before conversations when the strip row exists,
     * else 1, plus one more for the hidden header before hidden users.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //Empty view
        if (holder.getItemViewType() == viewTypeEmpty) {
            final EmptyViewHolderMessages emptyViewHolder = (EmptyViewHolderMessages) holder;
            emptyViewHolder.emptyText.setText(context.getString(R.string.nodata_messages));
            emptyViewHolder.emptyImage.setImageResource(R.drawable.match_empty_illustration);
            emptyViewHolder.emptyImage.setVisibility(View.VISIBLE);
            emptyViewHolder.emptyText.setVisibility(View.VISIBLE);
            emptyViewHolder.titleText.setVisibility(View.GONE);
            emptyViewHolder.conciergeTitleView.setText("Matches");
            emptyViewHolder.conciergeTitleView.setVisibility(View.VISIBLE);
            bindLikesReceivedHeader(emptyViewHolder.headerView);

        } else if (holder.getItemViewType() == viewTypeActiveList) {
            ActiveLinkedHorizontalList activeLinkedHorizontalList = (ActiveLinkedHorizontalList) holder;
            // The layout manager and upperMessageAdapter are attached only when this row's list
            // does not have them yet; later data reaches it through refreshUpperAdapter.
            if (activeLinkedHorizontalList.recyclerView.getAdapter() != upperMessageAdapter) {
                upperMessageAdapter.setListener(this);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                activeLinkedHorizontalList.recyclerView.setLayoutManager(mLayoutManager);
                activeLinkedHorizontalList.recyclerView.setAdapter(upperMessageAdapter);
                horizontalListReady = true;
            }
        } else if (holder.getItemViewType() == viewTypeProgress) {
            final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            if (loading) {
                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                progressViewHolder.progressBar.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == viewTypeTitle) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.titleText.setText("Matches");

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.titleText.getLayoutParams();

            // The font file is loaded from assets on every bind of the title row.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RgStandardBold.ttf");
            // setTextSize with one argument takes scaled pixels, so this is 32sp.
            viewHolder.titleText.setTextSize(32);
            viewHolder.titleText.setTypeface(typeface);

            // The left margin becomes 20dp in pixels; top and right are zeroed and the existing
            // bottom margin is kept.
            params.setMargins(AppUtils.dpToPixels(20, context), 0, 0, params.bottomMargin);
            viewHolder.titleText.setLayoutParams(params);
            bindLikesReceivedHeader(viewHolder.headerView);


        } else if (holder.getItemViewType() == viewTypeHidden) {
            HiddenViewHolder hiddenViewHolder = (HiddenViewHolder) holder;

            hiddenViewHolder.hiddenTitle.setText(numberOfHiddenProfiles + " Hidden");
            hiddenViewHolder.hiddenArrow.setImageResource(R.drawable.arrow_down_grey);
            // Collapsed: the arrow points down and the spacer shows. Expanded: the arrow is turned
            // 180 degrees, the spacer is gone and constantMessage shows instead.
            if (showHidden) {
                hiddenViewHolder.hiddenArrow.setRotation(0);
                hiddenViewHolder.hiddenSpace.setVisibility(View.VISIBLE);
                hiddenViewHolder.hiddenTextMessage.setVisibility(View.GONE);
            } else {
                hiddenViewHolder.hiddenArrow.setRotation(180);
                hiddenViewHolder.hiddenSpace.setVisibility(View.GONE);
                hiddenViewHolder.hiddenTextMessage.setVisibility(View.VISIBLE);
            }
            hiddenViewHolder.hiddenTextMessage.setText(constantMessage);

            final HiddenViewHolder finalHiddenViewHolder = hiddenViewHolder;
            hiddenViewHolder.itemView.setOnClickListener(v -> rotateHiddenArrow(finalHiddenViewHolder, v));

        } else if (holder.getItemViewType() == viewTypeHiddenMessage) {
            MessagesHiddenViewHolder messagesHiddenViewHolder = (MessagesHiddenViewHolder) holder;

            LinkedUserModel linkedUserModel;

            int newPosition;

            // With the strip row, three rows besides the conversations sit before the hidden users
            // (title, strip, hidden header), else two. Example: strip shown, 4 conversations,
            // position 8 gives index 8 - 3 - 4 = 1.
            if (activeLinkedUsers.size() > 0 || showLikesReceived) {
                linkedUserModel = hiddenLinkedUsers.get(position - 3 - messagesList.size());
                newPosition = (position - 3) - messagesList.size();
            } else {
                linkedUserModel = hiddenLinkedUsers.get(position - 2 - messagesList.size());
                newPosition = (position - 2) - messagesList.size();
            }


            messagesHiddenViewHolder.nameText.setText(linkedUserModel.getFirst_name());
            // Hidden rows reuse the conversation layout but show no message text.
            messagesHiddenViewHolder.messageText.setText("");

            try {
                if (linkedUserModel.getAvatar() != null) {
                    Picasso.get()
                            .load(linkedUserModel.getAvatar())
                            .placeholder(R.drawable.circle_background)
                            .transform(new CircleTransform())
                            .into(messagesHiddenViewHolder.profilePic);
                } else {
                    // With no avatar, any pending load aimed at this recycled image view is
                    // cancelled first; otherwise an earlier row's picture could arrive after the
                    // placeholder is set.
                    Picasso.get().cancelRequest(messagesHiddenViewHolder.profilePic);
                    messagesHiddenViewHolder.profilePic.setImageResource(R.drawable.circle_background);
                }
            } catch (Exception e) {

            }

            // newPosition is fixed at bind time; rebinding after a data change gives the listener
            // fresh indexes.
            messagesHiddenViewHolder.itemView.setOnClickListener(v -> onUserClick(linkedUserModel, newPosition, v));
            messagesHiddenViewHolder.readIcon.setVisibility(View.GONE);

            // Binding the last hidden user calls onLoadMore unless loading is true. Each rebind of
            // that row while loading stays false calls it again.
            if (newPosition == hiddenLinkedUsers.size() - 1) {

                if (null != messageListListener && !loading) {
                    messageListListener.onLoadMore();
                }
            }
        } else {
            MessagesListViewHolder messagesListViewHolder = (MessagesListViewHolder) holder;
            MessagesList messagesModel;
            int newPosition;
            // The conversation index is the position minus the rows above it: 2 with the strip
            // (title and strip), else 1. Example: with the strip, position 2 is
            // messagesList.get(0).
            if (activeLinkedUsers.size() > 0 || showLikesReceived) {
                messagesModel = messagesList.get(position - 2);
                newPosition = position - 2;
            } else {
                messagesModel = messagesList.get(position - 1);
                newPosition = position - 1;
            }

            messagesListViewHolder.nameText.setText(messagesModel.getFirstName());
            messagesListViewHolder.messageText.setText(messagesModel.getMessage());
            messagesListViewHolder.boostConnection.setVisibility(messagesModel.isIs_boost_connection() ? View.VISIBLE : View.GONE);

            // The link type picks a trailing icon after the name. The else branch clears it
            // because holders are recycled and could still carry another row's icon.
            if (messagesModel.getLink_type() != null && messagesModel.getLink_type().equals("speed_dating")) {
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.abc_down_arrow, null);
                messagesListViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if (messagesModel.getLink_type() != null && messagesModel.getLink_type().equals("meetup")) {
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.glass_icon_black, null);
                messagesListViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                messagesListViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            try {
                // Avatars are downscaled to 500x500 before the circle crop.
                if (messagesModel.getAvatar() != null) {
                    Picasso.get()
                            .load(messagesModel.getAvatar())
                            .resize(500, 500)
                            .placeholder(R.drawable.circle_background)
                            .transform(new CircleTransform())
                            .into(messagesListViewHolder.profilePic);
                } else {
                    Picasso.get().cancelRequest(messagesListViewHolder.profilePic);
                    messagesListViewHolder.profilePic.setImageResource(R.drawable.circle_background);
                }
            } catch (Exception e) {
            }

            // Binding the last conversation fires onLastMessageShown unless loading is true, the
            // same rule as for hidden users.
            if (newPosition == messagesList.size() - 1) {

                if (messageListListener != null && !loading) {
                    messageListListener.onLastMessageShown();
                }
            }

            messagesListViewHolder.itemView.setOnClickListener(v -> onMessageClick(messagesModel, newPosition, v));

            messagesListViewHolder.itemView.setOnLongClickListener(v -> onMessageLongClick(newPosition, v));

            // Turn badge: no_message_sent true with has_sent_last_message false gives "Message
            // First" on a wine background. no_message_sent false with has_sent_last_message true
            // gives "Your turn" on indigo. Both false hides the badge but keeps its space.
            messagesListViewHolder.messageTurn.setVisibility(View.VISIBLE);

            if (messagesModel.getNo_message_sent() && !messagesModel.getHas_sent_last_message()) {
                messagesListViewHolder.messageTurn.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_wine_radius_6, null));
                messagesListViewHolder.messageTurn.setText("Message First");
                messagesListViewHolder.messageText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));

            } else if (!messagesModel.getNo_message_sent() && messagesModel.getHas_sent_last_message()) {
                messagesListViewHolder.messageTurn.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.background_indigo_radius_6, null));

                messagesListViewHolder.messageTurn.setText("Your turn");
                messagesListViewHolder.messageText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.edit_text_baseline_grey, null));

            } else if (!messagesModel.getNo_message_sent() && !messagesModel.getHas_sent_last_message()) {
                messagesListViewHolder.messageTurn.setVisibility(View.INVISIBLE);
            }

            // Runs after the badge logic, so the unread state decides the final message text
            // colour: black for unread, grey for read. The read icon is hidden in both cases.
            if (messagesModel.isUnread()) {
                messagesListViewHolder.readIcon.setVisibility(View.GONE);
                messagesListViewHolder.messageText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));

            } else {
                messagesListViewHolder.readIcon.setVisibility(View.GONE);
                messagesListViewHolder.messageText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.edit_text_baseline_grey, null));

            }
        }
    }

    /**
     * Any type code not listed falls to the conversation row. Hidden-user rows inflate the same
     * item layout but get their own holder without the boost view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_holder, parent, false);
            return new EmptyViewHolderMessages(view);
        } else if (viewType == viewTypeProgress) {
            View view = LayoutInflater.from(context).inflate(R.layout.progress_view_bottom, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == viewTypeActiveList) {
            View view = LayoutInflater.from(context).inflate(R.layout.message_upper_horizontal_scroll, parent, false);
            return new ActiveLinkedHorizontalList(view);
        } else if (viewType == viewTypeLikedUser) {
            View view = LayoutInflater.from(context).inflate(R.layout.liked_messages_layout, parent, false);
            return new LikedUserTop(view);
        } else if (viewType == viewTypeTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.title_view_holder, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == viewTypeHiddenMessage) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_messsages_list, parent, false);
            return new MessagesHiddenViewHolder(view);
        } else if (viewType == viewTypeHidden) {
            View view = LayoutInflater.from(context).inflate(R.layout.messages_hidden_view, parent, false);
            return new HiddenViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_messsages_list, parent, false);
            return new MessagesListViewHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Position 0 is the title row, or the empty row when there is no data, so the listener
        // learns whether the top of the list is on screen. getAdapterPosition can be NO_POSITION
        // during pending changes, and then nothing is reported.
        if (holder.getAdapterPosition() == 0) {
            if (null != messageListListener) {
                messageListListener.onRecyclerAttachChanged(true);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() == 0) {
            if (null != messageListListener) {
                messageListListener.onRecyclerAttachChanged(false);
            }
        }
    }

    /**
     * Appends without notifying either adapter; follow it with refreshUpperAdapterLater or a
     * notify call.
     */
    public void addActiveLinkedUsers(List<LinkedUserModel> activeLinkedUsers) {
        this.activeLinkedUsers.addAll(activeLinkedUsers);
    }

    /**
     * Appends only; the caller must notify the outer adapter.
     */
    public void addHiddenLinkedUsers(List<LinkedUserModel> hiddenLinkedUsers) {
        this.hiddenLinkedUsers.addAll(hiddenLinkedUsers);
    }

    public boolean isUpperActive() {
        return upperMessageAdapter.isLoading();
    }

    /**
     * Called by the upper adapter and forwarded as onTopAction, not as the listener's own
     * onLoadMore, which is reserved for the end of the hidden list.
     */
    @Override
    public void onLoadMore() {
        if (messageListListener != null) {
            messageListListener.onTopAction();
        }
    }

    /**
     * Likes tapped in the strip reach the listener as onBottomAction.
     */
    @Override
    public void onLikesClicked() {
        if (messageListListener != null) {
            messageListListener.onBottomAction();
        }
    }

    @Override
    public void onLinkedUserClicked(View view, LinkedUserModel linkedUserModel, int position) {
        if (messageListListener != null) {
            messageListListener.onUpperUserClicked(view, linkedUserModel, position);
        }
    }

    /**
     * Posts the strip refresh to the looper of the calling thread so it runs after the current
     * work; new Handler() throws if that thread has no Looper.
     */
    public void refreshUpperAdapterLater() {
        new Handler().post(this::refreshUpperAdapter);
    }

    /**
     * An out-of-range position throws inside the try and is only printed, leaving the list
     * unchanged. The full refresh rebinds every row, so the captured click positions are
     * recomputed.
     */
    public void removeMessage(int position) {
        try {
            messagesList.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleared and refilled in place so upperMessageAdapter keeps the same list object.
     */
    public void setActiveLinkedUsers(List<LinkedUserModel> activeLinkedUsers) {
        this.activeLinkedUsers.clear();
        this.activeLinkedUsers.addAll(activeLinkedUsers);
    }

    public void setConstantMessage(String constantMessage) {
        this.constantMessage = constantMessage;
    }

    public void setHiddenLinkedUsers(List<LinkedUserModel> hiddenLinkedUsers) {
        this.hiddenLinkedUsers.clear();
        this.hiddenLinkedUsers.addAll(hiddenLinkedUsers);
    }

    @Override
    public int getItemCount() {
        // Row counts: the empty row alone when nothing is shown. Otherwise the title, the strip if
        // any, the conversations and a progress row, plus a hidden header and, when expanded,
        // every hidden user. Example: strip, 4 conversations, 2 hidden users collapsed gives 3 + 4
        // + 1 = 8; expanded gives 10.
        if (messagesList.size() == 0 && activeLinkedUsers.size() == 0 && hiddenLinkedUsers.size() == 0 && !showLikesReceived) {
            return 1;
        } else if (activeLinkedUsers.size() > 0 || showLikesReceived) {

            if (hiddenLinkedUsers.size() > 0) {
                if (showHidden) {
                    // The 3 counts title, strip and progress; the added 1 is the hidden header.
                    return 3 + messagesList.size() + 1;
                } else {
                    return 3 + messagesList.size() + hiddenLinkedUsers.size() + 1;
                }
            } else return 3 + messagesList.size();
        } else {
            if (hiddenLinkedUsers.size() > 0) {
                if (showHidden) {
                    return 2 + messagesList.size() + 1;
                } else {
                    return 2 + messagesList.size() + hiddenLinkedUsers.size() + 1;
                }
            } else return 2 + messagesList.size();
        }

    }

    /**
     * Passed straight to the strip adapter; this adapter keeps no copy.
     */
    public void setLikesReceived(LikesReceived likesReceived) {
        upperMessageAdapter.setLikesReceived(likesReceived);
    }
    public void setLikesReceivedAvatar(String likesReceivedAvatar) {
        this.likesReceivedAvatar = likesReceivedAvatar;
    }

    /**
     * Must agree row for row with getItemCount: title at 0, strip at 1 when present, conversations
     * next, then the hidden header, hidden users when expanded, and progress last. The checks for
     * the header and progress run before the message range test, so those two exact positions win.
     */
    @Override
    public int getItemViewType(int position) {
        if (messagesList.size() == 0 && activeLinkedUsers.size() == 0 && hiddenLinkedUsers.size() == 0 && !showLikesReceived) {
            return viewTypeEmpty;
        } else if (activeLinkedUsers.size() > 0 || showLikesReceived) {
            if (position == 0) {
                return viewTypeTitle;
            } else if (position == 1) {
                return viewTypeActiveList;
            } else if (hiddenLinkedUsers.size() > 0) {

                // Example: strip shown, 4 conversations: positions 2 to 5 are conversations and 6
                // is the header. Position 7 is progress when collapsed, or the first hidden user
                // when expanded.
                if (position == messagesList.size() + 2) {
                    return viewTypeHidden;
                } else if (showHidden) {
                    if (position == messagesList.size() + 3) {
                        return viewTypeProgress;
                    }
                } else {
                    if (position == messagesList.size() + hiddenLinkedUsers.size() + 3) {
                        return viewTypeProgress;
                    }
                }
                // Anything at or below the last conversation row is a conversation; the rest fall
                // in the hidden range.
                if (position <= messagesList.size() + 1) {
                    return viewTypeMessage;
                } else {
                    return viewTypeHiddenMessage;
                }
            } else {
                if (position == messagesList.size() + 2) {
                    return viewTypeProgress;
                } else {
                    return viewTypeMessage;
                }
            }
        } else {
            // Without the strip every offset drops by one, so conversations start at 1.
            if (position == 0) {
                return viewTypeTitle;
            } else if (hiddenLinkedUsers.size() > 0) {

                if (position == messagesList.size() + 1) {
                    return viewTypeHidden;
                } else if (showHidden) {
                    if (position == messagesList.size() + 2) {
                        return viewTypeProgress;
                    }
                } else {
                    if (position == messagesList.size() + hiddenLinkedUsers.size() + 2) {
                        return viewTypeProgress;
                    }
                }
                if (position <= messagesList.size()) {
                    return viewTypeMessage;
                } else {
                    return viewTypeHiddenMessage;
                }
            } else {
                if (position == messagesList.size() + 1) {
                    return viewTypeProgress;
                } else {
                    return viewTypeMessage;
                }
            }
        }

    }

    /**
     * This and the flag setters below only store values. getItemCount and getItemViewType read
     * them directly, so the caller must notify the adapter to keep RecyclerView's row count
     * consistent.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadingTop(boolean loading) {
        upperMessageAdapter.setLoading(loading);
    }

    public void setMessageListener(final MessageListener messageListener) {
        this.messageListListener = messageListener;
    }

    public void setNumberOfHiddenProfiles(int numberOfHiddenProfiles) {
        this.numberOfHiddenProfiles = numberOfHiddenProfiles;
    }

    public void setShowHiddenFlag(boolean showHidden) {
        this.showHidden = showHidden;
    }

    public void setShowLikesReceived(boolean showLikesReceived) {
        this.showLikesReceived = showLikesReceived;
    }

    /**
     * Positions passed are list indexes: into messagesList for conversation callbacks, into
     * hiddenLinkedUsers for onHiddenUserClicked, and whatever the strip adapter reports for
     * onUpperUserClicked.
     */
    public interface MessageListener {

        void onHiddenUserClicked(View view, LinkedUserModel linkedUserModel, int position);

        void onPositionChanged(int position);

        void onMessageClicked(MessagesList messageModel, int position);

        void onLastMessageShown();

        void onBottomAction();

        void onTopAction();

        void onLoadMore();

        void onUpperUserClicked(View view, LinkedUserModel linkedUserModel, int position);

        void onRecyclerAttachChanged(boolean isAttached);

        void onMessageLongClicked(int position);
    }

    /**
     * Forwarded to the strip only; the header rows read premium status from AppUtils instead.
     */
    public void setVip(boolean isVip) {
        upperMessageAdapter.setVip(isVip);
    }

    /**
     * Item ViewHolder Messages
     */
    public class MessagesListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_pic)
        public ImageView profilePic;

        @BindView(R.id.name_txt)
        public TextView nameText;

        @BindView(R.id.message_txt)
        public TextView messageText;

        @BindView(R.id.read_unread_icon)
        public View readIcon;

        @BindView(R.id.message_relative_layout)
        public ConstraintLayout messageRelativeParent;

        @BindView(R.id.turn_txt)
        public TextView messageTurn;

        @BindView(R.id.boost_connection)
        public FrameLayout boostConnection;

        public MessagesListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields by id from itemView and fails if one is
            // missing, so every field is set before onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The single row shown when there is no data and showLikesReceived is false; its header view
     * hosts the likes-received banner.
     */
    public class EmptyViewHolderMessages extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_text)
        public TextView emptyText;

        @BindView(R.id.empty_image)
        public ImageView emptyImage;

        @BindView(R.id.invitation_title)
        public TextView titleText;

        @BindView(R.id.concierge_title)
        public TextView conciergeTitleView;

        @BindView(R.id.header)
        public LinearLayout headerView;

        public EmptyViewHolderMessages(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for hidden users; it has the same layout as conversations but no boost frame bound.
     */
    public class MessagesHiddenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_pic)
        public ImageView profilePic;

        @BindView(R.id.name_txt)
        public TextView nameText;

        @BindView(R.id.message_txt)
        public TextView messageText;

        @BindView(R.id.read_unread_icon)
        public View readIcon;

        @BindView(R.id.message_relative_layout)
        public ConstraintLayout messageRelativeParent;

        @BindView(R.id.turn_txt)
        public TextView messageTurn;

        public MessagesHiddenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item ViewHolder Linked Users
     */
    public class ActiveLinkedHorizontalList extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view)
        public RecyclerView recyclerView;

        public ActiveLinkedHorizontalList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the image and two texts of the liked-user layout.
     */
    public class LikedUserTop extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        public ImageView imageView;

        @BindView(R.id.sub_title)
        public TextView subTitleView;

        @BindView(R.id.sub_message)
        public TextView subMessageView;

        public LikedUserTop(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header of the hidden section; the whole row is the tap target that toggles it.
     */
    public class HiddenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.total_hidden)
        public TextView hiddenTitle;

        @BindView(R.id.hidden_arrow)
        public ImageView hiddenArrow;

        @BindView(R.id.hidden_space)
        public View hiddenSpace;

        @BindView(R.id.hidden_text_message)
        public TextView hiddenTextMessage;

        public HiddenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
