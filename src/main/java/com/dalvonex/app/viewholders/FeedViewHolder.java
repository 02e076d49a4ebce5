/*
 * Holds the six views of one feed row: profile image, two text labels, the parent layout, an icon
 * image and a bottom image. The constructor binds them through ButterKnife, which throws if any ID
 * is missing from itemView.
 */
package com.dalvonex.app.viewholders;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FeedViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.user_profile_image) public ImageView profilePic;
  @BindView(R.id.user_name_text_label) public TextView nameAgeText;
  /**
   * The field named distance is bound to the user_place_text_label view.
   */
  @BindView(R.id.user_place_text_label) public TextView distance;
  /**
   * Bound to the same ID, parent_layout_user, that FeedViewAboutHolder uses.
   */
  @BindView(R.id.parent_layout_user) public RelativeLayout parentLayout;
  @BindView(R.id.date_request_icon) public ImageView dateRequestIconView;
  @BindView(R.id.feed_bottom) public ImageView gradientBottom;

  public FeedViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
