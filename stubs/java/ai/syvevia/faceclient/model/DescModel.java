// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the texts shown
// over the camera; a description not given by the host falls back to the string resource.
package ai.syvevia.faceclient.model;

import ai.syvevia.faceclient.R;

import android.content.Context;
import android.os.Bundle;

public class DescModel {
    private String faceNonLiveDesc;

    public static Bundle parseThis(String faceLive, String faceNonLive, String eyesClosed, String multipleFaces,
                                   String moveAway, String moveCloser) {
        Bundle bundle = new Bundle();
        bundle.putString("DT_FACE_LIVE_DESC", faceLive);
        bundle.putString("DT_FACE_NON_LIVE_DESC", faceNonLive);
        bundle.putString("DT_FACE_EYES_CLOSED_DESC", eyesClosed);
        bundle.putString("DT_MULTIPLE_FACES_DESC", multipleFaces);
        bundle.putString("DT_MOVE_CAMERA_AWAY_DESC", moveAway);
        bundle.putString("DT_MOVE_CAMERA_CLOSER_DESC", moveCloser);
        return bundle;
    }

    public static DescModel parseThis(Context context, Bundle bundle) {
        DescModel model = new DescModel();
        String text = bundle != null ? bundle.getString("DT_FACE_NON_LIVE_DESC") : null;
        model.faceNonLiveDesc = text != null ? text : context.getString(R.string.dt_face_non_live_desc);
        return model;
    }

    public String getFaceNonLiveDesc() { return faceNonLiveDesc; }
}
