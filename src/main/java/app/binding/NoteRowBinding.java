/*
 * Wraps a note row rooted in a RelativeLayout and exposes four required child views found by ID.
 * bind checks them in order and throws, naming the first one missing; otherwise it casts the root
 * and builds the instance.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoteRowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView bodyText;

  public final TextView footerText;

  private NoteRowBinding(RelativeLayout rootView, TextView titleText,
      ImageView iconImage, TextView bodyText, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate helper, so the caller inflates the layout and passes its root. titleText
   * is read from note_title_text.
   */
  public static NoteRowBinding bind(View rootView) {
    int id;
    // Breaking out leaves id set to the view that was not found, and the lines after the block
    // turn that ID into the error message.
    missingId: {
      id = R.id.note_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four views are found, so a missing view is
      // reported before a wrong root type.
      return new NoteRowBinding((RelativeLayout) rootView, titleText, iconImage, bodyText,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
