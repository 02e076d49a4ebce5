// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the metrics of the
// latest analysed frame, sent to the host's LogListener.
package ai.syvevia.faceclient.model;

import ai.syvevia.faceclient.utils.LogEvent;

import java.util.HashMap;
import java.util.Map;

public class UserLogModel {
    private String event = LogEvent.INIT.toString();
    private float boundingBoxPercent, faceYAngle, faceZAngle, deviceAngle;
    private final long timestamp = System.currentTimeMillis();

    public void setEvent(String event) { this.event = event; }
    public String getEvent() { return event; }
    public float getBoundingBoxPercent() { return boundingBoxPercent; }
    public float getFaceYAngle() { return faceYAngle; }
    public float getFaceZAngle() { return faceZAngle; }
    public float getDeviceAngle() { return deviceAngle; }
    public long getTimestamp() { return timestamp; }

    public Map<String, Object> getMapObject() {
        Map<String, Object> map = new HashMap<>();
        map.put("event", event);
        map.put("boundingBoxPercent", boundingBoxPercent);
        map.put("faceYAngle", faceYAngle);
        map.put("faceZAngle", faceZAngle);
        map.put("deviceAngle", deviceAngle);
        map.put("timestamp", timestamp);
        return map;
    }
}
