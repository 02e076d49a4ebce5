/*
 * Feeds a RecyclerView strip made of one header cell, the linked users and a trailing progress
 * cell. getItemViewType maps each position to a view type, onCreateViewHolder inflates the
 * matching layout into one of the inner holders, and onBindViewHolder fills that holder from
 * likesReceived or linkedUsers. Avatar taps and the binding of the last user are reported through
 * the UpperListLikedAdapterInterface listener. The loading and vip flags, set from outside, decide
 * whether the progress bar shows and whether the likes avatar is blurred.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.LikesReceived;
import com.dalvonex.app.models.entities.LinkedUserModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlurTransformation;
import unnamed.CircleTransform;
import androidx.core.content.res.ResourcesCompat;
public class UpperMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LikesReceived likesReceived;
    /**
     * View type codes compared with getItemViewType results; they are mutable ints and must stay
     * distinct. The footer code reaches onCreateViewHolder's final else.
     */
    public int typeFooter = 1;

    public int typeLinked = 0;
    public int typeLikes = 2;
    public int typeEmpty = 3;
    /**
     * Held by reference: positions 1 to size map to linkedUsers.get(position - 1).
     */
    public List<LinkedUserModel> linkedUsers;
    public UpperListLikedAdapterInterface listener;
    /**
     * While true, the footer shows its progress bar and binding the last user does not call
     * onLoadMore.
     */
    public boolean loading = false;
    /**
     * When true, the likes avatar is not blurred and the count badge stays hidden.
     */
    public boolean vip = false;

    public boolean isLoading() {
        return loading;
    }

    /**
     * Only stores the value; position 0 becomes a likes cell or a spacer at the next
     * getItemViewType call.
     */
    public void setLikesReceived(LikesReceived likesReceived) {
        this.likesReceived = likesReceived;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setListener(UpperListLikedAdapterInterface upperListLikedAdapterInterface) {
        this.listener = upperListLikedAdapterInterface;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public UpperMessageAdapter(Context context, List<LinkedUserModel> linkedUsers) {
        this.context=context;
        this.linkedUsers=linkedUsers;

    }

    @Override
    public int getItemCount() {
        // Two slots beyond the users, the header and the footer: with 3 users the count is 5.
        return linkedUsers.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, a likes cell only when likesReceived is set. With 3 users,
        // position 4 equals size + 1 and is the footer, and positions 1 to 3 are users.
        if(position == 0) {
            if(likesReceived!=null)
                return typeLikes;
            else return typeEmpty;
        }
        if(position == linkedUsers.size() + 1) return typeFooter;
        return typeLinked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than linked, empty or likes falls to the final else and gets the progress
        // bar holder.
        if(viewType == typeLinked) {
            view = LayoutInflater.from(context).inflate(R.layout.linked_message_top_item, parent, false);
            return new LinkedViewHolder(view);
        } else if(viewType == typeEmpty) {

            view = LayoutInflater.from(context).inflate(R.layout.empty_space_8dp, parent, false);
            return new EmptySpaceViewHolder(view);
        }
        if(viewType == typeLikes) {
            view = LayoutInflater.from(context).inflate(R.layout.likes_message_top_item, parent, false);

            return new LikesViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.horizontal_progress_bar, parent, false);

            return new HorizontalProgressBarHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch uses the holder's own view type, so each cast matches the holder
        // onCreateViewHolder built for that type.
        if (holder.getItemViewType() == typeLikes) {
            LikesViewHolder likesViewHolder = (LikesViewHolder) holder;
            if (likesReceived != null) {
                likesViewHolder.parentLayout.setVisibility(View.VISIBLE);
                List<Transformation> transforms = new ArrayList<>();
                transforms.add(new CircleTransform());
                // The circle crop always applies; the radius 10 blur is added only when vip is
                // false.
                if (!vip) {
                    transforms.add(new BlurTransformation(context, 10));
                }
                try {
                    Picasso.get()
                            .load(likesReceived.getAvatar())
                            .transform(transforms)
                            .centerCrop()
                            .fit()
                            .placeholder(R.drawable.circle_background)
                            .into(likesViewHolder.userImageView);
                } catch( Exception e ) {
                    e.toString();
                }
                // The badge shows only for non-VIP users with non-empty count text; the else hides
                // it so a reused holder drops an earlier badge.
                if (likesReceived.getLikes_count_text() != null && !likesReceived.getLikes_count_text().isEmpty() && !vip) {
                    likesViewHolder.circleTextParent.setVisibility(View.VISIBLE);
                    likesViewHolder.circleTextView.setText(likesReceived.getLikes_count_text());
                } else likesViewHolder.circleTextParent.setVisibility(View.GONE);
                likesViewHolder.userNameTextView.setText(likesReceived.getTotal_likes_text());
                // Both branches set the ring and text color, so a reused holder is reset whether
                // or not an avatar exists.
                if (likesReceived.getAvatar() != null) {
                    likesViewHolder.userNameTextView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                    likesViewHolder.parentRing.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.likes_ring, null));
                } else {
                    likesViewHolder.parentRing.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.white_circle, null));
                    likesViewHolder.userNameTextView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_color_base, null));
                }
                likesViewHolder.userImageView.setOnClickListener(v -> {
                    handleLikesClick(v);
                });
            } else likesViewHolder.parentLayout.setVisibility(View.GONE);
        } else if (holder.getItemViewType() == typeLinked) {
            LinkedViewHolder linkedViewHolder = (LinkedViewHolder) holder;
            List<Transformation> transforms = new ArrayList<>();
            transforms.add(new CircleTransform());
            // Shifted by one for the header: position 1 reads index 0.
            LinkedUserModel linkedUserModel=linkedUsers.get(position - 1);
            try {
                Picasso.get()
                        .load(linkedUserModel.getAvatar())
                        .transform(transforms)
                        .centerCrop()
                        .fit()
                        .placeholder(R.drawable.circle_background)
                        .into(linkedViewHolder.userImageView);
            } catch( Exception e ) {
                e.toString();
                // If the load setup throws, any pending request on this view is cancelled and the
                // placeholder is set directly, so no earlier user's image remains.
                Picasso.get().cancelRequest(linkedViewHolder.userImageView);
                linkedViewHolder.userImageView.setImageResource(R.drawable.circle_background);
            }

            linkedViewHolder.readUnread.setVisibility(linkedUserModel.isUnread()? View.VISIBLE : View.GONE);

            linkedViewHolder.userNameTextView.setText(linkedUserModel.getFirst_name());
            // Binding the last user requests the next page unless loading is true; with 3 users
            // that is position 3.
            if (position == linkedUsers.size()) {
                if (!loading) {
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
            }
            // The lambda captures the model and position from this bind.
            linkedViewHolder.userImageView.setOnClickListener(v -> {
                handleLinkedUserClick(linkedUserModel, position, v);
            });
        } else if (holder.getItemViewType() != typeEmpty) {
            HorizontalProgressBarHolder horizontalProgressBarHolder = (HorizontalProgressBarHolder) holder;
            if (loading) {
                horizontalProgressBarHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                horizontalProgressBarHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports position - 1, the index into linkedUsers, and does nothing without a listener.
     */
    private void handleLinkedUserClick(LinkedUserModel linkedUserModel, int position, View view) {
        if(listener!=null) {

            listener.onLinkedUserClicked(view, linkedUserModel, position - 1);
        }
    }

    private void handleLikesClick(View view) {
        if(listener!=null) {

            listener.onLikesClicked();
        }
    }

    public class HorizontalProgressBarHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_view) public ProgressBar progressBar;

        public HorizontalProgressBarHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public class LinkedViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.user_image_view) public ImageView userImageView;
        @BindView(R.id.user_name_text_label) public TextView userNameTextView;
        @BindView(R.id.lock_image) public ImageView lockImage;
        @BindView(R.id.read_unread_icon) public View readUnread;
        public LinkedViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Spacer header that binds no views, so onBindViewHolder skips it.
     */
    public class EmptySpaceViewHolder extends RecyclerView.ViewHolder  {

        public EmptySpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class LikesViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.user_image_view) public ImageView userImageView;
        @BindView(R.id.user_name_text_label) public TextView userNameTextView;
        @BindView(R.id.parent_ring) public RelativeLayout parentRing;
        @BindView(R.id.parent_layout) public LinearLayout parentLayout;
        @BindView(R.id.circle_text_parent) public FrameLayout circleTextParent;
        @BindView(R.id.circle_text) public TextView circleTextView;

        public LikesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for taps on a linked user or the likes cell, and for loading more users when the
     * last one is bound.
     */
    public interface UpperListLikedAdapterInterface {
        void onLinkedUserClicked(View view, LinkedUserModel linkedUser, int position);
        void onLikesClicked();
        void onLoadMore();
    }
}
