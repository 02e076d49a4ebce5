/*
 * Feeds a RecyclerView of liked or passed users: position 0 is a title and position 1 a header.
 * The rest is either one row per entry of users followed by a last spinner or message row, or
 * placeholder rows when users is empty or showProgress is set. getItemViewType picks each row's
 * kind from its position and the flags, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. The caller owns users and the flags; the setters only store values,
 * so a change shows once the caller notifies the adapter. Clicks, load-more requests and title
 * visibility reach the caller through LikesListener.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.viewholders.EmptyViewHolder;
import com.dalvonex.app.viewholders.ListHeaderViewHolder;
import com.dalvonex.app.viewholders.ProgressViewHolder;
import com.dalvonex.app.viewholders.TitleViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.RoundedCornersTransform;
import app.util.AppUtils;
import androidx.core.content.res.ResourcesCompat;
/**
 * Positions 2 to users.size()+1 map to users indexes 0 upward, for example position 5 is users
 * index 3; both the bind and the click path subtract 2, so any change to the fixed rows ahead of
 * the users must change both.
 */
public class YourLikesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The list is kept by reference, and getItemCount and getItemViewType read its size on every
     * call, so the caller must notify the adapter after changing it.
     */
    public List<GridUserModel> users;
    public String sourceKey;
    public LikesListener listener;
    /**
     * Corner radius for profile photos in pixels: 10dp, converted once in the constructor.
     */
    public int radiusPx;
    public int screenHeight;

    /**
     * View type ids; onCreateViewHolder sends every id its branches don't match, typeItem
     * included, to the user row layout.
     */
    public int typeHeader = 0;
    public int typeItem = 1;
    public int typeProgress = 2;
    public int typeEmpty = 3;
    public int typeTitle = 4;
    public int typeBottom = 5;
    public int typeShimmer = 6;

    /**
     * Read when the progress row is bound; while it is false, each bind of that row asks the
     * listener for more data.
     */
    public boolean loading = false;
    /**
     * showMessage true with canScroll false turns the last row into the bottom message instead of
     * the progress row.
     */
    public boolean showMessage = false;
    public boolean canScroll = false;
    public boolean past = false;
    public boolean fromDiscover = false;
    public boolean showProgress = false;

    public int likeCount;

    public class ShowProgressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shimmer_layout_first)
        public FrameLayout shimmerLayoutFirst;
        @BindView(R.id.shimmer_layout_second)
        public FrameLayout shimmerLayoutSecond;

        public ShowProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.learn_more_button)
        public Button learnMoreButton;
        @BindView(R.id.preferred_member_text)
        public TextView titleText;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class YourLikesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name_text_label)
        public TextView nameAgeText;
        @BindView(R.id.user_profile_image)
        public ImageView profilePic;
        @BindView(R.id.user_place_text_label)
        public TextView distanceText;

        public YourLikesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * isPast switches texts and images between the passed and liked variants; isFromDiscover only
     * restyles the empty-state title.
     */
    public YourLikesAdapter(Context context, List<GridUserModel> users, int screenHeight, boolean isPast, boolean isFromDiscover) {
        this.context = context;
        this.users = users;
        this.sourceKey = AppUtils.getSourceKey();
        this.radiusPx = AppUtils.dpToPixels(10, context);
        this.screenHeight = screenHeight;
        this.past = isPast;
        this.fromDiscover = isFromDiscover;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeEmpty) {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_view_holder, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == typeProgress) {
            View view = LayoutInflater.from(context).inflate(R.layout.progress_view_bottom, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == typeHeader) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_header_view_roses, parent, false);
            return new ListHeaderViewHolder(view);
        } else if (viewType == typeTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.title_view_holder, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == typeBottom) {
            View picksContainer = LayoutInflater.from(context).inflate(R.layout.bottom_view_liked_layout, parent, false);
            return new BottomViewHolder(picksContainer);
        } else if (viewType == typeShimmer) {
            View View = LayoutInflater.from(context).inflate(R.layout.passed_shimmer_layout, parent, false);
            return new ShowProgressViewHolder(View);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.your_likes_item, parent, false);
            return new YourLikesViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == typeEmpty) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyImage.setVisibility(View.VISIBLE);
            emptyViewHolder.titleText.setText(past ? "Passed" : "Your Likes");
            emptyViewHolder.emptyImage.setImageResource(past ? R.drawable.empty_passes_purple : R.drawable.empty_likes_purple);
            emptyViewHolder.titleText.setVisibility(View.GONE);
            emptyViewHolder.emptyText.setText(past ? context.getText(R.string.nodata_your_passed) : context.getText(R.string.nodata_your_likes));
            if (fromDiscover) {
                ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) emptyViewHolder.titleText.getLayoutParams();
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/RgStandardBold.ttf");
                emptyViewHolder.titleText.setTextSize(32);
                emptyViewHolder.titleText.setLayoutParams(titleLayoutParams);
                emptyViewHolder.titleText.setTypeface(font);
            }

            // The cast needs the empty layout's parent to be a ConstraintLayout; a 100dp bottom
            // margin raises the empty content.
            ConstraintLayout.LayoutParams emptyLayoutParams = (ConstraintLayout.LayoutParams) emptyViewHolder.emptyLayout.getLayoutParams();
            emptyLayoutParams.setMargins(0, 0, 0, AppUtils.dpToPixels(100, context));
            emptyViewHolder.emptyLayout.setLayoutParams(emptyLayoutParams);

        } else if (holder.getItemViewType() == typeHeader) {
            ListHeaderViewHolder listHeaderViewHolder = (ListHeaderViewHolder) holder;
            listHeaderViewHolder.headerTextView.setVisibility(View.VISIBLE);
            listHeaderViewHolder.likeHeaderView.setVisibility(View.GONE);
            listHeaderViewHolder.headerTextView.setText(past ? context.getString(R.string.nodata_your_passed) : context.getString(R.string.nodata_your_likes));
            listHeaderViewHolder.headerTextView.setVisibility(View.GONE);
        } else if (holder.getItemViewType() == typeProgress) {
            // Binding this row triggers loading more. While loading is false, each bind calls
            // onLoadMore, and it keeps doing so on every rebind until setLoading(true) is called,
            // because nothing here changes loading.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            if (loading) {
                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                progressViewHolder.progressBar.setVisibility(View.GONE);
            }
            if (listener != null && !loading) {
                listener.onLoadMore();
            }
        } else if (holder.getItemViewType() == typeTitle) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleText.setVisibility(View.GONE);
            titleViewHolder.titleText.setGravity(Gravity.START);
            titleViewHolder.titleText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.indigo_color, null));
            titleViewHolder.tvMiniIcon.setVisibility(View.GONE);
            // The cast needs the title's parent to be a ConstraintLayout; the title gets 10dp
            // margins above and below.
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) titleViewHolder.titleText.getLayoutParams();
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/RgStandardBold.ttf");
            titleViewHolder.titleText.setTextSize(36);
            titleViewHolder.titleText.setTypeface(font);
            constraintLayoutParams.setMargins(0, AppUtils.dpToPixels(10, context), 0, AppUtils.dpToPixels(10, context));
            titleViewHolder.titleText.setLayoutParams(constraintLayoutParams);
        } else if (holder.getItemViewType() == typeBottom) {
            BottomViewHolder likesBottomViewHolder = (BottomViewHolder) holder;
            likesBottomViewHolder.itemView.setVisibility(View.GONE);
            likesBottomViewHolder.learnMoreButton.setOnClickListener(this::onLearnMoreClicked);
            // The text is built from likeCount at bind time, so 12 gives "You have liked 12
            // profiles..."; a later setLikeCount shows only after this row is bound again.
            likesBottomViewHolder.titleText.setText("You have liked " + likeCount + " profiles. Preferred\nmembers can view all their likes.");
        } else if (holder.getItemViewType() == typeShimmer) {
            ShowProgressViewHolder likesShimmerViewHolder = (ShowProgressViewHolder) holder;
            // Both frames must sit in a LinearLayout for this cast; each one gets a height of
            // screenHeight pixels.
            LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) likesShimmerViewHolder.shimmerLayoutFirst.getLayoutParams();
            LinearLayout.LayoutParams secParams = (LinearLayout.LayoutParams) likesShimmerViewHolder.shimmerLayoutSecond.getLayoutParams();
            firstParams.height = screenHeight;
            secParams.height = screenHeight;
            likesShimmerViewHolder.shimmerLayoutFirst.setLayoutParams(firstParams);
            likesShimmerViewHolder.shimmerLayoutSecond.setLayoutParams(secParams);
        } else {
            YourLikesViewHolder gridViewHolder = (YourLikesViewHolder) holder;
            // the first two positions are the title and the header
            GridUserModel gridUserModel = users.get(position - 2);

            // Assumes getGeneral_information() is non-null for every user; the location fallback
            // below relies on it too.
            String nameText = AppUtils.formatName(gridUserModel.getGeneral_information().getFirstName());
            gridViewHolder.nameAgeText.setText(nameText);

            String distanceText = "";
            if (gridUserModel.getDistance() != null && !gridUserModel.getDistance().equals("")) {
                // A non-empty distance must parse as a number, or the Double constructor throws
                // NumberFormatException. A whole value drops its fraction, so "12.0" gives "12 Kms
                // Away", while "3.5" keeps its text as "3.5 Kms Away".
                Double distance = new Double(gridUserModel.getDistance());
                int intDistance = distance.intValue();
                if ((distance - intDistance) != 0) {
                    distanceText = gridUserModel.getDistance() + " Kms Away";
                } else {
                    distanceText = intDistance + " Kms Away";
                }
            } else {
                // With no distance, the location summary is shown if there is one; otherwise the
                // label stays an empty string, which clears text left over from a reused holder.
                if (gridUserModel.getGeneral_information().getLocationModel() != null) {
                    if (gridUserModel.getGeneral_information().getLocationModel().getSummary() != null) {
                        distanceText = "" + gridUserModel.getGeneral_information().getLocationModel().getSummary();
                    }
                }
            }
            gridViewHolder.distanceText.setText(distanceText);

            // Only the first photo is used. The placeholder shows while it loads, the same
            // drawable shows if the load fails, and the transform rounds the loaded image by
            // radiusPx.
            if (gridUserModel.getPhotos() != null && !gridUserModel.getPhotos().isEmpty() && gridUserModel.getPhotos().get(0) != null) {
                try {
                    Picasso.get().load(gridUserModel.getPhotos().get(0).getPhoto())
                            .placeholder(R.drawable.image_background_radius15)
                            .error(R.drawable.image_background_radius15)
                            .transform(new RoundedCornersTransform(radiusPx, 0))
                            .centerCrop()
                            .fit().into(gridViewHolder.profilePic);
                } catch (Exception e) {
                    // Covers exceptions thrown while the request is being built; the background
                    // drawable is then set directly, as in the no-photo case.
                    gridViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.image_background_radius15, null));
                }
            } else {
                gridViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.image_background_radius15, null));
            }

            // The lambda keeps the position from bind time, so a click after rows move but before
            // a rebind reports the old position.
            gridViewHolder.itemView.setOnClickListener(v -> onItemClicked(gridUserModel, position, v));
        }
    }

    private void onLearnMoreClicked(View v) {
        if (listener != null) listener.learnMoreClicked();
    }

    private void onItemClicked(GridUserModel user, int position, View v) {
        if (listener != null) listener.onItemClick(user, position - 2);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Position 0 is always the title row, so the listener learns when the title enters or
        // leaves the window; a holder with no adapter position gets -1 and is ignored.
        if (holder.getAdapterPosition() == 0) {
            if (listener != null)
                listener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() == 0) {
            if (listener != null)
                listener.onVisibilityChanged(false);
        }
    }

    /**
     * For example, 4 users give 7 rows: title, header, four users and the last row; an empty list
     * gives 3, with position 2 drawn as the empty state.
     */
    @Override
    public int getItemCount() {
        // title, header and bottom rows
        return users.size() + 3;
    }

    /**
     * The order of checks matters: showProgress comes before the empty check, and the empty check
     * comes before the last-row check, so an empty list never shows a progress or bottom row. With
     * 4 users and both flags off, positions 2 to 5 are users and 6 is the progress row; with
     * showProgress on, positions 2 to 6 are all shimmer rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return typeTitle;
        } else if (position == 1) {
            return typeHeader;
        } else if (showProgress) {
            return typeShimmer;
        } else if (users.size() == 0) {
            return typeEmpty;
        } else if (position == users.size() + 2) {
            // The bottom message replaces the spinner only when showMessage is set and canScroll
            // is not; every other mix keeps the progress row and its load-more call.
            if (showMessage && !canScroll)
                return typeBottom;
            else
                return typeProgress;
        } else {
            return typeItem;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean getPast() {
        return past;
    }

    public void setCanScroll(boolean can_scroll) {
        this.canScroll = can_scroll;
    }

    public void setListener(LikesListener likedListAdapterInterface) {
        this.listener = likedListAdapterInterface;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLikeCount(int numberOfLikes) {
        this.likeCount = numberOfLikes;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowMessage(boolean show_message) {
        this.showMessage = show_message;
    }

    /**
     * Callbacks the adapter sends out; onItemClick receives the users index, not the adapter
     * position.
     */
    public interface LikesListener {
        void onItemAction(GridUserModel likedUser, int action);
        void onItemClick(GridUserModel likedUser, int position);
        void onLoadMore();
        void onVisibilityChanged(boolean isVisible);
        void onRetry();
        void learnMoreClicked();
    }
}
