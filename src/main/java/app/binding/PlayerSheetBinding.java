/*
 * Binds a sheet layout that holds a fragment container, an action button, two progress bars and an
 * inner content layout under a ConstraintLayout root. bind looks up the five children in a fixed
 * order, throws a NullPointerException naming the first one absent, and otherwise returns an
 * immutable holder of them.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class PlayerSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found under secondary_progress, separate from progressBar, which comes from progress_bar.
   */
  @NonNull
  public final ProgressBar secondaryProgress;

  /**
   * Private; bind is the only caller, and it passes the root first and then the five children in
   * this parameter order.
   */
  private PlayerSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar secondaryProgress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.secondaryProgress = secondaryProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSheetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still naming that view; if fragment_container is
    // absent, the message names it and no other lookup runs.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_progress;
      ProgressBar secondaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgress == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type passes all five lookups and then
      // throws ClassCastException.
      return new PlayerSheetBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          fragmentContainer, progressBar, secondaryProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
