/*
 * Holds typed references to the views of a contact-card layout, so callers do not repeat
 * findViewById lookups. The static bind method is the only way to build an instance. It looks up
 * each required child by layout ID in a fixed order, casts the given root to ConstraintLayout and
 * passes everything to the private constructor. If any lookup returns null, bind stops at that
 * view and throws with its resource name, so a built instance never holds a null view. Apart from
 * these final references, the binding keeps no state.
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

public final class ContactCardBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot; bind stores the same object in footerLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView avatar;

  public final Button actionButton;

  public final ConstraintLayout leftCard;

  public final ConstraintLayout rightCard;

  public final LinearLayout topRow;

  public final LinearLayout bottomRow;

  public final ConstraintLayout headerLayout;

  /**
   * Not looked up by ID: it is the root view itself, so changes made through it apply to the whole
   * card.
   */
  public final ConstraintLayout footerLayout;

  public final LinearLayout infoLayout;

  public final ShapeableImageView cover;

  public final ImageView logo;

  public final TextView nameText;

  public final TextView roleText;

  public final TextView emailText;

  public final TextView phoneText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ContactCardBinding(ConstraintLayout rootView, ImageView avatar,
      Button actionButton, ConstraintLayout leftCard,
      ConstraintLayout rightCard, LinearLayout topRow,
      LinearLayout bottomRow, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, LinearLayout infoLayout,
      ShapeableImageView cover, ImageView logo, TextView nameText,
      TextView roleText, TextView emailText, TextView phoneText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.actionButton = actionButton;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.cover = cover;
    this.logo = logo;
    this.nameText = nameText;
    this.roleText = roleText;
    this.emailText = emailText;
    this.phoneText = phoneText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Several fields are read from IDs that differ from their names: avatar from image, leftCard
   * from content_layout, rightCard from card_layout, topRow from header_layout, bottomRow from
   * left_panel, headerLayout from status_layout, infoLayout from list_layout, roleText from
   * title_text and emailText from price_text. Check the layout by ID, not by field name, when
   * editing it.
   */
  public static ContactCardBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block reports exactly that view, and later views are not checked. For
    // example, if image is found but action_button is not, the message names action_button.
    missingId: {
      id = R.id.image;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. This cast runs only after the seven lookups
      // above succeed, so a missing earlier view is reported before a root of the wrong type,
      // which raises ClassCastException here.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.list_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // The cast root is passed twice: as rootView for getRoot and as footerLayout.
      return new ContactCardBinding(footerLayout, avatar, actionButton, leftCard, rightCard, topRow,
          bottomRow, headerLayout, footerLayout, infoLayout, cover, logo, nameText, roleText, emailText,
          phoneText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
