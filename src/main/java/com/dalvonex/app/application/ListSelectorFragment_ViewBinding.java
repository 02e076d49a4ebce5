/*
 * Looks up six views of the selector layout by id, casts each to the type of the matching
 * ListSelectorFragment field and stores it there; unbind nulls the same six fields. A missing id
 * or a wrong view type throws during construction, with the description string naming the field.
 * Calling unbind twice throws IllegalStateException, because the first call clears target.
 */
package com.dalvonex.app.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ListSelectorFragment_ViewBinding implements Unbinder {
  public ListSelectorFragment target;

  public ListSelectorFragment_ViewBinding(ListSelectorFragment target, View source) {
    this.target = target;

    target.applicationIcon = Utils.findRequiredViewAsType(source, R.id.application_icon, "field 'applicationIcon'", ImageView.class);
    target.applicationMessageView = Utils.findRequiredViewAsType(source, R.id.application_message, "field 'applicationMessageView'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'rvListView'", RecyclerView.class);
    target.heightLayout = Utils.findRequiredViewAsType(source, R.id.heightLayout, "field 'heightLayout'", ConstraintLayout.class);
    target.heightPicker = Utils.findRequiredViewAsType(source, R.id.height_selector, "field 'heightPicker'", NumberPicker.class);
    target.imageViewNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'imageViewNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind reaches the guard above and leaves
    // the fragment alone.
    this.target = null;

    target.applicationIcon = null;
    target.applicationMessageView = null;
    target.rvListView = null;
    target.heightLayout = null;
    target.heightPicker = null;
    target.imageViewNext = null;
  }
}
