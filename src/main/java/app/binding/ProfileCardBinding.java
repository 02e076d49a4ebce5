/*
 * Holds typed references to the views of a profile-card layout: buttons, images, nested layouts
 * and text fields. bind is the only way to create an instance. It resolves each required child by
 * ID in the order the fields are declared, uses the cast root as chipLayout and hands all views to
 * the private constructor. The first failed lookup aborts with an exception naming that view's
 * resource, so a built instance never carries null. There is no inflate method, so callers inflate
 * the layout themselves and pass its root.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in chipLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView image;

  /**
   * The four Buttons share one type and sit next to each other in the constructor, so a swapped
   * argument still compiles; bind ties each one to its own ID.
   */
  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final Button closeButton;

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView avatarImage;

  /**
   * Read from leading_icon, not from an ID named after the field.
   */
  public final ImageView iconImage;

  public final ImageView badgeImage;

  public final ConstraintLayout cardLayout;

  public final LinearLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final LinearLayout infoPanel;

  public final LinearLayout actionPanel;

  public final ConstraintLayout statusLayout;

  public final LinearLayout tagLayout;

  /**
   * Not found by ID: it is the root view itself, so any change made through it applies to the
   * whole card.
   */
  public final ConstraintLayout chipLayout;

  public final LinearLayout listLayout;

  public final LinearLayout detailLayout;

  public final LinearLayout extraLayout;

  public final ShapeableImageView thumbnail;

  public final TextView nameText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView priceText;

  public final TextView ratingText;

  public final LinearLayout summaryLayout;

  /**
   * All 33 arguments are positional, and many neighbours share a type (Buttons, LinearLayouts,
   * TextViews), so the order here must match the call in bind exactly; a mismatch compiles and
   * silently binds the wrong view to a field.
   */
  private ProfileCardBinding(ConstraintLayout rootView, ImageView image,
      Button primaryButton, Button secondaryButton,
      Button tertiaryButton, Button closeButton,
      ConstraintLayout contentLayout, ShapeableImageView avatarImage,
      ImageView iconImage, ImageView badgeImage,
      ConstraintLayout cardLayout, LinearLayout headerLayout,
      ConstraintLayout bodyLayout, LinearLayout footerLayout,
      LinearLayout leftPanel, LinearLayout rightPanel,
      LinearLayout infoPanel, LinearLayout actionPanel,
      ConstraintLayout statusLayout, LinearLayout tagLayout,
      ConstraintLayout chipLayout, LinearLayout listLayout,
      LinearLayout detailLayout, LinearLayout extraLayout,
      ShapeableImageView thumbnail, TextView nameText,
      TextView titleText, TextView subtitleText, TextView dateText,
      TextView timeText, TextView priceText, TextView ratingText,
      LinearLayout summaryLayout) {
    this.rootView = rootView;
    this.image = image;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.cardLayout = cardLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.infoPanel = infoPanel;
    this.actionPanel = actionPanel;
    this.statusLayout = statusLayout;
    this.tagLayout = tagLayout;
    this.chipLayout = chipLayout;
    this.listLayout = listLayout;
    this.detailLayout = detailLayout;
    this.extraLayout = extraLayout;
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.summaryLayout = summaryLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first child that is missing. It throws
   * ClassCastException if rootView is not a ConstraintLayout, but only once every lookup before
   * the cast has succeeded. Apart from iconImage, every field found by ID uses the snake_case form
   * of its own name as the ID.
   */
  public static ProfileCardBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after it can report that view. For example, if primary_button is found but
    // secondary_button is not, id equals secondary_button at the break, the remaining lookups
    // never run and the message names secondary_button.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.action_panel;
      LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, and this happens after the lookups up to
      // tag_layout; a missing view among those is therefore reported before a wrong root type.
      ConstraintLayout chipLayout = (ConstraintLayout) rootView;

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // chipLayout is passed twice, first as rootView for getRoot and again as the chipLayout
      // field, so both refer to the same view.
      return new ProfileCardBinding(chipLayout, image, primaryButton, secondaryButton, tertiaryButton,
          closeButton, contentLayout, avatarImage, iconImage, badgeImage, cardLayout, headerLayout,
          bodyLayout, footerLayout, leftPanel, rightPanel, infoPanel, actionPanel, statusLayout,
          tagLayout, chipLayout, listLayout, detailLayout, extraLayout, thumbnail,
          nameText, titleText, subtitleText, dateText, timeText, priceText, ratingText, summaryLayout);
    }
    // getResourceName maps the numeric ID to its full resource name, so the exception says which
    // view is absent rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
