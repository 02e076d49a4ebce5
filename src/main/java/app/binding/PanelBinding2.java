package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout panel2. */
public final class PanelBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  private PanelBinding2(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PanelBinding2 bind(View rootView) {
    return new PanelBinding2((LinearLayout) rootView);
  }
}
