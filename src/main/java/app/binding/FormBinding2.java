/*
 * Holds typed references to the views of one form screen whose root is a RelativeLayout, so
 * callers can reach each widget without repeated lookups. The static bind method is the only way
 * to create it. It resolves every child id under the given root in a fixed order, casts each
 * result to its widget type, and passes them all to the private constructor, which copies them
 * into final fields. If any lookup returns null, bind stops at that point and throws a
 * NullPointerException naming the missing id's resource name. Once built the object never changes,
 * and getRoot returns the same root view that bind received.
 */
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

import com.dalvonex.app.R;
import com.google.android.material.slider.RangeSlider;

/**
 * Implements ViewBinding, so code that accepts any binding can call getRoot on it without knowing
 * the concrete class.
 */
public final class FormBinding2 implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. getRoot returns it, and the same object is
   * also stored in rlOverlay.
   */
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

  /**
   * A second EditText, separate from etInput, looked up under R.id.etInput0.
   */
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

  /**
   * Looked up by R.id.contentLayout rather than by an id matching the field name, so renaming that
   * layout id means changing the lookup in bind.
   */
  @NonNull
  public final RelativeLayout rlHero;

  /**
   * No lookup fills this field: bind assigns the root view itself here, so it is the same object
   * as rootView and as the result of getRoot().
   */
  @NonNull
  public final RelativeLayout rlOverlay;

  /**
   * A ProgressBar found under R.id.pbLoader, despite the field name.
   */
  @NonNull
  public final ProgressBar actionRow;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final Button actionButton;

  /**
   * Found under R.id.scrollView.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Bound from R.id.slRange. secondRangeSlider has the same type and is bound from R.id.sl, so the
   * two sliders differ only by their ids.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final RangeSlider secondRangeSlider;

  /**
   * Bound from R.id.swFlag.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView txtLabel;

  /**
   * Bound from R.id.txtStart.
   */
  @NonNull
  public final TextView startLabel;

  /**
   * Bound from R.id.txtEnd. txtEnd0 below is a different view with its own id.
   */
  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView txtEnd0;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Parameters arrive in the order bind passes them, and several are stored under other names
   * (tvTitle becomes titleView, pbLoader becomes actionRow, txtEnd becomes minLabel). Adding a
   * view means adding it here, in bind's lookup chain and in the final constructor call, with
   * positions kept aligned, because many parameters share a type and a swap would still compile.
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
   * Returns the RelativeLayout that bind received. The narrowed return type spares callers a cast
   * from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the ids one at a time. Each step first records the id in id, then asks
   * ViewBindings.findChildViewById to search under rootView, casts the result, and breaks out of
   * the labelled block if it is null. The constructor call is reached only when every lookup
   * succeeds. For example, if tvTitle and ivTitle exist but clTitle is absent, id holds
   * R.id.clTitle when the break happens and the exception names that resource.
   */
  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the id of the
    // lookup that failed.
    int id;
    // A labelled block used as an early exit: break jumps past the return to the error path, and
    // the block cannot end normally because it ends in a return.
    missingId: {
      id = R.id.tvTitle;
      // Casting null succeeds, so a missing view reaches the null check below. A view that exists
      // under this id but has another type throws ClassCastException at the cast instead.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivTitle);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clTitle);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.ivSubtitle;
      ImageView ivSubtitle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSubtitle);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.clSubtitle;
      ConstraintLayout clSubtitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clSubtitle);
      if (clSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHint);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.clHint;
      ConstraintLayout clHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clHint);
      if (clHint == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCaption);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.ivCaption;
      ImageView ivCaption = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCaption);
      if (ivCaption == null) {
        break missingId;
      }

      id = R.id.clCaption;
      ConstraintLayout clCaption = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCaption);
      if (clCaption == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNote);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.ivNote;
      ImageView ivNote = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivNote);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.clNote;
      ConstraintLayout clNote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clNote);
      if (clNote == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.etInput);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivInput;
      ImageView ivInput = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivInput);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clInput);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.etInput0;
      EditText etInput0 = (EditText) ViewBindings.findChildViewById(rootView, R.id.etInput0);
      if (etInput0 == null) {
        break missingId;
      }

      id = R.id.ivInput0;
      ImageView ivInput0 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivInput0);
      if (ivInput0 == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDetail);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDetail);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.clDetail;
      ConstraintLayout clDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clDetail);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.flPanel;
      FrameLayout flPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.flPanel);
      if (flPanel == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSummary);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFooter);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.ivFooter;
      ImageView ivFooter = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFooter);
      if (ivFooter == null) {
        break missingId;
      }

      id = R.id.clFooter;
      ConstraintLayout clFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clFooter);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvValue);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.ivValue;
      ImageView ivValue = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivValue);
      if (ivValue == null) {
        break missingId;
      }

      id = R.id.clValue;
      ConstraintLayout clValue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clValue);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBadge);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // The hero container must keep the id contentLayout in the layout, or bind fails here.
      RelativeLayout rlHero = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (rlHero == null) {
        break missingId;
      }

      // The root itself fills rlOverlay, so no lookup or null check is needed. This cast throws
      // ClassCastException when rootView is not a RelativeLayout, before any later id is checked.
      RelativeLayout rlOverlay = (RelativeLayout) rootView;

      id = R.id.pbLoader;
      ProgressBar pbLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbLoader);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.clButtons;
      ConstraintLayout clButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clButtons);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = (Button) ViewBindings.findChildViewById(rootView, R.id.btnAction);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The local is named scroll, but the id looked up is scrollView.
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.slRange;
      RangeSlider slRange = (RangeSlider) ViewBindings.findChildViewById(rootView, R.id.slRange);
      if (slRange == null) {
        break missingId;
      }

      id = R.id.sl;
      // Shares the RangeSlider type with slRange, so the two lookups are told apart only by id.
      RangeSlider sl = (RangeSlider) ViewBindings.findChildViewById(rootView, R.id.sl);
      if (sl == null) {
        break missingId;
      }

      id = R.id.swFlag;
      SwitchCompat swFlag = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.swFlag);
      if (swFlag == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtLabel);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtStart);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtEnd;
      // Becomes the field minLabel through the constructor.
      TextView txtEnd = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEnd);
      if (txtEnd == null) {
        break missingId;
      }

      id = R.id.txtEnd0;
      TextView txtEnd0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEnd0);
      if (txtEnd0 == null) {
        break missingId;
      }

      // Every local is non-null at this point. The arguments must stay in constructor parameter
      // order, because swapping two views of the same type would compile and bind the wrong
      // widgets.
      return new FormBinding2((RelativeLayout) rootView, tvTitle, ivTitle, clTitle,
          tvSubtitle, ivSubtitle, clSubtitle, tvHint, ivHint, clHint, tvCaption, ivCaption,
          clCaption, tvNote, ivNote, clNote, etInput, ivInput, clInput, etInput0, ivInput0,
          tvDetail, ivDetail, clDetail, flPanel, tvSummary, tvFooter, ivFooter, clFooter,
          tvValue, ivValue, clValue, ivBadge, rlHero, rlOverlay, pbLoader, clButtons, btnAction,
          scroll, slRange, sl, swFlag, txtLabel, txtStart, txtEnd, txtEnd0);
    }
    // Reached only through a break. Converts the numeric id into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get an exception rather than a partly filled binding whenever the layout
    // lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
