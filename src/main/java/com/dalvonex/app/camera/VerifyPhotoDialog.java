/*
 * Runs a full-screen selfie verification dialog: it shows a pose avatar, checks camera permissions
 * and launches CameraActivity, previews the captured photo, then sends its URL to the verifySelfie
 * API. onActivityResult fills the capture fields (filePath, imageUrl and the face detection
 * values), which submitPhoto and the success and failure screens read later. submitPhoto starts
 * the dots animation and the network call, and the response handler stops both before switching to
 * the verified or retake screen. The host receives outcomes through VerifyPhotoDialogListener, and
 * may call restoreState before the view is created to carry a previous attempt over.
 */
package com.dalvonex.app.camera;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.WatchClipActivity;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.ErrorResponse;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import unnamed.AisleApiService;
import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import unnamed.CircleTransform;
import unnamed.MessageDialog;
import unnamed.PrefsManager;
import unnamed.ProgressDialogFragment;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
public class VerifyPhotoDialog extends DialogFragment {
    /**
     * Request code for the permission prompt. onRequestPermissionsResult ignores results that carry any other code.
     */
    public int permissionRequestCode = 1001;

    /**
     * These views are bound by ButterKnife.bind in onCreateView, so each of them stays null until
     * that call has run.
     */
    @BindView(R.id.buttonCapture)
    Button buttonCapture;

    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;

    @BindView(R.id.buttonRetake)
    Button buttonRetake;

    @BindView(R.id.buttonVerified)
    Button buttonVerified;

    @BindView(R.id.watch_clip)
    LinearLayout watchClip;

    @BindView(R.id.textViewPose)
    TextView textViewPose;

    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    @BindView(R.id.textView_dots)
    TextView textViewDots;

    @BindView(R.id.layout_points)
    LinearLayout layoutPoints;

    @BindView(R.id.point_1_container)
    LinearLayout layoutPointsContainer1;

    @BindView(R.id.point_2_container)
    LinearLayout layoutPointsContainer2;

    @BindView(R.id.point_3_container)
    LinearLayout layoutPointsContainer3;

    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;

    @BindView(R.id.layoutRetake)
    LinearLayout layoutRetake;

    @BindView(R.id.layoutSubmit)
    LinearLayout layoutSubmit;

    @BindView(R.id.layoutTakeMyPhoto)
    LinearLayout layoutTakeMyPhoto;

    @BindView(R.id.layoutVerified)
    LinearLayout layoutVerified;

    @BindView(R.id.layoutGesture)
    ConstraintLayout layoutGesture;

    @BindView(R.id.gesture_avatar)
    ImageView imageViewGesture;

    @BindView(R.id.imageViewSampleCamera)
    ImageView imageViewCaptureSelfie;

    @BindView(R.id.sample_avatar)
    ImageView imageViewAvatarSelfie;

    @BindView(R.id.imageViewVerified)
    ImageView imageViewSelfieBadge;

    @BindView(R.id.back_button)
    ImageView imageViewBackButton;

    @BindView(R.id.parent_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.textViewRetake)
    TextView textViewRetake;

    @BindView(R.id.textViewAttemptsLeft)
    TextView textViewAttemptsLeft;

    /**
     * The handler and dotsRunnable drive the dots animation while a selfie is verified, and
     * dotCount holds its current length, from 0 to 3.
     */
    private Handler handler;
    private Runnable dotsRunnable;
    private int dotCount = 0;

    private VerifyPhotoDialogListener listener;
    /**
     * filePath is the local file of the last capture and is only used for previews, while imageUrl
     * is the value sent to the server and passed to the listener.
     */
    private String filePath;
    private String imageUrl;
    /**
     * When true, submitPhoto reports "not_verified" to the listener without contacting the server.
     */
    private Boolean imageInappropriate = false;
    private Boolean tryAgainClicked = false;
    /**
     * Starts as the restored value or the stored preference, and is replaced by any selfie_gesture
     * that a failed verification returns.
     */
    private String gestureAvatar = null;
    /**
     * Kept so that hideLoading can dismiss the progress dialog that showLoading last created.
     */
    private ProgressDialogFragment loadingDialog;
    private CompositeDisposable disposables;
    /**
     * These come from CameraActivity extras. faceDetected and faceDetectedTime stay strings until
     * submitPhoto converts them.
     */
    private boolean useFaceDetection;
    private String faceDetected;
    private String faceDetectedTime;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The window is sized to full screen in onStart instead.
        View view = inflater.inflate(R.layout.layout_gesture_verification, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SelfieDialogAnimation;
        if (dialog != null) {
            // MATCH_PARENT on both axes lets the dialog cover the screen, because the inflated
            // layout has no parent to take a size from.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here and disposed in onDestroy, so every verifySelfie subscription started while
        // the view exists is tied to this fragment.
        disposables = new CompositeDisposable();
        // A value already set by restoreState takes precedence over the "GESTURE_AVATAR"
        // preference.
        if (gestureAvatar == null) {
            gestureAvatar = PrefsManager.getInstance().getString("GESTURE_AVATAR", null);
        }
        handler = new Handler();
        // Animates the loading dots while the selfie is being verified
        dotsRunnable = new Runnable() {
            @Override
            public void run() {
                // Cycles 0, 1, 2, 3, 0, so the text shows "", ".", "..", "..." and starts over,
                // changing every 500 ms.
                dotCount = (dotCount + 1) % 4;
                StringBuilder dots = new StringBuilder();
                for (int i = 0; i < dotCount; i++) {
                    dots.append('.');
                }
                textViewDots.setText(dots);
                // The runnable reposts itself, so it keeps running until
                // handler.removeCallbacks(dotsRunnable) is called in the response handlers or
                // onDestroy.
                handler.postDelayed(this, 500);
            }
        };
        // Sets the initial take-photo screen. The later screens come from showPhotoPreview,
        // showVerifiedState and showFailure.
        layoutTakeMyPhoto.setVisibility(View.VISIBLE);
        layoutSubmit.setVisibility(View.GONE);
        layoutVerified.setVisibility(View.GONE);
        layoutRetake.setVisibility(View.GONE);
        textViewPose.setText("Strike this pose\nand take a selfie");
        textViewDescription.setText("Take a photo of yourself copying this pose, and we’ll compare it to your photos to verify you");
        layoutPoints.setVisibility(View.GONE);
        loadGestureAvatar(gestureAvatar);
        imageViewCaptureSelfie.setVisibility(View.VISIBLE);
        imageViewSelfieBadge.setVisibility(View.GONE);
        // The watch clip link appears only when the Registration singleton allows it.
        // onWatchClipClicked still checks separately that a clip URL exists.
        if(Registration.getInstance().isDisplay_watch_clip()) {
            watchClip.setVisibility(View.VISIBLE);
        } else {
            watchClip.setVisibility(View.GONE);
        }
        // These handlers are attached once. showVerifiedState and the out-of-tries branch of
        // showFailure later replace the one on buttonVerified.
        watchClip.setOnClickListener(view1 -> onWatchClipClicked(view1));
        buttonCapture.setOnClickListener(view1 -> onCaptureClicked(view1));
        imageViewCaptureSelfie.setOnClickListener(view1 -> onCaptureSelfieClicked(view1));
        buttonSubmit.setOnClickListener(view1 -> onSubmitClicked(view1));
        textViewRetake.setOnClickListener(view1 -> onRetakeTextClicked(view1));
        buttonVerified.setOnClickListener(view1 -> onVerifiedDismissClicked(view1));
        buttonRetake.setOnClickListener(view1 -> onRetakeClicked(view1));
        imageViewBackButton.setOnClickListener(view1 -> onBackClicked(view1));
        // A transparent window background lets the layout's own background and the dialog
        // animation show without the default dialog frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onWatchClipClicked(View view) {
        // Returns early without doing anything when AppUtils.isClickAllowed() rejects the click.
        if(!AppUtils.isClickAllowed()) return;
        // Both the URL container and its selfie_verification entry must be non-null, or the tap
        // does nothing and no event is logged.
        if(Registration.getInstance().getVideo_information_urls() != null && Registration.getInstance().getVideo_information_urls().getSelfie_verification() != null) {
            AppApplication.instance.eventLogger.logEvent("verification_watch_clip", null);
            Intent intent = new Intent(requireContext(), WatchClipActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", Registration.getInstance().getVideo_information_urls().getSelfie_verification());
            startActivity(intent);
        }
    }


    private void onDismissClicked(View view) {
        dismiss();
    }

    private void onCaptureClicked(View v) {
        if(!AppUtils.isClickAllowed()) return;
        openCamera();
    }

    private void onCaptureSelfieClicked(View v) {
        if(!AppUtils.isClickAllowed()) return;
        openCamera();
    }

    private void onSubmitClicked(View v) {
        if(!AppUtils.isClickAllowed()) return;
        submitPhoto();
    }

    /**
     * Unlike onRetakeClicked, this leaves textViewRetake as it is and only hides the result badge
     * before opening the camera again.
     */
    private void onRetakeTextClicked(View view) {
        if(!AppUtils.isClickAllowed()) return;
        imageViewSelfieBadge.setVisibility(View.GONE);
        openCamera();
    }

    private void onVerifiedDismissClicked(View view) {
        dismiss();
    }

    private void onVerifiedClicked(View view) {
        dismiss();
    }

    /**
     * Reached from the retake screen that showFailure sets up. The badge is hidden so that the
     * next preview does not show the failed mark.
     */
    private void onRetakeClicked(View view) {
        if(!AppUtils.isClickAllowed()) return;
        textViewRetake.setVisibility(View.VISIBLE);
        imageViewSelfieBadge.setVisibility(View.GONE);
        openCamera();
    }

    private void onBackClicked(View view) {
        // The drop-off event is logged before the dialog closes, and only when the back button is
        // tapped.
        AppApplication.instance.eventLogger.logEvent("dropoff_verify", null);
        dismiss();
    }
    public void setListener(VerifyPhotoDialogListener verifyPhotoDialogInterface) {
        listener = verifyPhotoDialogInterface;
    }

    /**
     * Picasso documents that a null path starts no request but still sets the placeholder, so a
     * missing gesture avatar shows background_selfie_avatar.
     */
    private void loadGestureAvatar(String url) {
        Picasso.get().load(url)
                .centerCrop()
                .fit()
                .placeholder(R.drawable.background_selfie_avatar)
                .into(imageViewGesture);
    }

    /**
     * Loads the local capture cropped to a circle. The verified and failure screens use it too,
     * with the same filePath.
     */
    private void loadSelfiePreview(Uri uri) {
        Picasso.get().load(uri)
                .transform(new CircleTransform())
                .centerCrop()
                .fit()
                .placeholder(R.drawable.background_selfie_avatar)
                .into(imageViewAvatarSelfie);
    }

    private void submitPhoto() {
        // A null or empty imageUrl makes the submit button do nothing, so no loading screen
        // appears before a capture has succeeded.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            handler.post(dotsRunnable);
            layoutSubmit.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.VISIBLE);
            layoutLoading.setEnabled(false);
            // The back button stays disabled until showVerifiedState or showFailure enables it
            // again.
            imageViewBackButton.setEnabled(false);
            // In this branch no request is made and the dots are not stopped here. The listener
            // gets 0 for both profile numbers.
            if (imageInappropriate) {
                notifyListener(imageUrl, 0, 0, "not_verified");
            } else {
                // Boolean.valueOf gives true only for "true" in any letter case, and gives false
                // for null. When useFaceDetection is true, faceDetectedTime must parse as a long,
                // for example "1532" gives 1532, and otherwise the time sent is 0.
                uploadSelfieForVerification(imageUrl, useFaceDetection, Boolean.valueOf(faceDetected), useFaceDetection ? Long.valueOf(faceDetectedTime) : 0);
            }
        }
    }

    /**
     * Call this before the view is set up, so the restored gestureAvatar is the one loaded in onViewCreated.
     * The capture fields are copied only when tryAgainClicked is true; otherwise they keep their
     * current values.
     */
    public void restoreState(Boolean imageInappropriate, Boolean tryAgainClicked, String imageUrl, boolean useFaceDetection, String faceDetected, String faceDetectedTime, String gestureAvatar) {
        this.imageInappropriate = imageInappropriate;
        this.tryAgainClicked = tryAgainClicked;
        this.gestureAvatar = gestureAvatar;
        if (tryAgainClicked) {
            this.imageUrl = imageUrl;
            this.useFaceDetection = useFaceDetection;
            this.faceDetected = faceDetected;
            this.faceDetectedTime = faceDetectedTime;
        }
    }

    @Override
    public int getTheme() {
        return R.style.Theme_SelfiePopupInNavigationBar;
    }

    /**
     * Skips the callback when setListener was never called.
     */
    private void notifyListener(String url, int percentageProfileComplete, int setProfileCompleteWithoutSelfie, String profileVerificationState) {
        if (listener != null) {
            listener.onVerified(url, percentageProfileComplete, setProfileCompleteWithoutSelfie, profileVerificationState);
        }
    }

    /**
     * Switches to the confirm screen, showing the first two hint points and hiding the third,
     * which only the retake screen shows.
     */
    private void showPhotoPreview(String filePath) {
        textViewPose.setText("Happy with your\nphoto?");
        textViewDescription.setVisibility(View.GONE);
        watchClip.setVisibility(View.GONE);
        layoutPoints.setVisibility(View.VISIBLE);
        layoutPointsContainer1.setVisibility(View.VISIBLE);
        layoutPointsContainer2.setVisibility(View.VISIBLE);
        layoutPointsContainer3.setVisibility(View.GONE);
        Uri imageUri = Uri.fromFile(new File(filePath));
        loadSelfiePreview(imageUri);
        imageViewCaptureSelfie.setVisibility(View.GONE);
        layoutTakeMyPhoto.setVisibility(View.GONE);
        layoutSubmit.setVisibility(View.VISIBLE);
        layoutVerified.setVisibility(View.GONE);
        layoutRetake.setVisibility(View.GONE);
    }

    public void openCamera() {
        String[] requiredPermissions;
        // Below Android Q, storage write permission is required along with the camera.
        // hasCameraPermissions builds the same list, so the two must be kept in step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            requiredPermissions = new String[]{Manifest.permission.CAMERA};
        }
        if (hasCameraPermissions()) {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("gesture_avatar", gestureAvatar);
            // The request code 921 is what onActivityResult checks before it reads the capture
            // extras.
            startActivityForResult(intent, 921);
        } else {
            // The answer arrives in onRequestPermissionsResult, which matches it against permissionRequestCode.
            requestPermissions(requiredPermissions, permissionRequestCode);
        }
    }

    private boolean hasCameraPermissions() {
        String[] requiredPermissions;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            requiredPermissions = new String[]{Manifest.permission.CAMERA};
        }
        // Returns false at the first permission not granted. For example, below Q with camera
        // granted but storage denied, the loop stops on the second entry.
        for (String permission : requiredPermissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result is used only when the request code is 921, the result code is 922 and extras
        // are present. Any other result leaves the current screen unchanged.
        if (requestCode == 921 && resultCode == 922 && intent != null) {
            // USER_IMAGE_URL is the only extra checked for null. The other values are copied as
            // they come, even when absent.
            if (intent.getStringExtra("USER_IMAGE_URL") != null) {
                filePath = intent.getStringExtra("USER_IMAGE_FILE_PATH");
                imageUrl = intent.getStringExtra("USER_IMAGE_URL");
                useFaceDetection = intent.getBooleanExtra("USE_FACE_DETECTED", false);
                faceDetected = intent.getStringExtra("USER_IMAGE_FACE_DETECTED");
                faceDetectedTime = intent.getStringExtra("USER_IMAGE_FACE_DETECTED_TIME");
                showPhotoPreview(filePath);
            }
        }
    }

    public void showLoading() {
        // Any earlier progress dialog is dismissed first, so loadingDialog refers to at most one
        // visible dialog.
        hideLoading();
        loadingDialog = new ProgressDialogFragment();
        try {
            loadingDialog.setCancelable(false);
            // If show throws, the exception is ignored and the request goes on without a progress
            // dialog.
            loadingDialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    public void hideLoading() {
        try {
            // isAdded avoids dismissing a dialog that was never shown or has already been removed.
            // Exceptions from dismiss are ignored as well.
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void uploadSelfieForVerification(String selfieUrl, boolean isFaceDetected, Boolean faceDetected, long faceDetectedTime) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("selfie_url", selfieUrl);
        // The face detection keys are sent only when CameraActivity reported that face detection
        // was used, so a request can carry just selfie_url.
        if (isFaceDetected) {
            map.put("isFaceDetected", faceDetected);
            map.put("faceDetectionTime", faceDetectedTime);
        }
        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // view updates in onNext and onError require.
        AisleApiService.getInstance().verifySelfie(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BooleanResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy dispose it, so a late response does
                        // not reach views after teardown.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BooleanResponse> response) {
                        hideLoading();
                        // The loading progress dialog and the dots animation are stopped before
                        // any result screen is chosen.
                        handler.removeCallbacks(dotsRunnable);
                        if (response.isSuccessful()) {
                            BooleanResponse body = response.body();
                            // With a null body neither screen is shown, so layoutLoading stays
                            // visible with the dots stopped.
                            if (body != null) {
                                // Only a status equal to ProfileVerifyState.verified counts as
                                // success. Any other status goes to the retake screen with the
                                // server's attempts, message and gesture.
                                if (body.getVerification_status().equals(ProfileVerifyState.verified.toString())) {
                                    showVerifiedState(body.getVerification_status(), selfieUrl, body.getPercentage_profile_complete(), body.getProfile_complete_without_selfie());
                                } else {
                                    showFailure(true, body.getAttempts_left(), body.getMessage(), body.getSelfie_gesture());
                                }
                            }
                        } else {
                            // For an HTTP error the attempt count shown is fixed, so the screen
                            // reads "Attempts left: 5" whatever the server's real count is.
                            showFailure(true, 5, getString(R.string.something_went_wrong), gestureAvatar);
                            ErrorResponse errorResponse = AppUtils.parseError(response.errorBody());
                            // A snackbar is added only when the parsed error is marked as a
                            // backend error. The retake screen appears in every case.
                            if (errorResponse.isIs_backend_error()) {
                                showSnackbar(errorResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        handler.removeCallbacks(dotsRunnable);
                        showFailure(true, 5, getString(R.string.something_went_wrong), gestureAvatar);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showVerifiedState(String status, String imageUrl, int percentageProfileComplete, int setProfileCompleteWithoutSelfie) {
        // The status is stored before the listener runs, so code the listener triggers can read
        // the new VERIFY_PROFILE_STATE preference.
        PrefsManager.getInstance().putString("VERIFY_PROFILE_STATE", status);
        notifyListener(imageUrl, percentageProfileComplete, setProfileCompleteWithoutSelfie, status);
        textViewPose.setText("Congrats!\nYou’re verified");
        textViewDescription.setVisibility(View.VISIBLE);
        textViewDescription.setText("Thank you for participating in building a more authentic community");
        buttonVerified.setText("Okay, Got It");
        layoutGesture.setVisibility(View.GONE);
        layoutTakeMyPhoto.setVisibility(View.GONE);
        layoutSubmit.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
        layoutVerified.setVisibility(View.VISIBLE);
        layoutRetake.setVisibility(View.GONE);
        watchClip.setVisibility(View.GONE);
        layoutPoints.setVisibility(View.GONE);
        // The preview reads filePath, so this screen depends on a capture from onActivityResult in
        // the same instance.
        Uri imageUri = Uri.fromFile(new File(filePath));
        loadSelfiePreview(imageUri);
        imageViewCaptureSelfie.setVisibility(View.GONE);
        imageViewSelfieBadge.setVisibility(View.VISIBLE);
        imageViewSelfieBadge.setImageResource(R.drawable.gesture_verified);
        buttonVerified.setEnabled(true);
        imageViewBackButton.setEnabled(true);
        imageViewBackButton.setVisibility(View.GONE);
        // This replaces the click handler set in onViewCreated. Both handlers end in dismiss().
        buttonVerified.setOnClickListener(view -> onVerifiedClicked(view));
    }

    private void showFailure(boolean allowRetake, int attemptsLeft, String message, String selfieGesture) {
        String displayMessage;
        // A null server message falls back to the generic error string. A non-null message is
        // shown as it is.
        if (message == null) {
            displayMessage = getString(R.string.something_went_wrong);
        } else {
            displayMessage = message;
        }

        // A missing selfie_gesture keeps the current avatar. A new one replaces gestureAvatar and
        // is reported to the host.
        if (selfieGesture == null) {
            selfieGesture = this.gestureAvatar;
        }
        this.gestureAvatar = selfieGesture;
        loadGestureAvatar(selfieGesture);
        // setListener must have been called before a submission ends here, because this call is
        // made directly on listener.
        listener.onResult(allowRetake, displayMessage, this.gestureAvatar);
        if (allowRetake) {
            layoutTakeMyPhoto.setVisibility(View.GONE);
            layoutSubmit.setVisibility(View.GONE);
            layoutVerified.setVisibility(View.GONE);
            layoutRetake.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.GONE);
            textViewPose.setText("Failed!");
            textViewDescription.setVisibility(View.VISIBLE);
            textViewDescription.setText("Sorry, we couldn't verify you. Try again and make sure that");
            watchClip.setVisibility(View.GONE);
            layoutPoints.setVisibility(View.VISIBLE);
            layoutPointsContainer1.setVisibility(View.VISIBLE);
            layoutPointsContainer2.setVisibility(View.VISIBLE);
            layoutPointsContainer3.setVisibility(View.VISIBLE);
            // The preview reuses the local file from the last capture, so filePath must have been
            // set by onActivityResult.
            Uri imageUri = Uri.fromFile(new File(filePath));
            loadSelfiePreview(imageUri);
            imageViewBackButton.setEnabled(true);
            imageViewCaptureSelfie.setVisibility(View.GONE);
            imageViewSelfieBadge.setVisibility(View.VISIBLE);
            imageViewSelfieBadge.setImageResource(R.drawable.gesture_failed);
            // With the server's count, for example attempts_left 2, this reads "Attempts left: 2".
            textViewAttemptsLeft.setText("Attempts left: " + attemptsLeft);
        } else {
            // Permanent failure
            textViewPose.setText("Oops!\nYou are out of tries.");
            textViewDescription.setVisibility(View.VISIBLE);
            textViewDescription.setText(message);
            buttonVerified.setText("Okay, Got It");
            layoutGesture.setVisibility(View.GONE);
            layoutTakeMyPhoto.setVisibility(View.GONE);
            layoutSubmit.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.GONE);
            layoutVerified.setVisibility(View.VISIBLE);
            layoutRetake.setVisibility(View.GONE);
            watchClip.setVisibility(View.GONE);
            layoutPoints.setVisibility(View.GONE);
            Uri imageUri = Uri.fromFile(new File(filePath));
            loadSelfiePreview(imageUri);
            imageViewCaptureSelfie.setVisibility(View.GONE);
            imageViewSelfieBadge.setVisibility(View.VISIBLE);
            imageViewSelfieBadge.setImageResource(R.drawable.gesture_failed);
            buttonVerified.setEnabled(true);
            imageViewBackButton.setEnabled(true);
            imageViewBackButton.setVisibility(View.GONE);
            // This replaces the buttonVerified handler, so Okay only closes the dialog.
            buttonVerified.setOnClickListener(view -> onDismissClicked(view));
        }
    }

    private void showSnackbar(String error) {
        // The message is attached to rootLayout, which is inside this dialog, so it is shown over
        // the dialog rather than the activity behind it.
        AppUtils.showTemporaryMessage(null, rootLayout, error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops any pending verifySelfie result, so onNext and onError are not called
        // after teardown.
        disposables.dispose();
        // handler is created in onViewCreated, so it may be null if the view was never created.
        if (handler != null) handler.removeCallbacks(dotsRunnable);
    }

    private void showPermissionDenied(FragmentActivity activity) {
        MessageDialog dialog = new MessageDialog();
        dialog.setListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void onPositiveClick(String messageDialog) {
                // open settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", AppUtils.getPackageName(), null));
                    activity.startActivity(i);
                } else {
                    // Before Android M this branch opens the location source settings screen, not
                    // the app details screen.
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });
        // The third argument is empty, so the dialog is given one labelled action, Settings.
        dialog.setContent("Enable permissions to access camera.", "Settings", "");
        try {
            // If showing fails, the exception is ignored and the user gets no settings prompt.
            dialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception ex) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // The decision comes from a fresh permission check rather than grantResults, so it
            // also counts permissions granted earlier.
            if (hasCameraPermissions()) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("gesture_avatar", gestureAvatar);
                startActivityForResult(intent, 921);
            } else {
                // On denial the dialog closes first, then the settings prompt opens in the hosting
                // activity.
                dismiss();
                showPermissionDenied(getActivity());
            }
        }
    }

    public interface VerifyPhotoDialogListener {
        /**
         * The first argument receives the imageUrl value from submitPhoto, and the last is the
         * server status or "not_verified".
         */
        void onVerified(String base64EncodedImage, int percentageProfileComplete, int setProfileCompleteWithoutSelfie, String profileVerificationState);

        /**
         * Called by showFailure with the message shown and the gesture avatar now in use, so the
         * host can keep it for a later restoreState.
         */
        void onResult(boolean allowRetake, String message, String imageUrl);
    }
}
