/*
 * Binds an inflated ConstraintLayout root to three LinearLayout panels through bind, the only
 * entry point. The panels are looked up left, centre, then right. The first one absent ends the
 * search with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class SplitSectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  private SplitSectionsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout centerPanel, @NonNull LinearLayout rightPanel) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitSectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each panel id is written to id before its search, so after a break id names the panel that
      // failed. If centerPanel is missing, rightPanel is never searched.
      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.centerPanel;
      LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three panels exist.
      return new SplitSectionsBinding((ConstraintLayout) rootView, leftPanel, centerPanel,
          rightPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
