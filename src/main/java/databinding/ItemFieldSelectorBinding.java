package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;
import com.google.android.material.slider.Slider;

/** View binding of the layout item_field_selector. */
public final class ItemFieldSelectorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconView;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  public final ConstraintLayout pickerContainer;

  public final Slider numberPicker;

  public final ImageView nextButton;

  public final TextView textView;

  public final View itemBackground;

  private ItemFieldSelectorBinding(LinearLayout rootView, ImageView iconView, TextView messageText, RecyclerView recyclerView, ConstraintLayout pickerContainer, Slider numberPicker, ImageView nextButton, TextView textView, View itemBackground) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.pickerContainer = pickerContainer;
    this.numberPicker = numberPicker;
    this.nextButton = nextButton;
    this.textView = textView;
    this.itemBackground = itemBackground;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFieldSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFieldSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_field_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFieldSelectorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pickerContainer;
      ConstraintLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      Slider numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      return new ItemFieldSelectorBinding((LinearLayout) rootView, iconView, messageText, recyclerView, pickerContainer, numberPicker, nextButton, textView, itemBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
