/*
 * Fills the three view fields of an AudioHomeAdapter.AudioViewHolder by looking up ids in the
 * given root view. Each lookup fails at once if its id is missing or the view has another type.
 * unbind() nulls those fields and the stored target.
 */
package com.dalvonex.app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AudioHomeAdapter$AudioViewHolder_ViewBinding implements Unbinder {
  public AudioHomeAdapter.AudioViewHolder target;

  public AudioHomeAdapter$AudioViewHolder_ViewBinding(AudioHomeAdapter.AudioViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", TextView.class);
    target.onCallView = Utils.findRequiredViewAsType(source, R.id.on_call, "field 'onCallView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioHomeAdapter.AudioViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.userNameView = null;
    target.onCallView = null;
  }
}
