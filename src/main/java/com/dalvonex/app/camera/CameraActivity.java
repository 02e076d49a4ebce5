/*
 * Runs a front-camera selfie screen: it asks for camera permission, binds a CameraX preview and
 * capture use case, saves a shot to a file, optionally runs face detection on it, then gives the
 * file to the presenter for upload and returns the presenter's result to the caller. Control runs
 * onCreate → permission check or request → setupCamera → requestCameraProvider →
 * bindCameraProvider; a capture click then runs takePicture → onImageSaved → processImage →
 * returnResult → presenter.uploadImage, and the presenter answers through the Listener callbacks,
 * ending in onImageResult. The imageCapture field stays null until binding finishes, and canSubmit
 * is shared between a timeout and a remote-config fetch.
 */
package com.dalvonex.app.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import androidx.core.app.ActivityCompat;
import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.CameraPresenter;
import androidx.camera.core.CameraSelector;
import androidx.core.content.ContextCompat;
import unnamed.FileUtils;
import com.bumptech.glide.Glide;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import unnamed.LocaleContextWrapper;
import androidx.lifecycle.Observer;
import com.google.android.gms.tasks.OnCompleteListener;
import unnamed.PrefsManager;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import unnamed.ProgressDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import unnamed.ScreenDimens;
import com.google.android.gms.tasks.Task;

public class CameraActivity extends BaseActivity implements CameraPresenter.Listener {

  public final String logTag = "CAMERAACTIVITY";
  /**
   * Request code for the permission prompt, checked in onRequestPermissionsResult so results for
   * other requests are ignored.
   */
  private static final int REQ_SELFIE = 11111;
  @BindView(R.id.rootLayout)
  public ConstraintLayout rootLayout;
  @BindView(R.id.camera_preview)
  public PreviewView cameraView;
  @BindView(R.id.take_picture)
  public ImageView takePictureButtonView;
  @BindView(R.id.cancel_button)
  public ImageView cancelButtonView;
  @BindView(R.id.image_parent)
  public LinearLayout imageParentView;
  @BindView(R.id.image)
  public ImageView imageView;
  @BindView(R.id.gesture_avatar)
  public ImageView gestureAvatarView;

  /**
   * Read from preferences in setupCamera; it decides whether processImage runs face detection, and
   * it is echoed back in the result intent.
   */
  public boolean faceDetectionEnabled = false;
  /**
   * Taken from the launching intent first; setupCamera falls back to the stored preference only
   * when the extra is absent.
   */
  public String gestureAvatarUrl = null;
  /**
   * Chooses the result code in onImageResult: 923 when set, otherwise 922.
   */
  public boolean tryAgain = false;
  /**
   * Shared by the timer and the fetch listener in returnResult, so that whichever of the two fires
   * first uploads and the other does nothing.
   */
  public boolean canSubmit = true;
  public CameraPresenter presenter;

  /**
   * Null until bindCameraProvider succeeds; takePicture returns early while it is null, so taps
   * before binding do nothing.
   */
  public ImageCapture imageCapture = null;

  /**
   * The dialog most recently shown; showProgress dismisses it before replacing it.
   */
  public ProgressDialogFragment loadingDialog;

  @Override
  public void onCreate(Bundle savedInstance) {
    AppUtils.prepareActivity(this);
    super.onCreate(savedInstance);
    // Android requires window features to be requested before setContentView, so this order must
    // be kept.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_camera);
    ButterKnife.bind(this);
    //init presenter
    this.presenter = new CameraPresenter(this);
    Window window = getWindow();
    window.setNavigationBarColor(getResources().getColor(R.color.white));
    tryAgain = getIntent().getBooleanExtra("try_again", false);
    this.gestureAvatarUrl = getIntent().getStringExtra("gesture_avatar");
    // Below Android Q, storage write permission is needed alongside the camera;
    // hasCameraPermissions and the request below use the same list.
    if (this.hasCameraPermissions()) {
      this.setupCamera();
    } else {
      String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
              new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE} :
              new String[]{Manifest.permission.CAMERA};
      ActivityCompat.requestPermissions(this, permissions, REQ_SELFIE);
    }
  }

  @Override
  public void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }

  /**
   * Returns false at the first permission not granted, so all the listed permissions must be held.
   */
  private boolean hasCameraPermissions() {
    String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{Manifest.permission.CAMERA};
    for (String permission : permissions) {
      int res = ContextCompat.checkSelfPermission(this, permission);
      if (res != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Make sure it's our original camera permission request
    if (requestCode == REQ_SELFIE) {
      // Re-checks the live permission state rather than reading grantResults; any denial closes
      // the screen.
      if (hasCameraPermissions()) {
        this.setupCamera();
      } else {
        this.finish();
      }
    }
  }

  private void setupCamera() {
    this.faceDetectionEnabled = PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false);
    if (gestureAvatarUrl == null)
      this.gestureAvatarUrl = PrefsManager.getInstance().getString("GESTURE_AVATAR", null);

    // Binding happens later on the main executor, so the click listeners below can fire before
    // imageCapture exists.
    this.requestCameraProvider();
    this.takePictureButtonView.setOnClickListener(view -> {
      this.onTakePictureClicked(view);
    });
    this.cancelButtonView.setOnClickListener(view -> {
      this.onCancelClicked(view);
    });
    if (this.gestureAvatarUrl != null) {
      gestureAvatarView.setVisibility(View.VISIBLE);
      Glide.with(this)
              .load(gestureAvatarUrl)
              .circleCrop()
              .placeholder(R.drawable.background_selfie_avatar)
              .into(gestureAvatarView);
    } else {
      gestureAvatarView.setVisibility(View.GONE);
    }
  }

  private void onTakePictureClicked(View view) {
    this.takePicture();
  }

  private void onCancelClicked(View view) {
    this.goBack();
  }

  /**
   * Runs as the future's listener, so get() returns without blocking; any failure (get, build or
   * bind) is printed and shown as a temporary message.
   */
  private void bindCameraProvider(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
    try {
      ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
      Preview preview = new Preview.Builder().build();
      CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
      imageCapture = new ImageCapture.Builder().build();
      preview.setSurfaceProvider(cameraView.getSurfaceProvider());
      // Clears earlier bindings so that re-entering this method binds the preview and capture to
      // this lifecycle without conflicting with older use cases.
      cameraProvider.unbindAll();
      cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
    } catch (Exception error) {
      System.out.println(error.getMessage());
      showError(error.getMessage());
    }
  }


  private void requestCameraProvider() {
    ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
    cameraProviderFuture.addListener(() -> {
      this.bindCameraProvider(cameraProviderFuture);
    }, ContextCompat.getMainExecutor(this));
  }


  private void takePicture() {
    if (imageCapture == null) {
      return;
    }
    // A millisecond timestamp suffix keeps names distinct between shots, for example
    // aisle_selfie_image_1700000000000.
    String imageFileName = "aisle_selfie_image_" + Calendar.getInstance().getTimeInMillis();
    File OutputFile;
    try {
      // If the helper throws, the shot goes into the app's internal files directory under the same
      // name.
      OutputFile = FileUtils.createImageFile(this, imageFileName);
    } catch (Exception e) {
      e.printStackTrace();
      OutputFile = new File(getFilesDir(), imageFileName);
    }
    ImageCapture.OutputFileOptions options =
            new ImageCapture.OutputFileOptions.Builder(
                    OutputFile).build();
    // OutputFile is reassigned in the catch block, so it is not effectively final; this copy is
    // what the callback below captures.
    File savedFile = OutputFile;
    imageCapture.takePicture(options, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
      @Override
      public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        // A Handler built without a Looper uses the current thread's Looper; the callback runs on
        // the main executor, so the work is posted to the main thread.
        Handler handler = new Handler();
        handler.post(() -> {
          showProgress();
          imageParentView.setVisibility(View.VISIBLE);
          Uri imageUri = Uri.fromFile(savedFile);
          imageView.setImageURI(imageUri);

          Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());
          // Integer division by 1,000,000 truncates: 5,999,999 bytes gives 5 and is not
          // compressed, while 6,000,000 gives 6 and is.
          int imageSiza = (int) (savedFile.length() / 1000000);

          System.out.println("ImageSize:-" + imageSiza);

          // In both dimension branches the file is compressed in place only when over the size
          // limit; the bitmap handed on was decoded before any compression.
          if (bitmap.getWidth() > 4000 || bitmap.getHeight() > 4000) {
            if (imageSiza > 5) {
              FileUtils.compressFile(savedFile);
              processImage(savedFile, bitmap);
            } else {
              processImage(savedFile, bitmap);
            }
          } else {
            if (imageSiza > 5) {
              FileUtils.compressFile(savedFile);
              processImage(savedFile, bitmap);
            } else {
              processImage(savedFile, bitmap);
            }
          }
        });
      }

      @Override
      public void onError(ImageCaptureException error) {
        error.printStackTrace();
        System.out.println(error.getMessage());
        showError(error.getMessage());
      }
    });
  }

  /**
   * With detection on, the detector's observable result is watched for this activity's lifecycle;
   * an empty map leads to no upload, and a non-empty one gets the file path added before
   * returnResult.
   */
  private void processImage(final File file, Bitmap frameBitmap) {

    if (faceDetectionEnabled) {
      FileUtils.detectFaces(frameBitmap).observe(this, new Observer<HashMap<String, Object>>() {
        @Override
        public void onChanged(HashMap<String, Object> stringObjectHashMap) {
          if (!stringObjectHashMap.isEmpty()) {
            System.out.println("Image Saved successfully");
            //upload file
            stringObjectHashMap.put("file",file.getPath());
            returnResult(faceDetectionEnabled, stringObjectHashMap);
          }
        }
      });
    } else {
      System.out.println("Image Saved successfully");
      //upload file
      HashMap<String,Object> stringObjectHashMap = new HashMap<>();
      stringObjectHashMap.put("file",file.getPath());
      returnResult(faceDetectionEnabled, stringObjectHashMap);
    }

  }

  public void goBack() {
    this.onBackPressed();
  }

  /**
   * Builds a folder path under the external storage root, creates the folder and any missing
   * parents, and returns the path string.
   */
  public String getImagesDirectory() {
    String path = Environment.getExternalStorageDirectory().toString() + "/" + "images";
    File directory = new File(path);
    if (!directory.exists()) {
      directory.mkdirs();
    }
    return path;
  }

  /**
   * Divides by 1,048,576 and truncates, so 3,145,728 bytes gives 3 and 1,048,575 gives 0.
   */
  public long bytesToMegabytes(long bytes) {
    final long MEGABYTE = 1024L * 1024L;
    return bytes / MEGABYTE;
  }


  /**
   * Starts a fallback timer and a remote-config fetch at the same time; the final argument to
   * uploadImage is true when the built-in key and IV are used and false when the fetched ones are
   * used.
   */
  public void returnResult(boolean booleanExtra, HashMap<String, Object> resultMap) {
    canSubmit = true;
    // Falls back to the built-in key when remote config does not answer in time
    CountDownTimer timer = new CountDownTimer(ScreenDimens.COUNTDOWN_MILLIS, 1000) {
      // Ticks are not used; only the timeout in onFinish matters.
      public void onTick(long millisUntilFinished) {

      }

      public void onFinish() {
        // Clearing the flag first makes a fetch that completes later skip its own upload.
        canSubmit = false;
        CameraActivity.this.presenter.uploadImage(booleanExtra, resultMap, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", true);
      }
    };
    timer.start();
    showProgress();
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    // A minimum fetch interval of zero lets each call fetch fresh values instead of cached ones.
    FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0);
    remoteConfig.setConfigSettingsAsync(builder.build());
    remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
              @Override
              public void onComplete(Task<Boolean> task) {
                // Cancelling the timer here stops onFinish from starting a second upload; a failed
                // fetch falls back to the built-in pair.
                if (canSubmit) {
                  timer.cancel();
                  if (task.isSuccessful()) {
                    CameraActivity.this.presenter.uploadImage(booleanExtra, resultMap, remoteConfig.getString("aes"), remoteConfig.getString("iv"), false);
                  } else {
                    CameraActivity.this.presenter.uploadImage(booleanExtra, resultMap, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", true);
                  }
                }
              }
            });
  }

  @Override
  public void onError(String message) {
    showError(message);
  }

  @Override
  public void hideProgress() {
    try {
      // Dismisses only an attached dialog and swallows any exception, so calling this with no
      // dialog showing does nothing.
      if (loadingDialog != null && loadingDialog.isAdded()) {
        loadingDialog.dismiss();
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void showProgress() {
    // Dismisses any previous dialog first, so repeated calls (takePicture and returnResult both
    // call this) leave one dialog on screen.
    hideProgress();
    loadingDialog = new ProgressDialogFragment();
    try {
      // Non-cancelable, so the user cannot dismiss the spinner while an upload is pending; only
      // hideProgress removes it.
      loadingDialog.setCancelable(false);
      loadingDialog.show(getSupportFragmentManager(), "");
    } catch (Exception e) {
    }
  }

  /**
   * This screen ignores these progress notifications from the presenter; only errors, limits and
   * the final result change the UI.
   */
  @Override
  public void onMessage(String message) {

  }

  @Override
  public void onUploadStarted() {

  }

  @Override
  public void onUploadFinished() {
    
  }

  @Override
  public void onFaceDetectionStarted() {

  }

  @Override
  public void onFaceDetectionFinished() {

  }

  public void showError(String message) {
    // Shows the message as a temporary notice anchored to the root layout.
    AppUtils.showTemporaryMessage(null, rootLayout, message);
  }

  @Override
  public void onLimitReached(String message) {
    // Hides the captured-image preview so the camera view is visible again for another attempt.
    imageParentView.setVisibility(View.GONE);
    showError(message);
  }

  /**
   * Passes the uploaded image's URL, local path and face-detection results back to the caller,
   * with the code chosen by tryAgain, and then closes the screen.
   */
  @Override
  public void onImageResult(String selfieImageUrl, String faceDetected, String faceTime, String file) {
    hideProgress();
    Intent intent = new Intent();
    intent.putExtra("USER_IMAGE_FILE_PATH",file);
    intent.putExtra("USER_IMAGE_URL",selfieImageUrl);
    intent.putExtra("USE_FACE_DETECTED",faceDetectionEnabled);
    intent.putExtra("USER_IMAGE_FACE_DETECTED",faceDetected);
    intent.putExtra("USER_IMAGE_FACE_DETECTED_TIME",faceTime);
    if(this.tryAgain) {
      setResult(923, intent);
    } else {
      setResult(922, intent);
    }
    
    finish();
  }


}
