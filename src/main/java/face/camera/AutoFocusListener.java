/*
 * Supplies an autofocus callback that ignores every focus result it receives.
 */
package face.camera;

import android.hardware.Camera;

final public class AutoFocusListener implements Camera.AutoFocusCallback {
    @Override
    public void onAutoFocus(boolean b, Camera camera) {
    }
}
