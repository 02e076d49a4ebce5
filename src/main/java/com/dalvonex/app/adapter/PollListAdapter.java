/*
 * Feeds a RecyclerView poll screen with a header, a paged list of user cards and a trailing loader
 * row. getItemViewType maps position 0 to the header, positions 1 through items.size() to cards
 * for items[position - 1], and items.size() + 1 to the loader row. While items is empty, the only
 * other row is a shimmer placeholder. Binding the second-to-last card asks the listener for the
 * next page unless showLoader is set, and card taps and header attach or detach events also go out
 * through PollActionListener.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.viewholders.FeedViewHolder;
import com.dalvonex.app.viewholders.ProgressViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.util.AppUtils;
import unnamed.BorderColorTransform;
import unnamed.RoundedCornersTransform;
import androidx.core.content.res.ResourcesCompat;
public class PollListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder. When
     * creating holders, any type that matches none of progress, header or shimmer gets a card.
     */
    public int headerType = 0;
    public int feedType = 1;
    public int progressType = 2;
    public int shimmerType = 3;
    /**
     * When true, the footer shows its spinner and load-more requests are held back.
     */
    public boolean showLoader = false;
    public Context context;
    public List<GridUserModel> items;
    public PollActionListener listener;
    /**
     * Height in pixels applied to each card and to both shimmer blocks.
     */
    public int height;
    public String logo;
    public String question;


    public PollListAdapter(Context context, List<GridUserModel> notes, int height, String logo, String question) {
        this.context = context;
        this.items = notes;
        this.height = height;
        this.logo = logo;
        this.question = question;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == progressType) {
            View view = LayoutInflater.from(context).inflate(R.layout.progress_view_bottom, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == headerType) {
            View view = LayoutInflater.from(context).inflate(R.layout.header_view_poll_layout, parent, false);
            return new PollHeaderViewHolder(view);
        } else if(viewType==shimmerType) {
            View view = LayoutInflater.from(context).inflate(R.layout.poll_shimmer_layout, parent, false);
            return new ShimmerViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.feed_view_home_holder, parent, false);
            return new FeedViewHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The header is the only row at position 0, so these callbacks track it entering or
        // leaving the window. A holder no longer in the adapter reports -1 and is ignored.
        if (holder.getAdapterPosition() == 0 && listener != null) {
            listener.onHeaderAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() == 0 && listener != null) {
            listener.onHeaderDetached();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == headerType) {
            PollHeaderViewHolder pollHeaderViewHolder = (PollHeaderViewHolder) holder;
            try {
                Picasso.get().load(logo)
                        .transform(new BorderColorTransform(Color.parseColor("#EAEAEB")))
                        .centerCrop().fit()
                        .into(pollHeaderViewHolder.logo);
            } catch (Exception e) {

            }
            // A missing question shows as blank text.
            pollHeaderViewHolder.textView.setText(question != null ? question : "");
        } else if (holder.getItemViewType() == progressType) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The list-end text stays hidden in both states; only the spinner toggles.
            if (showLoader) {
                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                progressViewHolder.listEndText.setVisibility(View.GONE);
            } else {
                progressViewHolder.progressBar.setVisibility(View.GONE);
                progressViewHolder.listEndText.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == shimmerType) {
            ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
            LinearLayout.LayoutParams shimmerLayoutParams = (LinearLayout.LayoutParams) shimmerViewHolder.shimmerLayoutFirst.getLayoutParams();
            LinearLayout.LayoutParams shimmerLayoutParamsSecond = (LinearLayout.LayoutParams) shimmerViewHolder.shimmerLayoutSecond.getLayoutParams();
            // The chained assignment gives both placeholder blocks the same height.
            shimmerLayoutParamsSecond.height = shimmerLayoutParams.height = height;
            shimmerViewHolder.shimmerLayoutFirst.setLayoutParams(shimmerLayoutParams);
            shimmerViewHolder.shimmerLayoutSecond.setLayoutParams(shimmerLayoutParamsSecond);

        }  else if (holder.getItemViewType() == feedType) {

            FeedViewHolder feedHomeViewHolder = (FeedViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = feedHomeViewHolder.parentLayout.getLayoutParams();
            layoutParams.height = height;
            feedHomeViewHolder.parentLayout.setLayoutParams(layoutParams);
            // Cards are offset by one because the header takes position 0.
            GridUserModel feedModel = items.get(position - 1);
            final String name =AppUtils.formatName(feedModel.getGeneral_information().getFirstName()) + ", " + feedModel.getGeneral_information().getAge() ;
            feedHomeViewHolder.distance.setText("");
                feedHomeViewHolder.dateRequestIconView.setVisibility(View.GONE);
                feedHomeViewHolder.nameAgeText.setText(name);

            // position is the adapter position at bind time, and onProfileClick subtracts 1 to
            // report the item index.
            feedHomeViewHolder.profilePic.setOnClickListener(view -> onProfileClick(feedModel,position,view));

                // Reads the first photo, so each user must have at least one photo or get(0)
                // throws. A null URL falls back to the grid background.
                if(feedModel.getPhotos().get(0).getPhoto()!=null){
                    try{
                        Picasso.get()
                                .load(feedModel.getPhotos().get(0).getPhoto())
                                .centerCrop().fit()
                                .error(R.drawable.find_grid_background_image)
                                .placeholder(R.drawable.find_grid_background_image)
                                .transform(new RoundedCornersTransform(25, 0))
                                .into(feedHomeViewHolder.profilePic);
                    }catch (Exception e){
                        // Used when building the Picasso request throws; a failure during loading
                        // shows the error drawable instead.
                        feedHomeViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.home_grid_background, null));
                    }
                }else{
                    feedHomeViewHolder.profilePic.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.home_grid_background, null));
                }





            // Ask for the next page when the second-to-last item is bound
            if (position - 1 == items.size() - 2) {
                // With 10 items, this fires when position 9 (item 8) is bound. With a single item
                // it never fires, because item -1 would be the header.
                if (!showLoader && listener != null) listener.onLoadMore();
            }
        }
    }

    private void onProfileClick(GridUserModel feedModel, int position, View view) {
        if(listener!=null){
            listener.onProfileClicked(feedModel,position-1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return headerType;
        // For an empty list, every row after the header is a shimmer, and getItemCount yields
        // exactly one such row.
        if(items.size()==0) return  shimmerType;
         // The row just past the last card is the loader footer.
         if (position == items.size() + 1) return progressType; else return  feedType;


    }

    public boolean isLoaderShown() {
        return showLoader;
    }

    public void setPollActionListener(PollActionListener pollListAdapterInterface) {
        this.listener = pollListAdapterInterface;
    }

    /**
     * Does not rebind the footer, so callers must notify the adapter for the spinner to change.
     * The flag also gates onLoadMore.
     */
    public void setLoaderShown(boolean showLoader) {
        this.showLoader = showLoader;
    }

    @Override
    public int getItemCount() {
        // Adds the header and the footer, or the header and the shimmer row when the list is
        // empty.
        return items.size()+2;
    }

    /**
     * Only the header callbacks have no-op defaults; onProfileClicked and onLoadMore must be
     * implemented.
     */
    public interface PollActionListener {
        void onProfileClicked(GridUserModel feedModel, int position);

        void onLoadMore();

        default void onHeaderAttached() {}

        default void onHeaderDetached() {}
    }

    public class PollHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        public ImageView logo;
        @BindView(R.id.text)
        public TextView textView;

        public PollHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Two placeholder blocks that are resized to the card height when bound.
     */
    public class ShimmerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shimmer_layout_first)
        public LinearLayout shimmerLayoutFirst;
        @BindView(R.id.shimmer_layout_second)
        public LinearLayout shimmerLayoutSecond;

        public ShimmerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
