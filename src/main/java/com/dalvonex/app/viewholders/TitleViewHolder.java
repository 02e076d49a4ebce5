/*
 * Holds the seven views of a title row: an icon, title and sub texts, an image and two layouts.
 * The constructor binds them through ButterKnife, which throws if any ID is missing from itemView.
 */
package com.dalvonex.app.viewholders;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TitleViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tvMiniIcon) public ImageView tvMiniIcon;
  @BindView(R.id.title_text) public TextView titleText;
  /**
   * headerLayout comes from header_parent and headerView from header; the two names are easy to
   * swap.
   */
  @BindView(R.id.header_parent) public ConstraintLayout headerLayout;
  @BindView(R.id.image) public ImageView imageView;
  @BindView(R.id.sub_title) public TextView subTitleView;
  @BindView(R.id.sub_message) public TextView subMessageView;
  @BindView(R.id.header) public LinearLayout headerView;

  public TitleViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
