/*
 * Gives typed references to the fragment_hidden_contacts_list layout: a LinearLayout root with ten
 * required children. inflate creates the tree from the layout resource and calls bind. bind finds
 * each child in a fixed order, stops at the first absent ID and reports it by resource name
 * through a NullPointerException. When every ID is present, the private constructor stores the
 * references, so the public fields of a returned binding are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_hidden_contacts_list. */
public final class FragmentHiddenContactsListBinding implements ViewBinding {
  /**
   * Root given to bind, cast to LinearLayout only once all ten lookups have succeeded.
   */
  private final LinearLayout rootView;

  public final ImageView ivBack;

  public final Button btnOptions;

  public final RecyclerView rvContacts;

  public final EditText etSearch;

  public final CheckBox cbSelectAll;

  public final ImageView ivClear;

  public final TextView tvNoResults;

  public final Button btnHide;

  public final TextView tvEmpty;

  public final ConstraintLayout layoutProgress;

  /**
   * Order must match bind's call. ImageView, Button and TextView each appear twice, so swapping a
   * pair of the same type compiles but binds the wrong views.
   */
  private FragmentHiddenContactsListBinding(LinearLayout rootView, ImageView ivBack, Button btnOptions, RecyclerView rvContacts, EditText etSearch, CheckBox cbSelectAll, ImageView ivClear, TextView tvNoResults, Button btnHide, TextView tvEmpty, ConstraintLayout layoutProgress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnOptions = btnOptions;
    this.rvContacts = rvContacts;
    this.etSearch = etSearch;
    this.cbSelectAll = cbSelectAll;
    this.ivClear = ivClear;
    this.tvNoResults = tvNoResults;
    this.btnHide = btnHide;
    this.tvEmpty = tvEmpty;
    this.layoutProgress = layoutProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent supplying layout parameters.
   */
  public static FragmentHiddenContactsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so adding to the parent happens here. With attachToParent
   * true and a null parent, addView throws NullPointerException.
   */
  public static FragmentHiddenContactsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hidden_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search and left unchanged by a break. For example, if ivClear is
   * missing, the first five lookups succeed, the block exits at ivClear, and the message names
   * ivClear's resource.
   */
  public static FragmentHiddenContactsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      // findChildViewById looks only below the root, not at the root itself. Its result is cast to
      // ImageView, so another view class under this ID throws ClassCastException.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      Button btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.btnHide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null.
      return new FragmentHiddenContactsListBinding((LinearLayout) rootView, ivBack, btnOptions, rvContacts, etSearch, cbSelectAll, ivClear, tvNoResults, btnHide, tvEmpty, layoutProgress);
    }
    // Runs only after a break. It resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
