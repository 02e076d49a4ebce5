/*
 * Wraps a FrameLayout root and its one required LinearLayout child, which has ID contentRow2. bind
 * is the only way to get an instance, and it throws with that ID's name when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentRow;

  private FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentRow) {
    this.rootView = rootView;
    this.contentRow = contentRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by ID.
    int id;
    // On a failed lookup, the break skips the return, and the code after the block turns id into a
    // resource name for the message.
    missingId: {
      id = R.id.contentRow2;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise;
      // this happens only after the child was found.
      return new FrameContainerBinding((FrameLayout) rootView, contentRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
