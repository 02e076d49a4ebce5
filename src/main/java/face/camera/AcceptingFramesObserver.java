/*
 * Copies each Boolean from the liveness controller's accepting-frames LiveData into the fragment's
 * acceptingFrames gate, which ImageListener checks before taking a camera frame.
 */
package face.camera;

import androidx.lifecycle.Observer;

public final class AcceptingFramesObserver implements Observer {

    public final FaceCaptureFragment fragment;

    public AcceptingFramesObserver(FaceCaptureFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object newValue) {

        boolean accepting = ((Boolean) newValue).booleanValue();
        FaceCaptureFragment.setAcceptingFrames(this.fragment, accepting);
    }
}
