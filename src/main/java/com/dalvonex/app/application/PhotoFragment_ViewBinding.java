/*
 * Binds a PhotoFragment to its inflated layout. The constructor looks up the recycler view, the
 * root layout, the progress overlay, the scroll view and the next button, and stores them in the
 * fragment's fields. Debounced clicks on the button go to nextButtonClicked(). unbind() nulls each
 * bound field and removes the listener. It can run only once, since a second call finds target
 * already null and throws.
 */
package com.dalvonex.app.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PhotoFragment_ViewBinding implements Unbinder {
  public PhotoFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's field is nulled.
   */
  public View nextView;

  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", RelativeLayout.class);
    target.progressLayoutView = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayoutView'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View view = Utils.findRequiredView(source, R.id.next, "field 'nextImageView' and method 'nextButtonClicked'");
    target.nextImageView = Utils.castView(view, R.id.next, "field 'nextImageView'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The fragment's handler takes no arguments, so the clicked view is not passed on.
        target.nextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootLayout = null;
    target.progressLayoutView = null;
    target.scrollView = null;
    target.nextImageView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
