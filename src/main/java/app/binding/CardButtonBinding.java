/*
 * Gives typed access to the card_button layout, whose root is a CardView. inflate builds the
 * layout and hands its root to bind. bind finds each child by id, stops at the first one that is
 * absent, and otherwise calls the private constructor. The root is exposed both through getRoot()
 * and as cardContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class CardButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final TextView titleText;

  private CardButtonBinding(@NonNull CardView rootView, @NonNull Button button,
      @NonNull CardView cardContainer, @NonNull View dividerView,
      @NonNull RelativeLayout relativeContent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.cardContainer = cardContainer;
    this.dividerView = dividerView;
    this.relativeContent = relativeContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so that inflate returns the layout's own root,
    // which bind needs, rather than the parent. Attachment is then done by hand. parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardButtonBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The card is the root itself, and findChildViewById never matches the root, so it is cast
      // instead of looked up. A root that is not a CardView throws ClassCastException here, right
      // after the button lookup.
      CardView cardContainer = (CardView) rootView;

      // dividerView is filled from R.id.photoImage and typed only as View, so any kind of view
      // under that id passes this check.
      id = R.id.photoImage;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.relativeContent;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and cardContainer receive the same object.
      return new CardButtonBinding((CardView) rootView, button, cardContainer, dividerView,
          relativeContent, titleText);
    }
    // id still holds the id of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
