package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout menu. */
public final class MenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  public final ProgressBar progressBar;

  public final View preferences;

  public final View yourLikes;

  public final View recentlyPassed;

  public final View loveStories;

  public final TextView instagramText;

  public final View safetyTips;

  public final View helpCenter;

  public final ConstraintLayout boostCard;

  public final ConstraintLayout plusCard;

  public final ConstraintLayout premiumCard;

  public final ConstraintLayout conciergeCard;

  public final ConstraintLayout commentsCard;

  public final View premiumDivider;

  public final View plusDivider;

  private MenuBinding(LinearLayout rootView, Button backButton, ProgressBar progressBar, View preferences, View yourLikes, View recentlyPassed, View loveStories, TextView instagramText, View safetyTips, View helpCenter, ConstraintLayout boostCard, ConstraintLayout plusCard, ConstraintLayout premiumCard, ConstraintLayout conciergeCard, ConstraintLayout commentsCard, View premiumDivider, View plusDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.preferences = preferences;
    this.yourLikes = yourLikes;
    this.recentlyPassed = recentlyPassed;
    this.loveStories = loveStories;
    this.instagramText = instagramText;
    this.safetyTips = safetyTips;
    this.helpCenter = helpCenter;
    this.boostCard = boostCard;
    this.plusCard = plusCard;
    this.premiumCard = premiumCard;
    this.conciergeCard = conciergeCard;
    this.commentsCard = commentsCard;
    this.premiumDivider = premiumDivider;
    this.plusDivider = plusDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.preferences;
      View preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }

      id = R.id.yourLikes;
      View yourLikes = ViewBindings.findChildViewById(rootView, id);
      if (yourLikes == null) {
        break missingId;
      }

      id = R.id.recentlyPassed;
      View recentlyPassed = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPassed == null) {
        break missingId;
      }

      id = R.id.loveStories;
      View loveStories = ViewBindings.findChildViewById(rootView, id);
      if (loveStories == null) {
        break missingId;
      }

      id = R.id.instagramText;
      TextView instagramText = ViewBindings.findChildViewById(rootView, id);
      if (instagramText == null) {
        break missingId;
      }

      id = R.id.safetyTips;
      View safetyTips = ViewBindings.findChildViewById(rootView, id);
      if (safetyTips == null) {
        break missingId;
      }

      id = R.id.helpCenter;
      View helpCenter = ViewBindings.findChildViewById(rootView, id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.boostCard;
      ConstraintLayout boostCard = ViewBindings.findChildViewById(rootView, id);
      if (boostCard == null) {
        break missingId;
      }

      id = R.id.plusCard;
      ConstraintLayout plusCard = ViewBindings.findChildViewById(rootView, id);
      if (plusCard == null) {
        break missingId;
      }

      id = R.id.premiumCard;
      ConstraintLayout premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.conciergeCard;
      ConstraintLayout conciergeCard = ViewBindings.findChildViewById(rootView, id);
      if (conciergeCard == null) {
        break missingId;
      }

      id = R.id.commentsCard;
      ConstraintLayout commentsCard = ViewBindings.findChildViewById(rootView, id);
      if (commentsCard == null) {
        break missingId;
      }

      id = R.id.premiumDivider;
      View premiumDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumDivider == null) {
        break missingId;
      }

      id = R.id.plusDivider;
      View plusDivider = ViewBindings.findChildViewById(rootView, id);
      if (plusDivider == null) {
        break missingId;
      }

      return new MenuBinding((LinearLayout) rootView, backButton, progressBar, preferences, yourLikes, recentlyPassed, loveStories, instagramText, safetyTips, helpCenter, boostCard, plusCard, premiumCard, conciergeCard, commentsCard, premiumDivider, plusDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
