/*
 * Inflates or wraps the banned-profile layout and keeps typed references to its message text and
 * support button. inflate creates the tree and passes it to bind, which finds both views once and
 * throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout profile_banned. */
public final class ProfileBannedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bannedMessage;

  public final Button supportButton;

  private ProfileBannedBinding(LinearLayout rootView, TextView bannedMessage, Button supportButton) {
    this.rootView = rootView;
    this.bannedMessage = bannedMessage;
    this.supportButton = supportButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileBannedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout parameters; the view is attached by the
   * explicit addView, which requires parent to be non-null when attachToParent is true.
   */
  public static ProfileBannedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_banned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBannedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bannedMessage;
      TextView bannedMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannedMessage == null) {
        break missingId;
      }

      id = R.id.supportButton;
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so every public field of the result is
      // set.
      return new ProfileBannedBinding((LinearLayout) rootView, bannedMessage, supportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
