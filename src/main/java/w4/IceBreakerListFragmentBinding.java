/*
 * Binds ice_breaker_list_fragment. inflate() builds the view tree, and bind() looks up the
 * recycler view, the question text and the back button under the LinearLayout root. The binding is
 * built only when all three are found. A missing one ends bind() with a NullPointerException
 * naming its ID.
 */
package w4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout ice_breaker_list_fragment. */
public final class IceBreakerListFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView questionText;

  public final Button backButton;

  private IceBreakerListFragmentBinding(LinearLayout rootView, RecyclerView recyclerView, TextView questionText, Button backButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.questionText = questionText;
    this.backButton = backButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IceBreakerListFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The root is inflated unattached and then added
   * with addView.
   */
  public static IceBreakerListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ice_breaker_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IceBreakerListFragmentBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so at a break it names the missing view. The lookups run
    // recyclerView, questionText, backButton, and only the first missing one is reported, even
    // when later ones are missing too.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new IceBreakerListFragmentBinding((LinearLayout) rootView, recyclerView, questionText, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
