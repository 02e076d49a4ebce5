/*
 * Holds direct references to every required view of the payment layout, including nested bindings
 * for repeated included blocks: nine row bindings, six card bindings and nine tab bindings.
 * Creation flows from either inflate overload into bind. bind resolves each ID in declaration
 * order, wraps included subtrees with their own binding's bind, and passes everything by position
 * to the private constructor. Any missing ID stops the walk and raises a NullPointerException
 * naming that ID, so a constructed instance never holds a null field. Callers then read the public
 * final fields; nothing here sets listeners, text or adapters.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of the layout fragment_payment. */
public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to LinearLayout, so a tree whose top view is
   * another type fails there.
   */
  private final LinearLayout rootView;

  /**
   * rlPlans is the only RelativeLayout field; changing that view's type in the layout requires
   * changing this field and the matching local in bind.
   */
  public final RelativeLayout rlPlans;

  /**
   * This field and the other ll containers are typed LinearLayout and come from single lookups
   * with no nested binding; a layout change to another ViewGroup type must change the field type
   * too.
   */
  public final LinearLayout llHeader;

  public final LinearLayout llFeatures;

  public final TextView tvLeftLink;

  public final TextView tvRightLink;

  /**
   * llMemberInfo, llContinue and llMemberActions are required like every other view; bind makes no
   * distinction between views a screen shows and views it hides.
   */
  public final LinearLayout llMemberInfo;

  public final LinearLayout llContinue;

  public final LinearLayout llMemberActions;

  public final LinearLayout llExtras;

  public final LinearLayout llPlans;

  public final LinearLayout llTopBanner;

  /**
   * llSubscribedSecond and llSubscribedFirst are separate IDs declared out of numeric order; bind
   * checks llSubscribedSecond before the three plan containers and llSubscribedFirst after them.
   */
  public final LinearLayout llSubscribedSecond;

  public final LinearLayout llFirstPlans;

  public final LinearLayout llSecondPlans;

  public final LinearLayout llThirdPlans;

  public final LinearLayout llSubscribedFirst;

  public final TextView tvContinue;

  /**
   * First of nine PaymentPlanRowBinding fields. Each wraps the subtree found under its ID, so the
   * inner views are reached through that object, not through fields on this class.
   */
  public final PaymentPlanRowBinding llAislevideorecordings;

  public final PaymentPlanRowBinding llPersonalspace;

  public final PaymentPlanRowBinding llContentexclusive;

  public final PaymentPlanRowBinding llAudiorecordings;

  public final PaymentPlanRowBinding llConciergemodeyoufrom;

  public final PaymentPlanRowBinding llPersonalizedrecs;

  public final PaymentPlanRowBinding llAudiorecordingDiscussion;

  public final PaymentPlanRowBinding llConciergemode;

  public final PaymentPlanRowBinding llAidedfilteringtool;

  /**
   * planSwitcherTab and tabLayout are separate TabLayout instances under different IDs; both must
   * exist for bind to succeed.
   */
  public final TabLayout planSwitcherTab;

  public final TabLayout tabLayout;

  /**
   * closeButton and backButton are ImageView and purchaseButton is a TextView, not Button; code
   * that expects Button methods must account for that.
   */
  public final ImageView closeButton;

  public final ImageView backButton;

  public final TextView purchaseButton;

  /**
   * R.id.progressBar is an app-wide ID shared by name with the other bindings, but the lookup is
   * scoped to this root, so each binding gets its own instance.
   */
  public final ProgressBar progressBar;

  /**
   * layoutPlus, layoutPremium and layoutConcierge are found by separate IDs, one for each of the
   * plus, premium and concierge prefixes used by the card and tab fields below.
   */
  public final LinearLayout layoutPlus;

  public final LinearLayout layoutPremium;

  public final LinearLayout layoutConcierge;

  public final TextView premiumInfo;

  public final TextView tvCancelAnytime;

  /**
   * The RecyclerView is only located; this class gives it no adapter or layout manager, so it
   * shows nothing until a caller provides them.
   */
  public final RecyclerView rvPlanFeatures;

  /**
   * Three TextView plan buttons, again one per prefix, checked in plus, premium, concierge order.
   */
  public final TextView plusPlanButton;

  public final TextView premiumPlanButton;

  public final TextView conciergePlanButton;

  /**
   * Six PaymentPlanCardBinding fields (monthly, three-month and six-month) for the plus and
   * concierge prefixes only; this binding has no premium card.
   */
  public final PaymentPlanCardBinding plusMonthlyPlan;

  public final PaymentPlanCardBinding plusThreeMonthPlan;

  public final PaymentPlanCardBinding plusSixMonthPlan;

  public final PaymentPlanCardBinding conciergeMonthlyPlan;

  public final PaymentPlanCardBinding conciergeThreeMonthPlan;

  public final PaymentPlanCardBinding conciergeSixMonthPlan;

  /**
   * Nine PaymentPlanTabBinding fields, start, center and end for each of the premium, plus and
   * concierge prefixes; bind checks them in that premium, plus, concierge order.
   */
  public final PaymentPlanTabBinding premiumPlanStart;

  public final PaymentPlanTabBinding premiumPlanCenter;

  public final PaymentPlanTabBinding premiumPlanEnd;

  public final PaymentPlanTabBinding plusPlanStart;

  public final PaymentPlanTabBinding plusPlanCenter;

  public final PaymentPlanTabBinding plusPlanEnd;

  public final PaymentPlanTabBinding conciergePlanStart;

  public final PaymentPlanTabBinding conciergePlanCenter;

  public final PaymentPlanTabBinding conciergePlanEnd;

  /**
   * Parameters are positional and many share a type, so swapping two LinearLayout or two binding
   * arguments in the call from bind still compiles but wires fields to the wrong views; keep this
   * order and the call's order identical.
   */
  private FragmentPaymentBinding(LinearLayout rootView, RelativeLayout rlPlans, LinearLayout llHeader, LinearLayout llFeatures, TextView tvLeftLink, TextView tvRightLink, LinearLayout llMemberInfo, LinearLayout llContinue, LinearLayout llMemberActions, LinearLayout llExtras, LinearLayout llPlans, LinearLayout llTopBanner, LinearLayout llSubscribedSecond, LinearLayout llFirstPlans, LinearLayout llSecondPlans, LinearLayout llThirdPlans, LinearLayout llSubscribedFirst, TextView tvContinue, PaymentPlanRowBinding llAislevideorecordings, PaymentPlanRowBinding llPersonalspace, PaymentPlanRowBinding llContentexclusive, PaymentPlanRowBinding llAudiorecordings, PaymentPlanRowBinding llConciergemodeyoufrom, PaymentPlanRowBinding llPersonalizedrecs, PaymentPlanRowBinding llAudiorecordingDiscussion, PaymentPlanRowBinding llConciergemode, PaymentPlanRowBinding llAidedfilteringtool, TabLayout planSwitcherTab, TabLayout tabLayout, ImageView closeButton, ImageView backButton, TextView purchaseButton, ProgressBar progressBar, LinearLayout layoutPlus, LinearLayout layoutPremium, LinearLayout layoutConcierge, TextView premiumInfo, TextView tvCancelAnytime, RecyclerView rvPlanFeatures, TextView plusPlanButton, TextView premiumPlanButton, TextView conciergePlanButton, PaymentPlanCardBinding plusMonthlyPlan, PaymentPlanCardBinding plusThreeMonthPlan, PaymentPlanCardBinding plusSixMonthPlan, PaymentPlanCardBinding conciergeMonthlyPlan, PaymentPlanCardBinding conciergeThreeMonthPlan, PaymentPlanCardBinding conciergeSixMonthPlan, PaymentPlanTabBinding premiumPlanStart, PaymentPlanTabBinding premiumPlanCenter, PaymentPlanTabBinding premiumPlanEnd, PaymentPlanTabBinding plusPlanStart, PaymentPlanTabBinding plusPlanCenter, PaymentPlanTabBinding plusPlanEnd, PaymentPlanTabBinding conciergePlanStart, PaymentPlanTabBinding conciergePlanCenter, PaymentPlanTabBinding conciergePlanEnd) {
    // Only assignments; no validation happens here because bind has already rejected every null.
    this.rootView = rootView;
    this.rlPlans = rlPlans;
    this.llHeader = llHeader;
    this.llFeatures = llFeatures;
    this.tvLeftLink = tvLeftLink;
    this.tvRightLink = tvRightLink;
    this.llMemberInfo = llMemberInfo;
    this.llContinue = llContinue;
    this.llMemberActions = llMemberActions;
    this.llExtras = llExtras;
    this.llPlans = llPlans;
    this.llTopBanner = llTopBanner;
    this.llSubscribedSecond = llSubscribedSecond;
    this.llFirstPlans = llFirstPlans;
    this.llSecondPlans = llSecondPlans;
    this.llThirdPlans = llThirdPlans;
    this.llSubscribedFirst = llSubscribedFirst;
    this.tvContinue = tvContinue;
    this.llAislevideorecordings = llAislevideorecordings;
    this.llPersonalspace = llPersonalspace;
    this.llContentexclusive = llContentexclusive;
    this.llAudiorecordings = llAudiorecordings;
    this.llConciergemodeyoufrom = llConciergemodeyoufrom;
    this.llPersonalizedrecs = llPersonalizedrecs;
    this.llAudiorecordingDiscussion = llAudiorecordingDiscussion;
    this.llConciergemode = llConciergemode;
    this.llAidedfilteringtool = llAidedfilteringtool;
    this.planSwitcherTab = planSwitcherTab;
    this.tabLayout = tabLayout;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.purchaseButton = purchaseButton;
    this.progressBar = progressBar;
    this.layoutPlus = layoutPlus;
    this.layoutPremium = layoutPremium;
    this.layoutConcierge = layoutConcierge;
    this.premiumInfo = premiumInfo;
    this.tvCancelAnytime = tvCancelAnytime;
    this.rvPlanFeatures = rvPlanFeatures;
    this.plusPlanButton = plusPlanButton;
    this.premiumPlanButton = premiumPlanButton;
    this.conciergePlanButton = conciergePlanButton;
    this.plusMonthlyPlan = plusMonthlyPlan;
    this.plusThreeMonthPlan = plusThreeMonthPlan;
    this.plusSixMonthPlan = plusSixMonthPlan;
    this.conciergeMonthlyPlan = conciergeMonthlyPlan;
    this.conciergeThreeMonthPlan = conciergeThreeMonthPlan;
    this.conciergeSixMonthPlan = conciergeSixMonthPlan;
    this.premiumPlanStart = premiumPlanStart;
    this.premiumPlanCenter = premiumPlanCenter;
    this.premiumPlanEnd = premiumPlanEnd;
    this.plusPlanStart = plusPlanStart;
    this.plusPlanCenter = plusPlanCenter;
    this.plusPlanEnd = plusPlanEnd;
    this.conciergePlanStart = conciergePlanStart;
    this.conciergePlanCenter = conciergePlanCenter;
    this.conciergePlanEnd = conciergePlanEnd;
  }

  /**
   * Covariant return: callers get the LinearLayout type without casting, while the ViewBinding
   * interface only promises a View.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no container to resolve against, and
   * false keeps the root detached for the caller to add.
   */
  public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate even when not attaching, which lets the root's layout parameters
   * be generated for that container type.
   */
  public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here regardless of the flag, so the root has no parent until the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // Because attachment happens by hand after inflate, parent must be non-null when
    // attachToParent is true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated from fragment_payment by any means. It throws on the first missing
   * required ID, and it can also pass on an exception from a nested binding's own bind, which it
   * does not catch.
   */
  public static FragmentPaymentBinding bind(View rootView) {
    // Shared across every step: each lookup overwrites it first, so when the block is left by
    // break it holds exactly the ID that failed.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path; the
    // block never falls through because it ends in a return.
    missingId: {
      // Plain views come first, in field order, so if both rlPlans and llHeader are absent the
      // error names rlPlans.
      id = R.id.rlPlans;
      // findChildViewById is generic, so a view with this ID but another type throws
      // ClassCastException at this assignment, before the null check.
      RelativeLayout rlPlans = ViewBindings.findChildViewById(rootView, id);
      if (rlPlans == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llFeatures;
      LinearLayout llFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llFeatures == null) {
        break missingId;
      }

      id = R.id.tvLeftLink;
      TextView tvLeftLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLink == null) {
        break missingId;
      }

      id = R.id.tvRightLink;
      TextView tvRightLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLink == null) {
        break missingId;
      }

      id = R.id.llMemberInfo;
      LinearLayout llMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMemberInfo == null) {
        break missingId;
      }

      id = R.id.llContinue;
      LinearLayout llContinue = ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.llMemberActions;
      LinearLayout llMemberActions = ViewBindings.findChildViewById(rootView, id);
      if (llMemberActions == null) {
        break missingId;
      }

      id = R.id.llExtras;
      LinearLayout llExtras = ViewBindings.findChildViewById(rootView, id);
      if (llExtras == null) {
        break missingId;
      }

      id = R.id.llPlans;
      LinearLayout llPlans = ViewBindings.findChildViewById(rootView, id);
      if (llPlans == null) {
        break missingId;
      }

      id = R.id.llTopBanner;
      LinearLayout llTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (llTopBanner == null) {
        break missingId;
      }

      id = R.id.llSubscribedSecond;
      LinearLayout llSubscribedSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribedSecond == null) {
        break missingId;
      }

      id = R.id.llFirstPlans;
      LinearLayout llFirstPlans = ViewBindings.findChildViewById(rootView, id);
      if (llFirstPlans == null) {
        break missingId;
      }

      id = R.id.llSecondPlans;
      LinearLayout llSecondPlans = ViewBindings.findChildViewById(rootView, id);
      if (llSecondPlans == null) {
        break missingId;
      }

      id = R.id.llThirdPlans;
      LinearLayout llThirdPlans = ViewBindings.findChildViewById(rootView, id);
      if (llThirdPlans == null) {
        break missingId;
      }

      id = R.id.llSubscribedFirst;
      LinearLayout llSubscribedFirst = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribedFirst == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // Included blocks are looked up as plain View and null-checked like the rest, then handed to
      // the nested binding, so a null never reaches the nested bind.
      id = R.id.llAislevideorecordings;
      View llAislevideorecordings = ViewBindings.findChildViewById(rootView, id);
      if (llAislevideorecordings == null) {
        break missingId;
      }
      // The nested bind checks its own children. An exception from it passes straight out of this
      // method, bypassing the message below, so any text it carries comes from the nested binding.
      PaymentPlanRowBinding binding_llAislevideorecordings = PaymentPlanRowBinding.bind(llAislevideorecordings);

      id = R.id.llPersonalspace;
      View llPersonalspace = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalspace == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llPersonalspace = PaymentPlanRowBinding.bind(llPersonalspace);

      id = R.id.llContentexclusive;
      View llContentexclusive = ViewBindings.findChildViewById(rootView, id);
      if (llContentexclusive == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llContentexclusive = PaymentPlanRowBinding.bind(llContentexclusive);

      id = R.id.llAudiorecordings;
      View llAudiorecordings = ViewBindings.findChildViewById(rootView, id);
      if (llAudiorecordings == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llAudiorecordings = PaymentPlanRowBinding.bind(llAudiorecordings);

      id = R.id.llConciergemodeyoufrom;
      View llConciergemodeyoufrom = ViewBindings.findChildViewById(rootView, id);
      if (llConciergemodeyoufrom == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llConciergemodeyoufrom = PaymentPlanRowBinding.bind(llConciergemodeyoufrom);

      id = R.id.llPersonalizedrecs;
      View llPersonalizedrecs = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedrecs == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llPersonalizedrecs = PaymentPlanRowBinding.bind(llPersonalizedrecs);

      id = R.id.llAudiorecordingDiscussion;
      View llAudiorecordingDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (llAudiorecordingDiscussion == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llAudiorecordingDiscussion = PaymentPlanRowBinding.bind(llAudiorecordingDiscussion);

      id = R.id.llConciergemode;
      View llConciergemode = ViewBindings.findChildViewById(rootView, id);
      if (llConciergemode == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llConciergemode = PaymentPlanRowBinding.bind(llConciergemode);

      id = R.id.llAidedfilteringtool;
      View llAidedfilteringtool = ViewBindings.findChildViewById(rootView, id);
      if (llAidedfilteringtool == null) {
        break missingId;
      }
      PaymentPlanRowBinding binding_llAidedfilteringtool = PaymentPlanRowBinding.bind(llAidedfilteringtool);

      // Tab layouts are checked only after all nine row blocks have bound successfully.
      id = R.id.planSwitcherTab;
      TabLayout planSwitcherTab = ViewBindings.findChildViewById(rootView, id);
      if (planSwitcherTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The three tier containers are checked before the three plan buttons, both in plus,
      // premium, concierge order.
      id = R.id.layoutPlus;
      LinearLayout layoutPlus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlus == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutConcierge;
      LinearLayout layoutConcierge = ViewBindings.findChildViewById(rootView, id);
      if (layoutConcierge == null) {
        break missingId;
      }

      id = R.id.premiumInfo;
      TextView premiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfo == null) {
        break missingId;
      }

      id = R.id.tvCancelAnytime;
      TextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      // Although only located, rvPlanFeatures is still required; a root lacking it fails at this
      // step.
      id = R.id.rvPlanFeatures;
      RecyclerView rvPlanFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanFeatures == null) {
        break missingId;
      }

      id = R.id.plusPlanButton;
      TextView plusPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (plusPlanButton == null) {
        break missingId;
      }

      id = R.id.premiumPlanButton;
      TextView premiumPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanButton == null) {
        break missingId;
      }

      id = R.id.conciergePlanButton;
      TextView conciergePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (conciergePlanButton == null) {
        break missingId;
      }

      // Card blocks follow the same find, null-check and nested-bind pattern as the rows, in
      // monthly, three-month, six-month order for plus and then concierge.
      id = R.id.plusMonthlyPlan;
      View plusMonthlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (plusMonthlyPlan == null) {
        break missingId;
      }
      PaymentPlanCardBinding binding_plusMonthlyPlan = PaymentPlanCardBinding.bind(plusMonthlyPlan);

      id = R.id.plusThreeMonthPlan;
      View plusThreeMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (plusThreeMonthPlan == null) {
        break missingId;
      }
      PaymentPlanCardBinding binding_plusThreeMonthPlan = PaymentPlanCardBinding.bind(plusThreeMonthPlan);

      id = R.id.plusSixMonthPlan;
      View plusSixMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (plusSixMonthPlan == null) {
        break missingId;
      }
      PaymentPlanCardBinding binding_plusSixMonthPlan = PaymentPlanCardBinding.bind(plusSixMonthPlan);

      id = R.id.conciergeMonthlyPlan;
      View conciergeMonthlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (conciergeMonthlyPlan == null) {
        break missingId;
      }
      PaymentPlanCardBinding binding_conciergeMonthlyPlan = PaymentPlanCardBinding.bind(conciergeMonthlyPlan);

      id = R.id.conciergeThreeMonthPlan;
      View conciergeThreeMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (conciergeThreeMonthPlan == null) {
        break missingId;
      }
      PaymentPlanCardBinding binding_conciergeThreeMonthPlan = PaymentPlanCardBinding.bind(conciergeThreeMonthPlan);

      id = R.id.conciergeSixMonthPlan;
      View conciergeSixMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (conciergeSixMonthPlan == null) {
        break missingId;
      }
      PaymentPlanCardBinding binding_conciergeSixMonthPlan = PaymentPlanCardBinding.bind(conciergeSixMonthPlan);

      // Tab blocks are bound last, so a missing conciergePlanEnd, the final ID, is reported only
      // after every earlier lookup and nested bind has succeeded.
      id = R.id.premiumPlanStart;
      View premiumPlanStart = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanStart == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_premiumPlanStart = PaymentPlanTabBinding.bind(premiumPlanStart);

      id = R.id.premiumPlanCenter;
      View premiumPlanCenter = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanCenter == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_premiumPlanCenter = PaymentPlanTabBinding.bind(premiumPlanCenter);

      id = R.id.premiumPlanEnd;
      View premiumPlanEnd = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanEnd == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_premiumPlanEnd = PaymentPlanTabBinding.bind(premiumPlanEnd);

      id = R.id.plusPlanStart;
      View plusPlanStart = ViewBindings.findChildViewById(rootView, id);
      if (plusPlanStart == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_plusPlanStart = PaymentPlanTabBinding.bind(plusPlanStart);

      id = R.id.plusPlanCenter;
      View plusPlanCenter = ViewBindings.findChildViewById(rootView, id);
      if (plusPlanCenter == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_plusPlanCenter = PaymentPlanTabBinding.bind(plusPlanCenter);

      id = R.id.plusPlanEnd;
      View plusPlanEnd = ViewBindings.findChildViewById(rootView, id);
      if (plusPlanEnd == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_plusPlanEnd = PaymentPlanTabBinding.bind(plusPlanEnd);

      id = R.id.conciergePlanStart;
      View conciergePlanStart = ViewBindings.findChildViewById(rootView, id);
      if (conciergePlanStart == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_conciergePlanStart = PaymentPlanTabBinding.bind(conciergePlanStart);

      id = R.id.conciergePlanCenter;
      View conciergePlanCenter = ViewBindings.findChildViewById(rootView, id);
      if (conciergePlanCenter == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_conciergePlanCenter = PaymentPlanTabBinding.bind(conciergePlanCenter);

      id = R.id.conciergePlanEnd;
      View conciergePlanEnd = ViewBindings.findChildViewById(rootView, id);
      if (conciergePlanEnd == null) {
        break missingId;
      }
      PaymentPlanTabBinding binding_conciergePlanEnd = PaymentPlanTabBinding.bind(conciergePlanEnd);

      // Reached only when all fifty-six lookups succeeded; for included blocks the nested binding
      // objects, not their root views, are what get stored.
      return new FragmentPaymentBinding((LinearLayout) rootView, rlPlans, llHeader, llFeatures, tvLeftLink, tvRightLink, llMemberInfo, llContinue, llMemberActions, llExtras, llPlans, llTopBanner, llSubscribedSecond, llFirstPlans, llSecondPlans, llThirdPlans, llSubscribedFirst, tvContinue, binding_llAislevideorecordings, binding_llPersonalspace, binding_llContentexclusive, binding_llAudiorecordings, binding_llConciergemodeyoufrom, binding_llPersonalizedrecs, binding_llAudiorecordingDiscussion, binding_llConciergemode, binding_llAidedfilteringtool, planSwitcherTab, tabLayout, closeButton, backButton, purchaseButton, progressBar, layoutPlus, layoutPremium, layoutConcierge, premiumInfo, tvCancelAnytime, rvPlanFeatures, plusPlanButton, premiumPlanButton, conciergePlanButton, binding_plusMonthlyPlan, binding_plusThreeMonthPlan, binding_plusSixMonthPlan, binding_conciergeMonthlyPlan, binding_conciergeThreeMonthPlan, binding_conciergeSixMonthPlan, binding_premiumPlanStart, binding_premiumPlanCenter, binding_premiumPlanEnd, binding_plusPlanStart, binding_plusPlanCenter, binding_plusPlanEnd, binding_conciergePlanStart, binding_conciergePlanCenter, binding_conciergePlanEnd);
    }
    // Worked example: if llFeatures is absent, id is R.id.llFeatures here, and getResourceName
    // returns the package:type/entry form ending in id/llFeatures, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked out of bind and, through it, out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
