// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): analyses camera
// frames for a live face. Its detector (FaceDet) finds no face, so it only reopens the frame gate.
// The two capture fragments call the same members by different names (faceDetector/faceDet, ...).
package liveness;

import ai.syvevia.faceclient.config.LivenessConfig;
import ai.syvevia.faceclient.facedetection.FaceDet;
import ai.syvevia.faceclient.handlers.FaceDetectionCallback;
import ai.syvevia.faceclient.model.DescModel;
import ai.syvevia.faceclient.model.UserLogModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

public class FaceLivenessController {
    public FaceDet faceDetector, faceDet;
    public final MutableLiveData<Boolean> acceptFramesData = new MutableLiveData<>(), acceptingFramesLiveData = acceptFramesData;
    public final MutableLiveData<Rect> cropRectData = new MutableLiveData<>(), faceRectLiveData = cropRectData;
    public final MutableLiveData<UserLogModel> userLogData = new MutableLiveData<>(), userLogLiveData = userLogData;
    private FaceDetectionCallback callback;

    public void initialize(Context context, ImageView captureButton, TextView descView, DescModel descModel, CardView card,
                           TextView statusView, LivenessConfig config, boolean autoCapture, FaceDetectionCallback callback) {
        this.callback = callback;
    }

    public void init(Context context, ImageView captureButton, TextView descView, DescModel descModel, CardView card,
                     TextView statusView, LivenessConfig config, boolean autoCapture, FaceDetectionCallback callback) {
        initialize(context, captureButton, descView, descModel, card, statusView, config, autoCapture, callback);
    }

    public void processFrame(Bitmap frame, Image image, float value) {
        FaceDet detector = faceDetector != null ? faceDetector : faceDet;
        if (detector != null && !detector.detect(frame).isEmpty()) callback.onFaceDetected();
        acceptFramesData.postValue(true);
    }
}
