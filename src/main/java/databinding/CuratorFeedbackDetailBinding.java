/*
 * Binds the seventeen required views of the curator_feedback_detail layout: a prompt section with
 * text and photo, feedback and issue areas with icons, a tips list, save, back and replace
 * controls, spacers and a progress bar. inflate builds the tree and delegates to bind, which looks
 * the views up in the order the fields are declared. Binding stops at the first view that is
 * absent and throws a NullPointerException naming it. Otherwise bind passes every view to the
 * private constructor, so no field of a returned instance is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout curator_feedback_detail. */
public final class CuratorFeedbackDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so bind accepts any view class under this id and only its presence is
   * required.
   */
  public final View divider;

  public final TextView tipText;

  public final ConstraintLayout feedbackLayout;

  public final ConstraintLayout promptLayout;

  /**
   * An ImageView kept apart from the Button replaceButton further down; bind requires both to
   * exist.
   */
  public final ImageView replaceImageButton;

  public final Button saveButton;

  public final TextView promptText;

  public final ImageView promptPhoto;

  public final Button backButton;

  /**
   * Like divider, held as a plain View, so any view class under this id passes.
   */
  public final View bottomSpace;

  public final ImageView tipIcon;

  public final Button replaceButton;

  public final TextView issueText;

  public final ImageView issueIcon;

  public final RecyclerView tipsList;

  public final ImageView feedbackImage;

  private CuratorFeedbackDetailBinding(LinearLayout rootView, ProgressBar progressBar, View divider, TextView tipText, ConstraintLayout feedbackLayout, ConstraintLayout promptLayout, ImageView replaceImageButton, Button saveButton, TextView promptText, ImageView promptPhoto, Button backButton, View bottomSpace, ImageView tipIcon, Button replaceButton, TextView issueText, ImageView issueIcon, RecyclerView tipsList, ImageView feedbackImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.divider = divider;
    this.tipText = tipText;
    this.feedbackLayout = feedbackLayout;
    this.promptLayout = promptLayout;
    this.replaceImageButton = replaceImageButton;
    this.saveButton = saveButton;
    this.promptText = promptText;
    this.promptPhoto = promptPhoto;
    this.backButton = backButton;
    this.bottomSpace = bottomSpace;
    this.tipIcon = tipIcon;
    this.replaceButton = replaceButton;
    this.issueText = issueText;
    this.issueIcon = issueIcon;
    this.tipsList = tipsList;
    this.feedbackImage = feedbackImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no parent layout parameters and is not
   * attached.
   */
  public static CuratorFeedbackDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout parameters during inflation; adding the root happens afterwards and
   * needs a non-null parent when attachToParent is true.
   */
  public static CuratorFeedbackDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.curator_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CuratorFeedbackDetailBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching. For example, if promptText is absent, id holds
    // R.id.promptText when the break skips the constructor call. The seven views found before it
    // are discarded, and the message below names promptText.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.promptLayout;
      ConstraintLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.replaceImageButton;
      ImageView replaceImageButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.promptText;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.promptPhoto;
      ImageView promptPhoto = ViewBindings.findChildViewById(rootView, id);
      if (promptPhoto == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.tipIcon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.replaceButton;
      Button replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.issueText;
      TextView issueText = ViewBindings.findChildViewById(rootView, id);
      if (issueText == null) {
        break missingId;
      }

      id = R.id.issueIcon;
      ImageView issueIcon = ViewBindings.findChildViewById(rootView, id);
      if (issueIcon == null) {
        break missingId;
      }

      id = R.id.tipsList;
      RecyclerView tipsList = ViewBindings.findChildViewById(rootView, id);
      if (tipsList == null) {
        break missingId;
      }

      id = R.id.feedbackImage;
      ImageView feedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new CuratorFeedbackDetailBinding((LinearLayout) rootView, progressBar, divider, tipText, feedbackLayout, promptLayout, replaceImageButton, saveButton, promptText, promptPhoto, backButton, bottomSpace, tipIcon, replaceButton, issueText, issueIcon, tipsList, feedbackImage);
    }
    // getResourceName yields the id's symbolic resource name rather than its raw number, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
