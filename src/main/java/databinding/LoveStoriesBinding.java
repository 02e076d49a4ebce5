/*
 * Binds the love_stories layout to a pager and a back button. inflate builds the views, optionally
 * attaches them, and calls bind, which finds both required children under the root; the binding is
 * built only if both are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout love_stories. */
public final class LoveStoriesBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A ViewPager2 that bind leaves non-null, since bind throws rather than construct with a missing
   * view.
   */
  public final ViewPager2 loveStoriesView;

  public final Button backButton;

  private LoveStoriesBinding(LinearLayout rootView, ViewPager2 loveStoriesView, Button backButton) {
    this.rootView = rootView;
    this.loveStoriesView = loveStoriesView;
    this.backButton = backButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoveStoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoveStoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.love_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for loveStoriesView before backButton, so when both are absent only loveStoriesView
   * is named in the exception.
   */
  public static LoveStoriesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loveStoriesView;
      ViewPager2 loveStoriesView = ViewBindings.findChildViewById(rootView, id);
      if (loveStoriesView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LoveStoriesBinding((LinearLayout) rootView, loveStoriesView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
