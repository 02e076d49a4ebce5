/*
 * Looks up the three views AutoPopupActivity needs by id and assigns them to its fields. Binding
 * throws if a view is missing or of the wrong type. unbind clears the fields and rejects a second
 * call.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupActivity_ViewBinding implements Unbinder {
  public AutoPopupActivity target;

  public AutoPopupActivity_ViewBinding(AutoPopupActivity target) {
    // Uses the window's decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public AutoPopupActivity_ViewBinding(AutoPopupActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.imClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imClose'", ImageView.class);
    target.rvAutoPopup = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvAutoPopup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AutoPopupActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.imClose = null;
    target.rvAutoPopup = null;
  }
}
