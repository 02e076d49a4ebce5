// Stand-in for com.google.mlkit.vision.face.FaceDetection (ML Kit face-detection, not served).
package com.google.mlkit.vision.face;

public class FaceDetection {
    public static FaceDetector getClient() { return new FaceDetector(); }
}
