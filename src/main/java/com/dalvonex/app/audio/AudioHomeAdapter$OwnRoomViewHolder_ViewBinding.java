/*
 * Fills the four view fields of an AudioHomeAdapter.OwnRoomViewHolder from the given root view.
 * Each lookup fails at once if its id is missing or has another type. unbind() clears the fields
 * and the target, and it throws if called again.
 */
package com.dalvonex.app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AudioHomeAdapter$OwnRoomViewHolder_ViewBinding implements Unbinder {
  public AudioHomeAdapter.OwnRoomViewHolder target;

  public AudioHomeAdapter$OwnRoomViewHolder_ViewBinding(AudioHomeAdapter.OwnRoomViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    // The mic_image id is cast to RelativeLayout, so the layout must declare that id on a
    // RelativeLayout or a subclass.
    target.micImageView = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImageView'", RelativeLayout.class);
    target.goLiveText = Utils.findRequiredViewAsType(source, R.id.go_live_text, "field 'goLiveText'", TextView.class);
    target.liveMicImageView = Utils.findRequiredViewAsType(source, R.id.live_mic, "field 'liveMicImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioHomeAdapter.OwnRoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.micImageView = null;
    target.goLiveText = null;
    target.liveMicImageView = null;
  }
}
