/*
 * Gives typed access to the views of interests_traits_fragment under a LinearLayout root.
 * Inflation produces the tree, and bind resolves the buttons, progress bar, title, header image
 * and RecyclerView in a fixed order. The first id that is not found stops binding with its
 * resource name in a NullPointerException. A successful bind stores the references in final fields
 * and nothing else.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout interests_traits_fragment. */
public final class InterestsTraitsFragmentBinding implements ViewBinding {
  /**
   * Set only after every child lookup passes and the final cast to LinearLayout succeeds.
   */
  private final LinearLayout rootView;

  public final Button saveButton;

  public final ProgressBar progressBar;

  public final Button backButton;

  public final TextView titleText;

  public final ImageView headerImage;

  public final RecyclerView itemsRecyclerView;

  /**
   * Private, so the only way in is bind, which has confirmed each argument is non-null.
   */
  private InterestsTraitsFragmentBinding(LinearLayout rootView, Button saveButton, ProgressBar progressBar, Button backButton, TextView titleText, ImageView headerImage, RecyclerView itemsRecyclerView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.progressBar = progressBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.headerImage = headerImage;
    this.itemsRecyclerView = itemsRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InterestsTraitsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so it returns the layout root rather than the parent;
   * attaching is done by hand afterwards.
   */
  public static InterestsTraitsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interests_traits_fragment, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all six ids under rootView, each of the class declared for its variable; checks run
   * in the order written.
   */
  public static InterestsTraitsFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id first means a break leaves it on the failed lookup: if titleText is missing,
      // the three lookups before it succeed and id holds R.id.titleText.
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      // Assignment casts the generic result to RecyclerView; a different class with this id throws
      // ClassCastException instead of reaching the error path.
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      return new InterestsTraitsFragmentBinding((LinearLayout) rootView, saveButton, progressBar, backButton, titleText, headerImage, itemsRecyclerView);
    }
    // Only the first missing id is reported, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
