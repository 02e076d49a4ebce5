/*
 * Binds a settings layout with two SwitchCompat toggles, an icon, title and subtitle texts, and
 * two row containers, all under a ConstraintLayout root. bind looks up seven ids in order and
 * stops at the first that is absent, naming it in a NullPointerException. Otherwise it passes
 * everything to the private constructor. The root serves as both rootView and containerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class SwitchSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout linearRow;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout relativeRow;

  /**
   * Arguments are positional. switchOne and switchTwo, and titleText and subtitleText, share
   * types, so swapping them in bind would compile and silently exchange the toggles or texts.
   */
  private SwitchSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull SwitchCompat switchOne, @NonNull TextView titleText,
      @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout linearRow,
      @NonNull SwitchCompat switchTwo, @NonNull TextView subtitleText,
      @NonNull RelativeLayout relativeRow) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.switchOne = switchOne;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.linearRow = linearRow;
    this.switchTwo = switchTwo;
    this.subtitleText = subtitleText;
    this.relativeRow = relativeRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup and is reported by its id.
    int id;
    // For example, if R.id.switchTwo is absent, the exception names switchTwo, even though
    // iconImage, switchOne, titleText and linearRow were already found.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.switchOne;
      SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      // Several ids carry suffixes or other names than their fields: titleText18, bottomBar for
      // linearRow, and subtitleText10.
      id = R.id.titleText18;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // containerLayout is the root cast, since the child search never returns the root itself. id
      // is still R.id.titleText18 here, so a root of another type throws ClassCastException, not
      // the missing-id exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.bottomBar;
      LinearLayout linearRow = ViewBindings.findChildViewById(rootView, id);
      if (linearRow == null) {
        break missingId;
      }

      id = R.id.switchTwo;
      SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.subtitleText10;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.relativeRow;
      RelativeLayout relativeRow = ViewBindings.findChildViewById(rootView, id);
      if (relativeRow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView and containerLayout receive the same
      // object.
      return new SwitchSettingsBinding((ConstraintLayout) rootView, iconImage, switchOne, titleText,
          containerLayout, linearRow, switchTwo, subtitleText, relativeRow);
    }
    // Builds the message from the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
