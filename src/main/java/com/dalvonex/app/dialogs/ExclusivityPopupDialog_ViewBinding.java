/*
 * Fills the three view fields of ExclusivityPopupDialog from the given source view by id and type,
 * and clears them again on unbind, which may run only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ExclusivityPopupDialog_ViewBinding implements Unbinder {
  public ExclusivityPopupDialog target;

  @UiThread
  public ExclusivityPopupDialog_ViewBinding(ExclusivityPopupDialog target, View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", ConstraintLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusivityPopupDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.description = null;
    target.button = null;
  }
}
