// Stand-in for com.google.mlkit.vision.face.FaceDetector (ML Kit face-detection, not served). There
// is no detection model here: like a device that finds nobody, every image gives an empty face list.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;
import java.util.List;

public class FaceDetector {
    public Task<List<Face>> process(InputImage image) { return Tasks.forResult(Collections.emptyList()); }
    public void close() {}
}
