/*
 * Looks up the five views of RosesInviteLeftDialog by id and assigns them to its fields; the Utils
 * lookups throw if a required view is missing or has the wrong type. No click listeners are
 * attached here, because the dialog wires its own button. unbind nulls the fields.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class RosesInviteLeftDialog_ViewBinding implements Unbinder {
  public RosesInviteLeftDialog target;

  public RosesInviteLeftDialog_ViewBinding(RosesInviteLeftDialog target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageTextView'", TextView.class);
    target.askOutButton = Utils.findRequiredViewAsType(source, R.id.get_ask_out, "field 'askOutButton'", Button.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timerTextView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    RosesInviteLeftDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.askOutButton = null;
    target.parentLayout = null;
    target.timerTextView = null;
    target.titleView = null;
  }
}
