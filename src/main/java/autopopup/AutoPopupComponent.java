package autopopup;

import com.dalvonex.app.presentation.features.home.auto_popup.ui.AutoPopupFragment;

/**
 * Fills the dependencies of a AutoPopupFragment. HiltAutoPopupFragment calls it on attach.
 */
public interface AutoPopupComponent {
    void injectAutoPopupFragment(AutoPopupFragment instance);
}
