/*
 * Binds the your_likes_loading layout by its ConstraintLayout root alone, with no child fields.
 * YourLikesFragmentBinding uses it to wrap its included loadingLayout view. bind does no lookups,
 * so the cast is its only check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalvonex.app.R;

/** View binding of the layout your_likes_loading. */
public final class YourLikesLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private YourLikesLoadingBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static YourLikesLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view only when attachToParent is true; parent must then be
   * non-null.
   */
  public static YourLikesLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_likes_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YourLikesLoadingBinding bind(View rootView) {
    // Accepts any ConstraintLayout whatever its children; a view of any other class throws
    // ClassCastException.
    return new YourLikesLoadingBinding((ConstraintLayout) rootView);
  }
}
