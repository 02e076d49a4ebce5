/*
 * Binds an inflated panel with a LinearLayout root to typed fields for a NumberPicker, a content
 * panel, an icon, a footer panel, a button and a status text. bind is the only entry point, so the
 * view must already be inflated. It resolves the children in order and takes the root itself as
 * the footer panel. It throws a NullPointerException naming the first id that no child carries.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class PickerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView statusText;

  private PickerPanelBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker picker,
      @NonNull LinearLayout contentPanel, @NonNull ImageView iconView,
      @NonNull LinearLayout footerPanel, @NonNull Button actionButton,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.picker = picker;
    this.contentPanel = contentPanel;
    this.iconView = iconView;
    this.footerPanel = footerPanel;
    this.actionButton = actionButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Several fields come from ids with other names: contentPanel from colorPickerSection,
      // iconView from deleteIcon, actionButton from cancelButton and statusText from valueText.
      // Renaming one of these ids means changing the matching line here.
      id = R.id.pickerView;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.colorPickerSection;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // footerPanel is the root itself and is cast only after the first three children were found.
      // A missing earlier child is therefore reported before a root of the wrong type raises
      // ClassCastException.
      LinearLayout footerPanel = (LinearLayout) rootView;

      id = R.id.cancelButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new PickerPanelBinding((LinearLayout) rootView, picker, contentPanel, iconView,
          footerPanel, actionButton, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
