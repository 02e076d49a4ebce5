package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of an included layout. */
public final class StatsPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  private StatsPanelBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatsPanelBinding bind(View rootView) {
    return new StatsPanelBinding((LinearLayout) rootView);
  }
}
