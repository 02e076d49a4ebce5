/*
 * Binds a ConstraintLayout root to six required descendants, including a WaveformSeekBar from an
 * external library. bind looks them up in field order and reports the first missing id through a
 * NullPointerException carrying its resource name. It casts the root only after all six are found.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.masoudss.lib.WaveformSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaveformItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id trackTitleText, not titleText; the mapping between the two names exists
   * only in bind.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout controlsRow;

  @NonNull
  public final FrameLayout waveformFrame;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView shareImage;

  /**
   * The layout must declare this widget class or a subclass under this id; any other view there
   * makes bind throw ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final WaveformSeekBar waveformSeekBar;

  private WaveformItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout controlsRow, @NonNull FrameLayout waveformFrame,
      @NonNull ImageView playImage, @NonNull ImageView shareImage,
      @NonNull WaveformSeekBar waveformSeekBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.controlsRow = controlsRow;
    this.waveformFrame = waveformFrame;
    this.playImage = playImage;
    this.shareImage = shareImage;
    this.waveformSeekBar = waveformSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaveformItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // For example, if playImage is absent, titleText, controlsRow and waveformFrame are found,
      // shareImage and waveformSeekBar are never checked, and the message ends in ":id/playImage".
      id = R.id.trackTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.controlsRow;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.waveformFrame;
      FrameLayout waveformFrame = ViewBindings.findChildViewById(rootView, id);
      if (waveformFrame == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.waveformSeekBar;
      WaveformSeekBar waveformSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (waveformSeekBar == null) {
        break missingId;
      }

      return new WaveformItemBinding((ConstraintLayout) rootView, titleText, controlsRow,
          waveformFrame, playImage, shareImage, waveformSeekBar);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in these resources, and
    // in that case that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
