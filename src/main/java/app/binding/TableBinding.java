/*
 * Binds a layout of two FrameLayouts, a TableLayout, four TextView labels and an image under a
 * ConstraintLayout root. A binding comes from bind, which resolves each id in a fixed order and
 * throws a NullPointerException naming the first that finds nothing, or from the inflate
 * overloads, which build the tree from a layout resource and then call bind on its root.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout startFrame;

  @NonNull
  public final FrameLayout endFrame;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Filled from the table_photo_image id.
   */
  @NonNull
  public final ImageView photoImage;

  private TableBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout startFrame,
      @NonNull FrameLayout endFrame, @NonNull TableLayout tableLayout, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull ImageView photoImage) {
    this.rootView = rootView;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.tableLayout = tableLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Eight lookups in order: start_frame, end_frame, table_layout, the four labels, then
   * table_photo_image. If only label_three is absent, five lookups succeed and the exception names
   * label_three.
   */
  @NonNull
  public static TableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.start_frame;
      FrameLayout startFrame = ViewBindings.findChildViewById(rootView, id);
      if (startFrame == null) {
        break missingId;
      }

      id = R.id.end_frame;
      FrameLayout endFrame = ViewBindings.findChildViewById(rootView, id);
      if (endFrame == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.table_photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast is the first place its type is checked.
      return new TableBinding((ConstraintLayout) rootView, startFrame, endFrame, tableLayout,
          labelOne, labelTwo, labelThree, labelFour, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the inflater returns this layout's root rather than parent;
    // bind then runs on that root.
    View root = inflater.inflate(R.layout.view_base2, parent, false);
    if (attachToParent) {
      // parent is used only in this branch, so a null parent works as long as attachToParent is
      // false.
      parent.addView(root);
    }
    // When attaching was requested, the view is already in parent by the time bind runs, so if
    // bind throws here the view stays attached.
    return bind(root);
  }
}
