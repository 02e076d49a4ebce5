/*
 * Gives typed references to the fragment_new_payment layout: a LinearLayout root with twenty-six
 * required children. Three of those children are wrapped in nested PlanOptionBinding objects
 * rather than stored as views. inflate builds the tree from the layout resource and calls bind.
 * bind resolves each ID in a fixed order and binds each plan option as soon as its view is found.
 * It stops at the first absent ID with a NullPointerException that names that resource. Only a
 * full set of lookups reaches the private constructor, so the fields of a returned binding are
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_new_payment: the older payment page's tabs, duration options, member card and perks. */
public final class FragmentNewPaymentBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout only after all child lookups and nested bindings
   * succeed.
   */
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  /**
   * Declared as View, so whatever class carries this ID is accepted, and callers need a cast for
   * widget-specific calls.
   */
  public final View backButton;

  public final View closeButton;

  public final View headerBackground;

  public final ImageView profileImage;

  public final ImageView badgeImage;

  public final ImageView badgeBackground;

  public final View plusBanner;

  public final View premiumBanner;

  public final View conciergeBanner;

  public final TextView plusTab;

  public final TextView premiumTab;

  public final TextView conciergeTab;

  public final View planSelectorLayout;

  public final View plansLayout;

  /**
   * Nested bindings created from the views with IDs firstPlanOption, secondPlanOption and
   * thirdPlanOption, in that order.
   */
  public final PlanOptionBinding firstPlanOption;

  public final PlanOptionBinding secondPlanOption;

  public final PlanOptionBinding thirdPlanOption;

  public final View memberLayout;

  public final TextView memberTitle;

  public final TextView memberSubtitle;

  public final RecyclerView perksList;

  public final RecyclerView memberPerksList;

  public final TextView termsText;

  public final View bottomLayout;

  /**
   * Typed as TextView, so the view with ID ctaButton must be a TextView or a subclass of it.
   */
  public final TextView ctaButton;

  /**
   * Order must match bind's call exactly. Ten parameters are plain Views, three are
   * PlanOptionBindings, two are RecyclerViews and several are TextViews or ImageViews, so swapping
   * any two of the same type compiles but misbinds.
   */
  private FragmentNewPaymentBinding(LinearLayout rootView, ProgressBar progressBar, View backButton, View closeButton, View headerBackground, ImageView profileImage, ImageView badgeImage, ImageView badgeBackground, View plusBanner, View premiumBanner, View conciergeBanner, TextView plusTab, TextView premiumTab, TextView conciergeTab, View planSelectorLayout, View plansLayout, PlanOptionBinding firstPlanOption, PlanOptionBinding secondPlanOption, PlanOptionBinding thirdPlanOption, View memberLayout, TextView memberTitle, TextView memberSubtitle, RecyclerView perksList, RecyclerView memberPerksList, TextView termsText, View bottomLayout, TextView ctaButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.headerBackground = headerBackground;
    this.profileImage = profileImage;
    this.badgeImage = badgeImage;
    this.badgeBackground = badgeBackground;
    this.plusBanner = plusBanner;
    this.premiumBanner = premiumBanner;
    this.conciergeBanner = conciergeBanner;
    this.plusTab = plusTab;
    this.premiumTab = premiumTab;
    this.conciergeTab = conciergeTab;
    this.planSelectorLayout = planSelectorLayout;
    this.plansLayout = plansLayout;
    this.firstPlanOption = firstPlanOption;
    this.secondPlanOption = secondPlanOption;
    this.thirdPlanOption = thirdPlanOption;
    this.memberLayout = memberLayout;
    this.memberTitle = memberTitle;
    this.memberSubtitle = memberSubtitle;
    this.perksList = perksList;
    this.memberPerksList = memberPerksList;
    this.termsText = termsText;
    this.bottomLayout = bottomLayout;
    this.ctaButton = ctaButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout parameters apply.
   */
  public static FragmentNewPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here. With attachToParent true, the root is added by addView,
   * which needs a non-null parent.
   */
  public static FragmentNewPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before every search, so after a break it holds the first missing ID. For example, if
   * secondPlanOption is absent, the first plan option has already been bound, the message names
   * secondPlanOption's resource, and memberLayout and later IDs are never checked.
   */
  public static FragmentNewPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      // findChildViewById searches only below the root, not the root itself. Its result is cast to
      // ProgressBar, so a view of another class under this ID throws ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badgeBackground;
      ImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }

      id = R.id.plusBanner;
      View plusBanner = ViewBindings.findChildViewById(rootView, id);
      if (plusBanner == null) {
        break missingId;
      }

      id = R.id.premiumBanner;
      View premiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (premiumBanner == null) {
        break missingId;
      }

      id = R.id.conciergeBanner;
      View conciergeBanner = ViewBindings.findChildViewById(rootView, id);
      if (conciergeBanner == null) {
        break missingId;
      }

      id = R.id.plusTab;
      TextView plusTab = ViewBindings.findChildViewById(rootView, id);
      if (plusTab == null) {
        break missingId;
      }

      id = R.id.premiumTab;
      TextView premiumTab = ViewBindings.findChildViewById(rootView, id);
      if (premiumTab == null) {
        break missingId;
      }

      id = R.id.conciergeTab;
      TextView conciergeTab = ViewBindings.findChildViewById(rootView, id);
      if (conciergeTab == null) {
        break missingId;
      }

      id = R.id.planSelectorLayout;
      View planSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (planSelectorLayout == null) {
        break missingId;
      }

      id = R.id.plansLayout;
      View plansLayout = ViewBindings.findChildViewById(rootView, id);
      if (plansLayout == null) {
        break missingId;
      }

      id = R.id.firstPlanOption;
      // Looked up as a plain View first, so the null check happens before any nested binding is
      // attempted.
      View firstPlanOptionView = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanOptionView == null) {
        break missingId;
      }
      // Bound right away, so anything PlanOptionBinding.bind throws surfaces before the later
      // lookups run.
      PlanOptionBinding firstPlanOption = PlanOptionBinding.bind(firstPlanOptionView);

      id = R.id.secondPlanOption;
      View secondPlanOptionView = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanOptionView == null) {
        break missingId;
      }
      PlanOptionBinding secondPlanOption = PlanOptionBinding.bind(secondPlanOptionView);

      id = R.id.thirdPlanOption;
      View thirdPlanOptionView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlanOptionView == null) {
        break missingId;
      }
      PlanOptionBinding thirdPlanOption = PlanOptionBinding.bind(thirdPlanOptionView);

      id = R.id.memberLayout;
      View memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.memberTitle;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.memberSubtitle;
      TextView memberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (memberSubtitle == null) {
        break missingId;
      }

      id = R.id.perksList;
      RecyclerView perksList = ViewBindings.findChildViewById(rootView, id);
      if (perksList == null) {
        break missingId;
      }

      id = R.id.memberPerksList;
      RecyclerView memberPerksList = ViewBindings.findChildViewById(rootView, id);
      if (memberPerksList == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null views and all three plan
      // options were bound.
      return new FragmentNewPaymentBinding((LinearLayout) rootView, progressBar, backButton, closeButton, headerBackground, profileImage, badgeImage, badgeBackground, plusBanner, premiumBanner, conciergeBanner, plusTab, premiumTab, conciergeTab, planSelectorLayout, plansLayout, firstPlanOption, secondPlanOption, thirdPlanOption, memberLayout, memberTitle, memberSubtitle, perksList, memberPerksList, termsText, bottomLayout, ctaButton);
    }
    // Runs only after a break. It converts id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
