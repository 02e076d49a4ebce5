/*
 * Holds the views of a list footer row: a progress bar, an end-of-list text, a bottom text inside
 * a linear layout and a button. The constructor binds them through ButterKnife, which throws if
 * any ID is missing from itemView.
 */
package com.dalvonex.app.viewholders;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProgressViewExploreHolder extends RecyclerView.ViewHolder {

  /**
   * progress_bar and list_end_text are the same IDs that ProgressViewHolder binds.
   */
  @BindView(R.id.progress_bar) public ProgressBar progressBar;
  @BindView(R.id.list_end_text) public TextView listEndText;
  @BindView(R.id.bottom_text) public TextView bottomTextView;
  @BindView(R.id.bottom_linear_layout) public LinearLayout bottomLinearLayout;
  @BindView(R.id.know_more) public Button knowMoreView;

  public ProgressViewExploreHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
