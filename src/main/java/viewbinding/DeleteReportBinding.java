/*
 * Binds the delete_report layout. inflate() builds the view tree and passes it to bind(), which
 * looks up three required views under the root and wraps them, with the root, in one object whose
 * fields are final. If a view is missing, bind() throws a NullPointerException that names that
 * view's resource ID, so a layout that no longer matches this class fails at the first bind.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout delete_report. */
public final class DeleteReportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View loadingOverlay;

  public final ImageView backArrowImageView;

  public final RecyclerView reportsList;

  private DeleteReportBinding(LinearLayout rootView, View loadingOverlay, ImageView backArrowImageView, RecyclerView reportsList) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.backArrowImageView = backArrowImageView;
    this.reportsList = reportsList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeleteReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The layout is inflated against parent without
   * being attached, so it still takes that parent's layout params, and is then added by hand only
   * when asked.
   */
  public static DeleteReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteReportBinding bind(View rootView) {
    int id;
    // id holds the ID of the view looked up last, so a break out of this block reports the first
    // missing view, in the order loadingOverlay, backArrowImageView, reportsList.
    missingId: {
      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.backArrowImageView;
      ImageView backArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImageView == null) {
        break missingId;
      }

      id = R.id.reportsList;
      RecyclerView reportsList = ViewBindings.findChildViewById(rootView, id);
      if (reportsList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DeleteReportBinding((LinearLayout) rootView, loadingOverlay, backArrowImageView, reportsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
