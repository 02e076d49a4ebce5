package helpcenterdi;

import com.dalvonex.app.presentation.features.settings.help_center.ui.HelpCenterFragment;

/**
 * Fills the dependencies of a HelpCenterFragment. HelpCenterFragmentBase calls it on attach.
 */
public interface HelpCenterComponent {
    void inject(HelpCenterFragment instance);
}
