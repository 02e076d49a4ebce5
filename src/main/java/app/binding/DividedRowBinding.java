/*
 * Wraps an already-inflated row view with a LinearLayout root and exposes its eight named children
 * as final fields. There is no inflate method, so callers inflate the layout themselves and pass
 * the root to bind. bind looks each child up by id in a fixed order. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find, so no
 * field is left null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class DividedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final TextView captionLabel;

  @NonNull
  public final View dividerBottom;

  private DividedRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleLabel,
      @NonNull TextView subtitleLabel, @NonNull View dividerTop, @NonNull TextView valueLabel,
      @NonNull LinearLayout row, @NonNull View dividerMiddle, @NonNull TextView captionLabel,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.dividerTop = dividerTop;
    this.valueLabel = valueLabel;
    this.row = row;
    this.dividerMiddle = dividerMiddle;
    this.captionLabel = captionLabel;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividedRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // The titleLabel field is bound to the titleLabel2 id. The field name and the resource id
      // are independent, so renaming one leaves the lookup unchanged.
      id = R.id.titleLabel2;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      // A typed child such as a TextView throws ClassCastException at its assignment if the view
      // with that id is of another class. A divider typed as View accepts any widget with its id.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.row;
      // row is a nested LinearLayout found by id and is a different view from the root returned by
      // getRoot.
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.captionLabel;
      TextView captionLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionLabel == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new DividedRowBinding((LinearLayout) rootView, titleLabel, subtitleLabel, dividerTop,
          valueLabel, row, dividerMiddle, captionLabel, dividerBottom);
    }
    // id holds the last id assigned, which is the one whose lookup returned null. For example, if
    // titleLabel2 and subtitleLabel resolve but dividerTop does not, the message names dividerTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
