/*
 * Binds the image_prompt_item layout, a LinearLayout root holding one required TextView. Both
 * inflate overloads end in bind, which throws if that view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout image_prompt_item. */
public final class ImagePromptItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView promptText;

  private ImagePromptItemBinding(LinearLayout rootView, TextView promptText) {
    this.rootView = rootView;
    this.promptText = promptText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImagePromptItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives the layout's own root; attachToParent true
   * requires a non-null parent.
   */
  public static ImagePromptItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_prompt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePromptItemBinding bind(View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds R.id.promptText for the error message.
      id = R.id.promptText;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ImagePromptItemBinding((LinearLayout) rootView, promptText);
    }
    // The message carries the resource name of the missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
