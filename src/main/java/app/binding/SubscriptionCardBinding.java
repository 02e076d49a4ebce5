/*
 * Gives typed access to the subscription_card layout. Either inflate method creates it, and bind
 * finds three required children beneath a LinearLayout root: an icon, a title and a
 * ConstraintLayout background. The first child that is missing stops binding with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout subscription_card. */
public final class SubscriptionCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView subscriptionIcon;

  public final TextView subTitle;

  public final ConstraintLayout cardBackground;

  private SubscriptionCardBinding(LinearLayout rootView, ImageView subscriptionIcon, TextView subTitle, ConstraintLayout cardBackground) {
    this.rootView = rootView;
    this.subscriptionIcon = subscriptionIcon;
    this.subTitle = subTitle;
    this.cardBackground = cardBackground;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubscriptionCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching happens through addView, and
   * attachToParent true with a null parent throws NullPointerException there.
   */
  public static SubscriptionCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscriptionCardBinding bind(View rootView) {
    int id;
    // id is set before each of the three lookups, so after a break it names the view that failed.
    // If only cardBackground is absent, the first two lookups succeed and the message names
    // cardBackground.
    missingId: {
      id = R.id.subscriptionIcon;
      ImageView subscriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionIcon == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      ConstraintLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      return new SubscriptionCardBinding((LinearLayout) rootView, subscriptionIcon, subTitle, cardBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
