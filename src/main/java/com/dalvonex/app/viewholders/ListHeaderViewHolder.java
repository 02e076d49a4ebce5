/*
 * Holds a header text, two like texts and the relative layout that contains them; the constructor
 * binds all four through ButterKnife, which throws if any ID is missing from itemView.
 */
package com.dalvonex.app.viewholders;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ListHeaderViewHolder extends RecyclerView.ViewHolder {
  /**
   * Uses the same header_text ID as HomeMessageViewHolder.
   */
  @BindView(R.id.header_text) public TextView headerTextView;
  @BindView(R.id.header_like_text) public TextView headerLikeTextView;
  @BindView(R.id.header_like_sub_text) public TextView headerLikeSubTextView;
  @BindView(R.id.like_header_view) public RelativeLayout likeHeaderView;

  public ListHeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
