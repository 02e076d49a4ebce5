/*
 * Holds typed references to every view that bind requires in the audio_player3 layout, so callers
 * can reach each child without searching for it again. An instance comes from inflate, which
 * builds the layout and hands its root to bind, or from bind called directly on a tree the caller
 * already has. bind looks up twenty-one children by resource ID in a fixed order and stops at the
 * first one that is absent, throwing with that ID's name. If all are found, it passes them with
 * the root to the private constructor, which stores them in final fields. The root must be a
 * RelativeLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvonex.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.masoudss.lib.WaveformSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new call to bind.
 */
public final class AudioPlayerBinding3 implements ViewBinding {
  /**
   * This is the same view that was passed to bind or produced by inflate, and it is reachable only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Filled from the view with ID titleText4; the field name and the resource ID differ, and the
   * lookup goes by the ID.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout controlsRow;

  @NonNull
  public final ImageView prevImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView timeText;

  /**
   * This is a WaveformSeekBar from the masoudss library; bind only checks that a view with this ID
   * exists and does not configure it.
   */
  @NonNull
  public final WaveformSeekBar waveform;

  @NonNull
  public final FrameLayout waveformFrame;

  @NonNull
  public final LinearLayout shareRow;

  @NonNull
  public final LinearLayout repeatRow;

  @NonNull
  public final LinearLayout shuffleRow;

  @NonNull
  public final LinearLayout queueRow;

  @NonNull
  public final LinearLayout favoriteRow;

  @NonNull
  public final LinearLayout downloadRow;

  @NonNull
  public final LinearLayout moreRow;

  /**
   * This label is a separate required view from titleText, and bind needs both to be present.
   */
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView artistLabel;

  @NonNull
  public final TextView timeLabel;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null before calling it.
   */
  private AudioPlayerBinding3(@NonNull RelativeLayout rootView, @NonNull ImageView thumbImage,
      @NonNull TextView titleText, @NonNull TextView artistText,
      @NonNull ShapeableImageView coverImage, @NonNull TextView durationText,
      @NonNull LinearLayout controlsRow, @NonNull ImageView prevImage,
      @NonNull ImageView nextImage, @NonNull TextView timeText, @NonNull WaveformSeekBar waveform,
      @NonNull FrameLayout waveformFrame, @NonNull LinearLayout shareRow,
      @NonNull LinearLayout repeatRow, @NonNull LinearLayout shuffleRow,
      @NonNull LinearLayout queueRow, @NonNull LinearLayout favoriteRow,
      @NonNull LinearLayout downloadRow, @NonNull LinearLayout moreRow,
      @NonNull TextView titleLabel, @NonNull TextView artistLabel, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
    this.titleText = titleText;
    this.artistText = artistText;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.controlsRow = controlsRow;
    this.prevImage = prevImage;
    this.nextImage = nextImage;
    this.timeText = timeText;
    this.waveform = waveform;
    this.waveformFrame = waveformFrame;
    this.shareRow = shareRow;
    this.repeatRow = repeatRow;
    this.shuffleRow = shuffleRow;
    this.queueRow = queueRow;
    this.favoriteRow = favoriteRow;
    this.downloadRow = downloadRow;
    this.moreRow = moreRow;
    this.titleLabel = titleLabel;
    this.artistLabel = artistLabel;
    this.timeLabel = timeLabel;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater builds no layout
   * params for the root from its layout_ attributes, and the view stays detached.
   */
  @NonNull
  public static AudioPlayerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called on it, so a null parent throws NullPointerException.
   */
  @NonNull
  public static AudioPlayerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, while parent is still used to build the root's layout params. Any attaching is done
    // on the next lines.
    View root = inflater.inflate(R.layout.audio_player3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose top view is a RelativeLayout and whose descendants include all
   * twenty-one IDs checked below.
   */
  @NonNull
  public static AudioPlayerBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break out of this labeled block skips the return and continues at the throw after the
    // block, with id still holding the ID that was just tried. When every check passes, the block
    // is left only through the return.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names exactly the view that was
      // not found.
      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // For example, if the view with ID titleText4 is absent, id stays R.id.titleText4, none of
      // the later lookups run, and the message names titleText4.
      id = R.id.titleText4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.artistText;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.controlsRow;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.prevImage;
      ImageView prevImage = ViewBindings.findChildViewById(rootView, id);
      if (prevImage == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a WaveformSeekBar, the generic cast on assignment
      // throws ClassCastException instead of the missing-view error.
      id = R.id.waveform;
      WaveformSeekBar waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      id = R.id.waveformFrame;
      FrameLayout waveformFrame = ViewBindings.findChildViewById(rootView, id);
      if (waveformFrame == null) {
        break missingId;
      }

      id = R.id.shareRow;
      LinearLayout shareRow = ViewBindings.findChildViewById(rootView, id);
      if (shareRow == null) {
        break missingId;
      }

      id = R.id.repeatRow;
      LinearLayout repeatRow = ViewBindings.findChildViewById(rootView, id);
      if (repeatRow == null) {
        break missingId;
      }

      id = R.id.shuffleRow;
      LinearLayout shuffleRow = ViewBindings.findChildViewById(rootView, id);
      if (shuffleRow == null) {
        break missingId;
      }

      id = R.id.queueRow;
      LinearLayout queueRow = ViewBindings.findChildViewById(rootView, id);
      if (queueRow == null) {
        break missingId;
      }

      id = R.id.favoriteRow;
      LinearLayout favoriteRow = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRow == null) {
        break missingId;
      }

      id = R.id.downloadRow;
      LinearLayout downloadRow = ViewBindings.findChildViewById(rootView, id);
      if (downloadRow == null) {
        break missingId;
      }

      id = R.id.moreRow;
      LinearLayout moreRow = ViewBindings.findChildViewById(rootView, id);
      if (moreRow == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.artistLabel;
      TextView artistLabel = ViewBindings.findChildViewById(rootView, id);
      if (artistLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // The root cast runs only after all children have been found. It throws ClassCastException
      // if the top view is not a RelativeLayout.
      return new AudioPlayerBinding3((RelativeLayout) rootView, thumbImage, titleText, artistText,
          coverImage, durationText, controlsRow, prevImage, nextImage, timeText, waveform,
          waveformFrame, shareRow, repeatRow, shuffleRow, queueRow, favoriteRow, downloadRow,
          moreRow, titleLabel, artistLabel, timeLabel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name; for example, a
    // missing timeLabel gives a name ending in id/timeLabel. It throws Resources.NotFoundException
    // if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full name, so the failing ID can be read
    // straight from the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
