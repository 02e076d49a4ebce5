/*
 * Binds ice_breaker_item: a LinearLayout root holding one required TextView. inflate() builds the
 * view tree and hands it to bind(), which is where a missing view is caught.
 */
package w4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout ice_breaker_item. */
public final class IceBreakerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView questionText;

  private IceBreakerItemBinding(LinearLayout rootView, TextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IceBreakerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IceBreakerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ice_breaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view, bind() checks it directly instead of through a labeled block. A
   * null lookup throws a NullPointerException naming R.id.questionText, and a root that is not a
   * LinearLayout fails at the cast.
   */
  public static IceBreakerItemBinding bind(View rootView) {
    TextView questionText = ViewBindings.findChildViewById(rootView, R.id.questionText);
    if (questionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.questionText));
    }
    return new IceBreakerItemBinding((LinearLayout) rootView, questionText);
  }
}
