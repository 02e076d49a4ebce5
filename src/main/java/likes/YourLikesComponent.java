package likes;

import com.dalvonex.app.presentation.features.settings.your_likes.ui.YourLikesFragment;

/**
 * Fills the dependencies of a YourLikesFragment. HiltYourLikesFragment calls it on attach.
 */
public interface YourLikesComponent {
    void inject(YourLikesFragment instance);
}
