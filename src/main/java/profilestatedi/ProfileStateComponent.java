package profilestatedi;

import com.dalvonex.app.ui.profileState.ImageInappropriateFragment;

/**
 * Fills the dependencies of a ImageInappropriateFragment. ProfileStateFragmentBase calls it on attach.
 */
public interface ProfileStateComponent {
    void inject(ImageInappropriateFragment instance);
}
