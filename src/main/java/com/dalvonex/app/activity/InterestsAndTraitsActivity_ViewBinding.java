/*
 * Binds InterestsAndTraitsActivity's view fields to their layout ids and sends back-button clicks
 * to onBackButton; unbind later clears those fields and the click listener.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class InterestsAndTraitsActivity_ViewBinding implements Unbinder {
  public InterestsAndTraitsActivity target;

  public View viewBackButton;

  public InterestsAndTraitsActivity_ViewBinding(InterestsAndTraitsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InterestsAndTraitsActivity_ViewBinding(final InterestsAndTraitsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it; a missing view or wrong type throws with
    // the quoted field name.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.rvInterests = Utils.findRequiredViewAsType(source, R.id.interestsRecyclerView, "field 'rvInterests'", RecyclerView.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'btSave'", Button.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    viewBackButton = view;
    // A debouncing listener ignores a burst of rapid taps, so a double tap triggers only one
    // onBackButton call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    InterestsAndTraitsActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.rvInterests = null;
    target.btSave = null;
    target.titleImage = null;
    target.titleName = null;
    target.layoutInternet = null;

    // The listener is removed so the button no longer holds the activity after unbinding.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
