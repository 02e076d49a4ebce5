package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding class for the search bar component layout.
 *
 * This binding manages the search UI elements.
 */
public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText filterInput;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextView filterText;

  /**
   * filterLabel and filterText are both TextViews, so swapping those arguments compiles and binds
   * them the wrong way round.
   */
  private SearchBarBinding2(@NonNull final RelativeLayout rootView,
      @NonNull final TextView filterLabel, @NonNull final EditText filterInput,
      @NonNull final ConstraintLayout filterLayout, @NonNull final TextView filterText) {
    this.rootView = rootView;
    this.filterLabel = filterLabel;
    this.filterInput = filterInput;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root RelativeLayout container
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the search bar views from an existing view hierarchy.
   * This method finds and references all search bar components by their IDs.
   *
   * @param rootView The root view containing the search bar layout
   * @return A new SearchBarBinding2 instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static SearchBarBinding2 bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // The id is assigned before each lookup so the exception names the absent view. The checks
      // run in this fixed order and stop at the first null.
      id = R.id.filterLabel;
      final TextView filterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      // PickerDialogBinding2 and FormBinding4 also read this id as an EditText. Every layout that
      // uses it needs an EditText there for the casts to succeed.
      id = R.id.filterInput;
      final EditText filterInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      final ConstraintLayout filterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      final TextView filterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      // The inflated or supplied root must be a RelativeLayout, or this cast throws.
      return new SearchBarBinding2((RelativeLayout) rootView, filterLabel, filterInput,
          filterLayout, filterText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Creates a new instance of SearchBarBinding2 by inflating the layout.
   *
   * @param inflater The LayoutInflater to use for inflating the layout
   * @return A new SearchBarBinding2 instance
   */
  @NonNull
  public static SearchBarBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no parent to build LayoutParams from,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Creates a new instance of SearchBarBinding2 by inflating the layout.
   *
   * @param inflater The LayoutInflater to use for inflating the layout
   * @param parent Optional parent view group for the inflated layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new SearchBarBinding2 instance
   */
  @NonNull
  public static SearchBarBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, and bind
    // needs that root. The parent still supplies LayoutParams, and attaching happens by hand
    // below.
    final View root = inflater.inflate(R.layout.search_bar2, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);

  }
}
