/*
 * Lists safety tips, each row showing a title, a message and an icon picked from the tip's type
 * string. The adapter owns its list, which starts empty; updateItems copies the given tips into it
 * and redraws. onCreateViewHolder inflates the single row layout, and onBindViewHolder hands the
 * tip at that position to RvViewHolder.bind.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.enums.SafetyTips;

import java.util.ArrayList;
import java.util.List;

public class SafetyTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public Context context;
	public List<TitleMessageModel> items = new ArrayList<>();

	public class RvViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.textview_safety_title)
		public TextView tvTitle;

		@BindView(R.id.textview_safety_message)
		public TextView tvMessage;

		@BindView(R.id.image_safety)
		public ImageView imSafety;

		public RvViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(TitleMessageModel tip) {

			tvTitle.setText(tip.getTitle());

			// The type is compared with the names of three SafetyTips constants; a type matching
			// none of them leaves the image as it was, and a null type throws.
			if(tip.getType().equals(SafetyTips.personal.toString())){
				imSafety.setImageResource(R.drawable.personal_info_purple);
			}else if(tip.getType().equals(SafetyTips.financial.toString())){
				imSafety.setImageResource(R.drawable.financial_info_purple);
			}else if(tip.getType().equals(SafetyTips.catfishing.toString())){
				imSafety.setImageResource(R.drawable.catfishing_purple);
			}

			tvMessage.setText(tip.getMessage());
		}

	}

	@Override
	public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_safety_tips, parent, false);
		context = v.getContext();
		return new RvViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder  holder, final int position) {
		if(holder instanceof RvViewHolder)
			((RvViewHolder)holder).bind(this.items.get(position));
	}

	/**
	 * Copies the tips into the adapter's own list, so later changes to the caller's list do not
	 * show until this is called again.
	 */
	public void updateItems(List<TitleMessageModel> safetyTipsList){
		this.items.clear();
		this.items.addAll(safetyTipsList);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
