/*
 * Holds a progress bar and an end-of-list text for a footer row, bound by ButterKnife in the
 * constructor, which throws if either ID is missing from itemView.
 */
package com.dalvonex.app.viewholders;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.progress_bar) public ProgressBar progressBar;
  @BindView(R.id.list_end_text) public TextView listEndText;

  public ProgressViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
