/*
 * Binds a header row with a caption text and a badge layout inside a LinearLayout root, which is
 * also exposed as contentLayout. It can inflate content_header_layout itself or bind an existing
 * root, and bind throws a NullPointerException naming the first of the two children that is
 * absent.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final TextView captionText;

  /**
   * Set to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout badgeLayout,
      @NonNull TextView captionText, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards, so bind always gets the layout's
    // own root; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of the missing-view check.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      LinearLayout badgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      return new HeaderRowBinding((LinearLayout) rootView, badgeLayout, captionText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
