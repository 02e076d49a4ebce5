package aboutinjection;

import com.dalvonex.app.presentation.features.editprofile.about.ui.AboutFragment;

/**
 * Fills the dependencies of a AboutFragment. AboutFragmentBase calls it on attach.
 */
public interface AboutFragmentComponent {
    void injectAboutFragment(AboutFragment instance);
}
