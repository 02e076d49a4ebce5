/*
 * Gives typed access to the views of the photo_card layout. The inflate overloads build the layout
 * and hand it to bind. bind resolves nine children by ID, takes the root itself as bodyLayout and
 * fails on the first missing view, naming its resource. Root and bodyLayout are therefore the same
 * ConstraintLayout instance.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView photo;

  public final ImageView thumbnail;

  public final ImageView avatar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final LinearLayout headerLayout;

  /**
   * The same object getRoot returns, not a separate child found by ID.
   */
  public final ConstraintLayout bodyLayout;

  public final LinearLayout footerLayout;

  public final ImageView actionIcon;

  private PhotoCardBinding(ConstraintLayout rootView, ImageView photo,
      ImageView thumbnail, ImageView avatar, TextView titleText,
      TextView subtitleText, TextView dateText,
      LinearLayout headerLayout, ConstraintLayout bodyLayout,
      LinearLayout footerLayout, ImageView actionIcon) {
    this.rootView = rootView;
    this.photo = photo;
    this.thumbnail = thumbnail;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.actionIcon = actionIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build layout params against, so the layout_
   * attributes on the card's root are not applied.
   */
  public static PhotoCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  public static PhotoCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the inflated card rather than the parent; addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.photo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs that differ from field names: thumbnail from preview_image, titleText from
   * photo_title_text, subtitleText from caption_text, dateText from date_label, headerLayout from
   * header_row and footerLayout from footer_row.
   */
  public static PhotoCardBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the ID just tried; for example, if photo and
    // preview_image exist but avatar does not, the error names avatar, and no later view is
    // checked.
    missingId: {
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.photo_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The cast runs only after the seven lookups above succeed, so a ClassCastException for a
      // wrong root type appears only when those children exist.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      id = R.id.footer_row;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView for getRoot and as bodyLayout.
      return new PhotoCardBinding(bodyLayout, photo, thumbnail, avatar, titleText, subtitleText,
          dateText, headerLayout, bodyLayout, footerLayout, actionIcon);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
