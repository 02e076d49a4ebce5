// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the server's
// liveness settings for one camera facing, all as strings.
package ai.syvevia.faceclient.model;

public class CameraConfigResponseModel {
    private String logState, cameraMaxAngle, cameraMinAngle, faceMaxAngle, faceMinAngle, boundingBoxMinPercent,
            boundingBoxMaxPercent, performanceMode, triggerType, fallback, captureSensorData;

    public String getLogState() { return logState; }
    public String getCameraMaxAngle() { return cameraMaxAngle; }
    public String getCameraMinAngle() { return cameraMinAngle; }
    public String getFaceMaxAngle() { return faceMaxAngle; }
    public String getFaceMinAngle() { return faceMinAngle; }
    public String getBoundingBoxMinPercent() { return boundingBoxMinPercent; }
    public String getBoundingBoxMaxPercent() { return boundingBoxMaxPercent; }
    public String getPerformanceMode() { return performanceMode; }
    public String getTriggerType() { return triggerType; }
    public String getFallback() { return fallback; }
    public String getCaptureSensorData() { return captureSensorData; }
}
