/*
 * Lists image prompts as text rows and highlights one of them in the wine color, the rest in
 * black. The highlighted row is selectedPrompt, matched by object identity, or the row at position
 * 0 when there is no selection. Tapping a row colors it and passes its prompt to the listener. The
 * context field is replaced with the row's context at inflation and used for the color lookups.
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
import com.dalvonex.app.models.entities.ImagePrompt;

import java.util.List;

import androidx.core.content.res.ResourcesCompat;
public class ImagePromptOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;
  public List<ImagePrompt> prompts;
  /**
   * Compared with == in bind, so it must be the same instance held in prompts; an equal copy is
   * not highlighted.
   */
  public ImagePrompt selectedPrompt;

  /**
   * May be null; taps then only recolor the row.
   */
  public ImagePromptOptionsAdapter.OnPromptSelectedListener listener;

  public interface OnPromptSelectedListener {
    void onPromptSelected(ImagePrompt prompt);
  }

  public ImagePromptOptionsAdapter(Context context, ImagePrompt selectedPrompt, List<ImagePrompt> prompts,
      ImagePromptOptionsAdapter.OnPromptSelectedListener autoPopupAdapterInterface) {
    this.context = context;
    this.selectedPrompt =selectedPrompt;
    this.prompts = prompts;
    this.listener = autoPopupAdapterInterface;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof PromptsViewHolder) {
      final PromptsViewHolder viewHolder = (PromptsViewHolder) holder;
      viewHolder.bind(prompts.get(position));
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.autopopup_list_selector_item, parent, false);
    context = view.getContext();
    return new PromptsViewHolder(view);
  }

  @Override public int getItemCount() {
    return prompts.size();
  }

  public class PromptsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_label) public TextView tvImagePrompt ;

    public PromptsViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Only the tapped row is recolored; selectedPrompt stays as it was, so other rows keep their
     * colors until they are bound again.
     */
    private void onPromptClicked(final ImagePrompt prompt, View view) {
      tvImagePrompt.setTextColor((ResourcesCompat.getColor(context.getResources(),R.color.wine_color,null)));
      if(listener != null){
        listener.onPromptSelected(prompt);
      }
    }

    public void bind(final ImagePrompt imagePrompt) {
      tvImagePrompt.setText(imagePrompt.getPrompt());
      // Without a selection, the first prompt is highlighted.
      if(selectedPrompt == null){
        // Uses the holder's position at bind time: on a list of three with no selection, the row
        // at 0 turns wine and rows 1 and 2 turn black.
        if(this.getAdapterPosition() == 0){
          tvImagePrompt.setTextColor((ResourcesCompat.getColor(context.getResources(),R.color.wine_color,null)));
        }else{
          tvImagePrompt.setTextColor((ResourcesCompat.getColor(context.getResources(),R.color.black,null)));
        }
      }else{
        if(selectedPrompt == imagePrompt){
          tvImagePrompt.setTextColor((ResourcesCompat.getColor(context.getResources(),R.color.wine_color,null)));
        }else{
          tvImagePrompt.setTextColor((ResourcesCompat.getColor(context.getResources(),R.color.black,null)));
        }
      }
      tvImagePrompt.setOnClickListener(view -> onPromptClicked(imagePrompt,view));
    }
  }
}
