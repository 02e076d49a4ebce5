/*
 * Binds MultiSelectActivity's views and clicks for ButterKnife. The constructor finds the root
 * layout, title and list by id and writes them into the activity's fields, then attaches debounced
 * listeners to the done and back buttons that both call onDoneButtonClicked. unbind undoes this by
 * clearing the fields and listeners, and it throws if called a second time.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MultiSelectActivity_ViewBinding implements Unbinder {
  public MultiSelectActivity target;

  public View doneButton;

  public View backButton;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  public MultiSelectActivity_ViewBinding(MultiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectActivity_ViewBinding(final MultiSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the description string
    // appears in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onDoneButtonClicked'");
    doneButton = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onDoneButtonClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MultiSelectActivity target = this.target;
    // target is cleared on the first call, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleTextView = null;
    target.listView = null;

    // Removes the listeners, because the anonymous listeners keep a reference to the activity.
    doneButton.setOnClickListener(null);
    doneButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
