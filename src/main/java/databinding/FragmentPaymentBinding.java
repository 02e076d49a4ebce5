package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_payment. */
public final class FragmentPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlPlans;

  public final LinearLayout llHeader;

  public final LinearLayout llFeatures;

  public final TextView tvLeftLink;

  public final TextView tvRightLink;

  public final LinearLayout llMemberInfo;

  public final LinearLayout llContinue;

  public final LinearLayout llMemberActions;

  public final LinearLayout llExtras;

  public final LinearLayout llPlans;

  public final LinearLayout llTopBanner;

  public final LinearLayout llSubscribedSecond;

  public final LinearLayout llFirstPlans;

  public final LinearLayout llSecondPlans;

  public final LinearLayout llThirdPlans;

  public final LinearLayout llSubscribedFirst;

  public final TextView tvContinue;

  public final LinearLayout llAislevideorecordings;

  public final LinearLayout llPersonalspace;

  public final LinearLayout llContentexclusive;

  public final LinearLayout llAudiorecordings;

  public final LinearLayout llConciergemodeyoufrom;

  public final LinearLayout llPersonalizedrecs;

  public final LinearLayout llAudiorecordingDiscussion;

  public final LinearLayout llConciergemode;

  public final LinearLayout llAidedfilteringtool;

  public final SwitchCompat planSwitcherTab;

  private FragmentPaymentBinding(LinearLayout rootView, RelativeLayout rlPlans, LinearLayout llHeader, LinearLayout llFeatures, TextView tvLeftLink, TextView tvRightLink, LinearLayout llMemberInfo, LinearLayout llContinue, LinearLayout llMemberActions, LinearLayout llExtras, LinearLayout llPlans, LinearLayout llTopBanner, LinearLayout llSubscribedSecond, LinearLayout llFirstPlans, LinearLayout llSecondPlans, LinearLayout llThirdPlans, LinearLayout llSubscribedFirst, TextView tvContinue, LinearLayout llAislevideorecordings, LinearLayout llPersonalspace, LinearLayout llContentexclusive, LinearLayout llAudiorecordings, LinearLayout llConciergemodeyoufrom, LinearLayout llPersonalizedrecs, LinearLayout llAudiorecordingDiscussion, LinearLayout llConciergemode, LinearLayout llAidedfilteringtool, SwitchCompat planSwitcherTab) {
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
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rlPlans;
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

      id = R.id.llAislevideorecordings;
      LinearLayout llAislevideorecordings = ViewBindings.findChildViewById(rootView, id);
      if (llAislevideorecordings == null) {
        break missingId;
      }

      id = R.id.llPersonalspace;
      LinearLayout llPersonalspace = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalspace == null) {
        break missingId;
      }

      id = R.id.llContentexclusive;
      LinearLayout llContentexclusive = ViewBindings.findChildViewById(rootView, id);
      if (llContentexclusive == null) {
        break missingId;
      }

      id = R.id.llAudiorecordings;
      LinearLayout llAudiorecordings = ViewBindings.findChildViewById(rootView, id);
      if (llAudiorecordings == null) {
        break missingId;
      }

      id = R.id.llConciergemodeyoufrom;
      LinearLayout llConciergemodeyoufrom = ViewBindings.findChildViewById(rootView, id);
      if (llConciergemodeyoufrom == null) {
        break missingId;
      }

      id = R.id.llPersonalizedrecs;
      LinearLayout llPersonalizedrecs = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedrecs == null) {
        break missingId;
      }

      id = R.id.llAudiorecordingDiscussion;
      LinearLayout llAudiorecordingDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (llAudiorecordingDiscussion == null) {
        break missingId;
      }

      id = R.id.llConciergemode;
      LinearLayout llConciergemode = ViewBindings.findChildViewById(rootView, id);
      if (llConciergemode == null) {
        break missingId;
      }

      id = R.id.llAidedfilteringtool;
      LinearLayout llAidedfilteringtool = ViewBindings.findChildViewById(rootView, id);
      if (llAidedfilteringtool == null) {
        break missingId;
      }

      id = R.id.planSwitcherTab;
      SwitchCompat planSwitcherTab = ViewBindings.findChildViewById(rootView, id);
      if (planSwitcherTab == null) {
        break missingId;
      }

      return new FragmentPaymentBinding((LinearLayout) rootView, rlPlans, llHeader, llFeatures, tvLeftLink, tvRightLink, llMemberInfo, llContinue, llMemberActions, llExtras, llPlans, llTopBanner, llSubscribedSecond, llFirstPlans, llSecondPlans, llThirdPlans, llSubscribedFirst, tvContinue, llAislevideorecordings, llPersonalspace, llContentexclusive, llAudiorecordings, llConciergemodeyoufrom, llPersonalizedrecs, llAudiorecordingDiscussion, llConciergemode, llAidedfilteringtool, planSwitcherTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
