/*
 * Holds typed references to the views of the audio_player_bottom_sheet layout, so callers can
 * reach its text fields, controls, cover image and waveform seek bar without repeated id lookups.
 * Callers get an instance from an inflate method, which inflates the layout and hands its root to
 * bind, or by calling bind directly on a view already inflated from that layout. bind walks a
 * fixed chain of id lookups and builds the object only when every lookup succeeds; otherwise it
 * throws, naming the first id that came back empty. Once built, the object just hands out the same
 * view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.masoudss.lib.WaveformSeekBar;

/**
 * Implements ViewBinding so generic code can ask for getRoot; every field is final and set once in
 * the private constructor.
 */
public final class AudioPlayerBinding4 implements ViewBinding {
    /**
     * The top view of the inflated layout, returned by getRoot; bind passes the same
     * ConstraintLayout here and as playerLayout, so both fields refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    /**
     * Filled from the view with id fragmentContainer, not an id matching the field name, so
     * renaming the field leaves the lookup unchanged; the view under that id must be a
     * RelativeLayout or bind fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final ConstraintLayout playerLayout;

    /**
     * Looked up by the id searchINP and required like the rest: if it is absent, bind throws
     * before any later view is looked up.
     */
    @NonNull
    public final EditText searchInput;

    /**
     * Bound to durationTextView, and positionText to positionTextView; these are separate views
     * from elapsedText and remainingText, which have their own ids.
     */
    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView positionText;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final ConstraintLayout volumeLayout;

    /**
     * Typed as a FrameLayout but found under the id home_container.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout shuffleLayout;

    @NonNull
    public final LinearLayout repeatLayout;

    @NonNull
    public final ImageView prevIcon;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final LinearLayout queueLayout;

    @NonNull
    public final Button playButton;

    @NonNull
    public final ConstraintLayout sheetLayout;

    @NonNull
    public final TextView elapsedText;

    @NonNull
    public final TextView remainingText;

    @NonNull
    public final ConstraintLayout optionsLayout;

    @NonNull
    public final TextView lyricsText;

    /**
     * The last view bind looks for; if every earlier lookup succeeds and this one fails, the
     * exception message names the waveformSeekBar id.
     */
    @NonNull
    public final WaveformSeekBar waveformSeekBar;

    /**
     * Private, so an instance can only come from bind, called directly or through inflate; it
     * stores the references as given without checking them, relying on bind having rejected nulls.
     */
    private AudioPlayerBinding4(@NonNull ConstraintLayout rootLayout,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText,
                                @NonNull TextView timeText,
                                @NonNull RelativeLayout controlsLayout,
                                @NonNull ConstraintLayout playerLayout,
                                @NonNull EditText searchInput,
                                @NonNull TextView durationText,
                                @NonNull TextView positionText,
                                @NonNull ShapeableImageView coverImage,
                                @NonNull TextView artistText,
                                @NonNull LinearLayout bottomBar,
                                @NonNull ConstraintLayout progressLayout,
                                @NonNull ConstraintLayout volumeLayout,
                                @NonNull FrameLayout contentFrame,
                                @NonNull LinearLayout shuffleLayout,
                                @NonNull LinearLayout repeatLayout,
                                @NonNull ImageView prevIcon,
                                @NonNull ImageView nextIcon,
                                @NonNull LinearLayout queueLayout,
                                @NonNull Button playButton,
                                @NonNull ConstraintLayout sheetLayout,
                                @NonNull TextView elapsedText,
                                @NonNull TextView remainingText,
                                @NonNull ConstraintLayout optionsLayout,
                                @NonNull TextView lyricsText,
                                @NonNull WaveformSeekBar waveformSeekBar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.controlsLayout = controlsLayout;
        this.playerLayout = playerLayout;
        this.searchInput = searchInput;
        this.durationText = durationText;
        this.positionText = positionText;
        this.coverImage = coverImage;
        this.artistText = artistText;
        this.bottomBar = bottomBar;
        this.progressLayout = progressLayout;
        this.volumeLayout = volumeLayout;
        this.contentFrame = contentFrame;
        this.shuffleLayout = shuffleLayout;
        this.repeatLayout = repeatLayout;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
        this.queueLayout = queueLayout;
        this.playButton = playButton;
        this.sheetLayout = sheetLayout;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.optionsLayout = optionsLayout;
        this.lyricsText = lyricsText;
        this.waveformSeekBar = waveformSeekBar;
    }

    /**
     * Returns the ConstraintLayout at the top of the layout, which is the view a caller attaches
     * to a window or parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the layout parameters written on the root
     * in the XML are not kept; the container it is later added to supplies its own.
     */
    @NonNull
    public static AudioPlayerBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the view is added with
     * parent.addView; a null parent with attachToParent false behaves like the one-argument
     * inflate.
     */
    @NonNull
    public static AudioPlayerBinding4 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout parameters for
        // the root from parent without attaching it, and makes inflate return the layout's own
        // root instead of parent, which bind needs for its ConstraintLayout cast.
        View root = inflater.inflate(R.layout.audio_player_bottom_sheet, parent, false);
        // Attaching here, after inflation, rather than through LayoutInflater keeps root pointing
        // at the inflated view in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Expects a view that is the root of this layout: each required descendant is found by id and
     * type, then the object is built; the nested checks stop at the first null, so lookups after a
     * failure never run.
     */
    @NonNull
    public static AudioPlayerBinding4 bind(@NonNull View view) {
        // id holds the id of the most recent lookup, which is what the error path reports; for
        // example, if titleText and subtitleText are found but timeText is not, control falls out
        // of the nest with id equal to R.id.timeText.
        int id = R.id.titleText;
        // findChildViewById searches below view and returns null when nothing carries the id; the
        // result is cast to the declared type, so a view of another class under this id throws
        // ClassCastException instead of reaching the missing-view message.
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.timeText;
                TextView timeText = ViewBindings.findChildViewById(view, id);
                if (timeText != null) {
                    id = R.id.fragmentContainer;
                    RelativeLayout controlsLayout = ViewBindings.findChildViewById(view, id);
                    if (controlsLayout != null) {
                        // The root itself is cast rather than searched for, so it needs no id; the
                        // cast runs only after the first four lookups succeed, and a root that is
                        // not a ConstraintLayout throws ClassCastException here.
                        ConstraintLayout playerLayout = (ConstraintLayout) view;
                        id = R.id.searchINP;
                        EditText searchInput = ViewBindings.findChildViewById(view, id);
                        if (searchInput != null) {
                            id = R.id.durationTextView;
                            TextView durationText = ViewBindings.findChildViewById(view, id);
                            if (durationText != null) {
                                id = R.id.positionTextView;
                                TextView positionText = ViewBindings.findChildViewById(view, id);
                                if (positionText != null) {
                                    id = R.id.coverImage;
                                    ShapeableImageView coverImage = ViewBindings.findChildViewById(view, id);
                                    if (coverImage != null) {
                                        id = R.id.artistText;
                                        TextView artistText = ViewBindings.findChildViewById(view, id);
                                        if (artistText != null) {
                                            id = R.id.bottom_bar;
                                            LinearLayout bottomBar = ViewBindings.findChildViewById(view, id);
                                            if (bottomBar != null) {
                                                id = R.id.progressLayout;
                                                ConstraintLayout progressLayout = ViewBindings.findChildViewById(view, id);
                                                if (progressLayout != null) {
                                                    id = R.id.volumeLayout;
                                                    ConstraintLayout volumeLayout = ViewBindings.findChildViewById(view, id);
                                                    if (volumeLayout != null) {
                                                        id = R.id.home_container;
                                                        FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                                                        if (contentFrame != null) {
                                                            id = R.id.shuffleLayout;
                                                            LinearLayout shuffleLayout = ViewBindings.findChildViewById(view, id);
                                                            if (shuffleLayout != null) {
                                                                id = R.id.repeatLayout;
                                                                LinearLayout repeatLayout = ViewBindings.findChildViewById(view, id);
                                                                if (repeatLayout != null) {
                                                                    id = R.id.prevIcon;
                                                                    ImageView prevIcon = ViewBindings.findChildViewById(view, id);
                                                                    if (prevIcon != null) {
                                                                        id = R.id.nextIcon;
                                                                        ImageView nextIcon = ViewBindings.findChildViewById(view, id);
                                                                        if (nextIcon != null) {
                                                                            id = R.id.queueLayout;
                                                                            LinearLayout queueLayout = ViewBindings.findChildViewById(view, id);
                                                                            if (queueLayout != null) {
                                                                                id = R.id.playButton;
                                                                                Button playButton = ViewBindings.findChildViewById(view, id);
                                                                                if (playButton != null) {
                                                                                    id = R.id.sheetLayout;
                                                                                    ConstraintLayout sheetLayout = ViewBindings.findChildViewById(view, id);
                                                                                    if (sheetLayout != null) {
                                                                                        id = R.id.elapsedText;
                                                                                        TextView elapsedText = ViewBindings.findChildViewById(view, id);
                                                                                        if (elapsedText != null) {
                                                                                            id = R.id.remainingText;
                                                                                            TextView remainingText = ViewBindings.findChildViewById(view, id);
                                                                                            if (remainingText != null) {
                                                                                                id = R.id.optionsLayout;
                                                                                                ConstraintLayout optionsLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (optionsLayout != null) {
                                                                                                    id = R.id.lyricsText;
                                                                                                    TextView lyricsText = ViewBindings.findChildViewById(view, id);
                                                                                                    if (lyricsText != null) {
                                                                                                        id = R.id.waveformSeekBar;
                                                                                                        // The lookup takes its type from this variable, so
                                                                                                        // the view under waveformSeekBar must be a
                                                                                                        // WaveformSeekBar or a subclass.
                                                                                                        WaveformSeekBar waveformSeekBar =
                                                                                                                ViewBindings.findChildViewById(view, id);
                                                                                                        if (waveformSeekBar != null) {
                                                                                                            // playerLayout is passed twice, once as the root and
                                                                                                            // once for the playerLayout field, which is why
                                                                                                            // getRoot() and playerLayout return the same object.
                                                                                                            return new AudioPlayerBinding4(playerLayout,
                                                                                                                    titleText,
                                                                                                                    subtitleText,
                                                                                                                    timeText,
                                                                                                                    controlsLayout,
                                                                                                                    playerLayout,
                                                                                                                    searchInput,
                                                                                                                    durationText,
                                                                                                                    positionText,
                                                                                                                    coverImage,
                                                                                                                    artistText,
                                                                                                                    bottomBar,
                                                                                                                    progressLayout,
                                                                                                                    volumeLayout,
                                                                                                                    contentFrame,
                                                                                                                    shuffleLayout,
                                                                                                                    repeatLayout,
                                                                                                                    prevIcon,
                                                                                                                    nextIcon,
                                                                                                                    queueLayout,
                                                                                                                    playButton,
                                                                                                                    sheetLayout,
                                                                                                                    elapsedText,
                                                                                                                    remainingText,
                                                                                                                    optionsLayout,
                                                                                                                    lyricsText,
                                                                                                                    waveformSeekBar);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored int into
        // the full package:type/entry name, so in the earlier example the message ends in
        // id/timeText.
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is the failure signal; nothing in this class catches it, so it
        // propagates out of bind and out of whichever inflate called it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
