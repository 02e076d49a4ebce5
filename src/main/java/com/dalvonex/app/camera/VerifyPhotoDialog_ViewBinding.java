/*
 * Connects a VerifyPhotoDialog to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each view by resource ID under the given source view and assigns it
 * straight into the matching public field of the dialog. unbind sets those same fields back to
 * null. The two methods must stay in step: every field assigned in the constructor is cleared in
 * unbind, so a field added to one needs adding to the other. unbind is meant to be called once,
 * after the constructor.
 */
package com.dalvonex.app.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
/**
 * Unbinder lets the owner release every view reference through a single unbind call when the
 * dialog's view goes away.
 */
public class VerifyPhotoDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind runs; null afterwards marks the bindings as released.
   */
  public VerifyPhotoDialog target;

  /**
   * source is the root of the inflated layout, and each lookup searches its view tree, so it must
   * be the view that contains these IDs.
   */
  public VerifyPhotoDialog_ViewBinding(VerifyPhotoDialog target, View source) {
    this.target = target;

    // The optional lookup leaves the field null instead of failing when the layout lacks the ID,
    // so the dialog must null-check any field whose view may be absent. The quoted text only names
    // the field in a cast error message.
    target.rootLayout = Utils.findOptionalViewAsType(source, R.id.parent_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.imageViewBackButton = Utils.findOptionalViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    target.layoutGesture = Utils.findOptionalViewAsType(source, R.id.layoutGesture, "field 'layoutGesture'", ConstraintLayout.class);
    target.imageViewGesture = Utils.findOptionalViewAsType(source, R.id.gesture_avatar, "field 'imageViewGesture'", ImageView.class);
    target.imageViewCaptureSelfie = Utils.findOptionalViewAsType(source, R.id.imageViewSampleCamera, "field 'imageViewCaptureSelfie'", ImageView.class);
    target.imageViewAvatarSelfie = Utils.findOptionalViewAsType(source, R.id.sample_avatar, "field 'imageViewAvatarSelfie'", ImageView.class);
    target.imageViewSelfieBadge = Utils.findOptionalViewAsType(source, R.id.imageViewVerified, "field 'imageViewSelfieBadge'", ImageView.class);
    target.textViewPose = Utils.findOptionalViewAsType(source, R.id.textViewPose, "field 'textViewPose'", TextView.class);
    target.textViewDescription = Utils.findOptionalViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.layoutPoints = Utils.findOptionalViewAsType(source, R.id.layout_points, "field 'layoutPoints'", LinearLayout.class);
    target.layoutPointsContainer1 = Utils.findOptionalViewAsType(source, R.id.point_1_container, "field 'layoutPointsContainer1'", LinearLayout.class);
    target.layoutPointsContainer2 = Utils.findOptionalViewAsType(source, R.id.point_2_container, "field 'layoutPointsContainer2'", LinearLayout.class);
    target.layoutPointsContainer3 = Utils.findOptionalViewAsType(source, R.id.point_3_container, "field 'layoutPointsContainer3'", LinearLayout.class);
    target.layoutTakeMyPhoto = Utils.findOptionalViewAsType(source, R.id.layoutTakeMyPhoto, "field 'layoutTakeMyPhoto'", LinearLayout.class);
    target.layoutSubmit = Utils.findOptionalViewAsType(source, R.id.layoutSubmit, "field 'layoutSubmit'", LinearLayout.class);
    target.layoutLoading = Utils.findOptionalViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.textViewDots = Utils.findOptionalViewAsType(source, R.id.textView_dots, "field 'textViewDots'", TextView.class);
    target.layoutVerified = Utils.findOptionalViewAsType(source, R.id.layoutVerified, "field 'layoutVerified'", LinearLayout.class);
    target.layoutRetake = Utils.findOptionalViewAsType(source, R.id.layoutRetake, "field 'layoutRetake'", LinearLayout.class);
    target.buttonCapture = Utils.findOptionalViewAsType(source, R.id.buttonCapture, "field 'buttonCapture'", Button.class);
    target.buttonVerified = Utils.findOptionalViewAsType(source, R.id.buttonVerified, "field 'buttonVerified'", Button.class);
    target.buttonSubmit = Utils.findOptionalViewAsType(source, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    target.textViewRetake = Utils.findOptionalViewAsType(source, R.id.textViewRetake, "field 'textViewRetake'", TextView.class);
    target.buttonRetake = Utils.findOptionalViewAsType(source, R.id.buttonRetake, "field 'buttonRetake'", Button.class);
    target.textViewAttemptsLeft = Utils.findOptionalViewAsType(source, R.id.textViewAttemptsLeft, "field 'textViewAttemptsLeft'", TextView.class);
    // Last of the lookups; every field set here is mirrored by a null assignment in unbind.
    target.watchClip = Utils.findOptionalViewAsType(source, R.id.watch_clip, "field 'watchClip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the dialog's fields can still be cleared after this.target is reset.
    VerifyPhotoDialog target = this.target;
    // A second call fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be collected while the dialog object
    // itself may live on.
    target.rootLayout = null;
    target.imageViewBackButton = null;
    target.layoutGesture = null;
    target.imageViewGesture = null;
    target.imageViewCaptureSelfie = null;
    target.imageViewAvatarSelfie = null;
    target.imageViewSelfieBadge = null;
    target.textViewPose = null;
    target.textViewDescription = null;
    target.layoutPoints = null;
    target.layoutPointsContainer1 = null;
    target.layoutPointsContainer2 = null;
    target.layoutPointsContainer3 = null;
    target.layoutTakeMyPhoto = null;
    target.layoutSubmit = null;
    target.layoutLoading = null;
    target.textViewDots = null;
    target.layoutVerified = null;
    target.layoutRetake = null;
    target.buttonCapture = null;
    target.buttonVerified = null;
    target.buttonSubmit = null;
    target.textViewRetake = null;
    target.buttonRetake = null;
    target.textViewAttemptsLeft = null;
    target.watchClip = null;
  }
}
