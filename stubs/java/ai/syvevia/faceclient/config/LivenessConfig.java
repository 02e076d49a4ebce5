// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the liveness
// thresholds handed from DTFaceActivity to the capture fragments.
package ai.syvevia.faceclient.config;

import java.io.Serializable;

public class LivenessConfig implements Serializable {
    private float cameraMaxAngle, cameraMinAngle, faceMaxAngle, faceMinAngle, boundingBoxMinPercent, boundingBoxMaxPercent;
    private int performanceMode;
    private String triggerType;

    public void setCameraMaxAngle(float v) { cameraMaxAngle = v; }
    public void setCameraMinAngle(float v) { cameraMinAngle = v; }
    public void setFaceMaxAngle(float v) { faceMaxAngle = v; }
    public void setFaceMinAngle(float v) { faceMinAngle = v; }
    public void setBoundingBoxMinPercent(float v) { boundingBoxMinPercent = v; }
    public void setBoundingBoxMaxPercent(float v) { boundingBoxMaxPercent = v; }
    public void setPerformanceMode(int v) { performanceMode = v; }
    public void setTriggerType(String v) { triggerType = v; }
    public String getTriggerType() { return triggerType; }
}
