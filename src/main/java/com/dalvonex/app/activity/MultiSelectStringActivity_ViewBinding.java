/*
 * Binds MultiSelectStringActivity's views and clicks for ButterKnife. The constructor finds the
 * root layout, title and list by id and writes them into the activity's fields, then attaches
 * debounced listeners to the done and back buttons that both call onDoneButtonClicked. unbind
 * clears the fields and both listeners, and it throws when called again after the first time.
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
public class MultiSelectStringActivity_ViewBinding implements Unbinder {
  public MultiSelectStringActivity target;

  public View doneButton;

  public View backButton;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run.
   */
  public MultiSelectStringActivity_ViewBinding(MultiSelectStringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectStringActivity_ViewBinding(final MultiSelectStringActivity target,
      View source) {
    this.target = target;

    View view;
    // The rootLayout field is looked up under parent_layout here, not root_layout, and the lookup
    // throws if that view is missing or of another type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onDoneButtonClicked'");
    doneButton = view;
    // Debounced so that a quick double tap sends only one save.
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
    MultiSelectStringActivity target = this.target;
    // The first call clears target, so a later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleTextView = null;
    target.listView = null;

    // Removes both listeners, because they keep a reference to the activity.
    doneButton.setOnClickListener(null);
    doneButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
