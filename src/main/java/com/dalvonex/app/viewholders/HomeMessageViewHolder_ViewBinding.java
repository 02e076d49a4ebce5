/*
 * Sets and clears the single header text field of a HomeMessageViewHolder. The lookup throws if
 * header_text is missing or is not a TextView, and unbind may run only once.
 */
package com.dalvonex.app.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class HomeMessageViewHolder_ViewBinding implements Unbinder {
  public HomeMessageViewHolder target;

  public HomeMessageViewHolder_ViewBinding(HomeMessageViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMessageViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's text field stays null until it is bound again.
    target.headerTextView = null;
  }
}
