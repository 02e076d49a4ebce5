package oldmenu;

import com.dalvonex.app.presentation.features.oldmenu.ui.MenuFragment;

/**
 * Fills the dependencies of a MenuFragment. MenuFragmentBase calls it on attach.
 */
public interface MenuComponent {
    void injectMenuFragment(MenuFragment instance);
}
