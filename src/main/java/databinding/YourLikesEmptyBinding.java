/*
 * Binds the your_likes_empty tree, whose root is a ConstraintLayout rather than a LinearLayout, to
 * a text view and an image view. It can be inflated alone, or bound from an included view as
 * YourLikesFragmentBinding does with its emptyLayout. bind resolves both children in order and
 * throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout your_likes_empty. */
public final class YourLikesEmptyBinding implements ViewBinding {
  /**
   * Set by casting the root in bind, so any view passed to bind, including an included one, must
   * be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView tvEmpty;

  public final ImageView ivEmpty;

  private YourLikesEmptyBinding(ConstraintLayout rootView, TextView tvEmpty, ImageView ivEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.ivEmpty = ivEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static YourLikesEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds to parent only when requested; parent must then be non-null.
   */
  public static YourLikesEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_likes_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YourLikesEmptyBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the missing one: tvEmpty is checked
    // first, then ivEmpty.
    missingId: {
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new YourLikesEmptyBinding((ConstraintLayout) rootView, tvEmpty, ivEmpty);
    }
    // Example: an included view holding tvEmpty but no ivEmpty ends here with id at R.id.ivEmpty,
    // whose full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
