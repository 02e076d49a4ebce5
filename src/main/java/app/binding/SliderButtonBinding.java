/*
 * Binds a LinearLayout-rooted layout with two buttons, a Material Slider in a ConstraintLayout,
 * title and subtitle texts, an icon, a NestedScrollView and a footer text. It offers only bind, so
 * the caller supplies an already inflated root. bind looks each child up by ID in a fixed order
 * and exposes the root twice, as getRoot and as innerLayout. The first absent ID stops binding
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.google.android.material.slider.Slider;

public final class SliderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ConstraintLayout sliderContainer;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerText;

  private SliderButtonBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull LinearLayout innerLayout,
      @NonNull ConstraintLayout sliderContainer, @NonNull Slider slider,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull NestedScrollView scrollView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.innerLayout = innerLayout;
    this.sliderContainer = sliderContainer;
    this.slider = slider;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.scrollView = scrollView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderButtonBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton3;
      Button secondButton = ViewBindings.findChildViewById(view, id);
      if (secondButton == null) {
        break missingId;
      }

      // Cast right after the two buttons are found, so a root that is not a LinearLayout fails
      // here before any later ID is checked.
      LinearLayout innerLayout = (LinearLayout) view;

      id = R.id.sliderContainer;
      ConstraintLayout sliderContainer = ViewBindings.findChildViewById(view, id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(view, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.titleText15;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup either succeeded or broke out of the
      // block.
      return new SliderButtonBinding((LinearLayout) view, firstButton, secondButton, innerLayout,
          sliderContainer, slider, titleText, iconImage, subtitleText, scrollView, footerText);
    }
    // id names the failed lookup, e.g. R.id.scrollView when the scroll container is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
