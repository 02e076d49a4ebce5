/*
 * Records readings from the accelerometer, magnetic field, gyroscope, pressure and orientation
 * sensors into per-type JsonObjects keyed by wall-clock milliseconds, plus a metadata object
 * holding start and stop marks. startCapturingSensorData resets the objects, creates the zip file
 * when zipping, registers the listener and adds a start mark. stopCapturingAndGetSensorData adds a
 * stop mark, builds a Base64 JSON of at most the last maxDuration ms and, when zipping, writes
 * each object to its own JSON file and zips the files before resetting. The listener and the
 * payload builder share the JsonObject fields, and sdkDataPrepared keeps the listener out while
 * the payload is built.
 */
package ai.syvevia.faceclient.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@Keep
public class DTSensorBiometrics {

    private static final String TAG = "DTSensorBiometrics";
    /**
     * Resolved under the app's private files directory; the six JSON files and the zip file all go
     * here.
     */
    private final String directoryPath = "dt/sensorData";
    private final Context context;

    /**
     * Metadata entries map a millisecond timestamp string to a one-item array holding a mark such
     * as "fl_started".
     */
    private JsonObject sensorDataObj = new JsonObject();
    /**
     * Each per-sensor object maps a currentTimeMillis string to that event's value array. Gson's
     * JsonObject replaces the value on a repeated key, so two readings of one type in the same
     * millisecond keep only the later one.
     */
    private JsonObject accelerometerObj = new JsonObject();
    private JsonObject geomagneticObj = new JsonObject();
    private JsonObject gyroscopeObj = new JsonObject();
    private JsonObject pressureObj = new JsonObject();
    private JsonObject orientationObj = new JsonObject();

    /**
     * The file handles are set only when zipRequired is true; createFiles and prepareDataAndZip
     * read their names and paths.
     */
    private File sensorDataFile;
    private File accelerometerFile;
    private File geomagneticFile;
    private File gyroscopeFile;
    private File pressureFile;
    private File orientationFile;
    private File zipFile;
    /**
     * Wall-clock ms set by the start and stop calls; their difference decides whether
     * getSensorData trims old readings.
     */
    public long sensorStartTime;
    public long sensorEndTime;

    private final SensorManager sensorManager;
    private Sensor accelerometrSensor;
    private Sensor geomagneticSensor;
    private Sensor gyroscopeSensor;
    private Sensor pressureSensor;
    private Sensor orientationSensor;
    private boolean zipRequired;
    /**
     * Set by registerSensors and cleared by unregisterSensors. stopCapturingAndGetSensorData
     * returns "" unless this is true.
     */
    private boolean initialized = false;
    /**
     * True only while getSensorData runs, so the listener drops readings instead of changing
     * objects that are being serialized.
     */
    private boolean sdkDataPrepared = false;
    /**
     * When a capture runs longer than this many ms, only readings newer than sensorEndTime minus
     * this value go into the returned payload.
     */
    public long maxDuration = 150000; // Default 2.5 minute

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public final void onSensorChanged(SensorEvent sensorEvent) {
            if (!sdkDataPrepared) {
                int sensorType = sensorEvent.sensor.getType();
                float[] sensorData = sensorEvent.values;
                JsonArray valuesArray = new JsonArray(sensorData.length);
                for (float value : sensorData) {
                    valuesArray.add(value);
                }
                // The key uses wall-clock time at delivery, not the event's own timestamp, so keys
                // can be compared against sensorStartTime and sensorEndTime, which come from the
                // same clock.
                long time = System.currentTimeMillis();
                JsonObject jsonObj;
                switch (sensorType) {
                    case Sensor.TYPE_ACCELEROMETER:
                        jsonObj = accelerometerObj;
                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        jsonObj = gyroscopeObj;
                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        jsonObj = geomagneticObj;
                        break;
                    case Sensor.TYPE_PRESSURE:
                        jsonObj = pressureObj;
                        break;
                    case Sensor.TYPE_ORIENTATION:
                        jsonObj = orientationObj;
                        break;
                    // Readings from any other sensor type are dropped.
                    default:
                        return;

                }
                jsonObj.add(String.valueOf(time), valuesArray);
            }


        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Constructor for DTSensorBiometrics, initializes sensor manager and data files.
     *
     * @param context     The application context.
     * @param zipRequired Boolean indicating whether sensor data should be zipped.
     */
    public DTSensorBiometrics(Context context, boolean zipRequired) {
        this.context = context;
        this.zipRequired = zipRequired;
        // getDefaultSensor returns null for a sensor the device lacks; registerSensors skips
        // nulls, so missing sensors just yield empty objects.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        initializeSensors();
        // Without zipping, no files are made and the file fields stay null.
        if (zipRequired) {
            createEmptyFiles();
        }
    }

    private void createEmptyFiles() {
        File directory = new File(context.getFilesDir(), directoryPath);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        sensorDataFile = createFile(directory, "sensor_data_events.json");
        accelerometerFile = createFile(directory, "accelerometerSensorData.json");
        geomagneticFile = createFile(directory, "geomagneticSensorData.json");
        gyroscopeFile = createFile(directory, "gyroscopeSensorData.json");
        pressureFile = createFile(directory, "pressureSensorData.json");
        orientationFile = createFile(directory, "orientationSensorData.json");
    }

    /**
     * An existing file is reused because createNewFile leaves it alone and returns false. An
     * IOException is only printed, and the File handle is still returned.
     */
    private File createFile(File directory, String fileName) {
        File newFile = new File(directory, fileName);

        try {
            if (newFile.createNewFile()) {
                System.out.println("File created: " + newFile.getAbsolutePath());
            } else {
                System.out.println("File already exists: " + newFile.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return newFile;
    }

    /**
     * Creates necessary data files in private file directory.
     */
    private void createFiles() {

        // Recreates the files under the names held in the fields, so it depends on
        // createEmptyFiles having set them.
        File directory = new File(context.getFilesDir(), directoryPath);

        createFile(directory, sensorDataFile.getName());
        createFile(directory, accelerometerFile.getName());
        createFile(directory, geomagneticFile.getName());
        createFile(directory, gyroscopeFile.getName());
        createFile(directory, pressureFile.getName());
        createFile(directory, orientationFile.getName());
    }

    /**
     * Creates a ZIP file from the given file paths.
     *
     * @param context       The application context.
     * @param filePaths     List of file paths to be included in the ZIP.
     * @param outputZipFile File object representing the output ZIP file.
     */
    private void createZip(Context context, List<String> filePaths, File outputZipFile) {
        // Each existing regular file becomes one entry named by its bare file name. Missing paths
        // are skipped with a message, and a read error on one file is printed while the loop goes
        // on to the next path. Errors opening the output are printed, not thrown.
        try (FileOutputStream fos = new FileOutputStream(outputZipFile);
             ZipOutputStream zipOutputStream = new ZipOutputStream(fos)) {

            for (String filePath : filePaths) {
                File file = new File(filePath);

                if (file.exists() && file.isFile()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        ZipEntry zipEntry = new ZipEntry(file.getName());
                        zipOutputStream.putNextEntry(zipEntry);

                        byte[] buffer = new byte[4096];
                        int length;

                        while ((length = fis.read(buffer)) != -1) {
                            zipOutputStream.write(buffer, 0, length);
                        }

                        zipOutputStream.closeEntry();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    System.out.println("Invalid file: " + filePath);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createZipFile(String fileName) {
        File directory = new File(context.getFilesDir(), directoryPath);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Reuses an existing file of the same name; FileOutputStream in createZip truncates it
        // when the zip is written.
        zipFile = createFile(directory, fileName);

    }

    /**
     * Walks keys from the last inserted backwards and stops at the first key not greater than the
     * cutoff, relying on insertion order being chronological. Comparison is by string, which
     * matches numeric order only while keys have equal digit counts. Example: keys
     * "1000","2000","3000" with cutoff "1500" keep 3000 and 2000, then stop at 1000.
     */
    private static JsonObject filterJsonByTimestamp(JsonObject json, String cutOffTimestamp) {
        JsonObject filteredJson = new JsonObject();
        ArrayList<String> reversedTimeStampList;

        try {
            ArrayList<String> timeStampList = new ArrayList<>(json.keySet());
            reversedTimeStampList = new ArrayList<>();
            for (int i = timeStampList.size() - 1; i >= 0; i--) {
                String timeStamp = timeStampList.get(i);
                if (timeStamp.compareTo(cutOffTimestamp) > 0) {
                    // Inserting at the front restores ascending order in the result.
                    reversedTimeStampList.add(0, timeStamp);
                } else {
                    break;
                }
            }

            for (String timeStamp : reversedTimeStampList) {
                filteredJson.add(timeStamp, json.get(timeStamp));
            }
        } catch (Exception ignored) {
        }
        return filteredJson;
    }

    /**
     * Retrieves sensor data as Base64-encoded JSON.
     *
     */
    private String getSensorData() {
        sdkDataPrepared = true;
        JsonObject geomagneticSensorData = geomagneticObj;
        JsonObject accelerometerSensorData = accelerometerObj;
        JsonObject gyroscopeSensorData = gyroscopeObj;
        JsonObject orientationSensorData = orientationObj;
        JsonObject pressureSensorData = pressureObj;

        // Example: a 200000 ms capture with maxDuration 150000 sets the cutoff at
        // sensorEndTime-150000 and drops readings at or before it. Shorter captures use the
        // objects unfiltered.
        long duration = sensorEndTime - sensorStartTime;
        if (duration > maxDuration) {
            String cutOffTimestamp = String.valueOf(sensorEndTime - maxDuration);
            geomagneticSensorData = filterJsonByTimestamp(geomagneticObj, cutOffTimestamp);
            accelerometerSensorData = filterJsonByTimestamp(accelerometerObj, cutOffTimestamp);
            gyroscopeSensorData = filterJsonByTimestamp(gyroscopeObj, cutOffTimestamp);
            orientationSensorData = filterJsonByTimestamp(orientationObj, cutOffTimestamp);
            pressureSensorData = filterJsonByTimestamp(pressureObj, cutOffTimestamp);
        }

        JsonObject mergedJson = new JsonObject();
        String encodedData = "";
        try {
            mergedJson.add("geomagnetic", geomagneticSensorData);
            mergedJson.add("accelerometer", accelerometerSensorData);
            mergedJson.add("gyroscope", gyroscopeSensorData);
            mergedJson.add("orientation", orientationSensorData);
            mergedJson.add("pressure", pressureSensorData);
            // Metadata is never filtered, so the start mark stays even when the readings are
            // trimmed.
            mergedJson.add("metadata", sensorDataObj);
            // Base64.DEFAULT inserts line breaks into the output. Any failure leaves the result as
            // "".
            encodedData = Base64.encodeToString(mergedJson.toString().getBytes("UTF-8"), Base64.DEFAULT);

        } catch (Exception ignored) {
        }
        sdkDataPrepared = false;

        return encodedData;
    }

    /**
     * Replaces the objects with new instances rather than clearing them, so readings from the last
     * capture are gone after this call.
     */
    private void initializeData() {
        initializeObjects();
        if (zipRequired) {
            createFiles();
        }
    }

    private void initializeObjects() {
        sensorDataObj = new JsonObject();
        accelerometerObj = new JsonObject();
        geomagneticObj = new JsonObject();
        gyroscopeObj = new JsonObject();
        pressureObj = new JsonObject();
        orientationObj = new JsonObject();
    }

    /**
     * Initializes the necessary sensors.
     */
    private void initializeSensors() {
        // Each lookup may give null; see registerSensors.
        accelerometrSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        geomagneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    }

    private boolean isFilesInitialized() {
        return sensorDataFile != null && accelerometerFile != null
                && geomagneticFile != null && gyroscopeFile != null
                && pressureFile != null && orientationFile != null;
    }

    private void prepareData() {
        // Unregistering first stops new readings from reaching the objects while they are written
        // to disk.
        unregisterSensors();
        putJsonObjectsIntoFiles();
    }

    /**
     * Prepares sensor data, creates a ZIP file, and initializes objects.
     */
    private void prepareDataAndZip() {

        // Writing to the files needs all six file handles; without them only an error is logged.
        if (isFilesInitialized()) {
            prepareData();
        } else {
            Log.e(TAG, "sensorDataFiles do not exist");
        }

        if (zipFile != null) {
            List<String> filePaths = Arrays.asList(sensorDataFile.getAbsolutePath(),
                    accelerometerFile.getAbsolutePath(),
                    geomagneticFile.getAbsolutePath(),
                    gyroscopeFile.getAbsolutePath(),
                    pressureFile.getAbsolutePath(),
                    orientationFile.getAbsolutePath());
            createZip(context, filePaths, zipFile);
        } else {
            Log.e(TAG, "sensorDataZipFile does not exist");
        }

        // Resets the objects for the next capture; the files keep their written JSON until the
        // next write truncates them.
        initializeData();
    }

    private void putJsonObjectIntoFile(JsonObject jsonObject, File file) {
        Gson gson = new Gson();
        // FileWriter truncates the file, so each call replaces its content with the whole object.
        try (Writer writer = new FileWriter(file)) {
            gson.toJson(jsonObject, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void putJsonObjectsIntoFiles() {
        putJsonObjectIntoFile(sensorDataObj, sensorDataFile);
        putJsonObjectIntoFile(accelerometerObj, accelerometerFile);
        putJsonObjectIntoFile(geomagneticObj, geomagneticFile);
        putJsonObjectIntoFile(gyroscopeObj, gyroscopeFile);
        putJsonObjectIntoFile(pressureObj, pressureFile);
        putJsonObjectIntoFile(orientationObj, orientationFile);
    }

    /**
     * Registers the initialized sensors with the sensor manager.
     */
    private void registerSensors() {
        if (accelerometrSensor != null) {
            // 1e4 is the requested sampling period in microseconds (10 ms, about 100 Hz). The
            // system treats it as a hint.
            sensorManager.registerListener(sensorEventListener, accelerometrSensor, (int) 1e4);
        }

        if (geomagneticSensor != null) {
            sensorManager.registerListener(sensorEventListener, geomagneticSensor, (int) 1e4);
        }

        if (gyroscopeSensor != null) {
            sensorManager.registerListener(sensorEventListener, gyroscopeSensor, (int) 1e4);
        }

        if (pressureSensor != null) {
            sensorManager.registerListener(sensorEventListener, pressureSensor, (int) 1e4);
        }

        if (orientationSensor != null) {
            sensorManager.registerListener(sensorEventListener, orientationSensor, (int) 1e4);
        }
        // Set even if none of the sensors exist, so a stop call still builds a payload.
        initialized = true;

    }

    /**
     * Unregisters the initialized sensors from the sensor manager.
     */
    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
            initialized = false;
        }
    }

    private void updateSensorMetaData(long timeStamp, String value) {
        JsonArray startJArray = new JsonArray();
        startJArray.add(value);
        // A repeated timestamp replaces the earlier mark.
        sensorDataObj.add(String.valueOf(timeStamp), startJArray);
    }

    /**
     * Check if an object is an instance of DTSensorBiometrics.
     *
     * @return true if the object is an instance of DTSensorBiometrics, false otherwise.
     */
    public boolean isBiometricsInstance(Object object) {
        return object instanceof DTSensorBiometrics;
    }

    /**
     * Discards collected readings without building a payload or writing files.
     */
    public void clearAndStopSensorCapturing() {
        unregisterSensors();
        initializeData();
    }

    /**
     * Starts capturing sensor data and initializes necessary data.
     */
    public void startCapturingSensorData(String zipFileName) {
        // The start time is taken before initializeData, but the start mark is added after it,
        // since resetting would otherwise wipe the mark.
        sensorStartTime = System.currentTimeMillis();

        initializeData();

        if (zipRequired) {
            // A zip file is created for each capture under the name the caller gives.
            createZipFile(zipFileName);
        }

        registerSensors();

        updateSensorMetaData(sensorStartTime, "fl_started");
    }

    /**
     * Stops sensor data capturing, prepares data, and returns it as Base64-encoded JSON.
     *
     */
    public String stopCapturingAndGetSensorData() {
        sensorEndTime = System.currentTimeMillis();

        // The stop mark goes in before getSensorData so that the payload's metadata includes it.
        updateSensorMetaData(sensorEndTime, "fl_stopped");

        String data = "";
        // When no capture is running, the stop mark is still added, but "" is returned and nothing
        // else happens.
        if (initialized) {
            data = getSensorData();
            if (zipRequired) {
                // Unregisters, writes the files, zips them and resets.
                prepareDataAndZip();
            } else {
                unregisterSensors();
                initializeData();
            }
        }

        return data;
    }
}
