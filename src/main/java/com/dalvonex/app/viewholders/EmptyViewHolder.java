/*
 * Holds the four views of an empty-state list row; the constructor binds them through ButterKnife,
 * which runs EmptyViewHolder_ViewBinding and throws if an ID is missing from itemView.
 */
package com.dalvonex.app.viewholders;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.layout_empty) public LinearLayout emptyLayout;
  @BindView(R.id.empty_text) public TextView emptyText;
  @BindView(R.id.empty_image) public ImageView emptyImage;
  @BindView(R.id.invitation_title) public TextView titleText;

  public EmptyViewHolder(View itemView) {
    super(itemView);
    // Runs before the holder is handed back, so the fields are set before any adapter code reads
    // them.
    ButterKnife.bind(this, itemView);
  }
}
