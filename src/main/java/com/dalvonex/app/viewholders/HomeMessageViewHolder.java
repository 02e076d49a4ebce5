/*
 * Holds the single header text view of a row, bound by ButterKnife in the constructor from the
 * header_text ID.
 */
package com.dalvonex.app.viewholders;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * ListHeaderViewHolder binds the same header_text ID.
 */
public class HomeMessageViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.header_text) public TextView headerTextView;

  public HomeMessageViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
