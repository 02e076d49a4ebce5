/*
 * Binds a video player layout: bind finds two images and a media3 PlayerView under the given root,
 * and either builds the binding with the ConstraintLayout root or throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import com.dalvonex.app.R;


public final class VideoPlayerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fullscreenButton;

    /**
     * A PlayerView from androidx media3 UI; this class only holds the reference, so attaching a
     * player is up to the caller.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageView thumbnailImage;

    private VideoPlayerBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fullscreenButton,
            @NonNull PlayerView playerView,
            @NonNull ImageView thumbnailImage) {
        this.rootView = rootView;
        this.fullscreenButton = fullscreenButton;
        this.playerView = playerView;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field fullscreenButton is filled from R.id.ivBadge, and thumbnailImage below from
            // R.id.thumbnailImage3.
            id = R.id.ivBadge;
            ImageView fullscreenButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }

            id = R.id.thumbnailImage3;
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root is cast to ConstraintLayout
            // here.
            return new VideoPlayerBinding2((ConstraintLayout) rootView, fullscreenButton,
                    playerView, thumbnailImage);
        }
        // Turns the failing int id into its readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
