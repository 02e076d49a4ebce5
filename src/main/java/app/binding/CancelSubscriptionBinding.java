/*
 * Holds typed references to the eight required children of the cancel_subscription layout under
 * its LinearLayout root. The inflate overloads build the view tree and hand it to bind. bind looks
 * the children up in a fixed order and builds the binding only when each one is found; otherwise
 * it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout cancel_subscription. */
public final class CancelSubscriptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as are cancelledView and cancellingView, so any view class in the layout
   * satisfies the lookup.
   */
  public final View loadingView;

  public final TextView messageText;

  public final View cancelledView;

  public final Button keepButton;

  public final Button cancelButton;

  public final ImageView imageView;

  public final View cancellingView;

  public final TextView titleText;

  private CancelSubscriptionBinding(LinearLayout rootView, View loadingView, TextView messageText, View cancelledView, Button keepButton, Button cancelButton, ImageView imageView, View cancellingView, TextView titleText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.messageText = messageText;
    this.cancelledView = cancelledView;
    this.keepButton = keepButton;
    this.cancelButton = cancelButton;
    this.imageView = imageView;
    this.cancellingView = cancellingView;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CancelSubscriptionBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means no parent generates layout params for the inflated root.
    return inflate(inflater, null, false);
  }

  public static CancelSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so when a lookup returns null and control breaks out of the
   * block, id still names that child. For example, with loadingView and messageText present but
   * cancelledView absent, the message names cancelledView.
   */
  public static CancelSubscriptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.cancelledView;
      View cancelledView = ViewBindings.findChildViewById(rootView, id);
      if (cancelledView == null) {
        break missingId;
      }

      id = R.id.keepButton;
      Button keepButton = ViewBindings.findChildViewById(rootView, id);
      if (keepButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cancellingView;
      View cancellingView = ViewBindings.findChildViewById(rootView, id);
      if (cancellingView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every public field is non-null here; the
      // root cast needs a LinearLayout.
      return new CancelSubscriptionBinding((LinearLayout) rootView, loadingView, messageText, cancelledView, keepButton, cancelButton, imageView, cancellingView, titleText);
    }
    // The resource name is resolved only on failure, to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
