package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Fields declared together on one line are still bound one by one, each from its own id.
 */
public class FeedViewHolder extends RecyclerView.ViewHolder {

  @BindView public ImageView profilePic;
  @BindView public TextView nameAgeText, distance;
  @BindView public RelativeLayout parentLayout;
  @BindView public ImageView dateRequestIconView, gradientBottom;

  public FeedViewHolder(View itemView) {
    super(itemView);
    // Fields are null until this call returns.
    ButterKnife.bind(this, itemView);
  }
}
