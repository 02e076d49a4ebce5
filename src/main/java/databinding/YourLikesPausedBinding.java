/*
 * Inflates the your_likes_paused layout and keeps typed references to its root and its one button,
 * btnUnpause. Both inflate overloads inflate the view without attaching it, add the root to the
 * parent themselves when asked, and then hand the view to bind. bind looks up btnUnpause by id and
 * throws if the layout lacks it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout your_likes_paused. */
public final class YourLikesPausedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnUnpause;

  private YourLikesPausedBinding(ConstraintLayout rootView, Button btnUnpause) {
    this.rootView = rootView;
    this.btnUnpause = btnUnpause;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static YourLikesPausedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static YourLikesPausedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false even when attachToParent is true, and is added
    // with addView afterwards, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.your_likes_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YourLikesPausedBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the single error path below, so reaching
    // the return means the button was found.
    missingId: {
      id = R.id.btnUnpause;
      Button btnUnpause = ViewBindings.findChildViewById(rootView, id);
      if (btnUnpause == null) {
        break missingId;
      }

      return new YourLikesPausedBinding((ConstraintLayout) rootView, btnUnpause);
    }
    // This is reached only when the lookup failed; id still holds that view's id, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
