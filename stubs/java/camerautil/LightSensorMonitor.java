// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): reports the light
// level (lux) of the light sensor; register() starts it, the caller unregisters it.
package camerautil;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorMonitor implements SensorEventListener {
    public interface LightListener {
        void onLightLevelChanged(float lux);
    }

    public final SensorManager sensorManager;
    private LightListener listener;

    public LightSensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(LightListener listener) { this.listener = listener; }

    public synchronized void register() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) listener.onLightLevelChanged(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
