package curatorfeedbackinjection;

import com.dalvonex.app.presentation.features.editprofile.curator_feedback.ui.CuratorFeedbackDetailFragment;

/**
 * Fills the dependencies of a CuratorFeedbackDetailFragment. CuratorFeedbackFragmentBase calls it on attach.
 */
public interface CuratorFeedbackDetailFragmentComponent {
    void injectCuratorFeedbackDetailFragment(CuratorFeedbackDetailFragment instance);
}
