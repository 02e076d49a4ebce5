/*
 * Shows a vertical list of MbtiList groups. Each row holds a title, a view shown only in
 * auto-popup mode, and a nested four-column grid of that group's MbtiItems driven by
 * SingleMbtiItemAdapter. setData replaces the groups and the auto-popup flag and redraws
 * everything, and each bind builds a fresh inner adapter. A tap on a grid cell reaches the outer
 * listener through dispatchItemClick, which turns the inner position into the MbtiItem.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.MbtiItem;
import com.dalvonex.app.models.responses.MbtiList;

import java.util.ArrayList;
import java.util.List;

public class MbtiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MbtiList> mbtiLists = new ArrayList<>();
    private MbtiItemClickListener listener;
    /**
     * Boxed flag that bind reads through auto-unboxing, so a null passed to setData throws once
     * rows are bound.
     */
    private Boolean autoPopup = false;

    public MbtiListAdapter()
    {

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof MbtiViewHolder)
        {
            ((MbtiViewHolder)viewHolder).bind(mbtiLists.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_custom_mbti,
                viewGroup,
                false);
        // Kept for the GridLayoutManager in bind, which therefore needs a holder to have been
        // created first; RecyclerView does that before binding.
        context = v.getContext();
        return new MbtiViewHolder(v);
    }



    public void setData(List<MbtiList> mbtiList, Boolean isAutoPopup)
    {
        // The groups are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until setData runs again.
        mbtiLists.clear();
        mbtiLists.addAll(mbtiList);
        autoPopup = isAutoPopup;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mbtiLists.size();
    }

    class MbtiViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.view)
        View mView;
        @BindView(R.id.textview_custom_title)
        TextView tvTitle;
        @BindView(R.id.recycler_view_mbti_item)
        RecyclerView rvMbtiItem;

        MbtiViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void dispatchItemClick(MbtiList mbtiList, View v, final int pos)
        {
            if(listener != null)
            {
                listener.onItemClick(mbtiList.getMbtiItems().get(pos));
            }
        }


        void bind(MbtiList mbtiList, final int pos)
        {
            tvTitle.setText(mbtiList.getName());
            mView.setVisibility(autoPopup? View.VISIBLE : View.GONE);

            SingleMbtiItemAdapter singleMbtiItemAdapter = new SingleMbtiItemAdapter(mbtiList.getMbtiItems(),
                    autoPopup);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            rvMbtiItem.setLayoutManager(gridLayoutManager);
            rvMbtiItem.setAdapter(singleMbtiItemAdapter);

            singleMbtiItemAdapter.setClickListener((v, p)->{
                dispatchItemClick(mbtiList, v, p);
            });

        }
    }

    public void setListener(final MbtiItemClickListener listener)
    {
        this.listener = listener;
    }


    public interface MbtiItemClickListener
    {
        void onItemClick(MbtiItem mbtiItem);
    }
}
