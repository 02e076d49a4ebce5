/*
 * Binds the background layout and the preview image into a SelfieVerifyDialog and routes the
 * button's debounced clicks to verifiedClicked. unbind nulls those fields and detaches the
 * listener, and it throws if called twice.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SelfieVerifyDialog_ViewBinding implements Unbinder {
  public SelfieVerifyDialog target;

  public View verifyButtonView;

  public SelfieVerifyDialog_ViewBinding(final SelfieVerifyDialog target, View source) {
    this.target = target;

    target.llBackground = Utils.findRequiredViewAsType(source, R.id.dialog_verified, "field 'llBackground'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The button is kept only in this object so unbind can remove its listener, whose closure
    // holds the dialog. The clicked view is passed on to verifiedClicked.
    verifyButtonView = Utils.findRequiredView(source, R.id.button, "method 'verifiedClicked'");
    verifyButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.verifiedClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    SelfieVerifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackground = null;
    target.imageView = null;

    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
  }
}
