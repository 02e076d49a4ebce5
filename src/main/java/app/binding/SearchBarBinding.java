/*
 * Binds a search-bar layout rooted in a RelativeLayout to typed fields. bind looks up eight
 * children by ID, keeps the root both as rootView and as container, and throws naming the first
 * missing view. There is no inflate helper, so callers pass a root that is already inflated.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText searchInput;

  public final ImageView clearIcon;

  public final TextView hintText;

  public final RelativeLayout leftSlot;

  public final RelativeLayout rightSlot;

  /**
   * The root itself, the same object getRoot returns, not a child found by ID.
   */
  public final RelativeLayout container;

  public final ProgressBar progressBar;

  public final TextView resultText;

  public final TextView countText;

  private SearchBarBinding(RelativeLayout rootView, EditText searchInput,
      ImageView clearIcon, TextView hintText, RelativeLayout leftSlot,
      RelativeLayout rightSlot, RelativeLayout container,
      ProgressBar progressBar, TextView resultText, TextView countText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.hintText = hintText;
    this.leftSlot = leftSlot;
    this.rightSlot = rightSlot;
    this.container = container;
    this.progressBar = progressBar;
    this.resultText = resultText;
    this.countText = countText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * clearIcon is read from the ID image and countText from result_count_text, so search the layout
   * by ID when renaming fields.
   */
  public static SearchBarBinding bind(View rootView) {
    int id;
    // A failed lookup breaks here with id set to the view just tried; if search_input exists but
    // image does not, the error names image and no later view is checked.
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.left_slot;
      RelativeLayout leftSlot = ViewBindings.findChildViewById(rootView, id);
      if (leftSlot == null) {
        break missingId;
      }

      id = R.id.right_slot;
      RelativeLayout rightSlot = ViewBindings.findChildViewById(rootView, id);
      if (rightSlot == null) {
        break missingId;
      }

      // The cast runs only after the five lookups above succeed, so a missing view among those is
      // reported before a root of the wrong type raises ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the same object, so rootView
      // and container are identical.
      return new SearchBarBinding((RelativeLayout) rootView, searchInput, clearIcon, hintText,
          leftSlot, rightSlot, container, progressBar, resultText, countText);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
