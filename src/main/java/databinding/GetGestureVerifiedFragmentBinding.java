/*
 * Binds the root LinearLayout of one layout and four descendants (an ImageView, two Buttons and a
 * CameraX PreviewView) to public final fields. Both inflate overloads delegate to bind. bind
 * checks the four ids in order and either returns the populated instance or throws an exception
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.camera.view.PreviewView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout get_gesture_verified_fragment. */
public final class GetGestureVerifiedFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final Button closeButton;

  public final Button retakeButton;

  public final PreviewView previewView;

  /**
   * Private; instances come only from bind, after all four lookups succeed.
   */
  private GetGestureVerifiedFragmentBinding(LinearLayout rootView, ImageView image, Button closeButton, Button retakeButton, PreviewView previewView) {
    this.rootView = rootView;
    this.image = image;
    this.closeButton = closeButton;
    this.retakeButton = retakeButton;
    this.previewView = previewView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GetGestureVerifiedFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws; the inflater itself is
   * never asked to attach.
   */
  public static GetGestureVerifiedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_gesture_verified_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GetGestureVerifiedFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Example: if image and closeButton are found but R.id.retakeButton is not, id holds that
      // value at the break and the message names retakeButton; previewView is never looked up.
      id = R.id.retakeButton;
      Button retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new GetGestureVerifiedFragmentBinding((LinearLayout) rootView, image, closeButton, retakeButton, previewView);
    }
    // Looks up the resource name of the id left by the failed lookup so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
