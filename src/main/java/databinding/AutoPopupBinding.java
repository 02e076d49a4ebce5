/*
 * Binds the auto_popup layout's continue button, list and progress bar to typed fields. Both
 * inflate paths build the view tree and hand it to bind, which finds each required child by id and
 * stops at the first one absent, so the private constructor only runs once all three are found and
 * no field of a returned instance is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout auto_popup. */
public final class AutoPopupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button continueButton;

  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  private AutoPopupBinding(LinearLayout rootView, Button continueButton, RecyclerView recyclerView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AutoPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters and never attaches the root itself; when
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  public static AutoPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutoPopupBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view just searched, so the
    // message below names the first missing view in lookup order.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new AutoPopupBinding((LinearLayout) rootView, continueButton, recyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
