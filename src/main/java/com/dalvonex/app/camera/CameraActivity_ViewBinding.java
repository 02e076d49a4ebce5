/*
 * Binds the seven views that CameraActivity declares with @BindView. The constructor looks up each
 * id under the root view, checks its type and stores it in the activity, and unbind clears those
 * fields once. The one-argument constructor uses the activity's window decor view as that root, so
 * it must run after setContentView. No click listeners are attached here; the activity wires its
 * buttons itself in setupCamera.
 */
package com.dalvonex.app.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class CameraActivity_ViewBinding implements Unbinder {
  public CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.imageParentView = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParentView'", LinearLayout.class);
    target.cancelButtonView = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButtonView'", ImageView.class);
    target.gestureAvatarView = Utils.findRequiredViewAsType(source, R.id.gesture_avatar, "field 'gestureAvatarView'", ImageView.class);
    target.takePictureButtonView = Utils.findRequiredViewAsType(source, R.id.take_picture, "field 'takePictureButtonView'", ImageView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraView'", PreviewView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootLayout = null;
    target.imageView = null;
    target.imageParentView = null;
    target.cancelButtonView = null;
    target.gestureAvatarView = null;
    target.takePictureButtonView = null;
    target.cameraView = null;
  }
}
