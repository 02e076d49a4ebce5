/*
 * Binds the verification layout: a LinearLayout root plus 25 named children covering text,
 * buttons, images, seven ConstraintLayout sections and three tip views. The inflate overloads
 * build the tree and pass its root to bind. bind resolves the children one at a time in
 * declaration order and stops at the first absent id. The private constructor runs only after all
 * 25 lookups succeed, so every field of a returned binding is non-null. The binding holds
 * references only; showing or hiding sections is left to callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout verification. */
public final class VerificationBinding implements ViewBinding {
  /**
   * Obtained by casting the root in bind, so the verification layout's root must be a LinearLayout
   * or binding fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView loadingDots;

  public final TextView titleText;

  public final TextView descriptionText;

  public final Button okButton;

  public final ConstraintLayout instructionsLayout;

  public final ConstraintLayout startLayout;

  public final ConstraintLayout previewActionsLayout;

  public final ConstraintLayout uploadingLayout;

  public final ConstraintLayout resultLayout;

  public final ConstraintLayout retryLayout;

  public final Button watchClipButton;

  public final ConstraintLayout tipsLayout;

  public final ImageView gestureImage;

  public final ImageView statusImage;

  public final Button retakeButton;

  public final ImageView capturedPhoto;

  /**
   * The three tip fields are typed as plain View, so bind accepts any view class for them.
   */
  public final View firstTip;

  public final View secondTip;

  public final View thirdTip;

  public final Button galleryButton;

  public final TextView attemptsLeftText;

  public final Button uploadButton;

  public final Button gestureStartButton;

  public final Button captureButton;

  public final Button dismissButton;

  /**
   * Arguments are positional and many share a type (eight Buttons, seven ConstraintLayouts), so
   * swapping two of the same type still compiles yet wires the wrong view; keep this order
   * matching the call at the end of bind.
   */
  private VerificationBinding(LinearLayout rootView, TextView loadingDots, TextView titleText, TextView descriptionText, Button okButton, ConstraintLayout instructionsLayout, ConstraintLayout startLayout, ConstraintLayout previewActionsLayout, ConstraintLayout uploadingLayout, ConstraintLayout resultLayout, ConstraintLayout retryLayout, Button watchClipButton, ConstraintLayout tipsLayout, ImageView gestureImage, ImageView statusImage, Button retakeButton, ImageView capturedPhoto, View firstTip, View secondTip, View thirdTip, Button galleryButton, TextView attemptsLeftText, Button uploadButton, Button gestureStartButton, Button captureButton, Button dismissButton) {
    this.rootView = rootView;
    this.loadingDots = loadingDots;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.okButton = okButton;
    this.instructionsLayout = instructionsLayout;
    this.startLayout = startLayout;
    this.previewActionsLayout = previewActionsLayout;
    this.uploadingLayout = uploadingLayout;
    this.resultLayout = resultLayout;
    this.retryLayout = retryLayout;
    this.watchClipButton = watchClipButton;
    this.tipsLayout = tipsLayout;
    this.gestureImage = gestureImage;
    this.statusImage = statusImage;
    this.retakeButton = retakeButton;
    this.capturedPhoto = capturedPhoto;
    this.firstTip = firstTip;
    this.secondTip = secondTip;
    this.thirdTip = thirdTip;
    this.galleryButton = galleryButton;
    this.attemptsLeftText = attemptsLeftText;
    this.uploadButton = uploadButton;
    this.gestureStartButton = gestureStartButton;
    this.captureButton = captureButton;
    this.dismissButton = dismissButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller must add the root to a
   * hierarchy itself.
   */
  public static VerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; attaching happens on the next step only when
    // requested.
    View root = inflater.inflate(R.layout.verification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with a null parent and attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and breaks on null, so at most one missing id is reported even if
   * several are absent: the earliest in this sequence.
   */
  public static VerificationBinding bind(View rootView) {
    int id;
    missingId: {
      // The search covers rootView's descendants; a view found under an id but of another class
      // fails the assignment with ClassCastException instead of breaking.
      id = R.id.loadingDots;
      TextView loadingDots = ViewBindings.findChildViewById(rootView, id);
      if (loadingDots == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The seven ConstraintLayout sections are checked after the title, description and OK
      // button, so a layout missing both okButton and a section reports okButton.
      id = R.id.instructionsLayout;
      ConstraintLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.startLayout;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.previewActionsLayout;
      ConstraintLayout previewActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewActionsLayout == null) {
        break missingId;
      }

      id = R.id.uploadingLayout;
      ConstraintLayout uploadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLayout == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.retryLayout;
      ConstraintLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.watchClipButton;
      Button watchClipButton = ViewBindings.findChildViewById(rootView, id);
      if (watchClipButton == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.gestureImage;
      ImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.retakeButton;
      Button retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.capturedPhoto;
      ImageView capturedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (capturedPhoto == null) {
        break missingId;
      }

      // Because these three are typed View, only a missing id can fail them; a wrong view class
      // cannot.
      id = R.id.firstTip;
      View firstTip = ViewBindings.findChildViewById(rootView, id);
      if (firstTip == null) {
        break missingId;
      }

      id = R.id.secondTip;
      View secondTip = ViewBindings.findChildViewById(rootView, id);
      if (secondTip == null) {
        break missingId;
      }

      id = R.id.thirdTip;
      View thirdTip = ViewBindings.findChildViewById(rootView, id);
      if (thirdTip == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      Button galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.attemptsLeftText;
      TextView attemptsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (attemptsLeftText == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.gestureStartButton;
      Button gestureStartButton = ViewBindings.findChildViewById(rootView, id);
      if (gestureStartButton == null) {
        break missingId;
      }

      id = R.id.captureButton;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      // Last of the 25 checks; getting past it means every child was found and the constructor can
      // run.
      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The root cast comes only after all lookups, so a layout missing an id reports that id even
      // if its root is not a LinearLayout.
      return new VerificationBinding((LinearLayout) rootView, loadingDots, titleText, descriptionText, okButton, instructionsLayout, startLayout, previewActionsLayout, uploadingLayout, resultLayout, retryLayout, watchClipButton, tipsLayout, gestureImage, statusImage, retakeButton, capturedPhoto, firstTip, secondTip, thirdTip, galleryButton, attemptsLeftText, uploadButton, gestureStartButton, captureButton, dismissButton);
    }
    // Example: if only uploadButton and captureButton are missing, id stops at R.id.uploadButton,
    // since it is looked up first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
