/*
 * Wraps an inflated view tree with a ConstraintLayout root and keeps typed references to its
 * button, title and subtitle texts, bottom layout and list, so callers skip repeated lookups. Only
 * bind() creates instances: it finds each child by id, casts it and passes all of them to the
 * private constructor. The first child it cannot find ends the search with a NullPointerException
 * naming that id. getRoot() returns the view bind() received.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  private ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout container, @NonNull LinearLayout bottomLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // A successful pass leaves through the return inside this block, so the code after the block
    // runs only when a lookup has failed.
    missingId: {
      id = R.id.actionButton;
      // A view with this id but of another class throws ClassCastException here rather than the
      // missing-view error.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so it is the same object getRoot()
      // returns and has no id check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before bottomLayout is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already cast into container, so both
      // constructor arguments hold one view.
      return new ButtonListBinding((ConstraintLayout) rootView, actionButton, container, bottomLayout, titleText,
          subtitleText, recyclerView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // view rather than just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
