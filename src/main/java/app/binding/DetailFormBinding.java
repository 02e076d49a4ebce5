/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes 45 of its descendant views
 * as final, non-null fields. The static bind method is the only way to get an instance. It looks
 * each view up by resource id in a fixed order and stops at the first one not found. It then
 * either passes every found view to the private constructor or throws a NullPointerException
 * naming the missing id. Callers must inflate the layout first and call bind on its root; after
 * that no field changes, and getRoot returns that same root.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances hold only the references found at bind time and never search again, so views added to
 * or replaced in the tree later are not reflected in these fields.
 */
public final class DetailFormBinding implements ViewBinding {
  /**
   * Private and filled from the argument of bind after casting it; getRoot is the only way out,
   * and it returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor. Their declaration order
   * matches the order in which bind searches, so the first field whose view is absent is the one
   * the error names.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout middlePanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ConstraintLayout headerPanel;

  @NonNull
  public final ConstraintLayout footerPanel;

  /**
   * actionRow and footerRow are LinearLayouts and overlayLayout is a RelativeLayout. bind assigns
   * each lookup to these types, so changing a view's class in the layout needs the field type
   * changed too, or binding throws ClassCastException.
   */
  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ConstraintLayout cardOne;

  @NonNull
  public final ConstraintLayout cardTwo;

  @NonNull
  public final ConstraintLayout cardThree;

  @NonNull
  public final ConstraintLayout cardFour;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * titleText through summaryText are seventeen plain TextViews of identical type, so nothing but
   * their ids keeps them from being swapped.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView summaryText;

  /**
   * FlexboxLayout comes from a separate library; the view under the tagsLayout id must be this
   * class or a subclass.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView errorText;

  /**
   * This field and the two after it map to snake_case ids (timer_progress, timer_text, dots_text),
   * while every earlier field uses an id equal to its own name; the pairing exists only inside
   * bind.
   */
  @NonNull
  public final ProgressBar timerProgress;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView dotsText;

  /**
   * Private, so every instance comes from bind, which has already rejected nulls; the constructor
   * itself checks nothing. It takes forty-six parameters, many of one type, so the argument order
   * in bind must follow this list exactly: swapping two TextViews would still compile.
   */
  private DetailFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull Button tertiaryButton, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull EditText inputField, @NonNull ConstraintLayout topPanel,
      @NonNull ConstraintLayout middlePanel, @NonNull ConstraintLayout bottomPanel,
      @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel,
      @NonNull ConstraintLayout headerPanel, @NonNull ConstraintLayout footerPanel,
      @NonNull LinearLayout actionRow, @NonNull RelativeLayout overlayLayout,
      @NonNull ConstraintLayout cardOne, @NonNull ConstraintLayout cardTwo,
      @NonNull ConstraintLayout cardThree, @NonNull ConstraintLayout cardFour,
      @NonNull LinearLayout footerRow, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull TextView priceText,
      @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView durationText,
      @NonNull TextView authorText, @NonNull TextView categoryText, @NonNull TextView ratingText,
      @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView labelText,
      @NonNull TextView detailText, @NonNull TextView noteText, @NonNull TextView extraText,
      @NonNull TextView summaryText, @NonNull FlexboxLayout tagsLayout,
      @NonNull ProgressBar loadingBar, @NonNull TextView errorText,
      @NonNull ProgressBar timerProgress, @NonNull TextView timerText, @NonNull TextView dotsText) {
    // Plain reference copies in parameter order; the @NonNull on each field rests only on the
    // checks in bind.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.inputField = inputField;
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.actionRow = actionRow;
    this.overlayLayout = overlayLayout;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.footerRow = footerRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.authorText = authorText;
    this.categoryText = categoryText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.statusText = statusText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.extraText = extraText;
    this.summaryText = summaryText;
    this.tagsLayout = tagsLayout;
    this.loadingBar = loadingBar;
    this.errorText = errorText;
    this.timerProgress = timerProgress;
    this.timerText = timerText;
    this.dotsText = dotsText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same reference on every call; no view is created here.
    return rootView;
  }

  /**
   * Needs the already inflated root of this layout. Each lookup assigns the generic result of
   * ViewBindings.findChildViewById to a typed local. A view found under the right id but of
   * another class therefore throws ClassCastException at that step, before any later id is tried.
   */
  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value from the failed step can still be read after
    // the break.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Lookups run strictly in this order and stop at the first null: if both iconImage and
      // dotsText were absent, only iconImage is reported and nothing after it is queried. For
      // example, if every view is present except statusText, thirty-three lookups succeed and the
      // error names statusText.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.middlePanel;
      ConstraintLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      ConstraintLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      ConstraintLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // The four cards are ConstraintLayouts like the panels before them, so only their ids tell
      // them apart.
      id = R.id.cardOne;
      ConstraintLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      ConstraintLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.cardThree;
      ConstraintLayout cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.cardFour;
      ConstraintLayout cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // The TextView lookups that follow share one type, so a mix-up of ids between them is not
      // caught here; any TextView with a matching id is accepted.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // loadingBar and timerProgress are both ProgressBars found under different ids; bind does
      // not compare them, so the two fields could only be the same view if both ids resolve to it.
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The local keeps a camelCase name but the id is R.id.timer_progress; if this view is
      // absent, the message ends in ":id/timer_progress", not timerProgress.
      id = R.id.timer_progress;
      ProgressBar timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // The final lookup; once it passes, control can reach only the return below, never the
      // throw.
      id = R.id.dots_text;
      TextView dotsText = ViewBindings.findChildViewById(rootView, id);
      if (dotsText == null) {
        break missingId;
      }

      // Reached only when all 45 lookups returned non-null. The root cast comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException only after every child was found.
      return new DetailFormBinding((ConstraintLayout) rootView, contentLayout, iconImage,
          primaryButton, secondaryButton, tertiaryButton, leftImage, rightImage, inputField,
          topPanel, middlePanel, bottomPanel, leftPanel, rightPanel, headerPanel, footerPanel,
          actionRow, overlayLayout, cardOne, cardTwo, cardThree, cardFour, footerRow, titleText,
          subtitleText, captionText, priceText, dateText, timeText, durationText, authorText,
          categoryText, ratingText, countText, statusText, labelText, detailText, noteText,
          extraText, summaryText, tagsLayout, loadingBar, errorText, timerProgress, timerText, dotsText);
    }
    // Reached only through a break. getResourceName turns the integer id into the
    // package:type/entry form, so a missing priceText gives a message ending in ":id/priceText".
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: a caller gets either all forty-five views or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
