package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout your_likes_fragment. */
public final class YourLikesFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnBack;

  public final ConstraintLayout pausedLayout;

  public final Button btnUpgrade;

  public final ConstraintLayout emptyLayout;

  public final TextView tvTitle;

  public final ImageView ivTitle;

  public final ConstraintLayout loadingLayout;

  public final ProgressBar progressBar;

  public final ConstraintLayout listContainer;

  public final RecyclerView recyclerView;

  private YourLikesFragmentBinding(LinearLayout rootView, Button btnBack, ConstraintLayout pausedLayout, Button btnUpgrade, ConstraintLayout emptyLayout, TextView tvTitle, ImageView ivTitle, ConstraintLayout loadingLayout, ProgressBar progressBar, ConstraintLayout listContainer, RecyclerView recyclerView) {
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

  public static YourLikesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_likes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YourLikesFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pausedLayout;
      ConstraintLayout pausedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pausedLayout == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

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
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new YourLikesFragmentBinding((LinearLayout) rootView, btnBack, pausedLayout, btnUpgrade, emptyLayout, tvTitle, ivTitle, loadingLayout, progressBar, listContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
