package story;

import com.dalvonex.app.presentation.features.editprofile.story.ui.MyStoryFragment;

/**
 * Fills the dependencies of a MyStoryFragment. HiltMyStoryFragment calls it on attach.
 */
public interface MyStoryComponent {
    void injectMyStoryFragment(MyStoryFragment instance);
}
