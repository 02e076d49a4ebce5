package verification;

import com.dalvonex.app.presentation.features.editprofile.verification.ui.VerificationFragment;

/**
 * Fills the dependencies of a VerificationFragment. HiltVerificationFragment calls it on attach.
 */
public interface VerificationComponent {
    void injectVerificationFragment(VerificationFragment instance);
}
