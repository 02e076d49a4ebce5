package com.dalvonex.app.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import unnamed.ViewFinder;

/**
 * Connects each view field of VerifyPhotoDialog to a view in an inflated layout, and lets unbind()
 * clear those fields again. The lookups below and the clears in unbind() cover the same 26 fields,
 * so a field added to one list must be added to the other.
 */
public class VerifyPhotoDialog_ViewBinding implements Unbinder {
  public VerifyPhotoDialog target;

  /**
   * source must be the root of the inflated layout, holding every id looked up below. The target
   * is kept only so unbind() can reach it.
   */
  public VerifyPhotoDialog_ViewBinding(VerifyPhotoDialog target, View source) {
    this.target = target;

    // Layout ids do not always match field names (imageViewCaptureSelfie comes from
    // imageViewSampleCamera, imageViewSelfieBadge from imageViewVerified), so renaming an id in
    // the layout means updating the matching line here.
    target.rootLayout = ViewFinder.findViewAsType(source, R.id.parent_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.imageViewBackButton = ViewFinder.findViewAsType(source, R.id.back_button, "field 'imageViewBackButton'", ImageView.class);
    target.layoutGesture = ViewFinder.findViewAsType(source, R.id.layoutGesture, "field 'layoutGesture'", ConstraintLayout.class);
    target.imageViewGesture = ViewFinder.findViewAsType(source, R.id.gesture_avatar, "field 'imageViewGesture'", ImageView.class);
    target.imageViewCaptureSelfie = ViewFinder.findViewAsType(source, R.id.imageViewSampleCamera, "field 'imageViewCaptureSelfie'", ImageView.class);
    target.imageViewAvatarSelfie = ViewFinder.findViewAsType(source, R.id.sample_avatar, "field 'imageViewAvatarSelfie'", ImageView.class);
    target.imageViewSelfieBadge = ViewFinder.findViewAsType(source, R.id.imageViewVerified, "field 'imageViewSelfieBadge'", ImageView.class);
    target.textViewPose = ViewFinder.findViewAsType(source, R.id.textViewPose, "field 'textViewPose'", TextView.class);
    target.textViewDescription = ViewFinder.findViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.layoutPoints = ViewFinder.findViewAsType(source, R.id.layout_points, "field 'layoutPoints'", LinearLayout.class);
    target.layoutPointsContainer1 = ViewFinder.findViewAsType(source, R.id.point_1_container, "field 'layoutPointsContainer1'", LinearLayout.class);
    target.layoutPointsContainer2 = ViewFinder.findViewAsType(source, R.id.point_2_container, "field 'layoutPointsContainer2'", LinearLayout.class);
    target.layoutPointsContainer3 = ViewFinder.findViewAsType(source, R.id.point_3_container, "field 'layoutPointsContainer3'", LinearLayout.class);
    target.layoutTakeMyPhoto = ViewFinder.findViewAsType(source, R.id.layoutTakeMyPhoto, "field 'layoutTakeMyPhoto'", LinearLayout.class);
    target.layoutSubmit = ViewFinder.findViewAsType(source, R.id.layoutSubmit, "field 'layoutSubmit'", LinearLayout.class);
    target.layoutLoading = ViewFinder.findViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.textViewDots = ViewFinder.findViewAsType(source, R.id.textView_dots, "field 'textViewDots'", TextView.class);
    target.layoutVerified = ViewFinder.findViewAsType(source, R.id.layoutVerified, "field 'layoutVerified'", LinearLayout.class);
    target.layoutRetake = ViewFinder.findViewAsType(source, R.id.layoutRetake, "field 'layoutRetake'", LinearLayout.class);
    target.buttonCapture = ViewFinder.findViewAsType(source, R.id.buttonCapture, "field 'buttonCapture'", Button.class);
    target.buttonVerified = ViewFinder.findViewAsType(source, R.id.buttonVerified, "field 'buttonVerified'", Button.class);
    target.buttonSubmit = ViewFinder.findViewAsType(source, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    target.textViewRetake = ViewFinder.findViewAsType(source, R.id.textViewRetake, "field 'textViewRetake'", TextView.class);
    target.buttonRetake = ViewFinder.findViewAsType(source, R.id.buttonRetake, "field 'buttonRetake'", Button.class);
    target.textViewAttemptsLeft = ViewFinder.findViewAsType(source, R.id.textViewAttemptsLeft, "field 'textViewAttemptsLeft'", TextView.class);
    target.watchClip = ViewFinder.findViewAsType(source, R.id.watch_clip, "field 'watchClip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerifyPhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the dialog from holding on to its views once they are
    // released.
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
