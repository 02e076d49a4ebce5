/*
 * Collects the menu layout's views into one object: a back button, a progress bar, seven
 * IncludeItemBinding rows, two ImageTextItemBinding cards, three PlanCardBinding cards and two
 * divider views. inflate creates the view tree and hands its root to bind, which walks sixteen ids
 * in a fixed order. For the twelve ids that mark included sub-layouts, bind passes the found view
 * to the matching nested binding's bind, so callers reach that layout's inner views through one
 * field. An absent id stops the walk and throws with that id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ImageTextItemBinding;
import app.binding.IncludeItemBinding;
import com.dalvonex.app.R;

/** View binding of the layout menu: its rows (include_item), boost and comments cards (image_text_item) and plan cards (plan_card). */
public final class MenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button backButton;

  public final ProgressBar progressBar;

  /**
   * Nested binding for the row found under the preferences id; the six fields after it follow the
   * same pattern, each with its own id.
   */
  public final IncludeItemBinding preferences;

  public final IncludeItemBinding yourLikes;

  public final IncludeItemBinding recentlyPassed;

  public final IncludeItemBinding loveStories;

  public final IncludeItemBinding instagramText;

  public final IncludeItemBinding safetyTips;

  public final IncludeItemBinding helpCenter;

  public final ImageTextItemBinding boostCard;

  public final PlanCardBinding plusCard;

  public final PlanCardBinding premiumCard;

  public final PlanCardBinding conciergeCard;

  public final ImageTextItemBinding commentsCard;

  /**
   * Plain View references with no nested binding; bind only checks that they exist.
   */
  public final View premiumDivider;

  public final View plusDivider;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private MenuBinding(LinearLayout rootView, Button backButton, ProgressBar progressBar, IncludeItemBinding preferences, IncludeItemBinding yourLikes, IncludeItemBinding recentlyPassed, IncludeItemBinding loveStories, IncludeItemBinding instagramText, IncludeItemBinding safetyTips, IncludeItemBinding helpCenter, ImageTextItemBinding boostCard, PlanCardBinding plusCard, PlanCardBinding premiumCard, PlanCardBinding conciergeCard, ImageTextItemBinding commentsCard, View premiumDivider, View plusDivider) {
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

  /**
   * The root is inflated before any lookup, so a layout that lacks one of the sixteen ids is
   * detected only in bind, after inflation.
   */
  public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id, searches, and breaks out on null; a second missing id is never reached, so
   * fixing the reported one may reveal the next.
   */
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
      // Looked up as a plain View because it is the root of an included layout; its own children
      // are resolved in the next step.
      View preferencesView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed null.
      IncludeItemBinding preferences = IncludeItemBinding.bind(preferencesView);

      id = R.id.yourLikes;
      View yourLikesView = ViewBindings.findChildViewById(rootView, id);
      if (yourLikesView == null) {
        break missingId;
      }
      IncludeItemBinding yourLikes = IncludeItemBinding.bind(yourLikesView);

      id = R.id.recentlyPassed;
      View recentlyPassedView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPassedView == null) {
        break missingId;
      }
      IncludeItemBinding recentlyPassed = IncludeItemBinding.bind(recentlyPassedView);

      id = R.id.loveStories;
      View loveStoriesView = ViewBindings.findChildViewById(rootView, id);
      if (loveStoriesView == null) {
        break missingId;
      }
      IncludeItemBinding loveStories = IncludeItemBinding.bind(loveStoriesView);

      id = R.id.instagramText;
      View instagramTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramTextView == null) {
        break missingId;
      }
      IncludeItemBinding instagramText = IncludeItemBinding.bind(instagramTextView);

      id = R.id.safetyTips;
      View safetyTipsView = ViewBindings.findChildViewById(rootView, id);
      if (safetyTipsView == null) {
        break missingId;
      }
      IncludeItemBinding safetyTips = IncludeItemBinding.bind(safetyTipsView);

      id = R.id.helpCenter;
      View helpCenterView = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterView == null) {
        break missingId;
      }
      IncludeItemBinding helpCenter = IncludeItemBinding.bind(helpCenterView);

      id = R.id.boostCard;
      View boostCardView = ViewBindings.findChildViewById(rootView, id);
      if (boostCardView == null) {
        break missingId;
      }
      ImageTextItemBinding boostCard = ImageTextItemBinding.bind(boostCardView);

      id = R.id.plusCard;
      View plusCardView = ViewBindings.findChildViewById(rootView, id);
      if (plusCardView == null) {
        break missingId;
      }
      // plusCard, premiumCard and conciergeCard each get a separate PlanCardBinding, built from
      // the view found under their own id.
      PlanCardBinding plusCard = PlanCardBinding.bind(plusCardView);

      id = R.id.premiumCard;
      View premiumCardView = ViewBindings.findChildViewById(rootView, id);
      if (premiumCardView == null) {
        break missingId;
      }
      PlanCardBinding premiumCard = PlanCardBinding.bind(premiumCardView);

      id = R.id.conciergeCard;
      View conciergeCardView = ViewBindings.findChildViewById(rootView, id);
      if (conciergeCardView == null) {
        break missingId;
      }
      PlanCardBinding conciergeCard = PlanCardBinding.bind(conciergeCardView);

      id = R.id.commentsCard;
      View commentsCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentsCardView == null) {
        break missingId;
      }
      ImageTextItemBinding commentsCard = ImageTextItemBinding.bind(commentsCardView);

      // The two dividers come last, so they are checked only after every nested binding has been
      // built; a missing divider still discards all bindings made so far and throws.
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

      // Sixteen children plus the cast root go to the constructor in the same order as its
      // parameters.
      return new MenuBinding((LinearLayout) rootView, backButton, progressBar, preferences, yourLikes, recentlyPassed, loveStories, instagramText, safetyTips, helpCenter, boostCard, plusCard, premiumCard, conciergeCard, commentsCard, premiumDivider, plusDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
