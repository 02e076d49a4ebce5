package w4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout ice_breaker_item. */
public final class IceBreakerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private IceBreakerItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IceBreakerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IceBreakerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ice_breaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IceBreakerItemBinding bind(View rootView) {
    return new IceBreakerItemBinding((LinearLayout) rootView);
  }
}
