/*
 * Binds a tab_item tree to its LinearLayout root and three children: an icon, a title and a badge.
 * The inflate overloads build the tree and pass the root to bind. bind finds each child by id in a
 * fixed order and throws on the first one absent, so a returned binding has all three set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout tab_item. */
public final class TabItemBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the root to LinearLayout; a different root class fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView tabIcon;

  public final TextView tabTitle;

  public final TextView tabBadge;

  private TabItemBinding(LinearLayout rootView, ImageView tabIcon, TextView tabTitle, TextView tabBadge) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
    this.tabBadge = tabBadge;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the view is added afterwards when attachToParent is true,
   * which then needs a non-null parent.
   */
  public static TabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabItemBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break jumps out it still holds the id that
    // just came back null; the order is tabIcon, tabTitle, tabBadge.
    missingId: {
      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tabBadge;
      TextView tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      return new TabItemBinding((LinearLayout) rootView, tabIcon, tabTitle, tabBadge);
    }
    // Example: icon and title present but no badge leaves id at R.id.tabBadge, whose full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
