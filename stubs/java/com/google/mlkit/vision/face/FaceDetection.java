package com.google.mlkit.vision.face;

/** Stands in for com.google.mlkit:face-detection (not served): only getClient(). */
public final class FaceDetection {
    public static FaceDetector getClient() {
        return new FaceDetector();
    }
}
