/*
 * Binds the card layout. The inflate overloads build the view tree, and bind finds its five
 * required children under the LinearLayout root in a fixed order and stores them as public final
 * fields. A missing child aborts binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout card. */
public final class CardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView captionText;

  public final TextView footerText;

  public final ImageView imageView;

  public final Button actionButton;

  /**
   * The card container is a ConstraintLayout found below the root, so it is a different view from
   * rootView.
   */
  public final ConstraintLayout cardView;

  private CardBinding(LinearLayout rootView, TextView captionText, TextView footerText, ImageView imageView, Button actionButton, ConstraintLayout cardView) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.footerText = footerText;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.cardView = cardView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the view is added to parent afterwards only when
   * attachToParent is set, and that case needs a non-null parent.
   */
  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. If both footerText and cardView are missing,
   * footerText is named, because the block exits at the first null.
   */
  public static CardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws if bind is handed a view of another class.
      return new CardBinding((LinearLayout) rootView, captionText, footerText, imageView, actionButton, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
