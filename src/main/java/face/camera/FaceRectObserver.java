/*
 * Copies each Rect from the controller's face-rect LiveData into faceBounds, which
 * submitCapturedImage saves with the captured bitmap.
 */
package face.camera;

import android.graphics.Rect;

import androidx.lifecycle.Observer;

public final class FaceRectObserver implements Observer {

    public final FaceCaptureFragment fragment;

    public FaceRectObserver(FaceCaptureFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object newValue) {

        this.fragment.faceBounds = (Rect) newValue;
    }
}
