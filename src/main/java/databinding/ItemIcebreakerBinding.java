/*
 * Binds the item_icebreaker layout, a LinearLayout root with one TextView. Unlike layouts that
 * check their ids, bind here performs the lookup without any presence check.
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

/** View binding of the layout item_icebreaker. */
public final class ItemIcebreakerBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * May be null: bind stores whatever the lookup returns, so a layout without this id gives a
   * binding with no text view.
   */
  public final TextView questionText;

  private ItemIcebreakerBinding(LinearLayout rootView, TextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemIcebreakerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root goes to bind; attachToParent true needs a
   * non-null parent.
   */
  public static ItemIcebreakerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icebreaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No missing-id check, so this never throws for an absent view; it throws ClassCastException
   * only if the root is not a LinearLayout or the view with this id is not a TextView.
   */
  public static ItemIcebreakerBinding bind(View rootView) {
    return new ItemIcebreakerBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.question_text));
  }
}
