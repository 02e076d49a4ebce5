/*
 * Releases the fragment's camera on an executor thread and clears the shared reference so onResume
 * can open a new one.
 */
package face.camera;

import android.hardware.Camera;

public final class CameraReleaseTask implements Runnable {
    public final CaptureFragment fragment;

    public CameraReleaseTask(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Camera camera = fragment.camera;
        if (camera != null) {
            try {
                camera.release();
                // The reference is cleared only after release succeeds, because errors are
                // swallowed.
                fragment.camera = null;
            } catch (Throwable ignored) {
            }
        }
    }
}
