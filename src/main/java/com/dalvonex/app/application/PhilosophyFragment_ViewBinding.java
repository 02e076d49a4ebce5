/*
 * Binds a PhilosophyFragment to its inflated layout. The constructor looks up five preference
 * rows, the scroll view and the next button by id, and stores them in the fragment's fields.
 * Debounced clicks on the next button go to nextButtonClicked(View). unbind() undoes this by
 * nulling each bound field and removing the click listener. It can run only once: a second call
 * finds target already null and throws. Construction fails if the layout lacks any required id.
 */
package com.dalvonex.app.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PhilosophyFragment_ViewBinding implements Unbinder {
  public PhilosophyFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field has been
   * cleared.
   */
  public View nextView;

  public PhilosophyFragment_ViewBinding(final PhilosophyFragment target, View source) {
    this.target = target;

    target.preferenceLayout1 = Utils.findRequiredViewAsType(source, R.id.preferences_row1, "field 'preferenceLayout1'", RelativeLayout.class);
    target.preferenceLayout2 = Utils.findRequiredViewAsType(source, R.id.preferences_row2, "field 'preferenceLayout2'", RelativeLayout.class);
    target.preferenceLayout3 = Utils.findRequiredViewAsType(source, R.id.preferences_row3, "field 'preferenceLayout3'", RelativeLayout.class);
    target.preferenceLayout4 = Utils.findRequiredViewAsType(source, R.id.preferences_row4, "field 'preferenceLayout4'", RelativeLayout.class);
    target.preferenceLayout5 = Utils.findRequiredViewAsType(source, R.id.preferences_row5, "field 'preferenceLayout5'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Looked up once as a plain View so the same instance serves both the ImageView field and the
    // click listener; the description string names both uses for the missing-id error.
    View view = Utils.findRequiredView(source, R.id.next, "field 'nextImageView' and method 'nextButtonClicked'");
    target.nextImageView = Utils.castView(view, R.id.next, "field 'nextImageView'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextButtonClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    PhilosophyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferenceLayout1 = null;
    target.preferenceLayout2 = null;
    target.preferenceLayout3 = null;
    target.preferenceLayout4 = null;
    target.preferenceLayout5 = null;
    target.scrollView = null;
    target.nextImageView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
