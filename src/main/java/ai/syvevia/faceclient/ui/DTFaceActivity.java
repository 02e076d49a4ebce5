/*
 * Runs one camera capture session for liveness checking and reports the outcome through a static
 * completion handler. The static start method validates input and launches the activity with the
 * config as an intent extra. onCreate records client ids in the session, builds the capture
 * fragment's arguments and checks camera permission, and then a liveness config fetch leads to
 * startFaceCapture. When the fragment delivers images through onImageURIUpdate, sensor data is
 * collected and checkAndSendResult either posts a Base64 image request or returns the file paths
 * directly. parseResponse maps server flags to error codes, and sendBackResult delivers the result
 * and finishes.
 */
package ai.syvevia.faceclient.ui;

import ai.syvevia.faceclient.R;
import ai.syvevia.faceclient.config.DTFaceConfig;
import ai.syvevia.faceclient.config.LivenessConfig;
import ai.syvevia.faceclient.exception.DTException;
import ai.syvevia.faceclient.handlers.FaceCaptureCompletionHandler;
import ai.syvevia.faceclient.handlers.LogListener;
import ai.syvevia.faceclient.model.CameraConfigResponseModel;
import ai.syvevia.faceclient.model.DescModel;
import ai.syvevia.faceclient.model.FLFMRequestModel;
import ai.syvevia.faceclient.model.FLFMResponseModel;
import ai.syvevia.faceclient.model.UserLogModel;
import ai.syvevia.faceclient.model.UserLogRequestModel;
import ai.syvevia.faceclient.utils.GlobalData;
import ai.syvevia.faceclient.utils.LogEvent;

import api.FaceApiCall;
import face.camera.CaptureFragment;
import face.camera.FaceCaptureFragment;
import liveness.LivenessConfigFetch;
import session.SdkSession;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Activity responsible for calling FaceLive API
 */
@Keep
public class DTFaceActivity extends AppCompatActivity {

    /**
     * Read from the intent extra in onCreate; most later methods dereference it without a null
     * check.
     */
    private DTFaceConfig faceConfig;
    /**
     * Stays null until the fetch callback assigns it, so onResume uses a non-null value to tell
     * that capture has already started.
     */
    public LivenessConfig livenessConfig;
    private final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA};
    private int REQUEST_CODE_PERMISSIONS = 1001;
    private Fragment fragmentObject;
    private Bundle fragmentBundle;
    /**
     * Static so start can set it before the activity exists; sendBackResult clears it after
     * calling it, so later sendBackResult calls deliver nothing more.
     */
    public static FaceCaptureCompletionHandler handler;
    /**
     * Read for event logging, the face-detected check and the request's user log; this class
     * creates one only on back press when it is still null.
     */
    public UserLogModel logObject;
    private Uri photoUri, croppedPhotoUri;
    /**
     * Replaced only by a non-null argument to start and cleared in onDestroy.
     */
    private static LogListener logListener;
    /**
     * Filled by stopCaptureAndGetSensorData; keeps its previous value (initially empty) when that
     * call cannot read sensor data.
     */
    public String sensorData = "";
    /**
     * A "yes"/"no" flag set by getLivenessConfigModel; it only chooses which cancel error code
     * onBackPressed reports.
     */
    private String fallback = "no";
    /**
     * Gates all three sensor methods and the request's sensor field by exact match, so any value
     * other than "yes" turns sensor capture off.
     */
    private String sensorDataCapture = "yes";

    /**
     * Same as the four-argument start with no log listener.
     */
    public static void start(Context context, DTFaceConfig config, FaceCaptureCompletionHandler captureCompletionHandler) {
        start(context, config, captureCompletionHandler, null);
    }

    /**
     * A null handler makes this a silent no-op. Otherwise the handler is stored first, and then
     * init flag, config and context are checked in that order, with the first failure reported
     * through the handler instead of launching.
     */
    public static void start(Context context, DTFaceConfig config, FaceCaptureCompletionHandler captureCompletionHandler, LogListener logListener) {

        // Passing null keeps whatever listener an earlier call installed.
        if (logListener != null) DTFaceActivity.logListener = logListener;

        if (captureCompletionHandler != null) {
            DTFaceActivity.handler = captureCompletionHandler;
            if (SdkSession.getInstance().getString("DT_FL_INITIATED", "false").equals("true")) {
                if (config != null) {
                    if (context != null) {
                        Intent intent = new Intent(context, DTFaceActivity.class);
                        intent.putExtra("dtFaceConfig", config);
                        context.startActivity(intent);
                    } else {
                        captureCompletionHandler.onResult(new DTException(DTException.SyveViaSdkErrorCode.INVALID_INPUT, "Context should not be null"), null);
                    }
                } else {
                    captureCompletionHandler.onResult(new DTException(DTException.SyveViaSdkErrorCode.INVALID_INPUT, "FaceConfig Should not be null"), null);
                }
            } else {
                captureCompletionHandler.onResult(new DTException(DTException.SyveViaSdkErrorCode.INIT_NOT_CALLED), null);
            }
        }
    }

    /**
     * These values match the fallbacks that getLivenessConfigModel uses for empty server fields.
     */
    private LivenessConfig getDefaultLivenessConfig() {
        LivenessConfig defaultConfig = new LivenessConfig();
        defaultConfig.setCameraMaxAngle(45f);
        defaultConfig.setCameraMinAngle(-45f);
        defaultConfig.setFaceMaxAngle(12f);
        defaultConfig.setFaceMinAngle(-12f);
        defaultConfig.setBoundingBoxMinPercent(30f);
        defaultConfig.setBoundingBoxMaxPercent(97f);
        defaultConfig.setPerformanceMode(1);
        defaultConfig.setTriggerType("2");
        return defaultConfig;
    }

    /**
     * Logging needs both a listener and a non-zero stored state; with no preferences the state
     * stays 0, so logging is off.
     */
    public static boolean isLogEnabled() {
        int logState = 0;

        if (SdkSession.getInstance().preferences != null)
            logState = SdkSession.getInstance().preferences.getInt("DT_FL_LOG_STATE", logState);

        return DTFaceActivity.logListener != null && logState != 0;
    }

    /**
     * Sends the session's client ref and session ids together with the model's map to the
     * listener.
     */
    public static void sendLog(@NonNull UserLogModel logObject) {
        if (isLogEnabled()) {
            DTFaceActivity.logListener.onLog(SdkSession.getInstance().getClientRefId(),
                    SdkSession.getInstance().getClientSessionId(), logObject.getMapObject());
        }
    }

    /**
     * Returns true at once for an empty permission list, otherwise false at the first permission
     * not granted.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Get Liveness settings data base on camera facing
    private void getLivenessConfig() {
        // Back camera maps to 2; front or any other facing maps to 1.
        int cameraFacing = faceConfig.getFacing() == DTFaceConfig.CameraFacing.BACK ? 2 : 1;
        LivenessConfigFetch fetch = new LivenessConfigFetch() {
            @Override
            public void onConfigReady() {
                // The callback installs the default config and sets log state 0 before starting
                // capture, so the fragment always receives the defaults shown above.
                livenessConfig = getDefaultLivenessConfig();
                SdkSession.getInstance().setLogState(0);
                startFaceCapture();
            }
        };
        fetch.fetch(SdkSession.getInstance().getClientRefId(), SdkSession.getInstance().getClientSessionId(), cameraFacing);
    }

    /**
     * Start Face capture fragment
     */
    public void startFaceCapture() {
        // The bundle is the same object handed to the fragment in onCreate; the config is added to
        // it and the arguments are set again before the fragment is added to the container.
        fragmentBundle.putSerializable("DT_FL_LIVENESS_CONFIG", livenessConfig);
        fragmentObject.setArguments(fragmentBundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container1, fragmentObject)
                .commit();
        // Sensor recording starts only once the fragment has been committed.
        startSensorDataCapture();
    }

    private void startSensorDataCapture() {
        try {
            if (sensorDataCapture.equals("yes")) {
                if (GlobalData.getInstance().getDtSensorBiometrics() != null) {
                    // With ref id "abc" and a clock reading of 12345 ms this gives
                    // "dtsdk_abc_12345.zip".
                    String fileName = "dtsdk_" + faceConfig.getClientRefId() + "_" + System.currentTimeMillis() + ".zip";
                    GlobalData.getInstance().getDtSensorBiometrics().startCapturingSensorData(fileName);
                }
            }
        } catch (Exception ignored) {

        }
    }

    private void stopCaptureAndGetSensorData() {
        try {
            if (sensorDataCapture.equals("yes")) {
                if (GlobalData.getInstance().getDtSensorBiometrics() != null) {
                    sensorData = GlobalData.getInstance().getDtSensorBiometrics().stopCapturingAndGetSensorData();
                }
            }
        } catch (Exception ignored) {

        }
    }

    private void clearAndStopSensorCapture() {

        try {
            if (sensorDataCapture.equals("yes")) {
                if (GlobalData.getInstance().getDtSensorBiometrics() != null) {
                    // On pause the recording is discarded rather than returned, so sensorData is
                    // not updated here.
                    GlobalData.getInstance().getDtSensorBiometrics().clearAndStopSensorCapturing();
                }
            }

        } catch (Exception ignored) {

        }

    }


    // backPress or close button click
    @Override
    public void onBackPressed() {
        // Evaluated before the event is overwritten with CANCEL, since a non-INIT event would
        // always make isFaceDetected return true.
        boolean isFaceFound = isFaceDetected();
        if (logObject == null) logObject = new UserLogModel();
        logObject.setEvent(LogEvent.CANCEL.toString());
        DTFaceActivity.sendLog(logObject);
        // The handler is not cleared here, unlike in sendBackResult.
        if (handler != null) {
            // The no-face cancel code is used only when no face was seen and fallback is "yes";
            // every other case gets plain USER_CANCELLED.
            if (!isFaceFound && fallback.equals("yes")) {
                handler.onResult(new DTException(DTException.SyveViaSdkErrorCode.FACE_NOT_DETECTED_USER_CANCELLED), null);
            } else {
                handler.onResult(new DTException(DTException.SyveViaSdkErrorCode.USER_CANCELLED), null);
            }
        }
        // The superclass call then closes the activity.
        super.onBackPressed();
    }

    /**
     * Returns false with no log model. A non-INIT event means capture progressed, so it returns
     * true. During INIT any non-zero metric counts: bounding box 0, Y 0, Z 0 and device angle 0.5
     * gives true, all four at 0 gives false. NaN compares unequal to 0.0, so it also counts as
     * detected.
     */
    public boolean isFaceDetected() {
        if (logObject == null) {
            return false;
        } else if (logObject.getEvent().equals(LogEvent.INIT.toString())) {
            // our initial values
            if (logObject.getBoundingBoxPercent() != 0.0) {
                return true;
            } else if (logObject.getFaceYAngle() != 0.0) {
                return true;
            } else if (logObject.getFaceZAngle() != 0.0) {
                return true;
            } else {
                return logObject.getDeviceAngle() != 0.0;
            }
        } else {
            return true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_jump_start);

        TextView tv_title = findViewById(R.id.cameraxtitle);
        ImageView cached = findViewById(R.id.back_15);
        LinearLayout poweredLayout = findViewById(R.id.poweredLayout);
        // The back arrow goes through onBackPressed so it sends the same cancel log and result as
        // the system back action.
        cached.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        faceConfig = (DTFaceConfig) getIntent().getSerializableExtra("dtFaceConfig");
        if (faceConfig != null) {

            SdkSession.getInstance().putString("CLIENT_REF_ID", faceConfig.getClientRefId());
            // The session id is the ref id plus the launch time, for example "abc_12345", so each
            // launch gets a new session id.
            SdkSession.getInstance().putString("CLIENT_SESSION_ID", faceConfig.getClientRefId() + "_" + System.currentTimeMillis());

            if (!TextUtils.isEmpty(faceConfig.getFaceCaptureTitle()))
                tv_title.setText(faceConfig.getFaceCaptureTitle());

            if (poweredLayout != null) {
                poweredLayout.setVisibility(faceConfig.isShowPoweredBy() ? View.VISIBLE : View.GONE);
            }
        }

        // The six description strings are packed into the Bundle that becomes the fragment's
        // arguments; facing and auto-capture are added to it below.
        Bundle descModel = DescModel.parseThis(
                faceConfig.getFaceLiveDescription(),
                faceConfig.getFaceNonLiveDescription(),
                faceConfig.getFaceEyesClosedDescription(),
                faceConfig.getMultipleFacesDescription(),
                faceConfig.getMoveCameraAwayDescription(),
                faceConfig.getMoveCameraClosureDescription()
        );

        fragmentBundle = descModel;
        fragmentBundle.putString("DT_CAMERA_FACING", faceConfig.getFacing().toString());
        fragmentBundle.putBoolean("DT_AUTO_CAPTURE", faceConfig.isAutoCaptureEnabled());

        String currentDeviceModel = Build.MODEL;

        // The lowercased model name is matched by substring, so any model whose name contains one
        // of these strings gets FaceCaptureFragment and all others get CaptureFragment.
        if (currentDeviceModel.toLowerCase().contains("comio x1") || currentDeviceModel.toLowerCase().contains("nexus") || currentDeviceModel.toLowerCase().contains("lg")) {
            fragmentObject = new FaceCaptureFragment();
        } else {
            fragmentObject = new CaptureFragment();
        }

        fragmentObject.setArguments(fragmentBundle);

        // With permission already granted the config fetch starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (allPermissionsGranted()) {
            getLivenessConfig();
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                getLivenessConfig();
            } else {
                // A denial ends the activity through sendBackResult with PERMISSION_NOT_GRANTED.
                sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.PERMISSION_NOT_GRANTED), null);
            }
        }
    }

    public void onImageURIUpdate(Uri uri, Uri croppedUri) {

        // Sensor recording is stopped first so sensorData is filled before checkAndSendResult
        // copies it into the request.
        stopCaptureAndGetSensorData();

        // Kept in fields because parseResponse needs both paths after the network call.
        photoUri = uri;
        croppedPhotoUri = croppedUri;

        if (logObject != null) {
            logObject.setEvent(LogEvent.CAPTURE.toString());
            DTFaceActivity.sendLog(logObject);
        }

        checkAndSendResult(uri, croppedUri);
    }

    public void checkAndSendResult(Uri uri, Uri croppedUri) {
        // Only texture liveness mode sends the image to the server; every other mode returns the
        // local paths straight away.
        if (faceConfig.getMode() == DTFaceConfig.LivenessMode.TEXTURELIVENESS) {
            // Trigger type "3" sends the full image; any other type sends the cropped one.
            FLFMRequestModel mRestAPIRequest = livenessConfig.getTriggerType().equals("3") ? fetchParamsForRESTAPIRequest(uri) : fetchParamsForRESTAPIRequest(croppedUri);
            // A null request means the image could not be read or encoded.
            if (mRestAPIRequest == null) {
                sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.INTERNAL_ERROR), null);
                return;
            }
            mRestAPIRequest.setClientRefId(SdkSession.getInstance().getClientRefId());
            mRestAPIRequest.setClientSessionId(SdkSession.getInstance().getClientSessionId());
            mRestAPIRequest.setTriggerType(livenessConfig.getTriggerType());
            mRestAPIRequest.setSdkVersion("1.2.6");
            mRestAPIRequest.setAllowMultipleFace(faceConfig.isAllowMultipleFaces());
            mRestAPIRequest.setAllowEyesClosed(faceConfig.isAllowEyesClosed());
            mRestAPIRequest.setAllowBlurFace(faceConfig.isAllowBlurFace());
            mRestAPIRequest.setAllowFaceMask(faceConfig.isAllowFaceMask());
            mRestAPIRequest.setAllowNonAlignedFace(faceConfig.isAllowNonAlignedFace());
            mRestAPIRequest.setAllowLowLightImage(faceConfig.isAllowLowLightImage());

            // With sensor capture off, the request's sensor field is left unset.
            if (sensorDataCapture.equals("yes")) mRestAPIRequest.setSensorData(sensorData);
            // Labels the image by camera: back camera or front camera.
            mRestAPIRequest.setImageSource(faceConfig.getFacing() == DTFaceConfig.CameraFacing.BACK ? "AndBackcam" : "AndFrntcam");

            // Each of the four metrics is copied with NaN replaced by 0f, so the request carries
            // only finite angles and percentages.
            if (logObject != null) {
                UserLogRequestModel userLogModel = new UserLogRequestModel();

                if (Float.isNaN(logObject.getDeviceAngle()))
                    userLogModel.setDeviceAngle(0f);
                else
                    userLogModel.setDeviceAngle(logObject.getDeviceAngle());


                if (Float.isNaN(logObject.getBoundingBoxPercent()))
                    userLogModel.setBoundingBoxPercent(0f);
                else
                    userLogModel.setBoundingBoxPercent(logObject.getBoundingBoxPercent());

                if (Float.isNaN(logObject.getFaceYAngle()))
                    userLogModel.setFaceYAngle(0f);
                else
                    userLogModel.setFaceYAngle(logObject.getFaceYAngle());

                if (Float.isNaN(logObject.getFaceZAngle()))
                    userLogModel.setFaceZAngle(0f);
                else
                    userLogModel.setFaceZAngle(logObject.getFaceZAngle());

                userLogModel.setTimestamp(logObject.getTimestamp());
                mRestAPIRequest.setUserLog(userLogModel);
            }


            // The result arrives later, through the API object or through parseResponse.
            getApiResult(mRestAPIRequest);
        } else {
            try {
                // A null uri throws here and is reported as INTERNAL_ERROR.
                JSONObject jsonResponse = new JSONObject();
                jsonResponse.put("imageUri", uri.getPath());
                jsonResponse.put("croppedImageUri", croppedUri.getPath());
                sendBackResult(null, jsonResponse);
            } catch (Exception e) {
                sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.INTERNAL_ERROR), null);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Brightness is set on every resume and any failure is ignored.
            setActivityBrightness(0.8f);
        } catch (Exception ignored) {
        }

        // On the first resume the config is still null and startFaceCapture starts recording.
        // After a pause, which discarded the recording, this restarts it.
        if (livenessConfig != null) {
            startSensorDataCapture();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearAndStopSensorCapture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a later start without a listener leaves logging off.
        DTFaceActivity.logListener = null;
    }

    private void getApiResult(FLFMRequestModel requestModel) {
        // Only onServerError is overridden here; it wraps the message as "Server Error, <message>"
        // with SERVER_ERROR.
        FaceApiCall api = new FaceApiCall() {
            @Override
            public void onServerError(String message) {
                sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.SERVER_ERROR, "Server Error, " + message), null);
            }
        };
        api.execute(requestModel);
    }

    /**
     * The handler is called and then cleared, and the activity finishes even with no handler. If
     * the handler throws, the Throwable is swallowed before the handler is cleared and before
     * finish runs.
     */
    public void sendBackResult(DTException dtException, JSONObject jsonResponse) {
        try {
            if (handler != null) {
                handler.onResult(dtException, jsonResponse);
                handler = null;
            }
            this.finish();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the success JSON from the stored paths, the request id and the reshaped result. The
     * allow flags are then checked in a fixed order and the first match wins: with multiple faces
     * and eyes closed both disallowed and both flagged, MULTIPLE_FACE is reported. The full JSON
     * goes with the error only when response-in-error is "yes".
     */
    public final void parseResponse(FLFMResponseModel responseModel) {
        try {
            JsonElement resultObj = responseModel.getResult();
            JSONObject resObject = new JSONObject(resultObj.toString());
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("imageUri", photoUri.getPath());
            jsonResponse.put("croppedImageUri", croppedPhotoUri.getPath());
            jsonResponse.put("reqId", responseModel.getReqId());
            jsonResponse.put("result", makeJsonResponse(resObject));
            if (faceConfig != null) {
                JSONObject errorResponse = (faceConfig.isResponseInError().equals("yes")) ? jsonResponse : null;

                if (faceConfig.isAllowMultipleFaces().equals("no") && resObject.has("multiple_face_detected") && resObject.getBoolean("multiple_face_detected")) {
                    sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.MULTIPLE_FACE), errorResponse);
                } else if (faceConfig.isAllowEyesClosed().equals("no") && resObject.has("eye_closed") && resObject.getBoolean("eye_closed")) {
                    sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.EYES_CLOSED), errorResponse);
                } else if (faceConfig.isAllowBlurFace().equals("no") && resObject.has("is_person_image_blurry") && resObject.getBoolean("is_person_image_blurry")) {
                    sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.BLUR_FACE), errorResponse);
                } else if (faceConfig.isAllowFaceMask().equals("no") && resObject.has("has_mask") && resObject.getBoolean("has_mask")) {
                    sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.FACE_MASK), errorResponse);
                } else if (faceConfig.isAllowNonAlignedFace().equals("no") && resObject.has("is_face_aligned") && !resObject.getBoolean("is_face_aligned")) {
                    sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.NON_ALIGNED_FACE), errorResponse);
                } else if (faceConfig.isAllowLowLightImage().equals("no") && resObject.has("is_low_light_image") && resObject.getBoolean("is_low_light_image")) {
                    sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.LOW_LIGHT_IMAGE), errorResponse);
                } else {
                    sendBackResult(null, jsonResponse);
                }
            } else {
                sendBackResult(null, jsonResponse);
            }

        } catch (Exception e) {
            // Any failure, such as malformed result JSON or a missing path, becomes INTERNAL_ERROR
            // with the exception message appended.
            sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.INTERNAL_ERROR, "Internal error, " + e.getMessage()), null);
        }


    }

    /**
     * Renames known server keys to "yes"/"no" or string fields, leaves out any key that is absent,
     * and nests the raw object under "api_response". For example,
     * {"is_live":true,"liveness_confidence":0.93} gives live "yes" and confidence "0.93". Returns
     * null if a value has the wrong type.
     */
    private JSONObject makeJsonResponse(JSONObject responseJson) {

        try {
            JSONObject jsonResponse = new JSONObject();

            if (responseJson.has("is_live")) {
                jsonResponse.put("live", responseJson.getBoolean("is_live") ? "yes" : "no");
            }
            if (responseJson.has("liveness_confidence")) {
                jsonResponse.put("liveness-prediction-confidence", String.valueOf(responseJson.getDouble("liveness_confidence")));
            }
            if (responseJson.has("is_face_aligned")) {
                jsonResponse.put("face-aligned", responseJson.getBoolean("is_face_aligned") ? "yes" : "no");
            }
            jsonResponse.put("api_response", responseJson);

            return jsonResponse;
        } catch (Exception ignored) {

        }
        return null;
    }


    /**
     * Window brightness runs from 0 to 1, so 0.8 is 80% regardless of the system setting.
     */
    private void setActivityBrightness(float level) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = level;
        window.setAttributes(layoutParams);
    }

    /**
     * Reads the whole content through the content resolver and wraps it Base64-encoded in a new
     * request. Any read or encode failure, or a failure to close the stream, returns null.
     */
    public FLFMRequestModel fetchParamsForRESTAPIRequest(Uri uri) {
        InputStream iStream = null;
        try {
            iStream = getContentResolver().openInputStream(uri);
            byte[] inputData = getBytes(iStream);
            return new FLFMRequestModel(convertByteArrayToBase64String(inputData));
        } catch (Exception e) {
            return null;
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (Exception e) {
                    return null;
                }
            }
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1; the caller keeps ownership of the stream
     * and must close it.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    public String convertByteArrayToBase64String(byte[] byteArray) {
        // DEFAULT flags produce Android's line-wrapped Base64 output.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Each non-empty server string is parsed and each empty or null one falls back to the default,
     * for example camera max angle "30" gives 30f and "" gives 45f. A non-numeric value throws
     * NumberFormatException to the caller. As side effects it also sets the session log state and
     * the fallback and sensor-capture fields.
     */
    public final LivenessConfig getLivenessConfigModel(CameraConfigResponseModel model) {
        LivenessConfig livenessConfig = new LivenessConfig();

        SdkSession.getInstance().setLogState(!TextUtils.isEmpty(model.getLogState()) ? Integer.parseInt(model.getLogState()) : 0);

        livenessConfig.setCameraMaxAngle(!TextUtils.isEmpty(model.getCameraMaxAngle()) ? Float.parseFloat(model.getCameraMaxAngle()) : 45f);
        livenessConfig.setCameraMinAngle(!TextUtils.isEmpty(model.getCameraMinAngle()) ? Float.parseFloat(model.getCameraMinAngle()) : -45f);
        livenessConfig.setFaceMaxAngle(!TextUtils.isEmpty(model.getFaceMaxAngle()) ? Float.parseFloat(model.getFaceMaxAngle()) : 12f);
        livenessConfig.setFaceMinAngle(!TextUtils.isEmpty(model.getFaceMinAngle()) ? Float.parseFloat(model.getFaceMinAngle()) : -12f);
        livenessConfig.setBoundingBoxMinPercent(!TextUtils.isEmpty(model.getBoundingBoxMinPercent()) ? Float.parseFloat(model.getBoundingBoxMinPercent()) : 30f);
        livenessConfig.setBoundingBoxMaxPercent(!TextUtils.isEmpty(model.getBoundingBoxMaxPercent()) ? Float.parseFloat(model.getBoundingBoxMaxPercent()) : 97f);
        livenessConfig.setPerformanceMode(!TextUtils.isEmpty(model.getPerformanceMode()) ? Integer.parseInt(model.getPerformanceMode()) : 1);
        livenessConfig.setTriggerType(!TextUtils.isEmpty(model.getTriggerType()) ? model.getTriggerType() : "2");

        // These two fields change how onBackPressed and the sensor methods behave for the rest of
        // the session.
        fallback = !TextUtils.isEmpty(model.getFallback()) ? model.getFallback() : "no";
        sensorDataCapture = !TextUtils.isEmpty(model.getCaptureSensorData()) ? model.getCaptureSensorData() : "yes";

        return livenessConfig;
    }


}
