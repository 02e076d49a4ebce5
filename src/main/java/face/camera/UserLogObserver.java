/*
 * Stores each UserLogModel from the controller's user-log LiveData in the host DTFaceActivity's
 * logObject. It does nothing when the fragment is detached, and a host of another type fails the
 * cast.
 */
package face.camera;

import ai.syvevia.faceclient.model.UserLogModel;
import ai.syvevia.faceclient.ui.DTFaceActivity;

import androidx.lifecycle.Observer;

public final class UserLogObserver implements Observer {

    public final FaceCaptureFragment fragment;

    public UserLogObserver(FaceCaptureFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object newValue) {

        UserLogModel model = (UserLogModel) newValue;
        DTFaceActivity act = (DTFaceActivity) this.fragment.getActivity();

        if (act == null) return;

        act.logObject = model;

    }
}
