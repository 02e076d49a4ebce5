// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): the view ids of the
// camera2 fragment (FaceCaptureFragment) and of DTFaceActivity's progress bar.
package resources;

import ai.syvevia.faceclient.R;

public final class ResourceIds {
    public static final int textureView = R.id.textureView, overlayLayout = R.id.overlayLayout, hintView = R.id.hintView,
            contentLayout = R.id.contentLayout, captureButton = R.id.captureButton, instructionCard = R.id.instructionCard,
            descriptionView = R.id.descriptionView, progressBar = R.id.progressBar;
}
