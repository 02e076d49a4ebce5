/*
 * Gives typed access to the views of the header_binding layout. inflate creates the tree detached,
 * adds it to parent only when asked, and hands the root to bind. bind finds btnContinue, tvTitle
 * and llFooter in that order and keeps them with the root. The first missing one makes bind throw.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout header_binding. */
public final class HeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnContinue;

  /** Option chip of the onboarding multi-field selector: its label and its background. */
  public final TextView tvTitle;

  public final LinearLayout llFooter;

  private HeaderBinding(LinearLayout rootView, ImageView btnContinue, TextView tvTitle,
      LinearLayout llFooter) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvTitle = tvTitle;
    this.llFooter = llFooter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand lets bind work on the layout's own root. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.header_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so the one throw
    // below names it.
    missingId: {
      id = R.id.btnContinue;
      ImageView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, btnContinue, tvTitle, llFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
