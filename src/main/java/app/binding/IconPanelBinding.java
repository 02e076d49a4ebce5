/*
 * Inflates or binds the icon_panel layout and keeps typed references to its icon, label and footer
 * children. The root is exposed both through getRoot and through the panel field. inflate creates
 * the tree and delegates to bind. bind resolves the children by id in the order icon3, label,
 * footer and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class IconPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout footer;

  private IconPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout panel, @NonNull TextView label, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.panel = panel;
    this.label = label;
    this.footer = footer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is created without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided after inflation, so the binding is built from the same root whether or
    // not it was added. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.icon_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconPanelBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon3;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // panel is the root itself, cast rather than looked up. A root that is not a LinearLayout
      // throws ClassCastException here, but only after icon3 was found.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new IconPanelBinding((LinearLayout) rootView, icon, panel, label, footer);
    }
    // The reported name is the id whose lookup failed last. For example, it is label when icon3
    // was found but label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
