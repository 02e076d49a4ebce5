/*
 * Inflates photo_fragment into a LinearLayout root, optionally attaches it to a parent, and binds
 * its single required child, the photo RecyclerView, so callers get the root and the list through
 * one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout photo_fragment, as the photo upload grid reads it. */
public final class PhotoFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView photoRecyclerView;

  private PhotoFragmentBinding(LinearLayout rootView, RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from it
    // without attaching the root; addView then attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoFragmentBinding bind(View rootView) {
    RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, R.id.photoRecyclerView);
    // A missing RecyclerView ends binding with a NullPointerException that names the id. The root
    // is cast only after this check, so the missing view is reported even when the root is not a
    // LinearLayout.
    if (photoRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.photoRecyclerView));
    }
    return new PhotoFragmentBinding((LinearLayout) rootView, photoRecyclerView);
  }
}
