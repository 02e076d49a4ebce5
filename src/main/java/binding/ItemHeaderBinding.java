/*
 * Gives typed access to the root of the item_header_binding layout and its eleven child views.
 * Both inflate overloads end in bind, which looks the children up by id in the order the
 * constructor takes them. bind stores them in final fields, so a binding is either complete or
 * never created. A child of the wrong type fails at its assignment rather than through the
 * missing-id path.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout item_header_binding. */
public final class ItemHeaderBinding implements ViewBinding {
  /**
   * This is the view handed to bind and returned by getRoot. It is not looked up by id.
   */
  private final LinearLayout rootView;

  public final ImageView thumbnailImage;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView timeText;

  public final View dividerView;

  public final Button backButton;

  public final ImageView photoImage;

  public final TextView promptText;

  public final Button saveButton;

  public final ProgressBar progressBar;

  private ItemHeaderBinding(LinearLayout rootView, ImageView thumbnailImage, TextView subtitleText, TextView titleText, ImageView iconImage, TextView timeText, View dividerView, Button backButton, ImageView photoImage, TextView promptText, Button saveButton, ProgressBar progressBar) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.dividerView = dividerView;
    this.backButton = backButton;
    this.photoImage = photoImage;
    this.promptText = promptText;
    this.saveButton = saveButton;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout parameters from a
   * parent.
   */
  public static ItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's root rather than the
    // parent, and bind receives that root.
    View root = inflater.inflate(R.layout.item_header_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // The first absent id wins. If thumbnailImage and progressBar are both missing, the
      // exception names thumbnailImage and the later lookups never run.
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Typed as a plain View, so any widget with this id satisfies the lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.promptText;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ItemHeaderBinding((LinearLayout) rootView, thumbnailImage, subtitleText, titleText, iconImage, timeText, dividerView, backButton, photoImage, promptText, saveButton, progressBar);
    }
    // getResourceName gives the package-qualified name, so the message reads like
    // com.dalvonex.app:id/saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
