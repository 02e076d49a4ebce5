// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the body of a
// face liveness request (base64 image and capture settings).
package ai.syvevia.faceclient.model;

public class FLFMRequestModel {
    private final String image;
    private String clientRefId, clientSessionId, triggerType, sdkVersion, allowMultipleFace, allowEyesClosed,
            allowBlurFace, allowFaceMask, allowNonAlignedFace, allowLowLightImage, sensorData, imageSource;
    private UserLogRequestModel userLog;

    public FLFMRequestModel(String image) { this.image = image; }

    public void setClientRefId(String v) { clientRefId = v; }
    public void setClientSessionId(String v) { clientSessionId = v; }
    public void setTriggerType(String v) { triggerType = v; }
    public void setSdkVersion(String v) { sdkVersion = v; }
    public void setAllowMultipleFace(String v) { allowMultipleFace = v; }
    public void setAllowEyesClosed(String v) { allowEyesClosed = v; }
    public void setAllowBlurFace(String v) { allowBlurFace = v; }
    public void setAllowFaceMask(String v) { allowFaceMask = v; }
    public void setAllowNonAlignedFace(String v) { allowNonAlignedFace = v; }
    public void setAllowLowLightImage(String v) { allowLowLightImage = v; }
    public void setSensorData(String v) { sensorData = v; }
    public void setImageSource(String v) { imageSource = v; }
    public void setUserLog(UserLogRequestModel v) { userLog = v; }
}
