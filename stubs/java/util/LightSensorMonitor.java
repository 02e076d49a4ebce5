// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): reports the device
// tilt (pitch, degrees) from the rotation-vector sensor; the caller registers and stop() unregisters it.
package util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorMonitor implements SensorEventListener {
    public interface LightListener {
        void onDeviceAngleChanged(float deviceAngle);
    }

    public final SensorManager sensorManager;
    private LightListener listener;

    public LightSensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(LightListener listener) { this.listener = listener; }

    public synchronized void stop() { sensorManager.unregisterListener(this); }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] matrix = new float[9], orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        SensorManager.getOrientation(matrix, orientation);
        if (listener != null) listener.onDeviceAngleChanged((float) Math.toDegrees(orientation[1]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
