/*
 * Binds fragment_payment_w4, whose binding holds only its root. bind() checks no child views and
 * only casts the root to LinearLayout, so its one way to fail is a root of another type, which
 * throws ClassCastException.
 */
package w4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_payment_w4. */
public final class FragmentPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  private FragmentPaymentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is inflated unattached and then
   * added with addView.
   */
  public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_w4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentBinding bind(View rootView) {
    return new FragmentPaymentBinding((LinearLayout) rootView);
  }
}
