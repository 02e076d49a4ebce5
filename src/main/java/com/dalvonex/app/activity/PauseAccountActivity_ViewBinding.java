/*
 * Connects PauseAccountActivity's back button and root layout fields and its three click handlers
 * to the layout, and releases them on unbind. Each clickable view is kept in a binder field whose
 * only use is removing its listener in unbind, which may run once.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PauseAccountActivity_ViewBinding implements Unbinder {
  public PauseAccountActivity target;

  public View backButtonView;

  public View pauseAccountView;

  public View deleteAccountView;

  public PauseAccountActivity_ViewBinding(PauseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PauseAccountActivity_ViewBinding(final PauseAccountActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so one lookup serves the cast and the
    // listener; its listener calls onBackButton without passing the view.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButton'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", LinearLayout.class);
    // The pause and delete views get listeners only; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.pause_account, "method 'pauseAccount'");
    pauseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "method 'deleteAccount'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAccount();
      }
    });
  }

  @Override
  public void unbind() {
    PauseAccountActivity target = this.target;
    // A second unbind throws, because target is nulled before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.rootLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    pauseAccountView.setOnClickListener(null);
    pauseAccountView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
