/*
 * Inflates or wraps the preferences screen and keeps typed references to its back and reset
 * buttons, progress bar and list. Callers normally use inflate, which hands the new tree to bind;
 * bind resolves the four children once, so later code reads fields instead of searching the
 * hierarchy again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout preferences_fragment. */
public final class PreferencesFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  public final Button resetButton;

  public final ProgressBar progressBar;

  public final RecyclerView preferencesList;

  private PreferencesFragmentBinding(LinearLayout rootView, Button backButton, Button resetButton, ProgressBar progressBar, RecyclerView preferencesList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.resetButton = resetButton;
    this.progressBar = progressBar;
    this.preferencesList = preferencesList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  public static PreferencesFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferencesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching so the failure path can report it; the order
   * backButton, resetButton, progressBar, preferencesList decides which name appears when several
   * views are missing.
   */
  public static PreferencesFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.preferencesList;
      RecyclerView preferencesList = ViewBindings.findChildViewById(rootView, id);
      if (preferencesList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than a missing-view error, even though all four children were found.
      return new PreferencesFragmentBinding((LinearLayout) rootView, backButton, resetButton, progressBar, preferencesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
