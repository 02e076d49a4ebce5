/*
 * Binds an inflated RelativeLayout page and exposes its icon, header, action button, content area,
 * list and label as typed fields. bind resolves six children by id in a fixed order and throws a
 * NullPointerException naming the first absent one. The root itself fills both getRoot and the
 * container field. There is no inflate method, so the view must be inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  private RecyclerPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout header, @NonNull Button actionButton,
      @NonNull RelativeLayout emptyState, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.header = header;
    this.actionButton = actionButton;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.container = container;
    this.label = label;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // Several fields bind to ids with different names. icon uses iconImage, actionButton uses
      // installButton, emptyState uses contentLayout, recyclerView uses recyList and label uses
      // valueText.
      id = R.id.iconImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.installButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recyList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so container and getRoot refer
      // to the same view. This cast throws ClassCastException if the root is not a RelativeLayout,
      // and it runs before valueText is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.valueText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RecyclerPageBinding((RelativeLayout) rootView, icon, header, actionButton,
          emptyState, recyclerView, container, label);
    }
    // For example, if every lookup through recyList resolves but valueText does not, the message
    // names valueText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
