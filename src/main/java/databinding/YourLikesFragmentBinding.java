/*
 * Binds the your_likes_fragment tree: a LinearLayout root, plain children such as buttons, a
 * title, a progress bar and a RecyclerView, and three included layouts wrapped as their own
 * binding objects. The inflate overloads build the tree and pass its root to bind. bind walks the
 * ids in declaration order, and for each included layout it finds the view and then calls that
 * layout's own bind, so checks inside an included layout run before any later id here. The first
 * failure, in either place, throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout your_likes_fragment. */
public final class YourLikesFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnBack;

  /**
   * A nested binding rather than a View; its root is the view found under R.id.pausedLayout.
   */
  public final YourLikesPausedBinding pausedLayout;

  public final Button btnUpgrade;

  /**
   * Nested binding over the included view found under R.id.emptyLayout; YourLikesEmptyBinding.bind
   * needs that view to be a ConstraintLayout with tvEmpty and ivEmpty.
   */
  public final YourLikesEmptyBinding emptyLayout;

  public final TextView tvTitle;

  public final ImageView ivTitle;

  /**
   * Nested binding over the included view found under R.id.loadingLayout;
   * YourLikesLoadingBinding.bind does no lookups and only casts that view to ConstraintLayout.
   */
  public final YourLikesLoadingBinding loadingLayout;

  public final ProgressBar progressBar;

  public final ConstraintLayout listContainer;

  public final RecyclerView recyclerView;

  /**
   * Arguments are positional with several pairs of the same type, so keep this order matching the
   * call at the end of bind.
   */
  private YourLikesFragmentBinding(LinearLayout rootView, Button btnBack, YourLikesPausedBinding pausedLayout, Button btnUpgrade, YourLikesEmptyBinding emptyLayout, TextView tvTitle, ImageView ivTitle, YourLikesLoadingBinding loadingLayout, ProgressBar progressBar, ConstraintLayout listContainer, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pausedLayout = pausedLayout;
    this.btnUpgrade = btnUpgrade;
    this.emptyLayout = emptyLayout;
    this.tvTitle = tvTitle;
    this.ivTitle = ivTitle;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static YourLikesFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view only when attachToParent is true, which then needs a
   * non-null parent.
   */
  public static YourLikesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_likes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YourLikesFragmentBinding bind(View rootView) {
    int id;
    // id tracks the last lookup made here; errors thrown by an included layout's own bind leave
    // this block directly and never reach the message built below.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pausedLayout;
      // Held as a plain View because it is the included layout's root; its own bind then validates
      // and wraps it.
      View pausedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pausedLayout == null) {
        break missingId;
      }
      // Runs before btnUpgrade is looked up, so a fault in the paused layout is reported even if
      // btnUpgrade is also missing.
      YourLikesPausedBinding binding_pausedLayout = YourLikesPausedBinding.bind(pausedLayout);

      id = R.id.btnUpgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a missing tvEmpty, a missing ivEmpty or a
      // non-ConstraintLayout root, propagates to the caller as is.
      YourLikesEmptyBinding binding_emptyLayout = YourLikesEmptyBinding.bind(emptyLayout);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Only casts, so a loading view of any other class throws ClassCastException here, before
      // progressBar, listContainer and recyclerView are checked.
      YourLikesLoadingBinding binding_loadingLayout = YourLikesLoadingBinding.bind(loadingLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.listContainer;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // Last lookup; past it, every plain child and all three nested bindings are set.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so missing ids are reported before a wrong root
      // class.
      return new YourLikesFragmentBinding((LinearLayout) rootView, btnBack, binding_pausedLayout, btnUpgrade, binding_emptyLayout, tvTitle, ivTitle, binding_loadingLayout, progressBar, listContainer, recyclerView);
    }
    // Example: a layout missing both ivTitle and recyclerView ends here with id at R.id.ivTitle,
    // since ivTitle is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
