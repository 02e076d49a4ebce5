/*
 * Holds typed references to eight views of one inflated layout, including a media3 PlayerView and
 * a RecyclerView, alongside the root LinearLayout returned by getRoot. Both inflate overloads lead
 * into bind, which resolves the ids in a fixed sequence and throws on the first one absent. An
 * instance therefore always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_safety_tips. */
public final class FragmentSafetyTipsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NestedScrollView scrollToTopButton;

  public final NestedScrollView contentScrollView;

  public final ImageView muteButton;

  public final PlayerView playerView;

  public final TextView headerText;

  public final RecyclerView safetyTipsRecyclerView;

  public final View loadingView;

  public final Button backButton;

  /**
   * Private, so bind is the only way to get an instance, and it supplies the arguments in exactly
   * this order.
   */
  private FragmentSafetyTipsBinding(LinearLayout rootView, NestedScrollView scrollToTopButton, NestedScrollView contentScrollView, ImageView muteButton, PlayerView playerView, TextView headerText, RecyclerView safetyTipsRecyclerView, View loadingView, Button backButton) {
    this.rootView = rootView;
    this.scrollToTopButton = scrollToTopButton;
    this.contentScrollView = contentScrollView;
    this.muteButton = muteButton;
    this.playerView = playerView;
    this.headerText = headerText;
    this.safetyTipsRecyclerView = safetyTipsRecyclerView;
    this.loadingView = loadingView;
    this.backButton = backButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSafetyTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root itself. Attachment, if
   * requested, happens separately and needs a non-null parent.
   */
  public static FragmentSafetyTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_safety_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If a view under the expected id has another class, for example a plain View where PlayerView
   * is declared, the implicit cast at the assignment throws ClassCastException.
   */
  public static FragmentSafetyTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.scrollToTopButton;
      NestedScrollView scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopButton == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // Example: if scrollToTopButton and contentScrollView resolve but nothing has
      // R.id.muteButton, the break leaves id equal to R.id.muteButton, and the error names that
      // view.
      id = R.id.muteButton;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.safetyTipsRecyclerView;
      RecyclerView safetyTipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (safetyTipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast still requires the root passed to
      // bind to be a LinearLayout.
      return new FragmentSafetyTipsBinding((LinearLayout) rootView, scrollToTopButton, contentScrollView, muteButton, playerView, headerText, safetyTipsRecyclerView, loadingView, backButton);
    }
    // Converts the failing id to its resource name so the exception identifies the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
