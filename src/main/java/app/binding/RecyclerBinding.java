package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding class for the RecyclerView layout.
 *
 * The layout contains:
 * - A root ConstraintLayout container
 * - A RecyclerView for displaying scrollable list items
 * - A child ConstraintLayout
 * - A LinearLayout
 */
public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout recyclerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerContainer has the same type as the root, so swapping those two arguments compiles and
   * binds the wrong view.
   */
  private RecyclerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final ConstraintLayout recyclerContainer,
      @NonNull final LinearLayout footerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerContainer = recyclerContainer;
    this.footerLayout = footerLayout;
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
   * Binds the views from an existing view hierarchy.
   *
   * @param rootView The root view to bind to
   * @return A new RecyclerBinding instance
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static RecyclerBinding bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // The id is assigned before each lookup so the exception names the absent view. Checks stop
      // at the first null.
      id = R.id.recyclerView;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerContainer;
      final ConstraintLayout recyclerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      final LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new RecyclerBinding((ConstraintLayout) rootView, recyclerView, recyclerContainer,
          footerLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent. The parent still builds
    // the root's LayoutParams.
    final View root = inflater.inflate(R.layout.recycler, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);

  }
}
