// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the on-device face
// detector. This stand-in has no detection model and finds no face in any frame.
package ai.syvevia.faceclient.facedetection;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class FaceDet {
    public List<Rect> detect(Bitmap frame) { return Collections.emptyList(); }

    public void release() { }
}
