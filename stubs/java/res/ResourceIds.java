// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): the view ids of the
// camera fragment (CaptureFragment) and of DTFaceActivity's progress bar.
package res;

import ai.syvevia.faceclient.R;

public final class ResourceIds {
    public static final int resultLayout = R.id.resultLayout, captureButton = R.id.captureButton, guideCard = R.id.guideCard,
            descText = R.id.descText, previewView = R.id.previewView, cameraContainer = R.id.cameraContainer,
            statusText = R.id.statusText, progressBar = R.id.progressBar;
}
