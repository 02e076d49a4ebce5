/*
 * Holds a name text, a city text, an image and the parent layout of one row; the constructor binds
 * them through ButterKnife, which throws if any of the four IDs is missing from itemView.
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

public class FeedViewAboutHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.name_text) public TextView nameText;
  @BindView(R.id.city_text) public TextView cityText;
  @BindView(R.id.image_view) public ImageView imageView;
  @BindView(R.id.parent_layout_user) public RelativeLayout parent_layout_user;

  public FeedViewAboutHolder(View itemView) {
    super(itemView);
    // Binding in the constructor means every instance has its fields set as soon as it exists.
    ButterKnife.bind(this, itemView);
  }
}
