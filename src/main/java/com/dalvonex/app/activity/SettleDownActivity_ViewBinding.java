/*
 * Looks up the SettleDownActivity's list, save button, comment box, counter, comment field and
 * network banner by id and assigns them to the activity's fields. It also wires the back button to
 * onBackButton through a debouncing click listener. The one-argument constructor uses the window's
 * decor view as the search root, and every lookup throws if its view is missing or has the wrong
 * type. unbind clears the activity fields and detaches the back-button listener, and a second call
 * throws.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SettleDownActivity_ViewBinding implements Unbinder {
  public SettleDownActivity activity;

  /**
   * The back button has no field in the activity, so the binding keeps it in order to detach its
   * listener in unbind.
   */
  public View backButton;

  public SettleDownActivity_ViewBinding(SettleDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettleDownActivity_ViewBinding(final SettleDownActivity target, View source) {
    this.activity = target;

    target.rvSettleDown =
        Utils.findRequiredViewAsType(source, R.id.settleDownRecyclerView, "field 'rvSettleDown'"
            , RecyclerView.class);
    target.btSave =
        Utils.findRequiredViewAsType(source, R.id.button_next, "field 'btSave'", Button.class);
    target.layoutCommentBox =
        Utils.findRequiredViewAsType(source, R.id.layoutCommentBox, "field 'layoutCommentBox'"
            , ConstraintLayout.class);
    target.charactersLeftView =
        Utils.findRequiredViewAsType(source, R.id.character_left, "field "
            + "'charactersLeftView'", TextView.class);
    target.editTextComment =
        Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editTextComment'",
            EditText.class);
    target.layoutInternet =
        Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'",
            ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    SettleDownActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so any further unbind call hits the exception above.
    this.activity = null;

    target.rvSettleDown = null;
    target.btSave = null;
    target.layoutCommentBox = null;
    target.charactersLeftView = null;
    target.editTextComment = null;
    target.layoutInternet = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    this.backButton.setOnClickListener(null);
    this.backButton = null;
  }
}
