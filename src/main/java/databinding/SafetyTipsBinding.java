/*
 * Inflates or wraps the safety tips screen and keeps typed references to its eight children: back
 * button, two nested scroll views, mute image, video player view, header text, tips list and
 * progress bar. inflate creates the tree and hands it to bind, which resolves each child once in a
 * fixed order and throws on the first missing one. A returned binding therefore has no null
 * fields, and its final fields stay tied to the tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout safety_tips. */
public final class SafetyTipsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  public final NestedScrollView scrollView;

  public final NestedScrollView scrollTopButton;

  public final ImageView muteButton;

  public final PlayerView videoView;

  public final TextView headerText;

  public final RecyclerView tipsRecyclerView;

  public final ProgressBar progressBar;

  private SafetyTipsBinding(LinearLayout rootView, Button backButton, NestedScrollView scrollView, NestedScrollView scrollTopButton, ImageView muteButton, PlayerView videoView, TextView headerText, RecyclerView tipsRecyclerView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.scrollTopButton = scrollTopButton;
    this.muteButton = muteButton;
    this.videoView = videoView;
    this.headerText = headerText;
    this.tipsRecyclerView = tipsRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SafetyTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters and never attaches the root itself; the
   * following addView attaches it when asked and requires parent to be non-null in that case.
   */
  public static SafetyTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.safety_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is backButton, scrollView, scrollTopButton, muteButton, videoView, headerText,
   * tipsRecyclerView, progressBar; if videoView is the first view absent, the last three are never
   * searched and the message names videoView.
   */
  public static SafetyTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollTopButton;
      NestedScrollView scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The declared PlayerView type makes a view with this id but another class throw
      // ClassCastException here instead of reaching the missing-view path.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tipsRecyclerView;
      RecyclerView tipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new SafetyTipsBinding((LinearLayout) rootView, backButton, scrollView, scrollTopButton, muteButton, videoView, headerText, tipsRecyclerView, progressBar);
    }
    // Converts the last id tried into its full resource name for the message; that id is always
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
