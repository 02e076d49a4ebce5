/*
 * Wraps the camera2 SessionConfiguration constructor in a static factory method that passes every
 * argument through unchanged; the class is abstract, so it cannot be instantiated directly.
 */
package face.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class SessionConfigFactory {

    public static SessionConfiguration createSessionConfig(int sessionType, List<OutputConfiguration> outputs, Executor executor, CameraCaptureSession.StateCallback cb) {
        return new SessionConfiguration(sessionType, outputs, executor, cb);
    }
}
