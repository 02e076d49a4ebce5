package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row with a progress bar and end-of-list text. Its fields are null until bind returns.
 */
public class ProgressViewHolder extends RecyclerView.ViewHolder {

  @BindView public ProgressBar progressBar;
  @BindView public TextView listEndText;

  public ProgressViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
