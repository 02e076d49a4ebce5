/*
 * Exposes the views of the image_inappropriate_fragment layout through typed fields under a
 * LinearLayout root. The inflate overloads create the tree and hand its root to bind. bind checks
 * the two text views, the two buttons, the FrameLayout and the ConstraintLayout in that order and
 * aborts at the first id it cannot find. The binding only holds these references and adds no
 * state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout image_inappropriate_fragment. */
public final class ImageInappropriateFragmentBinding implements ViewBinding {
  /**
   * Holds the root only after bind's final cast to LinearLayout succeeds.
   */
  private final LinearLayout rootView;

  public final TextView emailUsText;

  public final TextView attemptsLeftText;

  public final Button submitButton;

  public final Button optionsButton;

  public final FrameLayout imageContainer;

  public final ConstraintLayout loadingLayout;

  private ImageInappropriateFragmentBinding(LinearLayout rootView, TextView emailUsText, TextView attemptsLeftText, Button submitButton, Button optionsButton, FrameLayout imageContainer, ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.emailUsText = emailUsText;
    this.attemptsLeftText = attemptsLeftText;
    this.submitButton = submitButton;
    this.optionsButton = optionsButton;
    this.imageContainer = imageContainer;
    this.loadingLayout = loadingLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageInappropriateFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the layout's own root, not the parent, is passed to bind; the parent,
   * when given, only provides LayoutParams.
   */
  public static ImageInappropriateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_inappropriate_fragment, parent, false);
    if (attachToParent) {
      // Manual attach; passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six ids must exist under rootView, and each must be of the class its variable declares.
   */
  public static ImageInappropriateFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it identifies the view that was not found;
      // if submitButton is absent, id equals R.id.submitButton.
      id = R.id.emailUsText;
      TextView emailUsText = ViewBindings.findChildViewById(rootView, id);
      if (emailUsText == null) {
        break missingId;
      }

      id = R.id.attemptsLeftText;
      TextView attemptsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (attemptsLeftText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      Button optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      // The generic result is cast to FrameLayout on assignment, so a view of another class with
      // this id throws ClassCastException here.
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view, so none of the fields is null.
      return new ImageInappropriateFragmentBinding((LinearLayout) rootView, emailUsText, attemptsLeftText, submitButton, optionsButton, imageContainer, loadingLayout);
    }
    // Converts the failed id to its resource name for the exception message; only the first absent
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
