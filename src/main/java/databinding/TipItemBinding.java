package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout tip_item. */
public final class TipItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private TipItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TipItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TipItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TipItemBinding bind(View rootView) {
    return new TipItemBinding((LinearLayout) rootView);
  }
}
