/*
 * Binds a pager layout rooted in a RelativeLayout. bind looks up an ImageView and a ViewPager2 by
 * ID and stores them, together with the root, in a holder that cannot change. If either one is
 * absent, a NullPointerException names the ID that was tried last.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * bind passes the root for both rootView and containerLayout, so the two fields refer to the
   * same view.
   */
  private ImagePagerBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView imageView, @NonNull final RelativeLayout containerLayout,
      @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePagerBinding bind(@NonNull final View rootView) {
    // Holds the ID of the current lookup, so it is the one reported if that lookup fails.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // containerLayout is the root itself, so it equals the object getRoot() returns.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.viewPager;
      // Looked up under the viewPager ID. If image_view was already missing, this line is never
      // reached.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImagePagerBinding((RelativeLayout) rootView, imageView, containerLayout,
          viewPager);
    }
    // Builds the message from the resource name of the failed ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
