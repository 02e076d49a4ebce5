/*
 * Binds the image and its prompt text for a top image row to ChatMessageTopImageViewHolder, and
 * clears both on unbind.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ChatAdapterRecyclerView$ChatMessageTopImageViewHolder_ViewBinding implements Unbinder {
  public ChatAdapterRecyclerView.ChatMessageTopImageViewHolder target;

  public ChatAdapterRecyclerView$ChatMessageTopImageViewHolder_ViewBinding(
      ChatAdapterRecyclerView.ChatMessageTopImageViewHolder target, View source) {
    this.target = target;

    // imageView is the Picasso target in the adapter, loaded with either a face-based or a plain
    // center crop; it must be an ImageView, or the typed lookup throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.textViewImagePrompt = Utils.findRequiredViewAsType(source, R.id.textViewImagePrompt, "field 'textViewImagePrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapterRecyclerView.ChatMessageTopImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewImagePrompt = null;
  }
}
