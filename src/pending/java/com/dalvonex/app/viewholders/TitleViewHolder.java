package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * headerLayout is a ConstraintLayout and headerView a LinearLayout. They are bound from the
 * separate ids header_parent and header.
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {
  @BindView public ImageView tvMiniIcon;
  @BindView public TextView titleText;
  @BindView public ConstraintLayout headerLayout;
  @BindView public ImageView imageView;
  @BindView public TextView subTitleView;
  @BindView public TextView subMessageView;
  @BindView public LinearLayout headerView;

  public TitleViewHolder(View itemView) {
    super(itemView);
    // Fields are null until this call returns.
    ButterKnife.bind(this, itemView);
  }
}
