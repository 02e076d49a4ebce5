/*
 * Holds typed references to a LinearLayout root and to its label and footer children, so callers
 * can reach them without repeated lookups. inflate builds the view tree from the container_footer
 * layout and hands the root to bind. bind finds each child by id and throws if one is absent. The
 * private constructor only stores what bind found, and the container field and getRoot return the
 * same root view.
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

public final class ContainerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout footer;

  private ContainerFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView label, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.footer = footer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without attaching it. Attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.container_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerFooterBinding bind(@NonNull View rootView) {
    // The root is itself the container, so it is cast rather than searched for. A root that is not
    // a LinearLayout fails here with ClassCastException before any child lookup runs.
    LinearLayout container = (LinearLayout) rootView;

    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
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

      return new ContainerFooterBinding((LinearLayout) rootView, container, label, footer);
    }
    // id still holds the id being looked up when the block was left. For example, if label
    // resolves but footer does not, getResourceName returns the full package:type/entry name of
    // footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
