package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Empty-state row. Its fields are filled from ids in itemView.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
  @BindView public LinearLayout emptyLayout;
  @BindView public TextView emptyText;
  @BindView public ImageView emptyImage;
  @BindView public TextView titleText;

  public EmptyViewHolder(View itemView) {
    super(itemView);
    // Fields stay null until this call returns. The returned Unbinder is not kept.
    ButterKnife.bind(this, itemView);
  }
}
