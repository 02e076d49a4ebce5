package verification;

import com.dalvonex.app.presentation.features.editprofile.verification.ui.VerificationStatusFragment;

/**
 * Fills the dependencies of a VerificationStatusFragment. HiltVerificationStatusFragment calls it on attach.
 */
public interface VerificationStatusComponent {
    void injectVerificationStatusFragment(VerificationStatusFragment instance);
}
