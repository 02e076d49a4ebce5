/*
 * Binds the fragment_multi_field_selector layout: message and subtext TextViews, two field
 * TextViews, a continue ImageView and two RecyclerViews under a LinearLayout root. inflate builds
 * the tree, and bind finds the seven children in a fixed order. bind throws a NullPointerException
 * naming the first absent child, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_multi_field_selector. */
public final class FragmentMultiFieldSelectorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtMessage;

  public final TextView txtSubText;

  public final TextView field1;

  public final TextView field2;

  /**
   * The continue control is an ImageView, not a Button; the binding sets no click handling on it.
   */
  public final ImageView btnContinue;

  /**
   * Both RecyclerViews are returned without any adapter or layout manager set by the binding.
   */
  public final RecyclerView rvList1;

  public final RecyclerView rvList2;

  private FragmentMultiFieldSelectorBinding(LinearLayout rootView, TextView txtMessage, TextView txtSubText, TextView field1, TextView field2, ImageView btnContinue, RecyclerView rvList1, RecyclerView rvList2) {
    this.rootView = rootView;
    this.txtMessage = txtMessage;
    this.txtSubText = txtSubText;
    this.field1 = field1;
    this.field2 = field2;
    this.btnContinue = btnContinue;
    this.rvList1 = rvList1;
    this.rvList2 = rvList2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is inflated without layout params from any parent.
   */
  public static FragmentMultiFieldSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent.addView runs only when attachToParent is true, which therefore requires a non-null
   * parent; inflation itself never attaches.
   */
  public static FragmentMultiFieldSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_field_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so on a null result the failure path names that child. If field1
   * and rvList2 are both missing, field1 is reported: it comes third in order, and the block exits
   * there.
   */
  public static FragmentMultiFieldSelectorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSubText;
      TextView txtSubText = ViewBindings.findChildViewById(rootView, id);
      if (txtSubText == null) {
        break missingId;
      }

      id = R.id.field1;
      TextView field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.field2;
      TextView field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      ImageView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rvList1;
      RecyclerView rvList1 = ViewBindings.findChildViewById(rootView, id);
      if (rvList1 == null) {
        break missingId;
      }

      id = R.id.rvList2;
      RecyclerView rvList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvList2 == null) {
        break missingId;
      }

      // Reached only with all seven children found; the root cast needs a LinearLayout.
      return new FragmentMultiFieldSelectorBinding((LinearLayout) rootView, txtMessage, txtSubText, field1, field2, btnContinue, rvList1, rvList2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
