package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout included_row. */
public final class IncludedRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  private IncludedRowBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludedRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludedRowBinding bind(View rootView) {
    return new IncludedRowBinding((LinearLayout) rootView);
  }
}
