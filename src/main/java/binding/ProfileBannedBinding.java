/*
 * Gives typed access to the profile_banned_binding layout: descriptionText, supportButton and the
 * root. inflate optionally adds the new tree to parent and then calls bind. bind finds the two
 * children by id and throws NullPointerException naming the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout profile_banned_binding. */
public final class ProfileBannedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView descriptionText;

  public final Button supportButton;

  private ProfileBannedBinding(LinearLayout rootView, TextView descriptionText, Button supportButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.supportButton = supportButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate with a null parent and false.
   */
  public static ProfileBannedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null.
   */
  public static ProfileBannedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_banned_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * descriptionText is checked before supportButton, so when both are missing the message names
   * descriptionText.
   */
  public static ProfileBannedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.supportButton;
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outer view must be one.
      return new ProfileBannedBinding((LinearLayout) rootView, descriptionText, supportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
