/*
 * Binds a list screen rooted in a ConstraintLayout. bind looks up five children by ID: a retry
 * button, a RecyclerView, an empty-state LinearLayout and two text views. It stores them with the
 * root, which also serves as contentLayout, in a holder that cannot change. The first lookup that
 * returns null ends bind with a NullPointerException naming that ID.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Looked up under the heading_text ID.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Parameters are assigned by position, and titleText and messageText are both TextViews, so
   * their order in the call below must match this list.
   */
  private RecyclerListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button retryButton, @NonNull final RecyclerView recyclerView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final LinearLayout emptyContainer,
      @NonNull final TextView titleText, @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyContainer = emptyContainer;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull final View rootView) {
    // Updated before every lookup, so it always names the view being searched for.
    int id;
    missingId: {
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout. It runs
      // after the button and list lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is passed both as rootView and as contentLayout.
      return new RecyclerListBinding((ConstraintLayout) rootView, retryButton, recyclerView,
          contentLayout, emptyContainer, titleText, messageText);
    }
    // For example, if heading_text is missing, id equals R.id.heading_text here and the message
    // ends with that entry name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
