// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the capture settings
// passed to DTFaceActivity.start; "yes"/"no" flags as the SDK's callers read them.
package ai.syvevia.faceclient.config;

import java.io.Serializable;

public class DTFaceConfig implements Serializable {
    public enum CameraFacing { FRONT, BACK }

    public enum LivenessMode { TEXTURELIVENESS }

    private String clientRefId, faceCaptureTitle, responseInError = "no";
    private String faceLiveDescription, faceNonLiveDescription, faceEyesClosedDescription,
            multipleFacesDescription, moveCameraAwayDescription, moveCameraClosureDescription;

    public void setClientRefId(String clientRefId) { this.clientRefId = clientRefId; }
    public String getClientRefId() { return clientRefId; }
    public void setResponseInError(String responseInError) { this.responseInError = responseInError; }
    public String isResponseInError() { return responseInError; }
    public void setFaceCaptureTitle(String faceCaptureTitle) { this.faceCaptureTitle = faceCaptureTitle; }
    public String getFaceCaptureTitle() { return faceCaptureTitle; }
    public CameraFacing getFacing() { return CameraFacing.FRONT; }
    public LivenessMode getMode() { return LivenessMode.TEXTURELIVENESS; }
    public boolean isShowPoweredBy() { return false; }
    public boolean isAutoCaptureEnabled() { return true; }
    public String isAllowMultipleFaces() { return "no"; }
    public String isAllowEyesClosed() { return "no"; }
    public String isAllowBlurFace() { return "no"; }
    public String isAllowFaceMask() { return "no"; }
    public String isAllowNonAlignedFace() { return "no"; }
    public String isAllowLowLightImage() { return "no"; }
    public String getFaceLiveDescription() { return faceLiveDescription; }
    public String getFaceNonLiveDescription() { return faceNonLiveDescription; }
    public String getFaceEyesClosedDescription() { return faceEyesClosedDescription; }
    public String getMultipleFacesDescription() { return multipleFacesDescription; }
    public String getMoveCameraAwayDescription() { return moveCameraAwayDescription; }
    public String getMoveCameraClosureDescription() { return moveCameraClosureDescription; }
}
