/*
 * Binds the titled_panel layout, a LinearLayout root, to a title text and a body panel, and
 * exposes the root again as container. Both inflate overloads pass the new root to bind,
 * optionally after adding it to a parent. bind casts the root first and then finds the two
 * children in order. The first missing child causes a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class TitledPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout bodyPanel;

  private TitledPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull LinearLayout bodyPanel) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.bodyPanel = bodyPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView on request keeps the parent's layout params
    // and gives both overloads the same bind path.
    View root = inflater.inflate(R.layout.titled_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The container is the root, cast before any lookup, so container and getRoot are the same
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.label;
      // titleText comes from R.id.label and bodyPanel from R.id.footer. If both are missing, only
      // label is reported.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout bodyPanel = ViewBindings.findChildViewById(rootView, id);
      if (bodyPanel == null) {
        break missingId;
      }

      return new TitledPanelBinding((LinearLayout) rootView, container, titleText, bodyPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
