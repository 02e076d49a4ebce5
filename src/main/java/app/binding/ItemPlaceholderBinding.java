package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout item_placeholder. */
public final class ItemPlaceholderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout card;

  public final Button boostButton;

  public final TextView boostText;

  public final ImageView boostIcon;

  public final Button reviewButton;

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

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView statusText;

  public final TextView secondText;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout containerLayout;

  public final ImageView secondImage;

  public final TextView firstText;

  public final ImageView thirdImage;

  public final RelativeLayout relativeLayout;

  public final ImageView iconImage;

  public final ConstraintLayout firstLayout;

  public final ImageView arrowImage;

  private ItemPlaceholderBinding(LinearLayout rootView, ConstraintLayout card, Button boostButton, TextView boostText, ImageView boostIcon, Button reviewButton, View emptyState, View filledContent, ConstraintLayout reviewLayout, ImageView avatar, TextView nameText, ImageView verifiedIcon, TextView ageText, ConstraintLayout distanceLayout, ImageView distanceIcon, TextView distanceText, TextView reviewText, TextView subtitleText, TextView titleText, TextView statusText, TextView secondText, ConstraintLayout footerLayout, ConstraintLayout containerLayout, ImageView secondImage, TextView firstText, ImageView thirdImage, RelativeLayout relativeLayout, ImageView iconImage, ConstraintLayout firstLayout, ImageView arrowImage) {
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
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.secondText = secondText;
    this.footerLayout = footerLayout;
    this.containerLayout = containerLayout;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.thirdImage = thirdImage;
    this.relativeLayout = relativeLayout;
    this.iconImage = iconImage;
    this.firstLayout = firstLayout;
    this.arrowImage = arrowImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.boostButton;
      Button boostButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      return new ItemPlaceholderBinding((LinearLayout) rootView, card, boostButton, boostText, boostIcon, reviewButton, emptyState, filledContent, reviewLayout, avatar, nameText, verifiedIcon, ageText, distanceLayout, distanceIcon, distanceText, reviewText, subtitleText, titleText, statusText, secondText, footerLayout, containerLayout, secondImage, firstText, thirdImage, relativeLayout, iconImage, firstLayout, arrowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
