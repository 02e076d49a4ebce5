// Stand-in for com.google.mlkit.vision.face.Face (ML Kit face-detection, not served): one detected face.
package com.google.mlkit.vision.face;

public class Face {
    private Face() {}
}
