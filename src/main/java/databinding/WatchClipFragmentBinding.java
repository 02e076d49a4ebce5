/*
 * Binds the watch_clip_fragment tree to its LinearLayout root, a back button, a mute control and a
 * media3 PlayerView. The inflate overloads create the tree and forward its root to bind. bind
 * resolves the three children in order and throws naming the first missing id, so a returned
 * binding has all three set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout watch_clip_fragment. */
public final class WatchClipFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  /**
   * Typed ImageView, not Button, so a Button with this id in the layout would fail the lookup with
   * ClassCastException.
   */
  public final ImageView muteButton;

  public final PlayerView videoView;

  private WatchClipFragmentBinding(LinearLayout rootView, Button backButton, ImageView muteButton, PlayerView videoView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.muteButton = muteButton;
    this.videoView = videoView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WatchClipFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and added manually only when attachToParent is true; a
   * null parent in that case throws NullPointerException.
   */
  public static WatchClipFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_clip_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WatchClipFragmentBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks, id is the
    // missing child's id; the order is backButton, muteButton, videoView.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new WatchClipFragmentBinding((LinearLayout) rootView, backButton, muteButton, videoView);
    }
    // Example: a layout with the back and mute buttons but no videoView gets here with id at
    // R.id.videoView, and its full resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
