/*
 * Binds a list layout rooted in a RelativeLayout. bind finds six required children by ID, in
 * order, and builds a holder whose public final fields point at them, with contentLayout being the
 * root itself. A missing child ends the lookups at once with a NullPointerException that names
 * that child's resource ID.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Assignment is by position, and there are two ImageViews and two RelativeLayouts here, so the
   * argument order in bind decides which icon ends up in leftIcon and which in rightIcon.
   */
  private ImageListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout contentLayout, @NonNull final ImageView leftIcon,
      @NonNull final LinearLayout footerLayout, @NonNull final RelativeLayout headerLayout,
      @NonNull final ImageView rightIcon, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.rightIcon = rightIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListBinding bind(@NonNull final View rootView) {
    // Always set just before each lookup, so the throw below reports the ID that failed.
    int id;
    missingId: {
      id = R.id.list_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // findChildViewById is generic, so the view found under header_layout is cast to
      // RelativeLayout on assignment. A view of another class under this ID throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs only after
      // the five lookups above have succeeded.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.list_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and contentLayout hold the same object, and getRoot()
      // returns that object.
      return new ImageListBinding(contentLayout, contentLayout, leftIcon, footerLayout,
          headerLayout, rightIcon, recyclerView, titleText);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
