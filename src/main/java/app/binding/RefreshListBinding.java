/*
 * Binds a ConstraintLayout-rooted screen holding a swipe refresh layout, a nested scroll view, a
 * list, a card with a name and detail section, and an included layout that gets its own
 * ItemEmptyBinding. bind() first resolves the included view and binds it, then finds ten more
 * children by id and casts each. Any child not found stops the process with a NullPointerException
 * that names its id. Callers must pass a view tree that is already inflated, because nothing here
 * inflates.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding object for the view with id included, built by ItemEmptyBinding.bind() inside this
   * class's bind().
   */
  @NonNull
  public final ItemEmptyBinding includedBinding;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull ItemEmptyBinding includedBinding,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView nameText, @NonNull ConstraintLayout detailLayout,
      @NonNull TextView detailText, @NonNull LinearLayout listHeader,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout footerLayout, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.avatarImage = avatarImage;
    this.cardLayout = cardLayout;
    this.nameText = nameText;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.listHeader = listHeader;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The included view is checked first, so its absence is reported even when other children are
    // also missing.
    missingId: {
      id = R.id.included;
      // The included view is taken as a plain View with no cast, so a view of any class with this
      // id passes this step.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // ItemEmptyBinding.bind() runs before any other child is looked up, and any exception it
      // throws passes out of this method unchanged, ahead of the missing-view error for later
      // children.
      ItemEmptyBinding includedBinding = ItemEmptyBinding.bind(included);

      id = R.id.avatarImage;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.listHeader;
      LinearLayout listHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // refreshLayout is looked up last, so a missing refresh layout is reported only after every
      // other child was found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new RefreshListBinding((ConstraintLayout) rootView, includedBinding, avatarImage, cardLayout,
          nameText, detailLayout, detailText, listHeader, recyclerView, scrollView, footerLayout,
          refreshLayout);
    }
    // Example: a tree missing scrollView passes the included view and the seven lookups before it,
    // and the message then names scrollView's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
