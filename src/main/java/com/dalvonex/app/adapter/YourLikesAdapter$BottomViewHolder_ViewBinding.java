/*
 * Fills the bottom row holder's learnMoreButton and titleText from views found by id under the
 * item view, and sets them back to null in unbind. The binding keeps its holder until unbind runs,
 * so each instance can be unbound only once.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class YourLikesAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  public YourLikesAdapter.BottomViewHolder target;

  @UiThread
  public YourLikesAdapter$BottomViewHolder_ViewBinding(YourLikesAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    target.learnMoreButton = Utils.findOptionalViewAsType(source, R.id.learn_more_button,
        "field 'learnMoreButton'", Button.class);
    target.titleText = Utils.findOptionalViewAsType(source, R.id.preferred_member_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    YourLikesAdapter.BottomViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learnMoreButton = null;
    target.titleText = null;
  }
}
