/*
 * Runs a camera2 preview for face capture and feeds sampled frames to a liveness controller.
 * onResume starts a background HandlerThread and opens the camera that matches the facing
 * argument, either at once or when TextureListener reports the surface is ready.
 * CameraStateCallback then builds one session that sends each preview frame to both the
 * TextureView and a 640x480 YUV ImageReader. ImageListener takes one frame at a time into
 * lastBitmap, closes the acceptingFrames gate and hands the frame to FaceLivenessController on the
 * UI thread. The controller's three LiveData streams come back through the observer classes to set
 * the gate, faceBounds and the host's log object. The capture button or onFaceDetected ends in
 * submitCapturedImage, and onPause undoes the camera, thread, observer and light-sensor setup.
 */
package face.camera;

import ai.syvevia.faceclient.config.DTFaceConfig;
import ai.syvevia.faceclient.config.LivenessConfig;
import ai.syvevia.faceclient.exception.DTException;
import ai.syvevia.faceclient.facedetection.FaceDet;
import ai.syvevia.faceclient.handlers.FaceDetectionCallback;
import ai.syvevia.faceclient.model.DescModel;
import ai.syvevia.faceclient.ui.DTFaceActivity;
import ai.syvevia.faceclient.ui.view.AutoFitTextureView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import liveness.FaceLivenessController;
import resources.LayoutRes;
import resources.ResourceIds;
import camerautil.CameraImageUtils;
import camerautil.ImageToBitmapConverter;
import camerautil.LightSensorMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class FaceCaptureFragment extends Fragment
        implements LightSensorMonitor.LightListener, FaceDetectionCallback {

    /**
     * Maps Surface.ROTATION_* values 0 to 3 to degrees, for example ROTATION_270 (3) to 270. It is
     * used for JPEG_ORIENTATION and for the device orientation term of
     * CameraImageUtils.imageRotation.
     */
    public static final SparseIntArray ROTATION_TO_DEGREES;

    static {
        ROTATION_TO_DEGREES = new SparseIntArray();
        ROTATION_TO_DEGREES.append(0, 0);
        ROTATION_TO_DEGREES.append(1, 90);
        ROTATION_TO_DEGREES.append(2, 180);
        ROTATION_TO_DEGREES.append(3, 270);
    }

    /**
     * Chosen in setUpCameraOutputs. While it is null, configureTransform returns without changing
     * the view.
     */
    public Size previewSize;
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    public ImageReader imageReader;
    /**
     * Holds "-1" when findCameraIdByFacing found no matching camera, and openCamera stops on that
     * value.
     */
    public String cameraId;
    /**
     * Created in onResume and nulled in onPause. CameraStateCallback.onOpened treats a null
     * backgroundHandler as a sign that the fragment is paused.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public FaceLivenessController livenessController;

    public DescModel descModel;

    /**
     * Starts true so the first frame after the session starts is taken. ImageListener sets it
     * false after each frame it accepts, and AcceptingFramesObserver sets it from the controller's
     * LiveData.
     */
    public boolean acceptingFrames = true;
    public CaptureRequest.Builder previewRequestBuilder;
    public TextureListener textureListener = new TextureListener();
    /**
     * Besides receiving frames, this instance is the monitor that closeCamera and the synchronized
     * onImageAvailable share.
     */
    public ImageListener imageListener = new ImageListener();
    public final CameraStateCallback cameraStateCallback = new CameraStateCallback();
    public AutoFitTextureView textureView;
    public ImageView captureButton;
    public ProgressBar progressBar;
    public CardView instructionCard;

    public LivenessConfig livenessConfig;

    public RelativeLayout contentLayout;

    public RelativeLayout overlayLayout;
    public boolean autoCapture;
    /**
     * Set by FaceRectObserver and saved with lastBitmap in submitCapturedImage; onDestroyView
     * clears it.
     */
    public Rect faceBounds;
    public TextView descriptionView;

    /**
     * Latest lux value from the light sensor. It is passed with every frame the listener accepts.
     */
    public float lightLevel = 0;
    public LightSensorMonitor lightMonitor;
    /**
     * Owned by this fragment: recycled before each replacement and in onDestroyView.
     */
    public Bitmap lastBitmap;
    public TextView hintView;
    /**
     * Parsed from the DT_CAMERA_FACING argument in onCreateView and matched against LENS_FACING in
     * findCameraIdByFacing.
     */
    public DTFaceConfig.CameraFacing cameraFacing;

    /**
     * Static so the observer classes can set the gate. It returns the value it was given.
     */
    public static boolean setAcceptingFrames(FaceCaptureFragment fragment, boolean accepting) {
        fragment.acceptingFrames = accepting;
        return accepting;
    }

    /**
     * Nulls each field after closing it, so repeated calls from onPause and submitCapturedImage do
     * nothing the second time. It takes ImageListener's lock, so a frame that the camera thread is
     * converting into lastBitmap is finished first; a frame queued after this finds no image.
     */
    public final void closeCamera() {
        synchronized (imageListener) {
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }

            if (null != imageReader) {
                imageReader.close();
                imageReader = null;
            }
        }
    }

    /**
     * Maps the sensor buffer onto the view. For ROTATION_90 or ROTATION_270 it maps the view onto
     * a buffer rect with swapped sides, scales it to fill and rotates by 90*(rotation-2): -90 for
     * ROTATION_90, +90 for ROTATION_270. Example: with a 1920x1080 view and a 640x480 preview,
     * scale = max(1080/480 = 2.25, 1920/640 = 3) = 3. ROTATION_180 only needs a half turn, and
     * ROTATION_0 keeps the identity matrix.
     */
    public final void configureTransform(int width, int height) {
        FragmentActivity activity = getActivity();
        // Can be reached from onSurfaceTextureSizeChanged before any preview size was chosen, or
        // after the fragment is detached.
        if (null == textureView || null == previewSize || null == activity) {
            return;
        }

        int rotation = CameraImageUtils.getDisplayRotation(activity);
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, (float) width, (float) height);
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(),
                previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY
                    - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scale = Math.max((float) height / previewSize.getHeight(),
                    (float) width / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180, centerX, centerY);
        }
        textureView.setTransform(matrix);
    }

    /**
     * Called from CameraStateCallback.onOpened once cameraDevice is set. It needs textureView's
     * surface and previewSize, both in place by then because openCamera runs only with an
     * available texture and after setUpCameraOutputs.
     */
    public void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            assert texture != null;
            // Sizes the texture buffer to the chosen preview size, which configureTransform's
            // scale math assumes.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            List<Surface> surfaceList = new ArrayList<>();
            List<OutputConfiguration> outputConfigurations = new ArrayList<>();

            Surface textureViewSurface = new Surface(texture);
            // From API 30 the session is built from a SessionConfiguration of
            // OutputConfigurations; below that it uses the surface-list overload. Both lists get
            // the same two surfaces in the same order.
            if (Build.VERSION.SDK_INT >= 30) {
                outputConfigurations.add(new OutputConfiguration(textureViewSurface));
            }
            surfaceList.add(textureViewSurface);

            previewRequestBuilder
                    = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(textureViewSurface);

            // Falls back to rotation 0 (ROTATION_0, 0 degrees) when the fragment has no activity.
            int rotation = getActivity() != null && getActivity().getWindowManager() != null ? CameraImageUtils.getDisplayRotation(getActivity()) : 0;

            previewRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION,
                    ROTATION_TO_DEGREES.get(rotation));

            // At most two images can be held from this reader without being closed. Frames
            // rejected by the gate are closed at once in ImageListener.
            imageReader = ImageReader.newInstance(640, 480,
                    ImageFormat.YUV_420_888, 2);
            // Frame callbacks run on backgroundHandler, off the UI thread.
            imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);

            // The reader is a target of the repeating preview request, so every preview frame also
            // reaches ImageListener.
            previewRequestBuilder.addTarget(imageReader.getSurface());
            surfaceList.add(imageReader.getSurface());
            if (Build.VERSION.SDK_INT >= 30) {
                outputConfigurations.add(new OutputConfiguration(imageReader.getSurface()));
            }

            CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {

                @Override
                public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    // The device may have been closed by closeCamera or onError while the session
                    // was being configured; preview is then not started.
                    if (null == cameraDevice) {
                        return;
                    }
                    captureSession = cameraCaptureSession;
                    startRepeatingPreview();
                }

                @Override
                public final void onConfigureFailed(CameraCaptureSession session) {
                    if (getContext() != null) {
                        Toast.makeText(getContext() , "Configuration change", Toast.LENGTH_SHORT).show();
                    }
                }
            };

            if (Build.VERSION.SDK_INT >= 30) {
                SessionConfiguration sessionConfig = new SessionConfiguration(
                        SessionConfiguration.SESSION_REGULAR,
                        outputConfigurations,
                        new HandlerExecutor(backgroundHandler),
                        sessionStateCallback
                );

                cameraDevice.createCaptureSession(sessionConfig);
            } else
                cameraDevice.createCaptureSession(surfaceList, sessionStateCallback, backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. The id must be known before setUpCameraOutputs reads its characteristics, and
     * previewSize must be set before configureTransform. Only then is the device opened.
     */
    public final void openCamera(int width, int height) {

        cameraId = findCameraIdByFacing();
        if (cameraId.equals("-1")) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "No front camera found.", Toast.LENGTH_LONG).show();
            }
            return;
        }

        setUpCameraOutputs(width, height);
        configureTransform(width, height);

        CameraManager manager =
                getActivity() != null ? (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE) : null;
        try {
            // Without camera permission or a CameraManager, nothing is opened and no message is
            // shown.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && manager != null) {
                // A null handler delivers CameraStateCallback on the calling thread's looper, here
                // the UI thread from onResume or TextureListener.
                manager.openCamera(cameraId, cameraStateCallback, null);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the first camera, in getCameraIdList order, whose LENS_FACING matches
     * cameraFacing. It returns "-1" when none matches or the camera cannot be accessed.
     */
    public final String findCameraIdByFacing() {
        try {
            CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                if ((cameraFacing == DTFaceConfig.CameraFacing.FRONT && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) ||
                        (cameraFacing == DTFaceConfig.CameraFacing.BACK && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK)) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            Toast.makeText(getContext(), "Unable to access camera.", Toast.LENGTH_LONG).show();
        }
        return "-1";
    }

    /**
     * Picks previewSize for the view size width x height and sets the view's aspect ratio. It also
     * records CameraImageUtils.imageRotation for later frame handling.
     */
    public final void setUpCameraOutputs(int width, int height) {
        Activity activity = getActivity();
        if (activity != null) {
            CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            try {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                if (characteristics == null) {
                    throw new NullPointerException("No camera with id " + cameraId);
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    return;
                }
                // Largest YUV output size under PreviewSizeComparator. chooseOptimalSize receives
                // it as the aspect-ratio reference.
                Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.YUV_420_888)),
                        new CameraImageUtils.PreviewSizeComparator());

                int displayRotation = CameraImageUtils.getDisplayRotation(activity);
                boolean swappedDimensions = false;

                int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                int deviceOrientation = ROTATION_TO_DEGREES.get(displayRotation);

                CameraCharacteristics.Key<Integer> orientationKey = CameraCharacteristics.SENSOR_ORIENTATION;
                sensorOrientation = characteristics.get(orientationKey);

                // Example: display ROTATION_90 (90 degrees) with a sensor at 270 gives (90 + 270 +
                // 360) % 360 = 0. The +360 keeps the sum non-negative before the modulo.
                CameraImageUtils.imageRotation = (deviceOrientation + sensorOrientation + 360) % 360;

                // The sensor may be mounted rotated against the display, so width and height swap.
                switch (displayRotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_180:
                        if (sensorOrientation == 90 || sensorOrientation == 270) {
                            swappedDimensions = true;
                        }
                        break;
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        if (sensorOrientation == 0 || sensorOrientation == 180) {
                            swappedDimensions = true;
                        }
                        break;
                }

                Point displaySize = new Point();
                displaySize = CameraImageUtils.getDisplaySize(activity, displaySize);

                int rotatedPreviewWidth = width;
                int rotatedPreviewHeight = height;
                int maxPreviewWidth = displaySize.x;
                int maxPreviewHeight = displaySize.y;

                // Example: a portrait ROTATION_0 display with a 270-degree sensor swaps, so a
                // 1080x2000 view is matched as 2000x1080 against display bounds also given as
                // height by width.
                if (swappedDimensions) {
                    rotatedPreviewWidth = height;
                    rotatedPreviewHeight = width;
                    maxPreviewWidth = displaySize.y;
                    maxPreviewHeight = displaySize.x;
                }

                // Caps the search at 640x480, the same size as the frame ImageReader. For example,
                // bounds of 2340x1080 become 640x480.
                maxPreviewWidth = Math.min(maxPreviewWidth, 640);
                maxPreviewHeight = Math.min(maxPreviewHeight, 480);

                previewSize = CameraImageUtils.chooseOptimalSize(
                        map.getOutputSizes(SurfaceTexture.class),
                        rotatedPreviewWidth, rotatedPreviewHeight,
                        maxPreviewWidth, maxPreviewHeight,
                        largest);

                // In portrait the ratio is passed as height:width, so a 640x480 preview gives the
                // view a 480:640 shape.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
                } else {
                    textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
                }

                Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * Closes the camera first so no further frames overwrite lastBitmap. It then saves that bitmap
     * with faceBounds and hands both URIs to the host, which must be a DTFaceActivity.
     * A failure ends the capture with CAPTURE_FAILED, as CaptureFragment reports its failures.
     */
    public final void submitCapturedImage() {
        closeCamera();

        if (getActivity() == null) return;
        // The application context is used for saving, so it does not depend on the activity
        // staying alive.
        Context context = getActivity().getApplicationContext();

        if (context == null) return;

        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Hides the preview while the image is saved. onResume makes it visible again.
            contentLayout.setVisibility(View.GONE);
            // Index 0 holds the full image URI and index 1 the thumbnail URI, as read below.
            Uri[] uris = CameraImageUtils.getInstance().saveImages(context, lastBitmap, faceBounds);
            Uri imageURI = uris[0];
            Uri thumbnailURI = uris[1];

            DTFaceActivity activity = (DTFaceActivity) getActivity();

            if (activity == null) return;

            activity.onImageURIUpdate(imageURI, thumbnailURI);
        } catch (Exception e) {
            if (getActivity() instanceof DTFaceActivity)
                ((DTFaceActivity) getActivity()).sendBackResult(new DTException(DTException.SyveViaSdkErrorCode.CAPTURE_FAILED, "Capture Failed, " + e.getMessage()), null);
        }
    }

    /**
     * Reached from onConfigured on the background thread. The repeating request keeps filling both
     * targets until the session or device is closed.
     */
    public final void startRepeatingPreview() {
        previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        try {
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLightLevelChanged(float lux) {
        lightLevel = lux;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(LayoutRes.fragmentFaceCapture, container, false);


        if (getArguments() != null) {
            livenessConfig = (LivenessConfig) getArguments().getSerializable("DT_FL_LIVENESS_CONFIG");
        }

        descModel = DescModel.parseThis(getContext(), getArguments());

        cameraFacing = DTFaceConfig.CameraFacing.valueOf(getArguments().getString("DT_CAMERA_FACING"));

        autoCapture = getArguments().getBoolean("DT_AUTO_CAPTURE");

        lightMonitor = new LightSensorMonitor(getContext());
        lightMonitor.setListener(this);

        textureView = view.findViewById(ResourceIds.textureView);
        overlayLayout = view.findViewById(ResourceIds.overlayLayout);
        hintView = view.findViewById(ResourceIds.hintView);

        if (getActivity() != null) {
            // The progress bar lives in the host activity's layout, not in this fragment's view,
            // so it may be null.
            progressBar = getActivity().findViewById(ResourceIds.progressBar);
        }

        // The camera opens once the surface is ready, unless onResume finds it already available.
        textureView.setSurfaceTextureListener(textureListener);

        contentLayout = view.findViewById(ResourceIds.contentLayout);

        captureButton = view.findViewById(ResourceIds.captureButton);
        instructionCard = view.findViewById(ResourceIds.instructionCard);

        // Starts disabled; the button is passed to the liveness controller's init below.
        captureButton.setEnabled(false);

        descriptionView = view.findViewById(ResourceIds.descriptionView);
        descriptionView.setText(descModel.getFaceNonLiveDesc());

        try {
            // In auto-capture the button is hidden, and the overlay is placed below the
            // description. The description's ABOVE rule is dropped so its position no longer
            // depends on the hidden button.
            if (autoCapture) {
                captureButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams overlayParam = (RelativeLayout.LayoutParams) overlayLayout.getLayoutParams();
                RelativeLayout.LayoutParams descParam = (RelativeLayout.LayoutParams) descriptionView.getLayoutParams();

                overlayParam.addRule(RelativeLayout.BELOW, ResourceIds.descriptionView);
                descParam.removeRule(RelativeLayout.ABOVE);

                overlayLayout.setLayoutParams(overlayParam);
                descriptionView.setLayoutParams(descParam);
            } else
                captureButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            captureButton.setVisibility(View.VISIBLE);
        }

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                submitCapturedImage();
            }
        });

        livenessController = new FaceLivenessController();
        // The fragment passes itself as the FaceDetectionCallback, so onFaceDetected can start
        // submitCapturedImage.
        livenessController.init(getContext(), captureButton, descriptionView, descModel,
                instructionCard, hintView, livenessConfig, autoCapture, this);

        // The detector is attached after init and released in onDestroyView.
        livenessController.faceDet = new FaceDet();

        return view;
    }

    @Override
    public final void onDestroyView() {

        if (livenessController != null) {
            livenessController.faceDet.release();
        }

        // Recycling frees the frame pixels as the view goes away; ImageListener checks isRecycled
        // before reusing the field.
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
        }

        if (faceBounds != null) {
            faceBounds = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onFaceDetected() {
        submitCapturedImage();
    }

    @Override
    public final void onPause() {
        // The camera is closed before the thread stops, so no new frames are queued. join then
        // waits for a listener already running to finish.
        closeCamera();
        try {
            backgroundThread.quitSafely();
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // onResume adds new observers each time, so they are removed here to avoid duplicates
        // after repeated pause and resume.
        livenessController.acceptingFramesLiveData.removeObservers(this);
        livenessController.faceRectLiveData.removeObservers(this);
        livenessController.userLogLiveData.removeObservers(this);

        LightSensorMonitor monitor = lightMonitor;
        // Unregisters under the monitor's own lock, which register is expected to share.
        synchronized (monitor) {
            monitor.sensorManager.unregisterListener(monitor);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The background thread must exist before openCamera, because onOpened closes the device
        // when backgroundHandler is null and the session callbacks run on it.
        super.onResume();

        backgroundThread = new HandlerThread("Camera Background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        contentLayout.setVisibility(View.VISIBLE);

        // When the surface already exists, as after a pause, no onSurfaceTextureAvailable will
        // come, so the camera is opened here.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(textureListener);
        }

        // Bound to this fragment's lifecycle; onPause also removes these observers explicitly.
        livenessController.acceptingFramesLiveData.observe(this, new AcceptingFramesObserver(this));
        livenessController.faceRectLiveData.observe(this, new FaceRectObserver(this));
        livenessController.userLogLiveData.observe(this, new UserLogObserver(this));

        lightMonitor.register();
    }

    /**
     * Wraps a Handler as an Executor so the API 30 SessionConfiguration path runs its callbacks on
     * backgroundHandler, like the older overload does.
     */
    public final class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }

    private final class TextureListener implements TextureView.SurfaceTextureListener {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // Covers the first start, when onResume found the surface not yet available.
            openCamera(width, height);
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            // Re-fits the preview transform to the new view size.
            configureTransform(width, height);
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            return false;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture texture) {

        }
    }

    /**
     * onOpened stores the device and builds the session; the session callbacks run on
     * backgroundHandler. A device that opens after onPause (no backgroundHandler) is closed
     * instead; onResume opens the camera again.
     */
    private final class CameraStateCallback extends CameraDevice.StateCallback {
        @Override
        public final void onOpened(CameraDevice camera) {
            if (backgroundHandler == null) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            if (null != cameraDevice) {
                cameraDevice.close();
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            // Clearing the field makes closeCamera skip the device and makes a pending
            // onConfigured return early.
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }
        }
    }

    /**
     * Runs on backgroundHandler, under the lock that closeCamera takes. Takes one frame, closes the
     * gate, converts the frame to an ARGB bitmap of the image's own size, and posts a compressed
     * copy plus the raw image to the UI thread.
     */
    private final class ImageListener implements ImageReader.OnImageAvailableListener {
        @Override
        public final synchronized void onImageAvailable(ImageReader reader) {
            // Returns null when no new image is queued.
            final Image image = reader.acquireNextImage();
            if (image == null)
                return;
            if (!acceptingFrames) {
                // Closing a rejected frame frees its reader slot, so the preview keeps flowing
                // while the controller works.
                image.close();
                return;
            }

            // When the fragment is detached, the frame is left unclosed and the gate stays open.
            if (getActivity() != null && getActivity().getApplicationContext() != null) {
                setAcceptingFrames(FaceCaptureFragment.this, false);

                // The previous bitmap was already reduced to a thumbnail and handed on, so it can
                // be freed before the new frame replaces it.
                if (lastBitmap != null && !lastBitmap.isRecycled()) {
                    lastBitmap.recycle();
                }
                lastBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
                        Bitmap.Config.ARGB_8888);

                new ImageToBitmapConverter(getActivity().getApplicationContext()).convert(image, lastBitmap);

                final Bitmap thumbnail = CameraImageUtils.compressBitmap(lastBitmap, 50);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // The raw Image is not closed on this path; it is passed to processFrame
                        // with the thumbnail and the current light level.
                        livenessController.processFrame(thumbnail, image, lightLevel);
                    }
                });
            }
        }
    }
}
