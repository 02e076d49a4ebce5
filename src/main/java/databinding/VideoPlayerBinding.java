/*
 * Binds the video_player_databinding tree to its LinearLayout root and one media3 PlayerView. The
 * inflate overloads build the tree and pass its root to bind. bind finds the player view by id and
 * throws naming that id if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout video_player_databinding. */
public final class VideoPlayerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PlayerView playerView;

  private VideoPlayerBinding(LinearLayout rootView, PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view only when attachToParent is true; parent must then be
   * non-null.
   */
  public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_databinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerBinding bind(View rootView) {
    int id;
    // A single lookup, so a break here always leaves id at R.id.playerView.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast happens after the lookup; a non-LinearLayout root throws ClassCastException.
      return new VideoPlayerBinding((LinearLayout) rootView, playerView);
    }
    // The exception message carries the full resource name of playerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
