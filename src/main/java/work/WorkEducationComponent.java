package work;

import com.dalvonex.app.presentation.features.editprofile.work.ui.WorkEducationFragment;

/**
 * Fills the dependencies of a WorkEducationFragment. HiltWorkEducationFragment calls it on attach.
 */
public interface WorkEducationComponent {
    void injectWorkEducationFragment(WorkEducationFragment instance);
}
