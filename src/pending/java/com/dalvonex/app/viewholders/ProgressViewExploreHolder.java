package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Binds the same progress_bar and list_end_text ids as ProgressViewHolder, plus a bottom section
 * and a button.
 */
public class ProgressViewExploreHolder extends RecyclerView.ViewHolder {

  @BindView public ProgressBar progressBar;
  @BindView public TextView listEndText, bottomTextView;
  @BindView public LinearLayout bottomLinearLayout;
  @BindView public Button knowMoreView;

  public ProgressViewExploreHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
