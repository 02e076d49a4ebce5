package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.slider.RangeSlider;

/**
 * Holds typed references to the views of one layout. Instances come only from bind(), which either
 * fills every field or throws. Every field is therefore non-null for the life of the object.
 */
public final class FormBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final ConstraintLayout clSubtitle;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ImageView captionIcon;

  @NonNull
  public final ConstraintLayout clCaption;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final ConstraintLayout clNote;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etInput0;

  @NonNull
  public final ImageView ivInput0;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final FrameLayout flPanel;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ImageView valueIcon;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RelativeLayout rlHero;

  @NonNull
  public final RelativeLayout rlOverlay;

  @NonNull
  public final ProgressBar actionRow;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final RangeSlider secondRangeSlider;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView txtEnd0;

  /**
   * Private, so bind() is the only way to create an instance. Each argument is stored unchanged in
   * the field of the same name.
   */
  private FormBinding2(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
      @NonNull ImageView ivTitle, @NonNull ConstraintLayout clTitle,
      @NonNull TextView tvSubtitle, @NonNull ImageView ivSubtitle,
      @NonNull ConstraintLayout clSubtitle, @NonNull TextView tvHint,
      @NonNull ImageView ivHint, @NonNull ConstraintLayout clHint,
      @NonNull TextView tvCaption, @NonNull ImageView ivCaption,
      @NonNull ConstraintLayout clCaption, @NonNull TextView tvNote,
      @NonNull ImageView ivNote, @NonNull ConstraintLayout clNote, @NonNull EditText etInput,
      @NonNull ImageView ivInput, @NonNull ConstraintLayout clInput, @NonNull EditText etInput0,
      @NonNull ImageView ivInput0, @NonNull TextView tvDetail, @NonNull ImageView ivDetail,
      @NonNull ConstraintLayout clDetail, @NonNull FrameLayout flPanel,
      @NonNull TextView tvSummary, @NonNull TextView tvFooter, @NonNull ImageView ivFooter,
      @NonNull ConstraintLayout clFooter, @NonNull TextView tvValue, @NonNull ImageView ivValue,
      @NonNull ConstraintLayout clValue, @NonNull ImageView ivBadge, @NonNull RelativeLayout rlHero,
      @NonNull RelativeLayout rlOverlay, @NonNull ProgressBar pbLoader,
      @NonNull ConstraintLayout clButtons, @NonNull Button btnAction,
      @NonNull NestedScrollView scroll, @NonNull RangeSlider slRange,
      @NonNull RangeSlider sl, @NonNull SwitchCompat swFlag,
      @NonNull TextView txtLabel, @NonNull TextView txtStart, @NonNull TextView txtEnd,
      @NonNull TextView txtEnd0) {
    this.rootView = rootView;
    this.titleView = tvTitle;
    this.titleIcon = ivTitle;
    this.clTitle = clTitle;
    this.subtitleView = tvSubtitle;
    this.subtitleIcon = ivSubtitle;
    this.clSubtitle = clSubtitle;
    this.hintView = tvHint;
    this.hintIcon = ivHint;
    this.clHint = clHint;
    this.captionView = tvCaption;
    this.captionIcon = ivCaption;
    this.clCaption = clCaption;
    this.noteView = tvNote;
    this.noteIcon = ivNote;
    this.clNote = clNote;
    this.etInput = etInput;
    this.ivInput = ivInput;
    this.clInput = clInput;
    this.etInput0 = etInput0;
    this.ivInput0 = ivInput0;
    this.detailView = tvDetail;
    this.detailIcon = ivDetail;
    this.clDetail = clDetail;
    this.flPanel = flPanel;
    this.summaryView = tvSummary;
    this.footerView = tvFooter;
    this.footerIcon = ivFooter;
    this.clFooter = clFooter;
    this.valueView = tvValue;
    this.valueIcon = ivValue;
    this.clValue = clValue;
    this.badgeIcon = ivBadge;
    this.rlHero = rlHero;
    this.rlOverlay = rlOverlay;
    this.actionRow = pbLoader;
    this.clButtons = clButtons;
    this.actionButton = btnAction;
    this.scroll = scroll;
    this.rangeSlider = slRange;
    this.secondRangeSlider = sl;
    this.toggleSwitch = swFlag;
    this.txtLabel = txtLabel;
    this.startLabel = txtStart;
    this.minLabel = txtEnd;
    this.txtEnd0 = txtEnd0;
  }

  /**
   * Returns the root passed to bind(). It is the same object as rlOverlay.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView and fails on the first one that comes back null.
   * rootView must be a RelativeLayout; otherwise the cast for rlOverlay throws ClassCastException
   * partway through. Each lookup result is cast to its field's type, so a view that is present
   * with the wrong type also throws ClassCastException, not the missing-view error below.
   */
  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // Always holds the resource id of the lookup in progress. Every break carries this value to
    // the error message, so each assignment must stay directly before its lookup, or the message
    // will name the wrong view.
    int id;
    // Falling off the end of this labelled block is the failure path. Only the return at its end
    // leaves the method normally; every break skips it and lands on the exception below.
    missingId: {
      id = 2131361971;
      // Lookups run in this order. When several views are missing, only the first one reached is
      // reported. For example, if both txtLabel and txtStart are absent, txtLabel's id is named
      // because it is checked first.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131361971);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131361972;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, 2131361972);
      if (ivTitle == null) {
        break missingId;
      }

      id = 2131361973;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361973);
      if (clTitle == null) {
        break missingId;
      }

      id = 2131361974;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131361974);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131361975;
      ImageView ivSubtitle = (ImageView) ViewBindings.findChildViewById(rootView, 2131361975);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = 2131361976;
      ConstraintLayout clSubtitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361976);
      if (clSubtitle == null) {
        break missingId;
      }

      id = 2131361979;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, 2131361979);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131361980;
      ImageView ivHint = (ImageView) ViewBindings.findChildViewById(rootView, 2131361980);
      if (ivHint == null) {
        break missingId;
      }

      id = 2131361981;
      ConstraintLayout clHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361981);
      if (clHint == null) {
        break missingId;
      }

      id = 2131361983;
      TextView tvCaption = (TextView) ViewBindings.findChildViewById(rootView, 2131361983);
      if (tvCaption == null) {
        break missingId;
      }

      id = 2131361984;
      ImageView ivCaption = (ImageView) ViewBindings.findChildViewById(rootView, 2131361984);
      if (ivCaption == null) {
        break missingId;
      }

      id = 2131361985;
      ConstraintLayout clCaption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361985);
      if (clCaption == null) {
        break missingId;
      }

      id = 2131361986;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, 2131361986);
      if (tvNote == null) {
        break missingId;
      }

      id = 2131361987;
      ImageView ivNote = (ImageView) ViewBindings.findChildViewById(rootView, 2131361987);
      if (ivNote == null) {
        break missingId;
      }

      id = 2131361988;
      ConstraintLayout clNote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361988);
      if (clNote == null) {
        break missingId;
      }

      id = 2131361994;
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, 2131361994);
      if (etInput == null) {
        break missingId;
      }

      id = 2131361995;
      ImageView ivInput = (ImageView) ViewBindings.findChildViewById(rootView, 2131361995);
      if (ivInput == null) {
        break missingId;
      }

      id = 2131361996;
      ConstraintLayout clInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361996);
      if (clInput == null) {
        break missingId;
      }

      id = 2131361997;
      EditText etInput0 = (EditText) ViewBindings.findChildViewById(rootView, 2131361997);
      if (etInput0 == null) {
        break missingId;
      }

      id = 2131361998;
      ImageView ivInput0 = (ImageView) ViewBindings.findChildViewById(rootView, 2131361998);
      if (ivInput0 == null) {
        break missingId;
      }

      id = 2131361999;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, 2131361999);
      if (tvDetail == null) {
        break missingId;
      }

      id = 2131362000;
      ImageView ivDetail = (ImageView) ViewBindings.findChildViewById(rootView, 2131362000);
      if (ivDetail == null) {
        break missingId;
      }

      id = 2131362001;
      ConstraintLayout clDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362001);
      if (clDetail == null) {
        break missingId;
      }

      id = 2131362028;
      FrameLayout flPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362028);
      if (flPanel == null) {
        break missingId;
      }

      id = 2131362033;
      TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, 2131362033);
      if (tvSummary == null) {
        break missingId;
      }

      id = 2131362036;
      TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, 2131362036);
      if (tvFooter == null) {
        break missingId;
      }

      id = 2131362037;
      ImageView ivFooter = (ImageView) ViewBindings.findChildViewById(rootView, 2131362037);
      if (ivFooter == null) {
        break missingId;
      }

      id = 2131362038;
      ConstraintLayout clFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362038);
      if (clFooter == null) {
        break missingId;
      }

      id = 2131362053;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, 2131362053);
      if (tvValue == null) {
        break missingId;
      }

      id = 2131362054;
      ImageView ivValue = (ImageView) ViewBindings.findChildViewById(rootView, 2131362054);
      if (ivValue == null) {
        break missingId;
      }

      id = 2131362055;
      ConstraintLayout clValue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362055);
      if (clValue == null) {
        break missingId;
      }

      id = 2131362150;
      ImageView ivBadge = (ImageView) ViewBindings.findChildViewById(rootView, 2131362150);
      if (ivBadge == null) {
        break missingId;
      }

      id = 2131362468;
      RelativeLayout rlHero = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362468);
      if (rlHero == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so rlOverlay and rootView are one
      // object. id is not updated because this step cannot return null. The cast still fails if
      // rootView is not a RelativeLayout.
      RelativeLayout rlOverlay = (RelativeLayout) rootView;

      id = 2131363122;
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131363122);
      if (pbLoader == null) {
        break missingId;
      }

      id = 2131363124;
      ConstraintLayout clButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363124);
      if (clButtons == null) {
        break missingId;
      }

      id = 2131363217;
      Button btnAction = (Button) ViewBindings.findChildViewById(rootView, 2131363217);
      if (btnAction == null) {
        break missingId;
      }

      id = 2131363231;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363231);
      if (scroll == null) {
        break missingId;
      }

      id = 2131363249;
      RangeSlider slRange = (RangeSlider) ViewBindings.findChildViewById(rootView, 2131363249);
      if (slRange == null) {
        break missingId;
      }

      id = 2131363250;
      RangeSlider sl = (RangeSlider) ViewBindings.findChildViewById(rootView, 2131363250);
      if (sl == null) {
        break missingId;
      }

      id = 2131363320;
      SwitchCompat swFlag = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131363320);
      if (swFlag == null) {
        break missingId;
      }

      id = 2131363479;
      TextView txtLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363479);
      if (txtLabel == null) {
        break missingId;
      }

      id = 2131363453;
      TextView txtStart = (TextView) ViewBindings.findChildViewById(rootView, 2131363453);
      if (txtStart == null) {
        break missingId;
      }

      id = 2131363482;
      TextView txtEnd = (TextView) ViewBindings.findChildViewById(rootView, 2131363482);
      if (txtEnd == null) {
        break missingId;
      }

      id = 2131363464;
      TextView txtEnd0 = (TextView) ViewBindings.findChildViewById(rootView, 2131363464);
      if (txtEnd0 == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameters position by position. Many neighbouring
      // parameters share a type (TextView, ImageView, ConstraintLayout), so a swap would still
      // compile and silently bind the wrong views. The root cast repeats the one already done for
      // rlOverlay.
      return new FormBinding2((RelativeLayout) rootView, tvTitle, ivTitle, clTitle,
          tvSubtitle, ivSubtitle, clSubtitle, tvHint, ivHint, clHint, tvCaption, ivCaption,
          clCaption, tvNote, ivNote, clNote, etInput, ivInput, clInput, etInput0, ivInput0,
          tvDetail, ivDetail, clDetail, flPanel, tvSummary, tvFooter, ivFooter, clFooter,
          tvValue, ivValue, clValue, ivBadge, rlHero, rlOverlay, pbLoader, clButtons, btnAction,
          scroll, slRange, sl, swFlag, txtLabel, txtStart, txtEnd, txtEnd0);
    }
    // Converts the numeric id back into its resource name for the message. getResourceName throws
    // Resources.NotFoundException when the id has no entry, and that would replace the exception
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException whose message is the fixed prefix followed by
    // the resource name. Callers that catch by type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
