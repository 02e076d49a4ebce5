/*
 * Binds the single prompt label of a prompt row to its holder field and clears it on unbind. A
 * missing or non-TextView text_label fails the lookup, and a second unbind throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ImagePromptOptionsAdapter$PromptsViewHolder_ViewBinding implements Unbinder {
  public ImagePromptOptionsAdapter.PromptsViewHolder target;

  public ImagePromptOptionsAdapter$PromptsViewHolder_ViewBinding(
      ImagePromptOptionsAdapter.PromptsViewHolder target, View source) {
    this.target = target;

    target.tvImagePrompt = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'tvImagePrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagePromptOptionsAdapter.PromptsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvImagePrompt = null;
  }
}
