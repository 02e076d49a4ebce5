/*
 * Shows each string in items as the message text of one row, in list order.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;

import java.util.List;

public class StringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > {

    /**
     * Must be non-null; its size is the row count, and position n shows items.get(n).
     */
    public List<String> items;
    public Context context;

    public StringAdapter(List<String> list) {
        this.items = list;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RvViewHolder) {
            ((RvViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_string, parent, false);
        // Captured from the inflated row; nothing else in this adapter reads it.
        context = v.getContext();
        return new RvViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RvViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message)
        public TextView tvMessage;

        public RvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String data) {
            // Each bind replaces the text, so a recycled row never keeps the string it showed
            // earlier.
            tvMessage.setText(data);
        }
    }

}
