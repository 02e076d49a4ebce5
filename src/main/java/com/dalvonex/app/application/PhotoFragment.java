/*
 * Lets the user build a grid of two to four photos, taking each from the camera screen or the
 * gallery, cropping it square and uploading it through PhotoUploadPresenter. A tap on a grid cell
 * (onAddRequested) checks storage permission and may ask whether to replace an existing photo. It
 * then shows CameraOptionsDialog. The chosen source returns through onActivityResult: camera
 * output is saved and compressed, and gallery picks are cropped with UCrop, either directly or
 * after ImageCompressTask. Each finished image goes through processImage and optional face
 * detection to uploadPhoto, which races a remote-config fetch against a timer. selectedPosition is
 * the shared state that tells the dialogs, the adapter highlight and onPhotoPicked which cell is
 * being filled.
 */
package com.dalvonex.app.application;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dalvonex.app.adapter.PhotoListAdapter;
import com.dalvonex.app.models.entities.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.CameraOptionsDialog;
import androidx.core.content.ContextCompat;
import unnamed.Constants;
import unnamed.FileUtils;
import unnamed.ImageCompressTask;
import com.yalantis.ucrop.UCrop;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ItemTouchHelperCallback;
import unnamed.ListOrderHelper;
import unnamed.MessageDialog;
import androidx.lifecycle.Observer;
import unnamed.DragStartListener;
import unnamed.PhotoUploadPresenter;
import unnamed.PhotoView;
import unnamed.PrefsManager;
import unnamed.PromptDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.android.gms.tasks.Task;
import app.util.GridSpacingDecorationsKt;
import com.google.android.gms.tasks.OnCompleteListener;

public class PhotoFragment extends Fragment implements
        PhotoView, DragStartListener, CameraOptionsDialog.CameraOptionsListener, PhotoListAdapter.PhotoActionListener {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.parent_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.progress_layout)
    public RelativeLayout progressLayoutView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    public PhotoSelectionListener photoSelectionListener;

    /**
     * Grid cell tapped last, -1 until onAddRequested runs. A value from 0 to the photo count minus
     * one means replace that photo; anything else means append.
     */
    public int selectedPosition = -1;
    /**
     * Read from preferences in setupRecyclerView; when true, processImage waits for a face
     * detection result before uploading.
     */
    public boolean faceDetectionEnabled = false;

    @BindView(R.id.next)
    public ImageView nextImageView;

    public ItemTouchHelper itemTouchHelper;

    public PhotoListAdapter photoListAdapter;

    public PhotoUploadPresenter presenter;

    /**
     * Passed to the adapter at creation; onRemoveRequested removes from this list and then
     * refreshes the adapter.
     */
    public List<Photo> selectedPhotos;

    /**
     * Held so onDestroyView can cancel a compression that is still pending or running.
     */
    public ImageCompressTask compressTask;

    /**
     * Set true at the start of each uploadPhoto call; for one call it keeps the timer and the
     * fetch listener from both uploading.
     */
    public boolean uploadPending = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        // Must run before setupRecyclerView, which uses the bound recyclerView field.
        ButterKnife.bind(this, view);

        // The presenter and the list must exist before setupRecyclerView hands the list to the
        // adapter.
        presenter = new PhotoUploadPresenter(this);
        selectedPhotos = new ArrayList<>();

        setupRecyclerView();

        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detach();

        // Only a task that has not finished is cancelled. Dropping the callback first keeps
        // onImageCompressed from touching the progress overlay after the view is gone, even if the
        // task still completes.
        if (compressTask != null && compressTask.getStatus() != null &&
                (compressTask.getStatus() == AsyncTask.Status.RUNNING || compressTask.getStatus() == AsyncTask.Status.PENDING)) {
            compressTask.setCallback(null);
            compressTask.cancel(true);
        }

        super.onDestroyView();
    }

    private void setupRecyclerView() {
        faceDetectionEnabled = PrefsManager.getInstance().getBoolean("FIREBASE_FACE_DETECTION", false);
        photoListAdapter = new PhotoListAdapter(getActivity(), selectedPhotos, this, false, false,false);
        photoListAdapter.setPhotoActionListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(GridSpacingDecorationsKt.createGridSpacingDecoration(2, 40, false, 0));
        recyclerView.setAdapter(photoListAdapter);

        // Drag reordering is driven by ItemTouchHelperCallback over the adapter; onStartDrag later
        // passes a held view holder to this same helper.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(photoListAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Accepts 2, 3 or 4 photos. For example, 1 photo shows the add-more message and 5 shows the
     * generic error; both return false.
     */
    private boolean validatePhotoCount() {
        if (photoListAdapter.getPhotos().size() < 2) {
            showSnackbar("Add at least 2 photos to continue.");
            return false;
        } else if (photoListAdapter.getPhotos().size() > 4) {
            showSnackbar("Something went wrong");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Without a network the click does nothing. A valid count with no listener set also has no
     * effect beyond the checks.
     */
    @OnClick(R.id.next)
    public void nextButtonClicked() {
        if(!AppUtils.isNetworkAvailable())
            return;
        if (validatePhotoCount()) {
            if (photoSelectionListener != null) {
                AppApplication.instance.eventLogger.logEvent("pictures_upload", null);

                photoSelectionListener.onPhotosSelected(photoListAdapter.getPhotos());
            }
        }
    }

    @Override
    public void onLimitReached(String limitReachedMessage) {
        showSnackbar(limitReachedMessage);
    }

    /**
     * The grid position doubles as the request code, which is why onActivityResult treats codes
     * below 5 as camera results. The IMAGE_PATH extra names the capture after the same position,
     * for example image_2.
     */
    @Override
    public void onCameraOptionSelected(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CameraOptionsActivity.class);
        intent.putExtra("IMAGE_PATH", "image_" + position);
        startActivityForResult(intent, position);
    }

    @Override
    public void onGalleryOptionSelected(int position) {
        // Positions above 4 are ignored. The request code is a fixed 20001 here, so the position
        // plays no part in the result.
        if (position > 4)
            return;

        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 20001);
        } catch (Exception e) {
            openDocumentPicker();
        }
    }

    @Override
    public void onAddRequested(int position) {
        // Recorded before the permission check because the permission-result path calls
        // showReplaceDialog with no position and relies on this field.
        selectedPosition = position;
        if (hasStoragePermission()) {
            showReplaceDialog();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * From API 33 the media-images read permission is checked, and below that the external-storage
     * read permission. Below API 29 the write permission is required as well, matching the set
     * that requestStoragePermission asks for.
     */
    private boolean hasStoragePermission() {
        String permission;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestStoragePermission() {
        String permission;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // For example, API 28 asks for read and write external storage, while API 33 asks only for
        // READ_MEDIA_IMAGES; the answer arrives in onRequestPermissionsResult under code 12121.
        List<String> permissions = new ArrayList<>();
        permissions.add(permission);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        requestPermissions(permissions.toArray(new String[permissions.size()]), 12121);
    }

    private void showReplaceDialog() {
        if(!AppUtils.isNetworkAvailable())
            return;
        // An in-range position means the cell already holds a photo, so the user confirms
        // replacement first, and only the first button continues to the source dialog. Any other
        // position, including -1, goes straight to the source dialog as an add.
        if (selectedPosition >= 0 && selectedPosition < photoListAdapter.getPhotos().size()) {
            PromptDialog promptDialog = new PromptDialog();
            promptDialog.setButtons("Replace", "Cancel");
            promptDialog.setListener(new PromptDialog.PromptDialogListener() {
                @Override
                public void onFirstOptionClicked() {
                    showSourceDialog();
                }
            });
            // Any exception while showing, for instance when there is no activity, is swallowed
            // and no dialog appears.
            try
            {
                promptDialog.show(getActivity().getSupportFragmentManager(),"");
            }
            catch (Exception e){

            }
        } else {
            showSourceDialog();
        }
    }

    private void showSourceDialog() {
        // The network is checked again here because this method is also reached from the replace
        // prompt.
        if(!AppUtils.isNetworkAvailable())
            return;
        CameraOptionsDialog cameraOptionsDialog = new CameraOptionsDialog();
        cameraOptionsDialog.setListener(this);
        // Gives the dialog the cell being filled; its callbacks to this fragment carry a position.
        cameraOptionsDialog.setSelectedPosition(selectedPosition);
        try {
            cameraOptionsDialog.show(getActivity().getSupportFragmentManager(), "");
        }
        catch (Exception e){

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The three checks below are independent. Each routes one kind of result: camera captures,
        // gallery or document picks, or crop results.
        super.onActivityResult(requestCode, resultCode, intent);
        // Picture taken through CameraOptionsActivity
        if (requestCode < 5) {
            // Only result code 501 carries a capture, and its "data" extra is read as a file path
            // that is then decoded into a bitmap.
            if (resultCode == 501) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String filePath = bundle.getString("data");
                    // The current epoch milliseconds in the name give each saved copy a distinct
                    // file name.
                    String filename = "aisle_image_" + Calendar.getInstance().getTimeInMillis();
                    try {
                        File outPutFile = FileUtils.createImageFile(getActivity(), filename);
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        FileUtils.saveBitmap(outPutFile, bitmap);
                        // Size is in whole megabytes by integer division. A 2,900,000-byte file
                        // counts as 2 and is not compressed, so only 3,000,000 bytes and up go
                        // through compressFile.
                        int file_size = (int) (outPutFile.length() / 1000000);
                        Logger.log("ImageSize:-" + file_size);
                        if (file_size > 2) {
                            outPutFile = FileUtils.compressFile(outPutFile);


                            // The bitmap passed on was decoded before compression, so face
                            // detection sees the uncompressed image either way.
                            processImage(outPutFile, bitmap);
                        } else {
                            processImage(outPutFile, bitmap);
                        }
                    } catch (Exception e) {
                        showSnackbar(e.toString());
                        return;
                    }
                }
            }
        }

        if (requestCode == 20001 && resultCode == Activity.RESULT_OK) {
            try {
                intent.getData().getPath();

                String path = intent.getData().getPath();

                // Paths containing jpeg or png go straight to the cropper. Anything else runs
                // through ImageCompressTask in the background first, with the progress overlay
                // shown until onImageCompressed hides it.
                if (path != null && (path.toLowerCase().contains("jpeg") || path.toLowerCase().contains("png"))) {
                    startCrop(intent.getData());
                } else {
                    progressLayoutView.setVisibility(View.VISIBLE);
                    Uri uri = intent.getData();
                    compressTask = new ImageCompressTask();
                    compressTask.setContext(getActivity());
                    compressTask.setCallback(file -> onImageCompressed(file));
                    compressTask.execute(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
                progressLayoutView.setVisibility(View.GONE);
            }
        }

        // Crop results arrive here because startCrop launches the cropper from this fragment.
        if (requestCode == 69) {
            handleCropResult(resultCode, intent);
        }
    }

    /**
     * The overlay is hidden even when compression yields no file; in that case no crop starts.
     */
    private void onImageCompressed(File file) {
        progressLayoutView.setVisibility(View.GONE);
        if (file != null) {
            startCrop(Uri.fromFile(file));
        }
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

    private void handleCropResult(int resultCode, Intent intent) {
        // The cropped file is resized to its own decoded width and height, then compressed. The
        // bitmap passed to processImage is the decoded crop.
        if (resultCode == Activity.RESULT_OK) {
            try {
                final Uri resultUri = UCrop.getOutput(intent);
                File file = new File(resultUri.getPath());
                Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());

                file = FileUtils.resizeImage(requireActivity(), file, bitmap.getWidth(), bitmap.getHeight());
                file = FileUtils.compressFile(file);
                processImage(file, bitmap);
            } catch (Exception e) {
                showSnackbar(e.toString());
            }
        } else if (resultCode == 96) {
            showSnackbar(intent.getExtras().getSerializable("com.yalantis.ucrop.Error").toString());
        }
    }

    private void startCrop(Uri uri) {
        String path = uri.getPath();
        // A null or empty path starts nothing. The crop is fixed at a 1:1 square and written as
        // PNG at quality 100 into a new timestamped file, whose URI handleCropResult reads back
        // through UCrop.getOutput.
        if (path != null && !path.equals("")) {
            String dest_file_name = "aisle_image_" + Calendar.getInstance().getTimeInMillis();
            File file = FileUtils.createImageFile(requireActivity(), dest_file_name);
            Uri outputUri = Uri.fromFile(file);
            UCrop.Options options = new UCrop.Options();
            options.setCompressionQuality(100);
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            options.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.wine_color));
            options.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.white));
            options.setToolbarWidgetColor(ContextCompat.getColor(getActivity(), R.color.wine_color));
            options.setActiveWidgetColor(ContextCompat.getColor(getActivity(), R.color.black));
            options.setToolbarTitle("Move and Scale");
            options.setHideBottomControls(false);

            startActivityForResult(UCrop.of(uri, outputUri)
                    .withAspectRatio(1.0F, 1.0F)
                    .withOptions(options)
                    .getIntent(getActivity()), UCrop.REQUEST_CROP);
        }
    }

    private void processImage(File file, Bitmap bitmap) {
        // Both branches upload a map whose "file" entry is the image path. With face detection on,
        // the upload happens inside the observer tied to this fragment's lifecycle, and an empty
        // detection map means nothing is uploaded.
        if (faceDetectionEnabled) {
            FileUtils.detectFaces(bitmap).observe(this, new Observer<HashMap<String, Object>>() {
                @Override
                public void onChanged(HashMap<String, Object> stringObjectHashMap) {
                    if(!stringObjectHashMap.isEmpty()){
                        System.out.println("Image Saved successfully");
                        stringObjectHashMap.put("file", file.getPath());
                        uploadPhoto(faceDetectionEnabled,stringObjectHashMap);
                    }
                }
            });
        } else {
            System.out.println("Image Saved successfully");
            HashMap<String,Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("file", file.getPath());
            uploadPhoto(faceDetectionEnabled,stringObjectHashMap);
        }
    }

    public  void uploadPhoto(boolean faceDetectionEnabled,HashMap<String, Object> stringObjectHashMap){
        // Starts the fallback timer, highlights the target cell and then fetches remote config.
        // The last argument to presenter.upload is false only when the fetched "aes" and "iv"
        // values are used, and true whenever the fixed strings are used.
        uploadPending = true;
        // Uploads with the built-in key if remote config does not answer in time
        final CountDownTimer timer = new CountDownTimer(Constants.REMOTE_CONFIG_FETCH_INTERVAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared before uploading so a late fetch listener sees it and skips its own
                // upload.
                uploadPending = false;

                presenter.upload(faceDetectionEnabled, stringObjectHashMap, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", true);
            }
        };

        timer.start();

        // Highlights the cell being filled while the upload runs; onPhotoPicked deselects it
        // afterwards.
        selectCurrent();

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of zero makes each fetch go to the backend instead of reusing
        // cached values.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(requireActivity(), new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // Acts only if the timer has not fired yet. Cancelling the timer keeps it
                        // from uploading a second time, and a failed fetch still uploads with the
                        // fixed strings.
                        if (uploadPending) {
                            timer.cancel();

                            if (task.isSuccessful()) {
                                presenter.upload(faceDetectionEnabled, stringObjectHashMap,
                                        remoteConfig.getString("aes"),
                                        remoteConfig.getString("iv"), false);
                            } else {
                                presenter.upload(faceDetectionEnabled, stringObjectHashMap, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", true);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPhotoPicked(Photo photo) {
        // An in-range position replaces that photo; otherwise the photo is appended. The next
        // button turns active at two photos, so going from 1 to 2 photos swaps in next_button.
        if (selectedPosition >= 0 && selectedPosition < photoListAdapter.getPhotos().size()) {
            photoListAdapter.replacePhoto(photo, selectedPosition);
        } else {
            photoListAdapter.addPhoto(photo);
        }

        if (photoListAdapter.getPhotos().size() >= 2) {
            nextImageView.setImageResource(R.drawable.next_button);
        } else {
            nextImageView.setImageResource(R.drawable.grey_next_button);
        }

        deselectCurrent();
    }

    @Override
    public void deselectCurrent() {
        // Positions 0 to 3 are used as they are. Otherwise the index just past the last photo is
        // used: with 3 photos and selectedPosition -1, index 3 is deselected.
        photoListAdapter.deselect(selectedPosition >= 0 && selectedPosition < 4 ? selectedPosition : photoListAdapter.getPhotos().size());
        photoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectCurrent() {
        // Uses the same index rule as deselectCurrent, so select and deselect hit the same cell.
        photoListAdapter.select(selectedPosition >= 0 && selectedPosition < 4 ? selectedPosition : photoListAdapter.getPhotos().size());
        photoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveRequested(int position) {

        // Removes directly from selectedPhotos and then refreshes. An out-of-range position throws
        // inside the try and is only printed, leaving the list unchanged.
        try {
            selectedPhotos.remove(position);
            photoListAdapter.notifyDataSetChanged();
            if (photoListAdapter.getPhotos().size() >= 2) {
                nextImageView.setImageResource(R.drawable.next_button);
            } else {
                nextImageView.setImageResource(R.drawable.grey_next_button);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void openPhoto(int position, String key, boolean isCrop) {
    }

    /**
     * Requires the host activity to be ApplicationActivity, whose showMessage displays the text.
     */
    @Override
    public void showSnackbar(String message) {
        ((ApplicationActivity) getActivity()).showMessage(message);
    }

    @Override
    public void onOrderChanged() {
        ListOrderHelper.onOrderChanged(this);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the holder to the helper attached in setupRecyclerView so the drag is started
        // programmatically.
        itemTouchHelper.startDrag(viewHolder);
    }

    public void setPhotoSelectionListener(PhotoSelectionListener photoSelectionListener) {
        this.photoSelectionListener = photoSelectionListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again instead of reading grantResults. If granted, the flow
        // continues from where onAddRequested left off; otherwise a dialog points to the settings
        // screen.
        if (requestCode == 12121) {
            if (hasStoragePermission()) {
                showReplaceDialog();
            } else {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onPositiveClick(String id) {
                // From API 23 this opens the app's details settings; on older versions it opens
                // the location settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }

        });
        messageDialog.setContent("Enable photos permission to access gallery.", "Settings", "");
        try {
            messageDialog.show(requireActivity().getSupportFragmentManager(), "");
        }
        catch (Exception e){

        }
    }


    /**
     * Implemented by the host to receive the adapter's photo list once the next button passes its
     * checks.
     */
    public interface PhotoSelectionListener {
        void onPhotosSelected(List<Photo> photos);
    }
}
