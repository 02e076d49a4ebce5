/*
 * Holds typed references to a large screen layout rooted at a ConstraintLayout, in two groups that
 * are filled in different ways. bind looks up fifty-two views by id, three of which are includes
 * wrapped in their own binding types. It throws at the first absent view and otherwise passes all
 * of them to the private constructor. The constructor then searches the root with findViewById for
 * a second group of forty-three views and stores whatever it finds without checking. getRoot
 * returns the bound root, and no field is reassigned after construction.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class MainContentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed as ConstraintLayout because bind casts the root to that
   * class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First id checked by bind, so a layout lacking it fails with this id in the message before any
   * other view is looked up.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final ImageView imageD;

  @NonNull
  public final ImageView imageE;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * Holds a nested binding, not a view. bind finds the included view by the itemHeader id and
   * passes it to GifLinearBinding.bind, and the object returned is stored here, so callers reach
   * the included layout's views through this object's own fields.
   */
  @NonNull
  public final GifLinearBinding itemHeader;

  @NonNull
  public final TextView captionText;

  /**
   * Also a nested binding: the view with the actionBar id is handed to GifItemBinding.bind and the
   * result is kept here.
   */
  @NonNull
  public final GifItemBinding actionBar;

  /**
   * Also a nested binding: the view with the footerBlock id is handed to IconRowBinding.bind and
   * the result is kept here.
   */
  @NonNull
  public final IconRowBinding footerBlock;

  @NonNull
  public final ConstraintLayout sectionOne;

  @NonNull
  public final ConstraintLayout sectionTwo;

  @NonNull
  public final ConstraintLayout sectionThree;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final ImageView iconSmall;

  @NonNull
  public final Button buttonTertiary;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final ImageView imageF;

  @NonNull
  public final ConstraintLayout sectionFour;

  @NonNull
  public final ImageView imageG;

  @NonNull
  public final ImageView imageH;

  @NonNull
  public final ConstraintLayout sectionFive;

  @NonNull
  public final ConstraintLayout sectionSix;

  @NonNull
  public final ConstraintLayout sectionSeven;

  @NonNull
  public final RecyclerView listMain;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final ConstraintLayout sectionEight;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RecyclerView listSecondary;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final Button buttonQuaternary;

  @NonNull
  public final ConstraintLayout sectionNine;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelTen;

  // Views of the discover screen (fragment_discover), found under the root after the views above.
  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final FrameLayout actionButtons;

  @NonNull
  public final FrameLayout profileHeader;

  @NonNull
  public final FrameLayout noProfilesLayout;

  @NonNull
  public final FrameLayout pausedLayout;

  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final FrameLayout passedLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout profileContent;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final FrameLayout nameLayout;

  @NonNull
  public final FrameLayout noConnectionView;

  @NonNull
  public final FrameLayout connectingView;

  @NonNull
  public final FrameLayout upgradeView;

  @NonNull
  public final FrameLayout revealPanel;

  @NonNull
  public final FrameLayout gradientView;

  @NonNull
  public final FrameLayout animationView;

  @NonNull
  public final FrameLayout discoverTab;

  @NonNull
  public final FrameLayout forYouHighlight;

  @NonNull
  public final FrameLayout forYouContent;

  @NonNull
  public final ImageView verifiedBadge;

  @NonNull
  public final ImageView photoOne;

  @NonNull
  public final ImageView photoTwo;

  @NonNull
  public final ImageView photoThree;

  @NonNull
  public final ImageView photoFour;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button incognitoButton;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final Button blockButton;

  /**
   * Filled from its own id, dismissButton2, independent of dismissButton, so the two fields can
   * point at different views.
   */
  @NonNull
  public final Button dismissButton2;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button startDiscoverButton;

  @NonNull
  public final Button preferencesButton;

  @NonNull
  public final Button openPreferencesButton;

  /**
   * Filled by findViewById, which searches the tree depth first and returns the first match. If
   * the layout holds more than one view with the retryButton id, this field gets the first one
   * found.
   */
  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar paginationProgress;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Looked up by the id title and not checked in bind, unlike titleText, which bind requires.
   */
  @NonNull
  public final TextView title;

  /**
   * The parameters are exactly the views bind checked, in the order bind finds them. The second
   * group of fields is not passed in; the constructor fills it by searching, so every construction
   * repeats those lookups.
   */
  private MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView iconPrimary, @NonNull TextView titleText, @NonNull LinearLayout headerRow,
      @NonNull TextView subtitleText, @NonNull ImageView imageA, @NonNull ImageView imageB,
      @NonNull ImageView imageC, @NonNull ImageView imageD, @NonNull ImageView imageE,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary,
      @NonNull LinearLayout footerRow, @NonNull GifLinearBinding itemHeader,
      @NonNull TextView captionText, @NonNull GifItemBinding actionBar,
      @NonNull IconRowBinding footerBlock, @NonNull ConstraintLayout sectionOne,
      @NonNull ConstraintLayout sectionTwo, @NonNull ConstraintLayout sectionThree,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull ImageView iconSmall,
      @NonNull Button buttonTertiary, @NonNull LinearLayout rowThree, @NonNull ImageView imageF,
      @NonNull ConstraintLayout sectionFour, @NonNull ImageView imageG,
      @NonNull ImageView imageH, @NonNull ConstraintLayout sectionFive,
      @NonNull ConstraintLayout sectionSix, @NonNull ConstraintLayout sectionSeven,
      @NonNull RecyclerView listMain, @NonNull LinearLayout rowFour,
      @NonNull LinearLayout rowFive, @NonNull TextView labelOne,
      @NonNull ConstraintLayout sectionEight, @NonNull RelativeLayout overlayLayout,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull LinearLayout rowSix,
      @NonNull TextView labelTwo, @NonNull RecyclerView listSecondary,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight,
      @NonNull Button buttonQuaternary, @NonNull ConstraintLayout sectionNine,
      @NonNull TextView labelNine, @NonNull TextView labelTen) {
    this.rootView = rootView;
    this.frame = frame;
    this.iconPrimary = iconPrimary;
    this.titleText = titleText;
    this.headerRow = headerRow;
    this.subtitleText = subtitleText;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageE = imageE;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.footerRow = footerRow;
    // The nested binding object is stored as given, so its fields and this one refer to the same
    // views of the included layout.
    this.itemHeader = itemHeader;
    this.captionText = captionText;
    this.actionBar = actionBar;
    this.footerBlock = footerBlock;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.iconSmall = iconSmall;
    this.buttonTertiary = buttonTertiary;
    this.rowThree = rowThree;
    this.imageF = imageF;
    this.sectionFour = sectionFour;
    this.imageG = imageG;
    this.imageH = imageH;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.sectionSeven = sectionSeven;
    this.listMain = listMain;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.labelOne = labelOne;
    this.sectionEight = sectionEight;
    this.overlayLayout = overlayLayout;
    this.shimmerContainer = shimmerContainer;
    this.rowSix = rowSix;
    this.labelTwo = labelTwo;
    this.listSecondary = listSecondary;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.buttonQuaternary = buttonQuaternary;
    this.sectionNine = sectionNine;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    // From here on, fields are found with View.findViewById on the root, which returns null when
    // no view in the tree carries the id. bind never checks these, so any of them may be null when
    // the layout lacks that id, and callers must test them before use.
    this.profileContainer = rootView.findViewById(R.id.profileContainer);
    // findViewById is generic and the assignment inserts a cast. If a view with this id exists but
    // is not a FrameLayout, a ClassCastException is thrown here, during construction, and no
    // binding is returned.
    this.actionButtons = rootView.findViewById(R.id.actionButtons);
    this.profileHeader = rootView.findViewById(R.id.profileHeader);
    this.noProfilesLayout = rootView.findViewById(R.id.noProfilesLayout);
    this.pausedLayout = rootView.findViewById(R.id.pausedLayout);
    this.loaderLayout = rootView.findViewById(R.id.loaderLayout);
    this.passedLayout = rootView.findViewById(R.id.passedLayout);
    this.emptyLayout = rootView.findViewById(R.id.emptyLayout);
    this.profileContent = rootView.findViewById(R.id.profileContent);
    this.errorLayout = rootView.findViewById(R.id.errorLayout);
    this.headerLayout = rootView.findViewById(R.id.headerLayout);
    this.bottomLayout = rootView.findViewById(R.id.bottomLayout);
    this.nameLayout = rootView.findViewById(R.id.nameLayout);
    this.noConnectionView = rootView.findViewById(R.id.noConnectionView);
    this.connectingView = rootView.findViewById(R.id.connectingView);
    this.upgradeView = rootView.findViewById(R.id.upgradeView);
    this.revealPanel = rootView.findViewById(R.id.revealPanel);
    this.gradientView = rootView.findViewById(R.id.gradientView);
    this.animationView = rootView.findViewById(R.id.animationView);
    this.discoverTab = rootView.findViewById(R.id.discoverTab);
    this.forYouHighlight = rootView.findViewById(R.id.forYouHighlight);
    this.forYouContent = rootView.findViewById(R.id.forYouContent);
    // From here the expected types change from FrameLayout to ImageView, Button, ProgressBar and
    // finally TextView. A view with a matching id but another type throws a ClassCastException at
    // that assignment.
    this.verifiedBadge = rootView.findViewById(R.id.verifiedBadge);
    this.photoOne = rootView.findViewById(R.id.photoOne);
    this.photoTwo = rootView.findViewById(R.id.photoTwo);
    this.photoThree = rootView.findViewById(R.id.photoThree);
    this.photoFour = rootView.findViewById(R.id.photoFour);
    this.dismissButton = rootView.findViewById(R.id.dismissButton);
    this.incognitoButton = rootView.findViewById(R.id.incognitoButton);
    this.claimButton = rootView.findViewById(R.id.claimButton);
    this.blockButton = rootView.findViewById(R.id.blockButton);
    this.dismissButton2 = rootView.findViewById(R.id.dismissButton2);
    this.settingsButton = rootView.findViewById(R.id.settingsButton);
    this.startDiscoverButton = rootView.findViewById(R.id.startDiscoverButton);
    this.preferencesButton = rootView.findViewById(R.id.preferencesButton);
    this.openPreferencesButton = rootView.findViewById(R.id.openPreferencesButton);
    // Uses the same id name as the button LoadingBinding requires, but here it is only searched
    // for and may be null.
    this.retryButton = rootView.findViewById(R.id.retryButton);
    this.closeButton = rootView.findViewById(R.id.closeButton);
    this.refreshButton = rootView.findViewById(R.id.refreshButton);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.paginationProgress = rootView.findViewById(R.id.paginationProgress);
    this.uploadProgress = rootView.findViewById(R.id.uploadProgress);
    this.title = rootView.findViewById(R.id.title);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires an inflated view whose root is a ConstraintLayout and which contains every id checked
   * below. It returns a fully wired binding or throws; it never returns null.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, the throw below reports the id that was
    // being sought.
    int id;
    // Any break leaves this labeled block, skips the return, and reaches the code that throws. The
    // checks run top to bottom, so if both frame and labelTen are missing, only frame is named.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iconPrimary;
      ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.imageA;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.imageB;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.imageC;
      ImageView imageC = ViewBindings.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.imageD;
      ImageView imageD = ViewBindings.findChildViewById(rootView, id);
      if (imageD == null) {
        break missingId;
      }

      id = R.id.imageE;
      ImageView imageE = ViewBindings.findChildViewById(rootView, id);
      if (imageE == null) {
        break missingId;
      }

      id = R.id.buttonPrimary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.itemHeader;
      // The included layout's root is fetched as a plain View because the nested binding decides
      // how to read it. This block only checks that the view is present.
      View itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the later lookups, so any exception it throws
      // propagates from here ahead of later missing-id checks and is not turned into this method's
      // missing-view message.
      GifLinearBinding binding_itemHeader = GifLinearBinding.bind(itemHeader);

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.actionBar;
      // Same pattern as itemHeader: check presence here, then let the nested binding read the
      // included view.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Wrapped before captionText's successors are checked, so an exception from
      // GifItemBinding.bind escapes before those lookups run.
      GifItemBinding binding_actionBar = GifItemBinding.bind(actionBar);

      id = R.id.footerBlock;
      View footerBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }
      // Same wrapping for the footer include; its result goes into the constructor in place of the
      // raw view.
      IconRowBinding binding_footerBlock = IconRowBinding.bind(footerBlock);

      id = R.id.sectionOne;
      ConstraintLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.sectionTwo;
      ConstraintLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.sectionThree;
      ConstraintLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.rowOne;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.iconSmall;
      ImageView iconSmall = ViewBindings.findChildViewById(rootView, id);
      if (iconSmall == null) {
        break missingId;
      }

      id = R.id.buttonTertiary;
      Button buttonTertiary = ViewBindings.findChildViewById(rootView, id);
      if (buttonTertiary == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.imageF;
      ImageView imageF = ViewBindings.findChildViewById(rootView, id);
      if (imageF == null) {
        break missingId;
      }

      id = R.id.sectionFour;
      ConstraintLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.imageG;
      ImageView imageG = ViewBindings.findChildViewById(rootView, id);
      if (imageG == null) {
        break missingId;
      }

      id = R.id.imageH;
      ImageView imageH = ViewBindings.findChildViewById(rootView, id);
      if (imageH == null) {
        break missingId;
      }

      id = R.id.sectionFive;
      ConstraintLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.sectionSix;
      ConstraintLayout sectionSix = ViewBindings.findChildViewById(rootView, id);
      if (sectionSix == null) {
        break missingId;
      }

      id = R.id.sectionSeven;
      ConstraintLayout sectionSeven = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeven == null) {
        break missingId;
      }

      id = R.id.listMain;
      RecyclerView listMain = ViewBindings.findChildViewById(rootView, id);
      if (listMain == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.rowFive;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.sectionEight;
      ConstraintLayout sectionEight = ViewBindings.findChildViewById(rootView, id);
      if (sectionEight == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.rowSix;
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.listSecondary;
      RecyclerView listSecondary = ViewBindings.findChildViewById(rootView, id);
      if (listSecondary == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.labelSeven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.labelEight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.buttonQuaternary;
      Button buttonQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuaternary == null) {
        break missingId;
      }

      id = R.id.sectionNine;
      ConstraintLayout sectionNine = ViewBindings.findChildViewById(rootView, id);
      if (sectionNine == null) {
        break missingId;
      }

      id = R.id.labelNine;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.labelTen;
      TextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all fifty-two views were found. A root of
      // another type therefore fails here with a ClassCastException, not the missing-view message.
      return new MainContentBinding((ConstraintLayout) rootView, frame, iconPrimary, titleText,
          headerRow, subtitleText, imageA, imageB, imageC, imageD, imageE, buttonPrimary,
          buttonSecondary, footerRow, binding_itemHeader, captionText, binding_actionBar,
          binding_footerBlock, sectionOne, sectionTwo, sectionThree, rowOne, rowTwo, iconSmall,
          buttonTertiary, rowThree, imageF, sectionFour, imageG, imageH, sectionFive, sectionSix,
          sectionSeven, listMain, rowFour, rowFive, labelOne, sectionEight, overlayLayout,
          shimmerContainer, rowSix, labelTwo, listSecondary, labelThree, labelFour, labelFive,
          labelSix, labelSeven, labelEight, buttonQuaternary, sectionNine, labelNine, labelTen);
    }
    // getResourceName turns the saved id into its package:type/entry name. For example, a layout
    // without listMain yields a NullPointerException whose message ends in id/listMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
