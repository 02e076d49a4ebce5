// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the user log part
// of a liveness request.
package ai.syvevia.faceclient.model;

public class UserLogRequestModel {
    private float deviceAngle, boundingBoxPercent, faceYAngle, faceZAngle;
    private long timestamp;

    public void setDeviceAngle(float v) { deviceAngle = v; }
    public void setBoundingBoxPercent(float v) { boundingBoxPercent = v; }
    public void setFaceYAngle(float v) { faceYAngle = v; }
    public void setFaceZAngle(float v) { faceZAngle = v; }
    public void setTimestamp(long v) { timestamp = v; }
}
