package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout stats_panel. */
public final class StatsPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  private StatsPanelBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatsPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatsPanelBinding bind(View rootView) {
    return new StatsPanelBinding((LinearLayout) rootView);
  }
}
