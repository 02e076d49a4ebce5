/*
 * Inflates or wraps the photo screen layout and keeps typed references to its photo container and
 * next button. inflate creates the view tree and hands it to bind, which resolves each child once
 * and reports the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout photo_fragment. */
public final class PhotoFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout photosContainer;

  public final ImageView nextButton;

  private PhotoFragmentBinding(LinearLayout rootView, FrameLayout photosContainer, ImageView nextButton) {
    this.rootView = rootView;
    this.photosContainer = photosContainer;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; parent, when given, only supplies layout
   * parameters, and the view is added by hand afterwards. attachToParent true with a null parent
   * throws NullPointerException.
   */
  public static PhotoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photosContainer;
      FrameLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new PhotoFragmentBinding((LinearLayout) rootView, photosContainer, nextButton);
    }
    // id still holds the id whose lookup failed, because each step sets it before searching, so
    // the message names the first missing view, for example photosContainer when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
