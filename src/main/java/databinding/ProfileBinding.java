/*
 * Inflates or wraps the profile layout and keeps typed references to its action button and icon
 * image. inflate builds the view tree and hands it to bind, the single place where the views are
 * resolved and checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout profile. */
public final class ProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button actionButton;

  public final ImageView iconImage;

  private ProfileBinding(LinearLayout rootView, Button actionButton, ImageView iconImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * actionButton is checked before iconImage, so when both are missing the message names
   * actionButton; when iconImage alone is missing, id has moved on to it before the break.
   */
  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ProfileBinding((LinearLayout) rootView, actionButton, iconImage);
    }
    // The id left in id is turned into its resource name so the thrown message is readable rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
