/*
 * Runs a legacy-API camera preview inside a fragment, feeds sampled frames to a liveness
 * controller, and saves the latest frame as the captured image. onCreateView reads the arguments,
 * picks the camera matching the requested facing and attaches the texture listener. onResume opens
 * the camera and subscribes to the controller's LiveData, and onSurfaceTextureAvailable configures
 * parameters and starts the preview through startCameraPreview. The preview callback stores every
 * frame but forwards one only while acceptFrames is true, and the controller reopens that gate.
 * Capture runs on a button tap or onFaceDetected, while camera shutdown and release run on
 * single-thread executors from onPause and onDestroyView.
 */
package face.camera;

import ai.syvevia.faceclient.config.DTFaceConfig;
import ai.syvevia.faceclient.config.LivenessConfig;
import ai.syvevia.faceclient.exception.DTException;
import ai.syvevia.faceclient.facedetection.FaceDet;
import ai.syvevia.faceclient.handlers.FaceDetectionCallback;
import ai.syvevia.faceclient.model.DescModel;
import ai.syvevia.faceclient.model.UserLogModel;
import ai.syvevia.faceclient.ui.DTFaceActivity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import liveness.FaceLivenessController;
import res.LayoutRes;
import res.ResourceIds;
import util.CameraImageUtils;
import util.LightSensorMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CaptureFragment extends Fragment implements TextureView.SurfaceTextureListener,
        LightSensorMonitor.LightListener, FaceDetectionCallback {

    /**
     * Shared with CameraShutdownTask and CameraReleaseTask, which set it to null after release on
     * their executor threads; onResume reopens a camera only while it is null.
     */
    public Camera camera;
    public DescModel descModel;
    public RelativeLayout cameraContainer;
    public TextView descView, statusView;
    public RelativeLayout resultLayout;
    public TextureView previewView;
    public ProgressBar progressBar;
    public CardView guideCard;
    /**
     * Reports the device angle through onDeviceAngleChanged. onResume registers it for the
     * rotation-vector sensor and onPause stops it.
     */
    public LightSensorMonitor orientationSensor;
    /**
     * Set from the controller's cropRectData and passed to saveCapture; it stays null until the
     * controller publishes a value.
     */
    public Rect cropRect;
    /**
     * Holds the most recent NV21 preview frame. captureImage converts whatever frame arrived last,
     * and the field is null if no frame has arrived yet.
     */
    public byte[] frameData;
    public DTFaceConfig.CameraFacing cameraFacing;
    public ImageView captureButton;
    public boolean autoCapture;

    public FaceLivenessController livenessController;
    /**
     * Both executors are single-threaded, so shutdown and release tasks run in order and off the
     * UI thread. onDestroyView shuts them down, after which new submissions are rejected.
     */
    public final ExecutorService stopExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService releaseExecutor = Executors.newSingleThreadExecutor();
    public Camera.Parameters cameraParams;
    public SurfaceTexture previewTexture;
    /**
     * Starts at NONE (0), then takes the index found in onCreateView, or -1 when no camera
     * matches, which keeps onResume from opening any camera.
     */
    public int cameraId = NONE;
    /**
     * Gate for the preview callback. It is cleared whenever a frame is forwarded and set again
     * only by the controller's acceptFramesData, so frames go to analysis one at a time.
     */
    public boolean acceptFrames = true;
    public static final int NONE = 0;
    public LivenessConfig livenessConfig;
    /**
     * Set once setup driven by the surface succeeds. onResume restarts the preview only when it is
     * true, and surface destruction or view teardown clears it.
     */
    public boolean previewStarted = false;
    /**
     * Latest angle from orientationSensor, passed with each analysed frame.
     */
    public float deviceAngle = 0F;

    // --- Camera preview callback ---
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Stored before the gate check so captureImage always has the newest frame, even while
            // analysis is paused.
            frameData = data;
            if (acceptFrames) {
                acceptFrames = false;
                // The frame is converted to encoded image bytes, decoded, and passed through
                // resizeBitmap with 50. The full-size bitmap is recycled at once, so only the
                // scaled copy reaches the controller.
                final byte[] rawImage = CameraImageUtils.getInstance().convertFrame(frameData);
                final Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, null);
                final Bitmap scaledBitmap = CameraImageUtils.resizeBitmap(bitmap, 50);

                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                livenessController.processFrame(scaledBitmap, null, deviceAngle);
            }
        }
    };

    public AutoFocusListener autoFocusCallback = new AutoFocusListener();

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only the initial press triggers focusing, and focus errors are swallowed so touch
            // handling keeps working. Returning true consumes the whole gesture.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    focusAt(motionEvent.getX(), motionEvent.getY());
                } catch (Throwable ignored) {
                }
            }
            return true;
        }
    };


    @Override
    public void onDeviceAngleChanged(float deviceAngle) {
        this.deviceAngle = deviceAngle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.captureFragment, container, false);

        if (getArguments() != null) {
            // The liveness config is optional; without arguments it stays null.
            livenessConfig = (LivenessConfig) getArguments().getSerializable("DT_FL_LIVENESS_CONFIG");
        }

        descModel = DescModel.parseThis(getContext(), getArguments());

        // Arguments must be present here, and DT_CAMERA_FACING must name a CameraFacing constant
        // or valueOf throws.
        cameraFacing = DTFaceConfig.CameraFacing.valueOf(getArguments().getString("DT_CAMERA_FACING"));

        autoCapture = getArguments().getBoolean("DT_AUTO_CAPTURE");

        orientationSensor = new LightSensorMonitor(getContext());
        orientationSensor.setListener(this);

        resultLayout = view.findViewById(ResourceIds.resultLayout);
        captureButton = view.findViewById(ResourceIds.captureButton);
        guideCard = view.findViewById(ResourceIds.guideCard);
        descView = view.findViewById(ResourceIds.descText);

        // The button starts disabled and is handed to the liveness controller further down.
        captureButton.setEnabled(false);

        descView.setText(descModel.getFaceNonLiveDesc());
        previewView = view.findViewById(ResourceIds.previewView);
        cameraContainer = view.findViewById(ResourceIds.cameraContainer);
        statusView = view.findViewById(ResourceIds.statusText);

        try {
            // In auto-capture mode the button is hidden and the camera container is placed below
            // the description text. If any layout parameter is missing or of another type, the
            // button is shown instead.
            if (autoCapture) {
                captureButton.setVisibility(View.GONE);

                RelativeLayout.LayoutParams cameraContainerParams = (RelativeLayout.LayoutParams) cameraContainer.getLayoutParams();
                RelativeLayout.LayoutParams descViewParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();

                cameraContainerParams.addRule(RelativeLayout.BELOW, ResourceIds.descText);
                descViewParams.removeRule(RelativeLayout.ABOVE);

                cameraContainer.setLayoutParams(cameraContainerParams);
                descView.setLayoutParams(descViewParams);
            } else {
                captureButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            captureButton.setVisibility(View.VISIBLE);
        }

        if (getActivity() != null) {
            progressBar = getActivity().findViewById(ResourceIds.progressBar);
        }

        boolean isCameraFound = true;
        // check if system has camera
        if (getContext() != null && !getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            isCameraFound = false;
            final DTFaceActivity activity = (DTFaceActivity) getActivity();
            if (activity != null)
                activity.sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.CAMERA_NOT_FOUND), null);
        }


        if (isCameraFound) {
            // Chooses the first camera whose facing matches the request. Its sensor orientation is
            // stored statically for the rotation math in startCameraPreview.
            int cameraIndex = -1;
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {

                try {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);

                    if ((cameraFacing == DTFaceConfig.CameraFacing.FRONT && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ||
                            (cameraFacing == DTFaceConfig.CameraFacing.BACK && info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                        cameraIndex = i;
                        CameraImageUtils.sensorOrientation = info.orientation;
                        break;
                    }
                } catch (Exception e) {
                    // A failure to read camera info stops the scan with GET_CAMERA_INFO_FAILED.
                    // Because the index stays -1, CAMERA_NOT_FOUND is also sent just below.
                    cameraIndex = -1;
                    final DTFaceActivity activity = (DTFaceActivity) getActivity();
                    if (activity != null)
                        activity.sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.GET_CAMERA_INFO_FAILED), null);
                    break;
                }
            }
            cameraId = cameraIndex;

            if (cameraIndex < 0) {
                final DTFaceActivity activity = (DTFaceActivity) getActivity();
                if (activity != null)
                    activity.sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.CAMERA_NOT_FOUND), null);
            } else {
                // The texture listener is attached only when a camera was found, so preview setup
                // never runs otherwise.
                previewView.setSurfaceTextureListener(this);
            }
        }

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Disabling the button first stops repeated taps from starting a second
                    // capture.
                    captureButton.setEnabled(false);
                } catch (Exception ignored) {
                }

                captureImage();
            }
        });

        // The controller receives the views, the config and this fragment as its detection
        // callback, which reaches onFaceDetected. Its face detector is assigned here and released
        // in onDestroyView.
        livenessController = new FaceLivenessController();
        livenessController.initialize(getContext(), captureButton, descView,
                descModel, guideCard, statusView, livenessConfig, autoCapture, this);
        livenessController.faceDetector = new FaceDet();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing previewStarted and the surface listener first keeps a late surface callback
        // from reconfiguring a camera that is being released.
        previewStarted = false;

        if (previewView != null) {
            previewView.setSurfaceTextureListener(null);
        }

        if (camera != null) {
            try {
                // The release task is queued before the executors are shut down. shutdown lets
                // already-queued tasks finish, so the release still runs.
                releaseExecutor.execute(new CameraReleaseTask(this));
            } catch (Throwable ignored) {
            }
        }

        if (livenessController != null){
            livenessController.faceDetector.release();
        }

        if (cropRect != null){
            cropRect = null;
        }

        if (stopExecutor != null){
            stopExecutor.shutdown();
        }

        if (releaseExecutor != null){
            releaseExecutor.shutdown();
        }

        super.onDestroyView();
    }

    @Override
    public void onFaceDetected() {
        captureImage();
    }

    /**
     * Stops frame delivery, decodes the last stored frame at full size and saves it with cropRect.
     * It then passes the image and thumbnail URIs to the activity, shows the progress bar and
     * hides the result layout. On an error it reports through sendError and leaves the layout as
     * it was.
     */
    public void captureImage() {
        try {
            if (camera != null) {
                // Removing the callback freezes frameData at the frame being saved and ends
                // further liveness analysis.
                camera.setPreviewCallback(null);
            }
        } catch (Throwable ignored) {
        }

        Uri capturedImageUri, capturedImageThumbUri;
        try {
            if (getContext() != null) {
                final byte[] rawImage = CameraImageUtils.getInstance().convertFrame(frameData);

                final Bitmap originalBitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, null);

                final Uri[] imageUrisPair = CameraImageUtils.getInstance().saveCapture(getContext(), originalBitmap, cropRect);

                // Index 0 of the returned pair is used as the image URI and index 1 as the
                // thumbnail URI.
                capturedImageUri = imageUrisPair[0];
                capturedImageThumbUri = imageUrisPair[1];

                final DTFaceActivity activity = (DTFaceActivity) getActivity();
                if (activity != null)
                    activity.onImageURIUpdate(capturedImageUri, capturedImageThumbUri);
            }
        } catch (Exception e) {
            sendError(e.getMessage());
            return;
        }

        // Reached after a successful save, or when no context is attached and nothing was saved.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        if (camera != null) {
            try {
                // Shutdown is queued rather than run inline so stopping and releasing the camera
                // does not block the UI thread. The task sets camera to null so a later resume can
                // reopen it.
                stopExecutor.execute(new CameraShutdownTask(this));
            } catch (Exception e) {
                sendError(e.getMessage());
            }
        }

        // Observers are removed here and added again in onResume, so they do not pile up across
        // pause and resume cycles.
        livenessController.acceptFramesData.removeObservers(this);
        livenessController.cropRectData.removeObservers(this);
        livenessController.userLogData.removeObservers(this);

        orientationSensor.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraId is -1 when no matching camera was found, and then no camera is opened.
        if (camera == null && cameraId >= 0) {
            try {
                camera = Camera.open(cameraId);
            } catch (Exception e) {
                final DTFaceActivity activity = (DTFaceActivity) getActivity();
                if (activity != null) {
                    activity.sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.CAMERA_LAUNCH_FAILED), null);
                }
            }
        }

        // On the first show previewStarted is false, and the preview starts from
        // onSurfaceTextureAvailable. On later resumes the surface already exists, so the preview
        // is restarted here.
        if (previewStarted) {
            try {
                startCameraPreview();
            } catch (Exception e) {
                sendError(e.getMessage());
            }
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        resultLayout.setVisibility(View.VISIBLE);

        // The controller drives the frame gate through this LiveData.
        livenessController.acceptFramesData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean accept) {
                acceptFrames = accept;
            }
        });

        // Keeps cropRect in step with the controller's latest region for the next capture.
        livenessController.cropRectData.observe(this, new Observer<Rect>() {
            @Override
            public void onChanged(Rect rect) {
                cropRect = rect;
            }
        });

        // The latest user log is stored on the host activity, if one is attached.
        livenessController.userLogData.observe(this, new Observer<UserLogModel>() {
            @Override
            public void onChanged(UserLogModel userLogModel) {
                final DTFaceActivity activity = (DTFaceActivity) getActivity();
                if (activity != null) {
                    activity.logObject = userLogModel;
                }
            }
        });

        // Registration for the rotation-vector sensor at UI rate is done while holding the
        // monitor's lock; onPause stops it again.
        final LightSensorMonitor monitor = orientationSensor;
        synchronized (monitor) {
            SensorManager sensorManager = monitor.sensorManager;
            sensorManager.registerListener(monitor, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Does anything only if onResume already opened the camera. It picks the largest picture size,
     * a preview size capped at 640x480, NV21 preview format and continuous-picture or auto focus,
     * then starts the preview.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (camera != null) {
            int bestWidth = 640, bestHeight = 480;
            try {
                previewTexture = surfaceTexture;
                Camera.Parameters params = camera.getParameters();
                params.setPreviewFormat(ImageFormat.NV21);
                params.setJpegQuality(100);

                //begin picture size
                int maxResolution = Integer.MIN_VALUE;
                int optimalPictureSize = 0;
                List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
                for (int i = 0; i < pictureSizes.size(); i++) {
                    int resolution = pictureSizes.get(i).height * pictureSizes.get(i).width;
                    if (resolution > maxResolution) {
                        maxResolution = resolution;
                        optimalPictureSize = i;
                    }
                }

                Camera.Size s = pictureSizes.get(optimalPictureSize);
                params.setPictureSize(s.width, s.height);
                //end

                //begin preview size
                double screenRatio = (double) s.width / s.height;
                Camera.Size optimalPreviewSize = CameraImageUtils.getOptimalPreviewSize(getActivity(), params.getSupportedPreviewSizes(), screenRatio);
                if (optimalPreviewSize != null) {
                    // Width and height are capped separately. An optimal size of 1280x720 keeps
                    // 640x480, 320x240 gives 320x240, and 800x400 gives 640x400.
                    if (optimalPreviewSize.width < 640) {
                        bestWidth = optimalPreviewSize.width;
                    }
                    if (optimalPreviewSize.height < 480) {
                        bestHeight = optimalPreviewSize.height;
                    }
                }

                params.setPreviewSize(bestWidth, bestHeight);
                //end preview

                //begin auto focus mode
                try {
                    // Continuous-picture focus is preferred over auto; if neither is supported,
                    // the camera's current mode is kept.
                    List<String> focusModes = params.getSupportedFocusModes();
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                } catch (Exception ignored) {
                }
                //end

                cameraParams = params;
                startCameraPreview();
                // Set only after the preview started without throwing.
                previewStarted = true;
            } catch (Exception e) {
                sendError(e.getMessage());
            }
        }
    }

    /**
     * Applies cameraParams, binds previewTexture, rotates the display for the current screen
     * rotation, installs the frame and touch listeners and starts the preview. camera,
     * cameraParams and previewTexture must already be set.
     */
    public void startCameraPreview() {
        try {
            camera.setParameters(cameraParams);
        } catch (Exception ignored) {
            // If the stored parameters are rejected, the retry uses a 640x480 preview. An
            // exception from the retry goes to the caller, and both callers report it.
            cameraParams.setPreviewSize(640, 480);
            camera.setParameters(cameraParams);
        }

        try {
            camera.setPreviewTexture(previewTexture);
        } catch (Exception e) {
            sendError(e.getMessage());
            return;
        }

        // Converts the Surface rotation constant to degrees; any other value leaves 0.
        int degrees = 0;
        final int rotation = CameraImageUtils.getDisplayRotation(getActivity());
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;
        // Front cameras mirror the preview, so the angles are added and the result negated. For
        // example, front sensor 270 with the screen at 90 gives (360 - 0) % 360 = 0, and a back
        // sensor at 90 with the screen at 0 gives 90.
        if (cameraFacing == DTFaceConfig.CameraFacing.FRONT) {
            result = (360 - (CameraImageUtils.sensorOrientation + degrees) % 360) % 360;
        } else {
            result = (CameraImageUtils.sensorOrientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(result);

        // The frame callback is installed before startPreview so the first frames reach the
        // liveness pipeline.
        camera.setPreviewCallback(previewCallback);

        previewView.setOnTouchListener(touchListener);
        camera.startPreview();

        // A one-shot autofocus is started only in AUTO mode, because continuous-picture mode
        // focuses by itself.
        if (cameraParams.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
            try {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Maps a 200-pixel square around the touch point into the camera's -1000..1000 area
     * coordinates. It uses that area for focus (weight 1000) and metering (weight 400), then
     * triggers autofocus.
     */
    public void focusAt(float x, float y) {
        Rect touchRect = new Rect(
                (int) (x - 100),
                (int) (y - 100),
                (int) (x + 100),
                (int) (y + 100));

        // Example on a 1080-wide view with x=540: left is 440*2000/1080-1000 = -186 and right is
        // 640*2000/1080-1000 = 185 with integer division, and each value is clamped to ±1000.
        Rect targetFocusRect = new Rect(
                Math.max(-1000, Math.min(1000, touchRect.left * 2000 / previewView.getWidth() - 1000)),
                Math.max(-1000, Math.min(1000, touchRect.top * 2000 / previewView.getHeight() - 1000)),
                Math.max(-1000, Math.min(1000, touchRect.right * 2000 / previewView.getWidth() - 1000)),
                Math.max(-1000, Math.min(1000, touchRect.bottom * 2000 / previewView.getHeight() - 1000)));

        if (camera != null) {
            // If cancelling focus or reading parameters fails, params stays null and the touch is
            // ignored.
            Camera.Parameters params = null;
            try {
                camera.cancelAutoFocus();
                params = camera.getParameters();
            } catch (Throwable ignored) {
            }

            if (params != null) {
                List<Camera.Area> focusList = new ArrayList<>();
                Camera.Area focusArea = new Camera.Area(targetFocusRect, 1000);
                focusList.add(focusArea);

                List<Camera.Area> meteringList = new ArrayList<>();
                Camera.Area meteringArea = new Camera.Area(targetFocusRect, 400);
                meteringList.add(meteringArea);

                // Areas are set only when the device supports at least one. Focus mode is forced
                // to AUTO so the autoFocus call below uses the area.
                if (params.getMaxNumFocusAreas() > 0) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    params.setFocusAreas(focusList);
                }

                if (params.getMaxNumMeteringAreas() > 0) {
                    params.setMeteringAreas(meteringList);
                }

                try {
                    // Rejected parameters or focus errors are ignored, leaving the previous focus
                    // state.
                    camera.setParameters(params);
                    camera.autoFocus(autoFocusCallback);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Returning true lets the TextureView release the texture. Clearing previewStarted keeps
     * onResume from restarting a preview on a destroyed surface.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        previewStarted = false;
        return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Every error is wrapped as CAPTURE_FAILED with the message appended, so a null message shows
     * as "null". With no attached activity the error is dropped.
     */
    public void sendError(String message) {
        final DTFaceActivity activity = (DTFaceActivity) getActivity();
        if (activity != null)
            activity.sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.CAPTURE_FAILED, "Capture Failed, " + message), null);
    }
}
