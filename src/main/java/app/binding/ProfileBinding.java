/*
 * Binds a layout whose texts, images, nested layouts, progress bar, buy button and embedded
 * indicator layout are exposed as final fields under a ConstraintLayout root. bind walks the
 * children in a fixed order and stops with a NullPointerException at the first id that resolves to
 * nothing. One child is an included layout: its view is found like the others and then passed to
 * PagerIndicatorBinding.bind, and that nested binding, not the raw view, is stored. The root
 * itself doubles as bodyLayout, so that field needs no lookup.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the profile_header_layout id; the field name drops the prefix.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * Filled from the profile_footer_layout id and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Same object as the root returned by getRoot; bind assigns it by casting rootView, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView countText;

  /**
   * Holds the result of PagerIndicatorBinding.bind on the included view rather than the view
   * itself.
   */
  @NonNull
  public final PagerIndicatorBinding includedBinding;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExclusivity;

  @NonNull
  public final TextView betaLabel;

  @NonNull
  public final Button btnBuy;

  /**
   * Private so that only bind can build it; with seven TextView and five ImageView parameters, a
   * swapped argument in bind would compile yet put the wrong view in a field.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView subtitleText,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout profileLayout,
      @NonNull ImageView badgeImage, @NonNull LinearLayout actionsLayout, @NonNull TextView nameText,
      @NonNull TextView emailText, @NonNull ImageView statusImage, @NonNull TextView dateText,
      @NonNull ShapeableImageView photoImage, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout detailsLayout, @NonNull LinearLayout footerLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull ProgressBar loadingProgress,
      @NonNull ConstraintLayout bodyLayout, @NonNull TextView countText,
      @NonNull PagerIndicatorBinding includedBinding, @NonNull ImageView ivBack,
      @NonNull ImageView ivExclusivity, @NonNull TextView betaLabel, @NonNull Button btnBuy) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.profileLayout = profileLayout;
    this.badgeImage = badgeImage;
    this.actionsLayout = actionsLayout;
    this.nameText = nameText;
    this.emailText = emailText;
    this.statusImage = statusImage;
    this.dateText = dateText;
    this.photoImage = photoImage;
    this.cardLayout = cardLayout;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.loadingProgress = loadingProgress;
    this.bodyLayout = bodyLayout;
    this.countText = countText;
    this.includedBinding = includedBinding;
    this.ivBack = ivBack;
    this.ivExclusivity = ivExclusivity;
    this.betaLabel = betaLabel;
    this.btnBuy = btnBuy;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is also the object stored in bodyLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up 23 children of rootView in order, one of them an included layout, and returns a
   * binding only when all are found. Example: if date_text is absent, the ten lookups before it
   * succeed, the break leaves id at date_text, and the exception names it.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.profile_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.photo_image;
      // The generic lookup casts to ShapeableImageView, so a plain ImageView under this id would
      // throw ClassCastException rather than break.
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.profile_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // No lookup and no change to id: the root serves as bodyLayout, and a root that is not a
      // ConstraintLayout fails here with ClassCastException before count_text is checked.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.included;
      // Fetched as a plain View because it is handed to the nested binding rather than stored.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Called only after the null check, so this path never passes null to
      // PagerIndicatorBinding.bind; any exception it throws propagates out of this bind unchanged.
      PagerIndicatorBinding binding_includedBinding = PagerIndicatorBinding.bind(includedBinding);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exclusivity;
      ImageView ivExclusivity = ViewBindings.findChildViewById(rootView, id);
      if (ivExclusivity == null) {
        break missingId;
      }

      id = R.id.beta_label;
      TextView betaLabel = ViewBindings.findChildViewById(rootView, id);
      if (betaLabel == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      // binding_includedBinding, not the raw included view, goes into the includedBinding field.
      return new ProfileBinding((ConstraintLayout) rootView, titleText, headerLayout, subtitleText,
          avatarImage, profileLayout, badgeImage, actionsLayout, nameText, emailText, statusImage,
          dateText, photoImage, cardLayout, detailsLayout, footerLayout, infoLayout, loadingProgress,
          bodyLayout, countText, binding_includedBinding, ivBack, ivExclusivity, betaLabel, btnBuy);
    }
    // id is the last value set before the break, so the message names the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
