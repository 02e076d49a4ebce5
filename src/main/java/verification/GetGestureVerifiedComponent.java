package verification;

import com.dalvonex.app.presentation.features.editprofile.verification.ui.GetGestureVerifiedFragment;

/**
 * Fills the dependencies of a GetGestureVerifiedFragment. HiltGetGestureVerifiedFragment calls it on attach.
 */
public interface GetGestureVerifiedComponent {
    void injectGetGestureVerifiedFragment(GetGestureVerifiedFragment instance);
}
