/*
 * Binds the fragment's zoomable full-screen image view from an inflated layout and clears it
 * again; the constructor does the binding and unbind may run only once.
 */
package com.dalvonex.app.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import butterknife.internal.Utils;
public class InstagramImageVideoFragment_ViewBinding implements Unbinder {
  public InstagramImageVideoFragment target;

  public InstagramImageVideoFragment_ViewBinding(InstagramImageVideoFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not an ImageViewTouch; the quoted
    // text names the field in the error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fullscreenImage_image, "field 'imageView'", ImageViewTouch.class);
  }

  @Override
  public void unbind() {
    InstagramImageVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
