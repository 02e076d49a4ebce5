package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.dalvonex.app.R;

/** View binding of the layout option_item. */
public final class OptionItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private OptionItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionItemBinding bind(View rootView) {
    return new OptionItemBinding((LinearLayout) rootView);
  }
}
