/*
 * Inflates or wraps the like_dialog layout and exposes an image, a user name text, a cancel view
 * and a send message text. bind resolves the four children in order and throws naming the first
 * missing one. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout like_dialog. */
public final class LikeDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final TextView userName;

  /**
   * Typed as plain View, so the cancel id may be any widget; only View methods, such as setting a
   * click listener, are reachable through it.
   */
  public final View cancel;

  public final TextView sendMessage;

  private LikeDialogBinding(LinearLayout rootView, ImageView image, TextView userName, View cancel, TextView sendMessage) {
    this.rootView = rootView;
    this.image = image;
    this.userName = userName;
    this.cancel = cancel;
    this.sendMessage = sendMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LikeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true. A null
   * parent combined with true throws at addView.
   */
  public static LikeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LikeDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      TextView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      // All four views are non-null here; the root cast throws ClassCastException for any other
      // root type.
      return new LikeDialogBinding((LinearLayout) rootView, image, userName, cancel, sendMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
