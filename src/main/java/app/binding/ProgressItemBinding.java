/*
 * Gives typed access to the views of the progress_item layout. Either inflate method creates the
 * layout and passes its root to bind, which looks up eleven required children by id. It keeps
 * them, with the LinearLayout root, in final public fields. The first child that cannot be found
 * stops binding with a NullPointerException naming its resource. A successful binding holds no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout progress_item. */
public final class ProgressItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final Button menuButton;

  public final ConstraintLayout headerLayout;

  public final ImageView bodyImage;

  public final Button closeButton;

  public final TextView titleText;

  public final ImageView imageBlurBackground;

  public final TextView headerText;

  public final TextView statusText;

  public final TextView counterText;

  public final ConstraintLayout overlayLayout;

  private ProgressItemBinding(LinearLayout rootView, ProgressBar progressBar, Button menuButton, ConstraintLayout headerLayout, ImageView bodyImage, Button closeButton, TextView titleText, ImageView imageBlurBackground, TextView headerText, TextView statusText, TextView counterText, ConstraintLayout overlayLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.menuButton = menuButton;
    this.headerLayout = headerLayout;
    this.bodyImage = bodyImage;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.imageBlurBackground = imageBlurBackground;
    this.headerText = headerText;
    this.statusText = statusText;
    this.counterText = counterText;
    this.overlayLayout = overlayLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent-based layout params are generated
   * for the root.
   */
  public static ProgressItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachToRoot is false, so the inflater
    // returns the layout's own root, which bind needs, rather than the parent. Attaching, when
    // asked, happens through addView. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressItemBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still holds that view's id for the error below. Lookups stop at the first
    // missing view: if statusText and counterText were both absent, the message would name
    // statusText only. The String after the block can share the label's name because Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.menuButton;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bodyImage;
      ImageView bodyImage = ViewBindings.findChildViewById(rootView, id);
      if (bodyImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageBlurBackground;
      ImageView imageBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBlurBackground == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast here, so a root that is
      // not a LinearLayout throws ClassCastException rather than the missing-id error.
      return new ProgressItemBinding((LinearLayout) rootView, progressBar, menuButton, headerLayout, bodyImage, closeButton, titleText, imageBlurBackground, headerText, statusText, counterText, overlayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
