/*
 * Gives typed references to the fragment_image_prompt_list layout: a LinearLayout root with a
 * required button and recycler view. inflate builds the tree from the layout resource and calls
 * bind. bind checks both IDs, then constructs the binding, or throws a NullPointerException that
 * names the first missing resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_image_prompt_list. */
public final class FragmentImagePromptListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button closeButton;

  public final RecyclerView recyclerView;

  private FragmentImagePromptListBinding(LinearLayout rootView, Button closeButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentImagePromptListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  public static FragmentImagePromptListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_prompt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * closeButton is checked before recyclerView. If both are absent, the message names
   * closeButton's resource.
   */
  public static FragmentImagePromptListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentImagePromptListBinding((LinearLayout) rootView, closeButton, recyclerView);
    }
    // Runs only when a lookup failed. id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
