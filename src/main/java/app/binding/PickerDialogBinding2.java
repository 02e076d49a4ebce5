package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding class for the picker dialog layout.
 *
 * This binding manages dialog components including:
 * - Title and message text views
 * - Buttons, icons, an input field, a number picker and a list
 */
public final class PickerDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout colorPickerSection;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final EditText filterInput;

  @NonNull
  public final Button installButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout mainSection;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NumberPicker releaseSpinner;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow lookup order, not field order. There are two Buttons, two ImageViews, two
   * LinearLayouts and two TextViews, so a swapped pair compiles and binds the wrong views.
   */
  private PickerDialogBinding2(@NonNull final LinearLayout rootView,
      @NonNull final ImageView logoImage, @NonNull final Button installButton,
      @NonNull final EditText filterInput, @NonNull final NumberPicker releaseSpinner,
      @NonNull final LinearLayout colorPickerSection, @NonNull final ImageView deleteIcon,
      @NonNull final RecyclerView tagsList, @NonNull final LinearLayout mainSection,
      @NonNull final Button cancelButton, @NonNull final TextView titleText,
      @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.installButton = installButton;
    this.filterInput = filterInput;
    this.releaseSpinner = releaseSpinner;
    this.colorPickerSection = colorPickerSection;
    this.deleteIcon = deleteIcon;
    this.tagsList = tagsList;
    this.mainSection = mainSection;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root LinearLayout container
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the dialog views from an existing view hierarchy.
   * This method finds and references all dialog components by their IDs.
   *
   * @param rootView The root view containing the dialog layout
   * @return A new PickerDialogBinding2 instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static PickerDialogBinding2 bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // id is assigned before each lookup so the exception names the absent view. Only the first
      // null in this order is reported.
      id = R.id.logoImage;
      final ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.installButton;
      final Button installButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      // SearchBarBinding2 and FormBinding4 read this id as an EditText too. Each layout using it
      // needs an EditText there.
      id = R.id.filterInput;
      final EditText filterInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (filterInput == null) {
        break missingId;
      }

      id = R.id.pickerView;
      // A view with this id must be a NumberPicker, or the cast throws.
      final NumberPicker releaseSpinner = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (releaseSpinner == null) {
        break missingId;
      }

      id = R.id.colorPickerSection;
      final LinearLayout colorPickerSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerSection == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      final ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.recyList;
      final RecyclerView tagsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // mainSection is the root itself. The cast runs only after seven lookups succeed, so a
      // missing child is reported before a wrong root type.
      final LinearLayout mainSection = (LinearLayout) rootView;

      id = R.id.cancelButton;
      final Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.titleText12;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // mainSection and rootView are the same object.
      return new PickerDialogBinding2((LinearLayout) rootView, logoImage, installButton,
          filterInput, releaseSpinner, colorPickerSection, deleteIcon, tagsList, mainSection,
          cancelButton, titleText, messageText);
    }
    // Reached only by a break, with id still holding the id that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
