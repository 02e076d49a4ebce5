/*
 * Inflates popup_dialog into a LinearLayout root, optionally attaches it to a parent, and binds
 * its ten required children: two text views, three buttons and five image views. bind checks them
 * in declaration order, throws naming the first one that is absent, and only then casts the root
 * and builds the binding, whose final fields callers use directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout popup_dialog. */
public final class PopupDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView mainText;

  public final TextView subText;

  public final Button button1;

  public final Button button2;

  public final Button button3;

  /**
   * singleImageLayout and multipleImagesLayout are typed as ImageView, not as layouts, so the
   * layout must place image views at these ids.
   */
  public final ImageView singleImageLayout;

  public final ImageView multipleImagesLayout;

  public final ImageView singleImage;

  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * Five ImageView and three Button parameters sit side by side, so the argument order in bind
   * must match this list exactly; a swap still compiles and quietly binds the wrong view.
   */
  private PopupDialogBinding(LinearLayout rootView, TextView mainText, TextView subText, Button button1, Button button2, Button button3, ImageView singleImageLayout, ImageView multipleImagesLayout, ImageView singleImage, ImageView firstImage, ImageView secondImage) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.subText = subText;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.singleImageLayout = singleImageLayout;
    this.multipleImagesLayout = multipleImagesLayout;
    this.singleImage = singleImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are generated for the root, and the result is left
   * unattached.
   */
  public static PopupDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; addView does the attaching and needs a
   * non-null parent when attachToParent is true.
   */
  public static PopupDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if both button2 and singleImage are absent, id is R.id.button2 when the block is
   * left, so the message names button2 and singleImage is never searched.
   */
  public static PopupDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.singleImageLayout;
      ImageView singleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleImageLayout == null) {
        break missingId;
      }

      id = R.id.multipleImagesLayout;
      ImageView multipleImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleImagesLayout == null) {
        break missingId;
      }

      id = R.id.singleImage;
      ImageView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // This line is reached only with all ten views non-null. The root cast comes last, so a
      // missing child is reported before a wrong root class.
      return new PopupDialogBinding((LinearLayout) rootView, mainText, subText, button1, button2, button3, singleImageLayout, multipleImagesLayout, singleImage, firstImage, secondImage);
    }
    // The resource name gives the id as it is written in the layout, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
