/*
 * Binds an inflated LinearLayout sheet that holds a RangeSlider with its min, max and value
 * labels, plus a button, an image, a caption and a scroll container. bind looks up nine children
 * by id in a fixed order and throws a NullPointerException naming the first missing one. The root
 * is also stored in the content field. Callers inflate the layout themselves before calling bind.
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
import com.google.android.material.slider.RangeSlider;

public final class SliderSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView caption;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RangeSlider slider;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView valueLabel;

  private SliderSheetBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
      @NonNull Button actionButton, @NonNull LinearLayout content, @NonNull ImageView image,
      @NonNull TextView caption, @NonNull NestedScrollView scrollView, @NonNull RangeSlider slider,
      @NonNull TextView minLabel, @NonNull TextView maxLabel, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.content = content;
    this.image = image;
    this.caption = caption;
    this.scrollView = scrollView;
    this.slider = slider;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.valueLabel = valueLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // container is a ConstraintLayout child found by the container id. It is not the root, which
      // is a LinearLayout held in rootView and content.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // content is the root cast to LinearLayout. If the root is of another type, this throws
      // ClassCastException here, after container and actionButton were found.
      LinearLayout content = (LinearLayout) rootView;

      // image binds to the itemIcon id and caption binds to subtitleText, so the field names and
      // ids differ.
      id = R.id.itemIcon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The slider uses the sl id and must be a RangeSlider. A view of another class with this id
      // throws ClassCastException at the assignment.
      id = R.id.sl;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.minLabel;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.maxLabel;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      // valueLabel binds to the cardTitle id, not to an id matching its name.
      id = R.id.cardTitle;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      return new SliderSheetBinding((LinearLayout) rootView, container, actionButton, content,
          image, caption, scrollView, slider, minLabel, maxLabel, valueLabel);
    }
    // Names the id whose lookup failed. For example, if sl resolved but minLabel did not, the
    // message names minLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
