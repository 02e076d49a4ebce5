package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding class for the scrollable list layout.
 *
 * The binding manages references to:
 *
 * - RecyclerView for scrollable content
 * - NestedScrollView
 * - ProgressBar
 * - Icon, button and status text views
 */
public final class ScrollListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Parameters follow lookup order, not field order. Each type appears once except
   * ConstraintLayout, so rootView and mainLayout are the pair most easily swapped.
   */
  private ScrollListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView placeholderIcon, @NonNull final Button actionButton,
      @NonNull final ConstraintLayout mainLayout, @NonNull final ProgressBar progressBar,
      @NonNull final NestedScrollView scrollLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView statusText) {
    this.rootView = rootView;
    this.placeholderIcon = placeholderIcon;
    this.actionButton = actionButton;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.scrollLayout = scrollLayout;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root ConstraintLayout container
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the scroll list views from an existing view hierarchy.
   * This method finds and references all scroll container components by their IDs.
   *
   * @param rootView The root view containing the scroll list layout
   * @return A new ScrollListBinding instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static ScrollListBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // The id is set before each lookup so the exception names the absent view. The checks stop
      // at the first null in this order.
      id = R.id.iconImage;
      final ImageView placeholderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcon == null) {
        break missingId;
      }

      id = R.id.actionButton;
      final Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // mainLayout is a child looked up by id. It is a separate view from the root, though both
      // are ConstraintLayouts.
      id = R.id.reviewLayout;
      final ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A view with this id must be a NestedScrollView. Any other type throws ClassCastException
      // here.
      final NestedScrollView scrollLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // CardItemBinding3 reads the same id as its cardTitle. Both bindings need a TextView under
      // it.
      id = R.id.cardTitle;
      final TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ScrollListBinding((ConstraintLayout) rootView, placeholderIcon, actionButton,
          mainLayout, progressBar, scrollLayout, recyclerView, statusText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
