package home;

import com.dalvonex.app.presentation.features.home.base.ui.HomeFragment;

/**
 * Fills the dependencies of a HomeFragment. BaseHomeFragment calls it on attach.
 */
public interface HomeComponent {
    void injectHomeFragment(HomeFragment instance);
}
