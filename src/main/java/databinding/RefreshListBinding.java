/*
 * Inflates or wraps a list screen with pull-to-refresh and keeps typed references to its seven
 * children: three recycler views, a message text, the swipe refresh layout, an empty-state
 * container and a loading bar. inflate creates the tree and passes it to bind, which resolves each
 * child once in a fixed order and throws on the first one it cannot find. The fields are final, so
 * a binding always points at the views of the tree it was built from; a newly inflated tree needs
 * a new binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout refresh_list_databinding. */
public final class RefreshListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView mainList;

  public final TextView messageText;

  public final SwipeRefreshLayout refreshLayout;

  public final ConstraintLayout emptyLayout;

  public final RecyclerView secondaryList;

  public final RecyclerView filterList;

  public final ProgressBar loadingBar;

  private RefreshListBinding(LinearLayout rootView, RecyclerView mainList, TextView messageText, SwipeRefreshLayout refreshLayout, ConstraintLayout emptyLayout, RecyclerView secondaryList, RecyclerView filterList, ProgressBar loadingBar) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.messageText = messageText;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.secondaryList = secondaryList;
    this.filterList = filterList;
    this.loadingBar = loadingBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false but a real parent gives the root the parent's layout
   * parameters while leaving attachment to the addView below; attachToParent true with a null
   * parent throws NullPointerException.
   */
  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_list_databinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run mainList, messageText, refreshLayout, emptyLayout, secondaryList, filterList,
   * loadingBar; if emptyLayout is the first absent view, the last three are never searched and the
   * message names emptyLayout.
   */
  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mainList;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.filterList;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new RefreshListBinding((LinearLayout) rootView, mainList, messageText, refreshLayout, emptyLayout, secondaryList, filterList, loadingBar);
    }
    // Reports the id that was set last, which is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
