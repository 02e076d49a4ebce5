package selection;

import com.dalvonex.app.ui.multiImageSelection.MultiImageSelectionFragment;

/**
 * Fills the dependencies of a MultiImageSelectionFragment. MultiImageSelectionFragmentBase calls it on attach.
 */
public interface MultiImageSelectionComponent {
    void injectMultiImageSelectionFragment(MultiImageSelectionFragment instance);
}
