/*
 * Binds HideContactsActivity's single container field to its layout view and clears it again on
 * unbind, which throws if called a second time.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class HideContactsActivity_ViewBinding implements Unbinder {
  public HideContactsActivity activity;

  public HideContactsActivity_ViewBinding(HideContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public void unbind() {
    HideContactsActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.frameLayout = null;
  }

  public HideContactsActivity_ViewBinding(HideContactsActivity target, View source) {
    this.activity = target;

    // Throws if the container id is missing or the view is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.hide_contacts_layout, "field 'frameLayout'", FrameLayout.class);
  }
}
