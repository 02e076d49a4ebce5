/*
 * Inflates or wraps the item_boost layout and exposes sixteen of its child views. These include a
 * boost button typed as a LinearLayout, a review button, two generic views named emptyState and
 * filledContent, and the avatar, name, age, distance and review views. bind resolves every child
 * in a fixed order and either returns a complete binding or throws naming the first absent id, so
 * a returned binding never holds a null field. The inflate overloads only create the tree and hand
 * it to bind; the root must be a LinearLayout.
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

/** View binding of the layout item_boost. */
public final class ItemBoostBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout card;

  /**
   * Typed as a LinearLayout even though it is named as a button, so only View and LinearLayout
   * methods are available on it.
   */
  public final LinearLayout boostButton;

  public final TextView boostText;

  public final ImageView boostIcon;

  public final Button reviewButton;

  /**
   * emptyState and filledContent are typed as plain View, so bind accepts any widget class for
   * those ids. Through these fields, callers can use only View methods such as setVisibility.
   */
  public final View emptyState;

  public final View filledContent;

  public final ConstraintLayout reviewLayout;

  public final ImageView avatar;

  public final TextView nameText;

  public final ImageView verifiedIcon;

  public final TextView ageText;

  public final ConstraintLayout distanceLayout;

  public final ImageView distanceIcon;

  public final TextView distanceText;

  public final TextView reviewText;

  private ItemBoostBinding(LinearLayout rootView, ConstraintLayout card, LinearLayout boostButton, TextView boostText, ImageView boostIcon, Button reviewButton, View emptyState, View filledContent, ConstraintLayout reviewLayout, ImageView avatar, TextView nameText, ImageView verifiedIcon, TextView ageText, ConstraintLayout distanceLayout, ImageView distanceIcon, TextView distanceText, TextView reviewText) {
    this.rootView = rootView;
    this.card = card;
    this.boostButton = boostButton;
    this.boostText = boostText;
    this.boostIcon = boostIcon;
    this.reviewButton = reviewButton;
    this.emptyState = emptyState;
    this.filledContent = filledContent;
    this.reviewLayout = reviewLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.verifiedIcon = verifiedIcon;
    this.ageText = ageText;
    this.distanceLayout = distanceLayout;
    this.distanceIcon = distanceIcon;
    this.distanceText = distanceText;
    this.reviewText = reviewText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBoostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off and adds the root to parent afterwards when asked, so the
   * returned binding always wraps the item_boost root itself. A true flag with a null parent
   * throws at addView.
   */
  public static ItemBoostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBoostBinding bind(View rootView) {
    int id;
    // If all sixteen lookups succeed, the block returns; a null result breaks out with id holding
    // that view's id.
    missingId: {
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.boostButton;
      LinearLayout boostButton = ViewBindings.findChildViewById(rootView, id);
      if (boostButton == null) {
        break missingId;
      }

      id = R.id.boostText;
      TextView boostText = ViewBindings.findChildViewById(rootView, id);
      if (boostText == null) {
        break missingId;
      }

      id = R.id.boostIcon;
      ImageView boostIcon = ViewBindings.findChildViewById(rootView, id);
      if (boostIcon == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      Button reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filledContent;
      View filledContent = ViewBindings.findChildViewById(rootView, id);
      if (filledContent == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      ConstraintLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      // The remaining lookups cover the avatar, name, verified icon, age, the distance group and
      // the review text, in that order. For example, if only distanceIcon is missing, every
      // earlier lookup succeeds and the exception names distanceIcon.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distanceIcon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up as a ClassCastException only after
      // all ids were found.
      return new ItemBoostBinding((LinearLayout) rootView, card, boostButton, boostText, boostIcon, reviewButton, emptyState, filledContent, reviewLayout, avatar, nameText, verifiedIcon, ageText, distanceLayout, distanceIcon, distanceText, reviewText);
    }
    // Converts the numeric id to its full resource name in package:id/name form, so the message
    // names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
