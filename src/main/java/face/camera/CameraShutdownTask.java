/*
 * Stops the fragment's camera preview and releases the camera on a background thread, clearing the
 * shared reference. Any failure is reported back on the UI thread through the fragment's error
 * path.
 */
package face.camera;

import android.hardware.Camera;

public final class CameraShutdownTask implements Runnable {
    public final CaptureFragment fragment;

    public CameraShutdownTask(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Camera camera = this.fragment.camera;
        if (camera != null) {
            try {
                // The frame callback is detached first so no more preview frames reach the
                // fragment during teardown.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();

                this.fragment.camera = null;
            } catch (final Throwable e) {
                // sendError works on the activity, so it is posted to the UI thread; if no
                // activity is attached, the failure is dropped.
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            fragment.sendError(e.getMessage());
                        }
                    });
                }
            }
        }
    }
}
