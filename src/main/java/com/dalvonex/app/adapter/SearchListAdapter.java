/*
 * Shows a RecyclerView list in one of two modes. When a String array is given, rows show its
 * entries and selection is tracked by position; otherwise rows show ItemValues with optional area
 * and meal-type lines, and selection is tracked by item id. Each row holds two parallel view sets,
 * parent and parentNew. bind hides parent and shows parentNew, but fills and styles both the same
 * way. A tap on either container records the selection in adapter fields and passes the adapter
 * position to the listener.
 */
package com.dalvonex.app.adapter;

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

import java.util.List;

import app.util.AppUtils;
import androidx.core.content.res.ResourcesCompat;
public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read for display only when strings is null; in that case it must be non-null, because
     * getItemCount and bind read it.
     */
    public List<ItemValues> items;
    /**
     * When non-null, this array supplies the row count, the text and the selection, and items is
     * not used for display.
     */
    public String[] strings;
    /**
     * Index into strings of the selected row; -1 matches no adapter position, so no string row
     * starts selected.
     */
    public int selectedPosition = -1;
    /**
     * Selected entry in list mode; rows are matched against it by getId(), not by reference.
     */
    public ItemValues selectedItem = null;

    public OnItemClickListener itemClickListener;
    public Context context;
    /**
     * When true, a list row reads prefix + "  " + name + " (" + code + ")", with the prefix taken
     * from AppUtils.getCountryPrefix of the short country name.
     */
    public boolean showCountryCode;

    public SearchListAdapter(Context context, List<ItemValues> list, String[] strings, int selectedPosition, ItemValues selectedItem, OnItemClickListener listener) {
        this.context = context;
        this.items = list;
        this.strings = strings;
        this.selectedPosition = selectedPosition;
        this.selectedItem = selectedItem;
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Stays null when items is null; bind reads it only in list mode.
            ItemValues dataList = null;
            if (items != null)
                dataList = items.get(position);
            ((ItemViewHolder) holder).bind(dataList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item_layout, parent, false);
        return new ItemViewHolder(v);
    }

    public void setShowCountryCode(boolean showCountryCode) {
        this.showCountryCode = showCountryCode;
        // Rebinds every row so rows already on screen switch to the new text format.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // strings takes precedence; with 5 strings the count is 5 whatever items holds.
        return strings != null ? strings.length : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public LinearLayout root;
        @BindView(R.id.parent)
        public LinearLayout parent;
        @BindView(R.id.text_label)
        public TextView textView;
        @BindView(R.id.text_label_below)
        public TextView textViewBelow;
        @BindView(R.id.text_label_below_second)
        public TextView textViewBelowSecond;
        @BindView(R.id.seperator)
        public View viewLine;


        @BindView(R.id.parent_new)
        public LinearLayout parentNew;
        @BindView(R.id.text_label_new)
        public TextView textViewNew;
        @BindView(R.id.text_label_below_new)
        public TextView textViewBelowNew;
        @BindView(R.id.text_label_below_second_new)
        public TextView textViewBelowSecondNew;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ItemValues values) {
            // Root width is forced to WRAP_CONTENT on every bind; the params object is changed
            // here and reassigned below so the change takes effect.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            parent.setVisibility(View.GONE);
            parentNew.setVisibility(View.VISIBLE);
            root.setLayoutParams(layoutParams);
            if (strings != null) {
                textView.setText(strings[getAdapterPosition()]);
                textViewNew.setText(strings[getAdapterPosition()]);
                // Compares the holder's current adapter position with the stored index, e.g.
                // selectedPosition 2 styles only the third string row as selected.
                if (selectedPosition == getAdapterPosition()) {
                    setSelectedStyle();
                } else {
                    setUnselectedStyle();
                }
                // Hides the separator under the last row only: with 5 strings, position 4 hides it
                // and positions 0 to 3 show it.
                if (getAdapterPosition() == strings.length - 1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            } else {
                if (showCountryCode) {
                    // Keeps this holder out of the recycled pool; nothing in this adapter sets it
                    // back to recyclable.
                    setIsRecyclable(false);
                    textView.setText(AppUtils.getCountryPrefix(values.getCountry_short_name()) + "  " + values.getName() + " (" + values.getCode() + ")");
                    textViewNew.setText(AppUtils.getCountryPrefix(values.getCountry_short_name()) + "  " + values.getName() + " (" + values.getCode() + ")");
                } else {
                    textView.setText(values.getName());
                    textViewNew.setText(values.getName());
                }
                // Both area views are shown or hidden together, so the parent and parentNew
                // variants stay in step.
                if (values.getArea() != null) {
                    textViewBelow.setVisibility(View.VISIBLE);
                    textViewBelow.setText(values.getArea());
                    textViewBelowNew.setVisibility(View.VISIBLE);
                    textViewBelowNew.setText(values.getArea());
                } else {
                    textViewBelow.setVisibility(View.GONE);
                    textViewBelowNew.setVisibility(View.GONE);
                }
                if (values.getMeal_type() != null) {
                    textViewBelowSecond.setText(values.getMeal_type());
                    textViewBelowSecond.setVisibility(View.VISIBLE);
                    textViewBelowSecondNew.setText(values.getMeal_type());
                    textViewBelowSecondNew.setVisibility(View.VISIBLE);
                } else {
                    textViewBelowSecond.setVisibility(View.GONE);
                    textViewBelowSecondNew.setVisibility(View.GONE);
                }
                // Same last-row rule as string mode, measured against items.size().
                if (getAdapterPosition() == items.size() - 1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                // Selection survives reordering, because rows are matched by id rather than by
                // position.
                if (selectedItem != null && selectedItem.getId() == values.getId()) {
                    setSelectedStyle();
                } else {
                    setUnselectedStyle();
                }
            }
            // The listener is set again on each bind and reads getAdapterPosition at tap time, so
            // it reports the row's current position.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (strings != null) {
                            // Only the adapter's selection fields change here; no notify call
                            // follows, so rows on screen keep their style until they are rebound.
                            selectedPosition = getAdapterPosition();
                        } else {
                            selectedItem = items.get(getAdapterPosition());
                        }
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

            // Same logic as the parent listener, so a tap behaves the same whichever container is
            // visible.
            parentNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (strings != null) {
                            selectedPosition = getAdapterPosition();
                        } else {
                            selectedItem = items.get(getAdapterPosition());
                        }
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Selected look: white text, a black background on parent and a rounded black drawable on
         * parentNew.
         */
        public void setSelectedStyle() {
            textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
            textViewNew.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
            parent.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            parentNew.setBackgroundResource(R.drawable.background_black_radius_100);
        }

        /**
         * Unselected look, the reverse: black text, a white background on parent and the selector
         * drawable on parentNew.
         */
        public void setUnselectedStyle() {
            textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            textViewNew.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            parent.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
            parentNew.setBackgroundResource(R.drawable.background_popup_selector_100);
        }
    }

    /**
     * Receives the value of getAdapterPosition() at the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
