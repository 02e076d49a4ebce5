/*
 * Runs the onboarding and profile-edit step where the user builds a grid of two to four photos,
 * then hands them to the host OnBoardActivity. A photo arrives from the camera screen, the gallery
 * or the document picker, is cropped square with uCrop, resized, compressed and optionally
 * face-checked, then uploaded by PhotoUploadPresenter with an AES key and IV read from Firebase
 * Remote Config. All of these paths meet in onActivityResult, routed by request code.
 * selectedPosition is the shared state: it records which slot the user picked and decides later
 * whether a result replaces that photo or is added as a new one.
 */
package com.dalvonex.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.CameraOptionsActivity;
import com.dalvonex.app.activity.OnBoardActivity;
import com.dalvonex.app.adapter.PhotoListAdapter;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.profile.IcebreakerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityRequestCodes;
import unnamed.CameraOptionsDialog;
import unnamed.FileUtils;
import app.util.GridSpacingDecorationsKt;
import com.yalantis.ucrop.UCrop;
import unnamed.ImageCompressTask;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.MessageDialog;
import unnamed.DragStartListener;
import unnamed.AppearanceCallback;
import unnamed.ItemTouchHelperCallback;
import unnamed.PhotoUploadPresenter;
import unnamed.PhotoView;
import unnamed.PrefsManager;
import unnamed.PromptDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import androidx.lifecycle.Observer;
import unnamed.ListOrderHelper;
import unnamed.ScreenDimens;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.AppUtils;
import app.util.Logger;
import androidx.core.content.ContextCompat;
public class AppearanceFragment extends Fragment implements CameraOptionsDialog.CameraOptionsListener, PhotoView, PhotoListAdapter.PhotoActionListener, DragStartListener, AppearanceCallback {

    /**
     * Created in onCreateView with this fragment as its view, and detached in onDestroyView.
     */
    public PhotoUploadPresenter photoUploader;
    public PhotoListAdapter photoAdapter;
    public ItemTouchHelper touchHelper;

    // set when the profile is being edited
    public boolean editProfileMode = false;
    /**
     * Prompt choices read from the fragment arguments; openPhoto does nothing while this is null
     * or empty.
     */
    public ArrayList<ImagePrompt> imagePrompts;
    public Context context;
    public ProfileModel profile;

    /**
     * Filled by AppearanceFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so
     * these views are null before that point.
     */
    @BindView(R.id.parent_layout)
    public FrameLayout rootLayout;
    @BindView(R.id.button_next)
    public Button nextBtn;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_layout)
    public RelativeLayout progressLayoutView;

    /**
     * Kept so onDestroyView can cancel a running decode and drop its callback.
     */
    public ImageCompressTask imageLoadTask;

    public String titleShownLabel = "SHOW_TITLE";
    public String titleHiddenLabel = "HIDE_TITLE";
    public String titleState = "HIDE_TITLE";
    public float titleY, titleBottom;

    public boolean viewCreated = false;
    /**
     * Slot chosen in the options dialog; -1 or any value outside the current photo list means "add
     * a new photo" rather than replace one.
     */
    public int selectedPosition = -1;

    public boolean faceDetectionEnabled = false;

    /**
     * Scrolls back to the top 100 ms after the page becomes visible, but only once the view
     * exists, because scrollView is unbound before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isAdded() && viewCreated) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onAddRequested uses the photo id as the request code, so camera-screen results for ids
        // below 5 that come back with result code 501 land here, carrying the image file path in
        // the "data" extra.
        if (requestCode < 5 && resultCode == 501) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String path = extras.getString("data");

                String aisle_image = "aisle_image_" + Calendar.getInstance().getTimeInMillis();

                try {
                    // writes the captured bitmap into a new file
                    File file = FileUtils.createImageFile(requireActivity(), aisle_image);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    FileUtils.saveBitmap(file, bitmap);
                    // Integer division truncates, so a 2,900,000-byte file gives 2 and is uploaded
                    // as-is, while 3,000,000 bytes gives 3 and is compressed first.
                    int fileSizeInMb = (int) (file.length() / 1000000);
                    Logger.log("ImageSize:-" + fileSizeInMb);
                    if (fileSizeInMb > 2) {
                        uploadImage(FileUtils.compressFile(file), bitmap);
                    } else {
                        uploadImage(file, bitmap);
                    }
                } catch (Exception e) {
                    showSnackbar(e.toString());
                    return;
                }
            }
        }

        // On API 30 only, continues the replace flow once all-files access has been granted.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    confirmReplacePhoto();
                }
            }
        } else if (requestCode == ActivityRequestCodes.PROMPT_REQUEST && resultCode == ActivityRequestCodes.PROMPT_RESULT) {
            // The prompt chosen in IcebreakerActivity is attached to the photo at image_position;
            // a missing prompt leaves the adapter unchanged.
            ImagePrompt imagePrompt = data.getParcelableExtra("com.dalvonex.app.intro_selected_prompt");
            int prompt_position = data.getIntExtra("com.dalvonex.app.intro_selected_prompt_position", 0);
            int image_position = data.getIntExtra("com.dalvonex.app.image_position", 0);
            if (imagePrompt != null) {
                photoAdapter.setPromptForPhoto(imagePrompt, prompt_position, image_position);
            }
        } else if (requestCode == 20001 && resultCode == Activity.RESULT_OK) {
            try {
                String path = data.getData().getPath();
                // Paths naming jpeg or png go straight to cropping; anything else is first decoded
                // in the background by ImageCompressTask, and onImagePicked then crops the
                // resulting file.
                if (path != null && (path.toLowerCase().contains("jpeg") || path.toLowerCase().contains("png"))) {
                    startCrop(data.getData());
                } else {
                    progressLayoutView.setVisibility(View.VISIBLE);
                    imageLoadTask = new ImageCompressTask();
                    imageLoadTask.setContext(context);
                    imageLoadTask.setCallback(this::onImagePicked);
                    imageLoadTask.execute(data.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
                progressLayoutView.setVisibility(View.GONE);
            }
        }

        // handleCropResult reads the uCrop output, so 69 is the code its crop results arrive with.
        if (requestCode == 69) {
            handleCropResult(resultCode, data);
        }
    }

    /**
     * Crops to a fixed 1:1 square and writes it as PNG at quality 100 into a new timestamp-named
     * file; a null or empty path starts nothing.
     */
    private void startCrop(Uri uri) {

        String pathFromUri = uri.getPath();
        if (pathFromUri != null && !pathFromUri.equals("")) {
            Uri destination = Uri.fromFile(FileUtils.createImageFile(context, "aisle_image_" + Calendar.getInstance().getTimeInMillis()));
            UCrop.Options options = new UCrop.Options();
            options.setCompressionQuality(100);
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            options.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.wine_color));
            options.setToolbarWidgetColor(ContextCompat.getColor(getActivity(), R.color.white));
            options.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wine_color));
            options.setActiveWidgetColor(ContextCompat.getColor(getActivity(), R.color.black));
            options.setToolbarTitle("Move and Scale");
            options.setFreeStyleCropEnabled(false);

            startActivityForResult(UCrop.of(uri, destination)
                    .withAspectRatio(1f, 1f)
                    .withOptions(options)
                    .getIntent(getActivity()), UCrop.REQUEST_CROP);
        }
    }

    /**
     * Decodes the cropped file, resizes it to its own decoded width and height, compresses it, and
     * uploads it along with the decoded bitmap used for face detection. A result code of 96 shows
     * the error that uCrop stored in the intent.
     */
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri resultUri = UCrop.getOutput(data);
                File compressed;
                File cropped = new File(resultUri.getPath());
                Bitmap originalBitmap = BitmapFactory.decodeFile(resultUri.getPath());
                compressed = FileUtils.resizeImage(requireActivity(), cropped, originalBitmap.getWidth(), originalBitmap.getHeight());
                uploadImage(FileUtils.compressFile(compressed), originalBitmap);
            } catch (Exception e) {
                showSnackbar(e.toString());
            }
        } else if (resultCode == 96) {
            showSnackbar((data.getExtras().getSerializable("com.yalantis.ucrop.Error")).toString());
        }
    }

    /**
     * Casts the host to OnBoardActivity and registers as its appearance callback, so this fragment
     * only works inside that activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        ((OnBoardActivity) getActivity()).setAppearanceCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appearance, container, false);
        // Binding has to come before setupPhotoList, which uses recyclerView and title.
        ButterKnife.bind(this, view);
        photoUploader = new PhotoUploadPresenter(this);

        if (getArguments() != null) {
            editProfileMode = getArguments().getBoolean("EDIT_PROFILE", false);
            imagePrompts = getArguments().getParcelableArrayList("com.dalvonex.app.image_prompt");
        }

        // Taken from the host activity; the fragment never replaces it.
        profile = ((OnBoardActivity) getActivity()).getProfileModel();

        if (editProfileMode) {
            requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.app_background));
            nextBtn.setText("Save");
        } else {
            nextBtn.setText("Next");
        }

        setupPhotoList();
        // Set last so setUserVisibleHint only scrolls once scrollView is bound.
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the callback before cancelling keeps a late onImagePicked from touching views
        // after they are destroyed.
        photoUploader.detach();

        if (imageLoadTask != null && imageLoadTask.getStatus() != null) {
            if (imageLoadTask.getStatus() == AsyncTask.Status.RUNNING || imageLoadTask.getStatus() == AsyncTask.Status.PENDING) {
                imageLoadTask.setCallback(null);
                imageLoadTask.cancel(true);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onCameraOptionSelected(int position) {
        // Stored before the permission check so that onRequestPermissionsResult can resume the
        // flow with the same slot.
        selectedPosition = position;
        if (hasStoragePermission()) {
            confirmReplacePhoto();
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public void onRemoveRequested(int adapterPosition) {
    }

    @Override
    public void onOrderChanged() {
        ListOrderHelper.onOrderChanged(this);
    }

    @OnClick(R.id.button_next)
    public void nextButtonClicked() {
        // Returns silently when offline; otherwise only 2 to 4 photos pass validation.
        if (!AppUtils.isNetworkAvailable()) return;
        if (validatePhotoCount()) {
            goToNextStep();
        }
    }

    private boolean validatePhotoCount() {
        if (photoAdapter.getPhotos().size() < 2) {
            showSnackbar("Add at least 2 photos to continue.");
            return false;
        } else if (photoAdapter.getPhotos().size() > 4) {
            showSnackbar("Something went wrong");
            return false;
        }
        return true;
    }

    public void goToNextStep() {
        ((OnBoardActivity) getActivity()).onPhotosUpdated(photoAdapter.getPhotos());
    }

    /**
     * An existing slot first asks the user to confirm replacing it; an empty slot or -1 goes
     * straight to the source chooser.
     */
    private void confirmReplacePhoto() {
        if (!AppUtils.isNetworkAvailable()) return;
        if (selectedPosition >= 0 && selectedPosition < photoAdapter.getPhotos().size()) {
            PromptDialog dialog = new PromptDialog();
            dialog.setButtons("Replace", "Cancel");
            dialog.setListener(new PromptDialog.PromptDialogListener() {
                @Override
                public void onFirstOptionClicked() {
                    AppearanceFragment.this.showSourceChooser();
                }

                @Override
                public void onSecondOptionClicked() {
                    // no implementation needed here
                }
            });
            try {
                dialog.show(getActivity().getSupportFragmentManager(), "");
            } catch (Exception e) {
                // failing to show the dialog is ignored
            }
        } else {
            showSourceChooser();
        }
    }

    private void showSourceChooser() {
        if (!AppUtils.isNetworkAvailable()) return;
        CameraOptionsDialog dialog = new CameraOptionsDialog();
        dialog.setListener(this);
        dialog.setSelectedPosition(selectedPosition);
        try {
            dialog.show(getActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
            // failing to show the dialog is ignored
        }
    }

    /**
     * In edit mode the adapter starts from the activity's copy of the saved photos, otherwise from
     * an empty list. It sits in a two-column grid with spacing 40 and supports drag reordering.
     */
    private void setupPhotoList() {
        if (editProfileMode) {
            photoAdapter = new PhotoListAdapter(getActivity(), ((OnBoardActivity) getActivity()).getPhotoCopy(), this, true, true, true);
        } else {
            photoAdapter = new PhotoListAdapter(getActivity(), new ArrayList<Photo>(), this, true, false, true);
        }
        faceDetectionEnabled = PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false);
        photoAdapter.setPhotoActionListener(this);

        // lays out the grid of photo items
        GridLayoutManager layout = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(GridSpacingDecorationsKt.createGridSpacingDecoration(2, 40, false, 0));
        recyclerView.setAdapter(photoAdapter);

        // applies logic to reorder the items by dragging
        ItemTouchHelperCallback touchCallback = new ItemTouchHelperCallback(photoAdapter);
        touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        // records the position and bottom edge of the title
        ViewTreeObserver observer = title.getViewTreeObserver();
        // The listener removes itself after the first layout pass, so titleY and titleBottom are
        // measured only once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleY = title.getY();
                titleBottom = titleY + title.getHeight();
                title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Requests READ_MEDIA_IMAGES on API 33 and up, otherwise READ_EXTERNAL_STORAGE, and adds
     * WRITE_EXTERNAL_STORAGE below API 29. hasStoragePermission checks the same set, and 12121 is
     * matched in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        String read_img = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        List<String> permissions = new ArrayList<>();
        permissions.add(read_img);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        requestPermissions(permissions.toArray(new String[permissions.size()]), 12121
        );
    }

    private boolean hasStoragePermission() {
        String read_img = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireActivity(), read_img) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(requireActivity(), read_img) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the replace flow continues with the stored selectedPosition; a refusal
        // offers a shortcut to settings.
        if (requestCode == 12121) {
            if (hasStoragePermission()) {
                confirmReplacePhoto();
            } else {
                showPermissionSettingsDialog();
            }
        }
    }

    private void showPermissionSettingsDialog() {
        MessageDialog dialog = new MessageDialog();
        dialog.setListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onPositiveClick(String text) {
                // On API 23 and up this opens this app's details page in system settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent myAppSettings = new Intent();
                    myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    myAppSettings.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                    startActivity(myAppSettings);
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }

            @Override
            public void dismissClicked() {
                // no implementation needed here
            }
        });
        dialog.setContent("Enable photos permission to access gallery.", "Settings", "");
        try {
            dialog.show(requireActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
            // failing to show the dialog is ignored
        }
    }

    @Override
    public void onPhotoPicked(Photo photo) {
        // A valid selected slot is replaced; any other value appends the photo. The slot highlight
        // is then cleared.
        if (selectedPosition >= 0 && selectedPosition < photoAdapter.getPhotos().size()) {
            photoAdapter.replacePhoto(photo, selectedPosition);
        } else {
            photoAdapter.addPhoto(photo);
        }
        deselectCurrent();
    }

    @Override
    public List<Photo> getSelectedPhotos() {
        return photoAdapter.getPhotos();
    }

    /**
     * A selectedPosition outside 0..3 marks the next free slot instead. For example, with -1 and
     * two photos the call becomes select(2).
     */
    @Override
    public void selectCurrent() {
        photoAdapter.select(selectedPosition < 0 || selectedPosition >= 4 ? photoAdapter.getPhotos().size() : selectedPosition);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void deselectCurrent() {
        photoAdapter.deselect(selectedPosition < 0 || selectedPosition >= 4 ? photoAdapter.getPhotos().size() : selectedPosition);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSnackbar(String text) {
        ((OnBoardActivity) getActivity()).showError(text);
    }

    @Override
    public void onGalleryOptionSelected(int position) {
        // Positions above 4 are ignored. If ACTION_PICK cannot be started, the document picker is
        // used instead with the same request code.
        if (position > 4) return;
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 20001);
        } catch (Exception e) {
            openDocumentPicker();
        }
    }

    @Override
    public void onAddRequested(int id) {
        // The id is used both as the request code and in the IMAGE_PATH name, and onActivityResult
        // handles ids below 5.
        Intent intent = new Intent();
        intent.setClass(getActivity(), CameraOptionsActivity.class);
        intent.putExtra("IMAGE_PATH", "image_" + id);
        startActivityForResult(intent, id);
    }

    private void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, 20001);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), "No app available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openPhoto(int pos, String url, boolean isNew) {
        // Builds the prompt list for IcebreakerActivity by removing every prompt already used by a
        // photo, including the tapped photo's own prompt.
        if (imagePrompts != null && !imagePrompts.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(context, IcebreakerActivity.class);
            intent.putExtra("com.dalvonex.app.image_position", pos);
            ArrayList<ImagePrompt> copyPrompt = new ArrayList<>();
            copyPrompt.addAll(imagePrompts);
            for (int i = 0; i < photoAdapter.getPhotos().size(); i++) {
                if (photoAdapter.getPhotos().get(i).getPromptId() != null) {
                    for (ImagePrompt imagePrompt : copyPrompt) {
                        if (photoAdapter.getPhotos().get(i).getPromptId() == imagePrompt.getPrompt_id()) {
                            copyPrompt.remove(imagePrompt);
                            break;
                        }
                    }
                }
            }
            // The tapped photo's current prompt is rebuilt and put back at index min(1, size),
            // which is 0 when no prompts are left and 1 otherwise. It is also sent as the selected
            // prompt, which is null when the photo has none.
            ImagePrompt imagePrompt = null;
            if (photoAdapter.getPhotos().get(pos).getPromptId() != null) {
                imagePrompt = new ImagePrompt();
                imagePrompt.setPrompt_id(photoAdapter.getPhotos().get(pos).getPromptId());
                imagePrompt.setPrompt(photoAdapter.getPhotos().get(pos).getPhotoPrompt());
                copyPrompt.add(Math.min(1, copyPrompt.size()), imagePrompt);
            }
            intent.putParcelableArrayListExtra("com.dalvonex.app.image_prompt", copyPrompt);
            intent.putExtra("com.dalvonex.app.selected_image_prompt", (Parcelable) imagePrompt);

            startActivityForResult(intent, ActivityRequestCodes.PROMPT_REQUEST);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        touchHelper.startDrag(holder);
    }

    @Override
    public void onLimitReached(String limit_reached_message) {
        showSnackbar(limit_reached_message);
    }

    /**
     * A null file only hides the progress view, so nothing is cropped.
     */
    private void onImagePicked(File photoFile) {
        // hides the progress and crops the file loaded from the picked image
        progressLayoutView.setVisibility(View.GONE);
        if (photoFile != null) {
            startCrop(Uri.fromFile(photoFile));
        }
    }

    private void uploadImage(final File file, Bitmap originalBitmap) {
        // With face detection on, the upload waits for the detection result and only runs when
        // that map is non-empty, with the file path added under "file"; otherwise a map holding
        // only the path is uploaded at once.
        if (faceDetectionEnabled) {
            FileUtils.detectFaces(originalBitmap).observe(this, new Observer<HashMap<String, Object>>() {
                @Override
                public void onChanged(HashMap<String, Object> data) {
                    if (!data.isEmpty()) {
                        System.out.println("Image Saved successfully");
                        data.put("file", file.getPath());
                        submitUpload(faceDetectionEnabled, data);
                    }
                }
            });
        } else {
            System.out.println("Image Saved successfully");
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("file", file.getPath());
            submitUpload(faceDetectionEnabled, hashMap);
        }
    }

    /**
     * True while neither the timer nor the Remote Config callback has started the upload;
     * whichever runs first decides which values are used.
     */
    public boolean awaitingUpload = true;

    public void submitUpload(boolean faceDetectionEnabled, HashMap<String, Object> data) {
        awaitingUpload = true;

        // If Remote Config has not answered within COUNTDOWN_MILLIS, the timer clears
        // awaitingUpload and uploads with the fixed key and IV strings and a final argument of
        // true.
        CountDownTimer timer = new CountDownTimer(ScreenDimens.COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                awaitingUpload = false;
                photoUploader.upload(faceDetectionEnabled, data, "YOUR_AES_KEY", "YOUR_AES_IV", true);
            }
        };
        timer.start();

        // Highlights the target slot while the upload is pending.
        selectCurrent();
        // fetches the AES key and IV from remote config; the timer falls back to the defaults
        FirebaseRemoteConfig remoteConfigManager = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 makes every upload fetch from the server instead of
        // reusing cached values.
        remoteConfigManager.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build());
        remoteConfigManager.fetchAndActivate().addOnCompleteListener(requireActivity(), new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // Runs only if the timer has not fired. It then cancels the timer and uploads
                // once, with the fetched aes and iv values and false on success, or with the fixed
                // strings and true on failure.
                if (awaitingUpload) {
                    timer.cancel();
                    String SECONDS_AES_M;
                    String SECONDS_IV_M;
                    if (task.isSuccessful()) {
                        SECONDS_AES_M = remoteConfigManager.getString("aes");
                        SECONDS_IV_M = remoteConfigManager.getString("iv");
                        photoUploader.upload(faceDetectionEnabled, data, SECONDS_AES_M, SECONDS_IV_M, false);
                    } else {
                        SECONDS_AES_M = "YOUR_AES_KEY";
                        SECONDS_IV_M = "YOUR_AES_IV";
                        photoUploader.upload(faceDetectionEnabled, data, SECONDS_AES_M, SECONDS_IV_M, true);
                    }
                }
            }
        });
    }
}
