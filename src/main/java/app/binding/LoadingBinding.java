/*
 * Holds typed references to the views of one loading screen layout whose root is a
 * ConstraintLayout. A caller passes an already inflated root to bind. bind looks up twelve child
 * views by resource id in a fixed order and throws at the first one that is absent; otherwise it
 * hands all of them to the private constructor. The object does not change after construction, and
 * getRoot returns the same root that was bound, so the caller attaches or shows that view.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its static type is ConstraintLayout because bind
   * casts the incoming root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout errorRow;

  @NonNull
  public final ProgressBar progressPrimary;

  @NonNull
  public final ProgressBar progressSecondary;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout loadingPanel;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageFooter;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final View dividerView;

  /**
   * Only bind calls this, after every argument has been checked against null, so the constructor
   * just stores references and does no lookups of its own.
   */
  private LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Button retryButton,
      @NonNull LinearLayout errorRow, @NonNull ProgressBar progressPrimary,
      @NonNull ProgressBar progressSecondary, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout loadingPanel, @NonNull TextView messageTitle,
      @NonNull TextView messageBody, @NonNull TextView messageFooter,
      @NonNull ConstraintLayout contentPanel, @NonNull View dividerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.retryButton = retryButton;
    this.errorRow = errorRow;
    this.progressPrimary = progressPrimary;
    this.progressSecondary = progressSecondary;
    this.loadingAnimation = loadingAnimation;
    this.loadingPanel = loadingPanel;
    this.messageTitle = messageTitle;
    this.messageBody = messageBody;
    this.messageFooter = messageFooter;
    this.contentPanel = contentPanel;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so that when a check breaks out of the
    // block this variable still names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below.
    // The lookups run in the order written, so only the first absent view is reported, even if
    // several are missing.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.errorRow;
      LinearLayout errorRow = ViewBindings.findChildViewById(rootView, id);
      if (errorRow == null) {
        break missingId;
      }

      id = R.id.progressPrimary;
      ProgressBar progressPrimary = ViewBindings.findChildViewById(rootView, id);
      if (progressPrimary == null) {
        break missingId;
      }

      id = R.id.progressSecondary;
      ProgressBar progressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (progressSecondary == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      ConstraintLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.messageBody;
      TextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.messageFooter;
      TextView messageFooter = ViewBindings.findChildViewById(rootView, id);
      if (messageFooter == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast runs only after all twelve children were found. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, not with the missing-view
      // message.
      return new LoadingBinding((ConstraintLayout) rootView, fragmentContainer, retryButton,
          errorRow, progressPrimary, progressSecondary, loadingAnimation, loadingPanel, messageTitle,
          messageBody, messageFooter, contentPanel, dividerView);
    }
    // getResourceName returns the full package:type/entry form, so a missing retry button gives a
    // message ending in id/retryButton. Failure is signalled by throwing, so bind never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
