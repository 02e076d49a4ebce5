/*
 * Binds one audio player layout into typed view references, resolved once from an already inflated
 * RelativeLayout root. bind walks a fixed sequence of id lookups under the root and fills one
 * field from the root itself by a cast. It stops at the first id that resolves to nothing and
 * passes all twenty references to the private constructor. The instance only stores what bind
 * found and hands back the root through getRoot. A missing view ends binding with a
 * NullPointerException carrying that view's resource name.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.masoudss.lib.WaveformSeekBar;

public final class AudioPlayerBinding2 implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView artistText;

    /**
     * Is the same object as root, because bind fills it by casting the root view rather than by
     * looking up an id.
     */
    @NonNull
    public final RelativeLayout audioLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final LinearLayout imageLayout;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView nextBtn;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final ImageView playerImage;

    @NonNull
    public final RelativeLayout playerLayout;

    @NonNull
    public final ImageView prevBtn;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final ImageView shareBtn;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final WaveformSeekBar waveform;

    /**
     * bind must pass arguments in exactly this order, which differs from the field declaration
     * order. Several neighbouring parameters share a type, such as the ImageView and TextView
     * runs, so swapping two of them still compiles but wires the wrong view to a field.
     */
    private AudioPlayerBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView closeBtn,
            @NonNull TextView artistText,
            @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout playerLayout,
            @NonNull RelativeLayout audioLayout,
            @NonNull ImageView nextBtn,
            @NonNull LinearLayout buttonLayout,
            @NonNull TextView durationText,
            @NonNull ImageView playBtn,
            @NonNull ProgressBar progressBar,
            @NonNull TextView secondaryText,
            @NonNull ImageView prevBtn,
            @NonNull TextView labelText,
            @NonNull ImageView shareBtn,
            @NonNull LinearLayout shareLayout,
            @NonNull TextView shareText,
            @NonNull ImageView playerImage,
            @NonNull LinearLayout imageLayout,
            @NonNull TextView infoText,
            @NonNull WaveformSeekBar waveform) {
        this.root = rootView;
        this.closeBtn = closeBtn;
        this.artistText = artistText;
        this.bottomLayout = bottomLayout;
        this.playerLayout = playerLayout;
        this.audioLayout = audioLayout;
        this.nextBtn = nextBtn;
        this.buttonLayout = buttonLayout;
        this.durationText = durationText;
        this.playBtn = playBtn;
        this.progressBar = progressBar;
        this.secondaryText = secondaryText;
        this.prevBtn = prevBtn;
        this.labelText = labelText;
        this.shareBtn = shareBtn;
        this.shareLayout = shareLayout;
        this.shareText = shareText;
        this.playerImage = playerImage;
        this.imageLayout = imageLayout;
        this.infoText = infoText;
        this.waveform = waveform;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the constructor's parameter order and stop at the first null, so when several
     * views are missing, only the earliest in this sequence is reported. For example, if both
     * nextBtn and shareText are absent, the message names nextBtn.
     */
    @NonNull
    public static AudioPlayerBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            // Some ids carry a player prefix that the field drops: playerArtistText fills
            // artistText, playerBottomLayout fills bottomLayout and playerDurationText fills
            // durationText. playerLayout and playerImage keep their names.
            id = R.id.playerArtistText;
            TextView artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = R.id.playerBottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.playerLayout;
            RelativeLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerLayout == null) {
                break missingId;
            }

            // This step has no id and no null check. If the root is not a RelativeLayout, the cast
            // throws ClassCastException instead of the missing-view exception, and id is not
            // changed.
            RelativeLayout audioLayout = (RelativeLayout) rootView;

            id = R.id.nextBtn;
            ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.playerDurationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.playBtn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.prevBtn;
            ImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
            if (prevBtn == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.shareLayout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.shareText;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.playerImage;
            ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
            if (playerImage == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.waveform;
            // findChildViewById infers its type from this local, so the layout must declare the
            // WaveformSeekBar class under this id. Any other view class makes the assignment throw
            // ClassCastException.
            WaveformSeekBar waveform = ViewBindings.findChildViewById(rootView, id);
            if (waveform == null) {
                break missingId;
            }

            // The first argument and audioLayout are two casts of the same rootView, so root and
            // audioLayout refer to one object.
            return new AudioPlayerBinding2((RelativeLayout) rootView, closeBtn, artistText,
                    bottomLayout, playerLayout, audioLayout, nextBtn, buttonLayout, durationText,
                    playBtn, progressBar, secondaryText, prevBtn, labelText, shareBtn, shareLayout,
                    shareText, playerImage, imageLayout, infoText, waveform);
        }
        // id still holds the failed lookup. For example, a missing progressBar produces "Missing
        // required view with ID: <package>:id/progressBar", the standard package:type/entry form
        // that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
