/*
 * Binds an AudioBaseActivity's views to its fields and wires the close-speaker button, and unbind
 * undoes both. Each view is looked up by id under the source view. unbind clears the same fields
 * and removes the click listener, and it may run only once per binding.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class AudioBaseActivity_ViewBinding implements Unbinder {
  public AudioBaseActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  public View closeSpeakerView;

  public AudioBaseActivity_ViewBinding(AudioBaseActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AudioBaseActivity_ViewBinding(final AudioBaseActivity target, View source) {
    this.target = target;

    View view;
    target.liveRoomImageParent = Utils.findRequiredViewAsType(source, R.id.live_room_image_parent, "field 'liveRoomImageParent'", RelativeLayout.class);
    target.imageSpeakerFirst = Utils.findRequiredViewAsType(source, R.id.image_speaker_first, "field 'imageSpeakerFirst'", ImageView.class);
    target.roomMiniNameView = Utils.findRequiredViewAsType(source, R.id.room_mini_name, "field 'roomMiniNameView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_speaker_call, "method 'closeSpeakerCall'");
    closeSpeakerView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap calls closeSpeakerCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeSpeakerCall();
      }
    });
  }

  @Override
  public void unbind() {
    AudioBaseActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRoomImageParent = null;
    target.imageSpeakerFirst = null;
    target.roomMiniNameView = null;
    target.parentLayout = null;

    closeSpeakerView.setOnClickListener(null);
    closeSpeakerView = null;
  }
}
