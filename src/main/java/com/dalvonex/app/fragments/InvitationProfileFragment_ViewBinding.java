/*
 * Extends the base profile binding with click handling for this screen's Accept and Pass buttons.
 * The constructor lets the base bind its views, then attaches a click listener to each button that
 * calls onAcceptClicked or onDeclineClicked on the fragment. unbind detaches both listeners before
 * letting the base clear its own bindings.
 */
package com.dalvonex.app.fragments;

import android.view.View;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class InvitationProfileFragment_ViewBinding extends ProfileBaseFragment_ViewBinding {
  public InvitationProfileFragment target;

  public View acceptInviteView;

  public View passInviteView;

  public InvitationProfileFragment_ViewBinding(final InvitationProfileFragment target,
      View source) {
    // The base binding runs first, so its fields are set before these listeners are attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accept_invite_button, "method 'onAcceptClicked'");
    acceptInviteView = view;
    // A debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap accepts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAcceptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_button_invite, "method 'onDeclineClicked'");
    passInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onDeclineClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // This class keeps its own target field, and a second unbind throws here before any listener
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    acceptInviteView.setOnClickListener(null);
    acceptInviteView = null;
    passInviteView.setOnClickListener(null);
    passInviteView = null;

    // The base bindings are cleared only after this class's listeners are removed.
    super.unbind();
  }
}
