/*
 * Holds typed references to twenty required children of the for_you_card layout, under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which finds
 * each child in a fixed order. bind stops at the first missing one with a NullPointerException
 * naming it, and builds the binding only when all twenty are found. Callers therefore get either a
 * binding with every field non-null or an exception, never a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout for_you_card: a profile card of the for-you list (ForYouAdapter). */
public final class ForYouCardBinding implements ViewBinding {
  /**
   * Unlike the other bindings in these files, the root is a ConstraintLayout, so getRoot and
   * bind's cast use that type.
   */
  private final ConstraintLayout rootView;

  /**
   * The CardView is a child found under the root, not the root itself.
   */
  public final CardView card;

  public final ImageView mainPhoto;

  public final TextView nameText;

  public final TextView ageText;

  public final ImageView verifiedIcon;

  /**
   * A ConstraintLayout nested inside the root; it is looked up like any other child.
   */
  public final ConstraintLayout layoutForYouMatches;

  public final TextView relationText;

  public final TextView relationTextAlt;

  /**
   * pairedPhotoOne and pairedPhotoTwo are lookups separate from photoOne and photoTwo; the binding
   * only stores the four ImageViews and sets no images.
   */
  public final ImageView pairedPhotoOne;

  public final ImageView pairedPhotoTwo;

  public final ImageView photoOne;

  public final ImageView photoTwo;

  /**
   * layoutList and commentSection are LinearLayouts found below the root; the binding holds them
   * but adds no children to them.
   */
  public final LinearLayout layoutList;

  public final LinearLayout commentSection;

  /**
   * Four separate Buttons are held: comment, open comments, send comment and message. The binding
   * attaches no click handling to any of them.
   */
  public final Button commentButton;

  public final Button openCommentsButton;

  public final Button sendCommentButton;

  public final Button messageButton;

  public final ImageView statusIcon;

  public final TextView displayMessageText;

  /**
   * Takes all twenty children already found by bind; it is private, so a binding is only made
   * through bind.
   */
  private ForYouCardBinding(ConstraintLayout rootView, CardView card, ImageView mainPhoto, TextView nameText, TextView ageText, ImageView verifiedIcon, ConstraintLayout layoutForYouMatches, TextView relationText, TextView relationTextAlt, ImageView pairedPhotoOne, ImageView pairedPhotoTwo, ImageView photoOne, ImageView photoTwo, LinearLayout layoutList, LinearLayout commentSection, Button commentButton, Button openCommentsButton, Button sendCommentButton, Button messageButton, ImageView statusIcon, TextView displayMessageText) {
    this.rootView = rootView;
    this.card = card;
    this.mainPhoto = mainPhoto;
    this.nameText = nameText;
    this.ageText = ageText;
    this.verifiedIcon = verifiedIcon;
    this.layoutForYouMatches = layoutForYouMatches;
    this.relationText = relationText;
    this.relationTextAlt = relationTextAlt;
    this.pairedPhotoOne = pairedPhotoOne;
    this.pairedPhotoTwo = pairedPhotoTwo;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.layoutList = layoutList;
    this.commentSection = commentSection;
    this.commentButton = commentButton;
    this.openCommentsButton = openCommentsButton;
    this.sendCommentButton = sendCommentButton;
    this.messageButton = messageButton;
    this.statusIcon = statusIcon;
    this.displayMessageText = displayMessageText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params from a parent are applied to the root.
   */
  public static ForYouCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and added afterwards if attachToParent is true, which
   * then needs a non-null parent.
   */
  public static ForYouCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.for_you_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first so the failure path can name the missing child. For example, if card
   * through relationTextAlt are found but pairedPhotoOne is absent, the block exits there and the
   * message names pairedPhotoOne, even if later children are also missing. Each result is cast to
   * its declared type at the assignment. A view of another class under one of these ids therefore
   * throws ClassCastException instead of the NullPointerException.
   */
  public static ForYouCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.main_photo;
      ImageView mainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.layout_for_you_matches;
      ConstraintLayout layoutForYouMatches = ViewBindings.findChildViewById(rootView, id);
      if (layoutForYouMatches == null) {
        break missingId;
      }

      id = R.id.relation_text;
      TextView relationText = ViewBindings.findChildViewById(rootView, id);
      if (relationText == null) {
        break missingId;
      }

      id = R.id.relation_text_alt;
      TextView relationTextAlt = ViewBindings.findChildViewById(rootView, id);
      if (relationTextAlt == null) {
        break missingId;
      }

      id = R.id.paired_photo_one;
      ImageView pairedPhotoOne = ViewBindings.findChildViewById(rootView, id);
      if (pairedPhotoOne == null) {
        break missingId;
      }

      id = R.id.paired_photo_two;
      ImageView pairedPhotoTwo = ViewBindings.findChildViewById(rootView, id);
      if (pairedPhotoTwo == null) {
        break missingId;
      }

      id = R.id.photo_one;
      ImageView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = R.id.photo_two;
      ImageView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.comment_section;
      LinearLayout commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }

      id = R.id.comment_button;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.open_comments_button;
      Button openCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (openCommentsButton == null) {
        break missingId;
      }

      id = R.id.send_comment_button;
      Button sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.message_button;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.display_message_text;
      TextView displayMessageText = ViewBindings.findChildViewById(rootView, id);
      if (displayMessageText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root must be a ConstraintLayout for
      // this cast.
      return new ForYouCardBinding((ConstraintLayout) rootView, card, mainPhoto, nameText, ageText, verifiedIcon, layoutForYouMatches, relationText, relationTextAlt, pairedPhotoOne, pairedPhotoTwo, photoOne, photoTwo, layoutList, commentSection, commentButton, openCommentsButton, sendCommentButton, messageButton, statusIcon, displayMessageText);
    }
    // getResourceName turns the numeric id into its resource name only for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
