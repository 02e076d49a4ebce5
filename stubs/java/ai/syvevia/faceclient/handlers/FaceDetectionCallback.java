// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): told when a
// live face is found in the camera frames.
package ai.syvevia.faceclient.handlers;

public interface FaceDetectionCallback {
    void onFaceDetected();
}
