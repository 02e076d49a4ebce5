/*
 * Gives typed access to twelve views of one layout, among them a RecyclerView, a TextView and five
 * Buttons, together with the root LinearLayout. Instances are built only through bind, called
 * directly or from either inflate overload. bind resolves the ids in field order and either
 * returns a fully populated instance or throws an exception naming the first missing id. All
 * fields are final, so an instance never changes after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_view_profile. */
public final class FragmentViewProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView profileRecycler;

  public final Button backButton;

  /**
   * shimmerParent, progressOverlay and toolbarVerified are typed as View, so any view class under
   * those ids passes bind's implicit cast.
   */
  public final View shimmerParent;

  public final View progressOverlay;

  public final Button declineButton;

  public final Button acceptButton;

  public final Button passButton;

  public final Button likeButton;

  public final TextView toolbarName;

  public final View toolbarVerified;

  public final ImageView badgeOverlay;

  public final ImageView badgeImage;

  /**
   * Five parameters share the Button type, so the order here must match the call in bind exactly;
   * a swap still compiles and wires the wrong button.
   */
  private FragmentViewProfileBinding(LinearLayout rootView, RecyclerView profileRecycler, Button backButton, View shimmerParent, View progressOverlay, Button declineButton, Button acceptButton, Button passButton, Button likeButton, TextView toolbarName, View toolbarVerified, ImageView badgeOverlay, ImageView badgeImage) {
    this.rootView = rootView;
    this.profileRecycler = profileRecycler;
    this.backButton = backButton;
    this.shimmerParent = shimmerParent;
    this.progressOverlay = progressOverlay;
    this.declineButton = declineButton;
    this.acceptButton = acceptButton;
    this.passButton = passButton;
    this.likeButton = likeButton;
    this.toolbarName = toolbarName;
    this.toolbarVerified = toolbarVerified;
    this.badgeOverlay = badgeOverlay;
    this.badgeImage = badgeImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentViewProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation and, when attachToParent is true, receives the
   * root through addView; a null parent in that case throws NullPointerException.
   */
  public static FragmentViewProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is assigned to a typed local, so a view of another class under the right id throws
   * ClassCastException instead of reaching the missing-id path.
   */
  public static FragmentViewProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.profileRecycler;
      RecyclerView profileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (profileRecycler == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shimmerParent;
      View shimmerParent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerParent == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      // Example: if the first four views are found but R.id.declineButton is not, id keeps that
      // value and the break exits; acceptButton and the later ids are never looked up.
      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.passButton;
      Button passButton = ViewBindings.findChildViewById(rootView, id);
      if (passButton == null) {
        break missingId;
      }

      id = R.id.likeButton;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.toolbarName;
      TextView toolbarName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarName == null) {
        break missingId;
      }

      id = R.id.toolbarVerified;
      View toolbarVerified = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVerified == null) {
        break missingId;
      }

      id = R.id.badgeOverlay;
      ImageView badgeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (badgeOverlay == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Reached only once all twelve lookups have returned views; the root must also be a
      // LinearLayout for the cast to succeed.
      return new FragmentViewProfileBinding((LinearLayout) rootView, profileRecycler, backButton, shimmerParent, progressOverlay, declineButton, acceptButton, passButton, likeButton, toolbarName, toolbarVerified, badgeOverlay, badgeImage);
    }
    // Resolves the id kept from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
