/*
 * Binds a LinearLayout-rooted layout with a ConstraintLayout, a button, an icon, a bottom
 * LinearLayout, a NestedScrollView, a Material RangeSlider, a SwitchCompat and four text views.
 * Only bind is offered: it takes an inflated root, looks up each child by ID in a fixed order, and
 * stops at the first absent one with a NullPointerException naming its resource. The root is
 * exposed both through getRoot and through innerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.google.android.material.slider.RangeSlider;

public final class SliderSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  private SliderSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Button firstButton,
      @NonNull LinearLayout innerLayout, @NonNull ImageView iconImage,
      @NonNull LinearLayout bottomLayout, @NonNull TextView titleText,
      @NonNull NestedScrollView scrollView, @NonNull RangeSlider rangeSlider,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstButton = firstButton;
    this.innerLayout = innerLayout;
    this.iconImage = iconImage;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.rangeSlider = rangeSlider;
    this.toggleSwitch = toggleSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderSwitchBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(view, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }

      // Cast after the container and button lookups, so a non-LinearLayout root fails here before
      // later IDs are checked.
      LinearLayout innerLayout = (LinearLayout) view;

      id = R.id.itemIcon;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.bottomLayout2;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slRange;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(view, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(view, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.firstLabel2;
      TextView firstLabel = ViewBindings.findChildViewById(view, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel2;
      TextView secondLabel = ViewBindings.findChildViewById(view, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView thirdLabel = ViewBindings.findChildViewById(view, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so the constructor receives no nulls.
      return new SliderSwitchBinding((LinearLayout) view, containerLayout, firstButton, innerLayout,
          iconImage, bottomLayout, titleText, scrollView, rangeSlider, toggleSwitch, firstLabel,
          secondLabel, thirdLabel);
    }
    // id names the failed lookup, e.g. R.id.firstLabel2 when that label is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
