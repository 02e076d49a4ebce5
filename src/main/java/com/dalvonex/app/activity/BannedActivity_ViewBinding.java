/*
 * Assigns the banned-message TextView to BannedActivity by id, throwing if it is missing or not a
 * TextView. unbind clears it and may run only once.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class BannedActivity_ViewBinding implements Unbinder {
  public BannedActivity target;

  public BannedActivity_ViewBinding(BannedActivity target) {
    // Uses the window's decor view as the lookup root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  public BannedActivity_ViewBinding(BannedActivity target, View source) {
    this.target = target;

    target.bannedMessageView = Utils.findRequiredViewAsType(source, R.id.banned_message, "field 'bannedMessageView'", TextView.class);
  }

  @Override
  public void unbind() {
    BannedActivity target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannedMessageView = null;
  }
}
