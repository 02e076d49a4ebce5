/*
 * Shows profile-completion steps, each with a title, an icon and a completion mark, as either grid
 * cards or list rows, chosen once by the isGrid flag. getItemViewType gives every position the
 * same type, onCreateViewHolder inflates the matching layout, and onBindViewHolder forwards the
 * item at that position to the holder's bind. Tapping an unfinished step sends it to the
 * OnItemClickListener. The adapter keeps the caller's list and updateItems changes its contents in
 * place, so that list must be modifiable.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ProfileCompletionRV;

import java.util.List;

import app.util.AppUtils;

public class ProfileCompletionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public boolean isGrid = false;
    public OnItemClickListener listener;
    public List<ProfileCompletionRV> items;

    public ProfileCompletionAdapter(Context context, boolean isGrid, List<ProfileCompletionRV> items, OnItemClickListener listener) {
        this.context = context;
        this.isGrid = isGrid;
        this.items = items;
        this.listener = listener;
    }


    /**
     * Clears and refills the same list object rather than swapping the reference, then redraws
     * every row.
     */
    public void updateItems(List<ProfileCompletionRV> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Static accessor the list holder uses to read the item count for its last-row check.
     */
    public static List getItems(ProfileCompletionAdapter adapter) {
        return adapter.items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 means list rows; any other value, in practice 1 from getItemViewType, gets the
        // grid card layout.
        if(viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_profile_complete_list_rv, parent, false);
            return new ListViewHolder(v);
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_profile_complete_grid_rv, parent, false);
            return new RvViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
       if(holder instanceof ListViewHolder){
           ((ListViewHolder) holder).bind(this.items.get(position));
       }else if (holder instanceof RvViewHolder){
           ((RvViewHolder) holder).bind(this.items.get(position));
       }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type ignores position, so all rows share one layout: 1 for grid, 2 for list.
        if (isGrid) {
            return 1;
        } else {
            return 2;
        }
    }

    public class RvViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView tvTitle;

        @BindView(R.id.layout_complete)
        public ConstraintLayout layoutComplete;

        @BindView(R.id.add_images)
        public ImageView imageViewAdd;

        @BindView(R.id.complete_image)
        public ImageView imageComplete;


        public RvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ProfileCompletionRV item) {

            tvTitle.setText(item.getTitle());
            imageViewAdd.setImageResource(item.getIcon());
            // Grid cards show the check image only for finished steps and remove it from the
            // layout otherwise.
            imageComplete.setVisibility(item.getHasCompleted() ? View.VISIBLE : View.GONE);

            // A finished step disables its card, and a disabled view does not deliver clicks, so
            // only unfinished steps reach the listener.
            layoutComplete.setEnabled(!item.getHasCompleted());
            layoutComplete.setOnClickListener(v -> onItemClick(item, v));
        }

        private void onItemClick(ProfileCompletionRV item, View v) {
            // Disables the tapped view for a while through AppUtils before forwarding the item;
            // with a null listener the tap does nothing else.
            AppUtils.disableViewTemporarily(v);
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView tvTitle;

        @BindView(R.id.layout_complete)
        public ConstraintLayout layoutComplete;

        @BindView(R.id.add_images)
        public ImageView imageViewAdd;

        @BindView(R.id.complete_image)
        public ImageView imageComplete;

        @BindView(R.id.view)
        public View view;


        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ProfileCompletionRV item) {

            tvTitle.setText(item.getTitle());
            imageViewAdd.setImageResource(item.getIcon());
            // List rows always show an image here: the green check for finished steps, the arrow
            // for open ones.
            imageComplete.setImageResource(item.getHasCompleted() ? R.drawable.discover_complete_green : R.drawable.menu_redesign_arrow);

            // As in the grid card, a finished step's row is disabled so its click handler is not
            // triggered.
            layoutComplete.setEnabled(!item.getHasCompleted());
            // hide the divider below the last row
            view.setVisibility(getAdapterPosition() == getItems(ProfileCompletionAdapter.this).size() - 1 ? View.GONE :  View.VISIBLE);
            // The listener is set again on each bind so it captures the item now shown in this
            // recycled row; with four items, only the row at position 3 hides its divider.
            layoutComplete.setOnClickListener(v -> onItemClick(item, v));
        }

        private void onItemClick(ProfileCompletionRV item, View v) {
            AppUtils.disableViewTemporarily(v);
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }


    /**
     * Callback for taps on unfinished steps; the adapter may hold null here, in which case taps
     * only disable the view briefly.
     */
    public interface OnItemClickListener {
        void onItemClick(ProfileCompletionRV item);
    }


}
