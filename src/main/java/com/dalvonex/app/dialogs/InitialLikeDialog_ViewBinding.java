/*
 * Links InitialLikeDialog's three view fields to the fragment_initial_like_dialog layout and
 * routes their clicks, then undoes this in unbind. Each view is looked up once, cast into the
 * target's field and given a debouncing listener. The background and the like button both call
 * likeClicked, and the invite button calls inviteClicked.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class InitialLikeDialog_ViewBinding implements Unbinder {
  public InitialLikeDialog target;

  public View layoutBackgroundView;

  public View sendLikeView;

  public View sendInviteView;

  public InitialLikeDialog_ViewBinding(final InitialLikeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // ConstraintLayout; the description strings name the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.layoutBackground, "field 'llBackground' and method 'likeClicked'");
    target.llBackground = Utils.castView(view, R.id.layoutBackground, "field 'llBackground'", ConstraintLayout.class);
    // Stored so that unbind can clear this view's listener.
    layoutBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send_like, "field 'btSendLike' and method 'likeClicked'");
    target.btSendLike = Utils.castView(view, R.id.button_send_like, "field 'btSendLike'", Button.class);
    sendLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send_invite, "field 'btSendInvite' and method 'inviteClicked'");
    target.btSendInvite = Utils.castView(view, R.id.button_send_invite, "field 'btSendInvite'", Button.class);
    sendInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InitialLikeDialog target = this.target;
    // Guards against a second unbind, which would otherwise work on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackground = null;
    target.btSendLike = null;
    target.btSendInvite = null;

    layoutBackgroundView.setOnClickListener(null);
    layoutBackgroundView = null;
    sendLikeView.setOnClickListener(null);
    sendLikeView = null;
    sendInviteView.setOnClickListener(null);
    sendInviteView = null;
  }
}
