/*
 * Lists MbtiItem names as tappable labels, bound from mbtiItems by position. context is taken from
 * the inflated row in onCreateViewHolder, which must run before bind reads it. autoPopup chooses
 * between two padding and colour schemes, and each item's isSelected flag chooses between the
 * selected and unselected look within that scheme. A tap marks the item selected, then passes the
 * label view and position to the listener set through setClickListener; with no listener set, a
 * tap changes nothing.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.MbtiItem;

import java.util.List;

import app.util.AppUtils;

public class SingleMbtiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MbtiItem> mbtiItems;
    public OnMbtiItemClickListener clickListener;
    public Context context;
    /**
     * Boxed Boolean that bind unboxes, so the constructor argument must be non-null.
     */
    public Boolean autoPopup = false;

    public SingleMbtiItemAdapter(List<MbtiItem> list, Boolean autoPopup) {
        this.mbtiItems = list;
        this.autoPopup = autoPopup;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MbtiItemViewHolder) {
            ((MbtiItemViewHolder) holder).bind(mbtiItems.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_mbti_item, parent, false);
        // Stored for the padding and colour lookups in bind.
        context = v.getContext();
        return new MbtiItemViewHolder(v);
    }

    public void setClickListener(final OnMbtiItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mbtiItems.size();
    }

    public class MbtiItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_mbtiItem)
        public TextView tvTitle;

        public MbtiItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MbtiItem list) {
            tvTitle.setText(list.getName());
            // The lambda captures the item bound at this moment, so a tap marks that item.
            tvTitle.setOnClickListener(view -> onItemClicked(list, view));
            if (autoPopup) {
                // Popup scheme: 16sp text with 16dp horizontal and 12dp vertical padding,
                // converted to pixels through the stored context.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvTitle.setPadding(AppUtils.dpToPixels(16, context),
                        AppUtils.dpToPixels(12, context),
                        AppUtils.dpToPixels(16, context),
                        AppUtils.dpToPixels(12, context));

                if (list.isSelected()) {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.white));
                    tvTitle.setBackgroundResource(R.drawable.background_indigo_radius_100);
                } else {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                    tvTitle.setBackgroundResource(R.drawable.background_grey_radius_100);
                }

            } else {
                // Same 16sp text but tighter padding, 12dp horizontal and 6dp vertical.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvTitle.setPadding(AppUtils.dpToPixels(12, context),
                        AppUtils.dpToPixels(6, context),
                        AppUtils.dpToPixels(12, context),
                        AppUtils.dpToPixels(6, context));

                if (list.isSelected()) {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.white));
                    tvTitle.setBackgroundResource(R.drawable.background_wine_radius_6);
                } else {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_base));
                    tvTitle.setBackgroundResource(R.drawable.background_white_radius_6);
                }
            }
        }

        private void onItemClicked(MbtiItem item, View view) {
            if (clickListener != null) {
                // Only sets this item's flag; other items are not cleared and no notify call is
                // made, so the new look appears once the row is rebound.
                item.setSelected(true);
                clickListener.onItemClick(tvTitle, getAdapterPosition());
            }
        }
    }

    public interface OnMbtiItemClickListener {
        void onItemClick(View view, final int position);
    }
}
