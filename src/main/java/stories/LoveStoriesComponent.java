package stories;

import com.dalvonex.app.presentation.features.settings.love_stories.ui.LoveStoriesFragment;

/**
 * Fills the dependencies of a LoveStoriesFragment. HiltLoveStoriesFragment calls it on attach.
 */
public interface LoveStoriesComponent {
    void inject(LoveStoriesFragment instance);
}
