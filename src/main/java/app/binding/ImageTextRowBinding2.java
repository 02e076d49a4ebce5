/*
 * Wraps a LinearLayout-rooted row with an icon, title, subtitle and arrow. bind finds six
 * descendants by id, gives up at the first missing one and reports it, and otherwise builds the
 * binding through the private constructor. The root appears only in rootView; firstLayout is a
 * separate descendant found by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class ImageTextRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Arguments are positional; iconImage and arrowImage, and titleText and subtitleText, share
   * types, so their order must match the call in bind.
   */
  private ImageTextRowBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding2 bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.iconImage3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText9;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // subtitleText is looked up under R.id.contentLayout but declared TextView. The generic
      // result is checked by the assignment, so a view of another type under that id throws
      // ClassCastException here.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A root of another type passes all six
      // lookups and then throws ClassCastException.
      return new ImageTextRowBinding2((LinearLayout) rootView, firstLayout, iconImage, titleText,
          subtitleText, arrowImage, relativeLayout);
    }
    // id is whichever lookup broke out of the block, for example R.id.titleText9 if the title is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
