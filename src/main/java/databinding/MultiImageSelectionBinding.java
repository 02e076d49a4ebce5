/*
 * Ties the multi_image_selection layout to twelve required child views, among them a cropper, two
 * recycler views, several text views, two buttons, an image view and two untyped View references.
 * inflate creates the tree, optionally adds it to a parent, and calls bind, which resolves the ids
 * one by one and throws at the first one missing. Nothing is nested here; each field is a direct
 * reference to a view found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout multi_image_selection. */
public final class MultiImageSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed by its fully qualified class crop.CropperView, so the view under cropperView must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  public final crop.CropperView cropperView;

  /**
   * Held as View, so callers get only base View methods, such as visibility, without a cast.
   */
  public final View loadingView;

  public final RecyclerView folderRecyclerView;

  /**
   * bind requires the view under this id to be an ImageView.
   */
  public final ImageView imageLayout;

  public final RecyclerView imageRecyclerView;

  public final TextView titleText;

  public final Button doneButton;

  public final TextView folderNameText;

  public final View selectionBar;

  public final TextView selectedCountText;

  public final TextView countLayout;

  public final Button backButton;

  /**
   * Private; the twelve views plus the root arrive in the same order that bind finds them.
   */
  private MultiImageSelectionBinding(LinearLayout rootView, crop.CropperView cropperView, View loadingView, RecyclerView folderRecyclerView, ImageView imageLayout, RecyclerView imageRecyclerView, TextView titleText, Button doneButton, TextView folderNameText, View selectionBar, TextView selectedCountText, TextView countLayout, Button backButton) {
    this.rootView = rootView;
    this.cropperView = cropperView;
    this.loadingView = loadingView;
    this.folderRecyclerView = folderRecyclerView;
    this.imageLayout = imageLayout;
    this.imageRecyclerView = imageRecyclerView;
    this.titleText = titleText;
    this.doneButton = doneButton;
    this.folderNameText = folderNameText;
    this.selectionBar = selectionBar;
    this.selectedCountText = selectedCountText;
    this.countLayout = countLayout;
    this.backButton = backButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MultiImageSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as parent's last child after inflation; with
   * false, the caller must attach getRoot() itself.
   */
  public static MultiImageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_image_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups in a fixed sequence, cropperView first and backButton last; when several are
   * missing, the exception names the earliest in this sequence.
   */
  public static MultiImageSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cropperView;
      crop.CropperView cropperView = ViewBindings.findChildViewById(rootView, id);
      if (cropperView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Accepted as any View type, so unlike the typed lookups only presence is required, not a
      // class.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.folderRecyclerView;
      RecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (folderRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ImageView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.folderNameText;
      TextView folderNameText = ViewBindings.findChildViewById(rootView, id);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.selectionBar;
      View selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }

      id = R.id.selectedCountText;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.countLayout;
      TextView countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes a LinearLayout root.
      return new MultiImageSelectionBinding((LinearLayout) rootView, cropperView, loadingView, folderRecyclerView, imageLayout, imageRecyclerView, titleText, doneButton, folderNameText, selectionBar, selectedCountText, countLayout, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
