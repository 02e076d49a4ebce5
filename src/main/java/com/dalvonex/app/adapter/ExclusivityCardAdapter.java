/*
 * Shows each ExclusivityOptions entry as a card with its text and duration. The list is held by
 * reference, not copied, so the item count and contents follow whatever the caller changes in it.
 * The caller must still notify the adapter before the rows redraw.
 */
package com.dalvonex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.data.response.home.ExclusivityOptions;

import java.util.List;

public class ExclusivityCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;
  public List<ExclusivityOptions> options;

  public ExclusivityCardAdapter(Context context, List<ExclusivityOptions> options) {
    this.context = context;
    this.options = options;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof ExclusivityCardViewHolder) {
      final ExclusivityCardViewHolder viewHolder = (ExclusivityCardViewHolder) holder;
      viewHolder.bind(options.get(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with the constructor's context rather than the parent's.
    return new ExclusivityCardViewHolder(
        LayoutInflater.from(context).inflate(R.layout.exclusivity_option_card, parent, false));
  }

  @Override
  public int getItemCount() {
    return options.size();
  }

  public class ExclusivityCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.interaction) public TextView interaction;
    @BindView(R.id.days) public TextView days;

    public ExclusivityCardViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Runs on every bind, so a recycled card always shows the option at its new position.
     */
    public void bind(ExclusivityOptions exclusivityOptions) {
      interaction.setText(exclusivityOptions.getText());
      days.setText(exclusivityOptions.getDuration());
    }
  }
}
