/*
 * Binds a RelativeLayout-rooted layout with an icon, a title, a ConstraintLayout, a NumberPicker,
 * a RecyclerView, an action image and a divider. Only bind is offered, so the caller inflates the
 * layout and passes in its root. bind looks up the seven children in order, stops at the first
 * missing one and reports it through a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final View dividerView;

  private NumberPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull NumberPicker numberPicker, @NonNull RecyclerView listView,
      @NonNull ImageView actionImage, @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.numberPicker = numberPicker;
    this.listView = listView;
    this.actionImage = actionImage;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iconImage6;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pickerView;
      NumberPicker numberPicker = ViewBindings.findChildViewById(view, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.recyList;
      RecyclerView listView = ViewBindings.findChildViewById(view, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ImageView actionImage = ViewBindings.findChildViewById(view, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.dividerView4;
      View dividerView = ViewBindings.findChildViewById(view, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class fails here
      // with ClassCastException.
      return new NumberPickerBinding((RelativeLayout) view, iconImage, titleText, contentLayout,
          numberPicker, listView, actionImage, dividerView);
    }
    // id still holds the ID that failed, e.g. R.id.recyList when the list is missing, and its
    // resource name goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
