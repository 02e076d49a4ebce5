/*
 * Shows a list of ItemValues as selectable rows in a RecyclerView and tells an
 * ItemSelectionListener which row was tapped. setItems replaces the contents and the style flag,
 * then redraws every row. Each holder paints its row black with white text when the item is marked
 * selected, and otherwise grey or popup styled with black text. A tap paints that row as selected
 * at once and passes the item and position on. Updating the items' selected state is left to the
 * listener.
 */
package com.dalvonex.app.application;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ItemValues;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;
public class ListSelectorAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Filled by onCreateViewHolder, which runs before any holder binds, so bind and notifySelected
     * can read colours from it.
     */
    public Context context;
    public List<ItemValues> items;
    public ItemSelectionListener listener;
    /**
     * Chooses the unselected background: grey when true, popup when false. It must be non-null
     * whenever rows are bound, since bind unboxes it.
     */
    public Boolean greyStyle;

    public interface ItemSelectionListener {
        void onItemSelected(ItemValues item, int position);
    }

    public ListSelectorAdapterNew()  {
        super();
        this.items = new ArrayList<>();
        this.greyStyle =  Boolean.valueOf(false);
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping the caller's list, so
     * later changes to the caller's list appear only after another setItems call.
     */
    public void setItems(List<ItemValues> items, Boolean greyStyle) {
        this.items.clear();
        this.items.addAll(items);
        this.greyStyle = greyStyle;
        this.notifyDataSetChanged();
    }

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only ListViewHolder rows are bound; onCreateViewHolder creates no other kind.
        if (holder instanceof ListSelectorAdapterNew.ListViewHolder) {
            ((ListSelectorAdapterNew.ListViewHolder) holder).bind(this.items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row gets correct layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_selector_item, parent, false);
        context = itemView.getContext();
        return new ListSelectorAdapterNew.ListViewHolder(itemView);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_selector)
        public LinearLayout layoutSelector;
        @BindView(R.id.text_label)
        public TextView tvTitle;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ItemValues item, int position) {
            this.tvTitle.setText(item.getName());

            // Both branches set the background and the text colour, because a recycled holder
            // would otherwise keep the previous row's look.
            if(item.isIs_selected()) {
                this.layoutSelector.setBackgroundResource(R.drawable.background_black_radius_100);
                this.tvTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
            } else {
                this.layoutSelector.setBackgroundResource(greyStyle ? R.drawable.background_grey_selector_100 : R.drawable.background_popup_selector_100);
                tvTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            }

            // The click listener is set again on every bind, so it captures this row's item and
            // position rather than those of the row the holder last showed.
            this.layoutSelector.setOnClickListener(view -> notifySelected(item, position, view));
        }

        private void notifySelected(ItemValues item, int position, View view) {
            // Paints the selected look immediately, before the listener reacts; other rows keep
            // their look until they are rebound.
            this.layoutSelector.setBackgroundResource(R.drawable.background_black_radius_100);
            this.tvTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));

            if (listener != null) {
                listener.onItemSelected(item, position);
            }
        }
    }
}
