/*
 * Lets the user rework a set of profile photos in a two-column grid and send it back. onCreate
 * sets up the grid, its drag helper and the upload presenter, then fetches the current photos into
 * the photos list. The adapter draws that list, and each add, replace and remove edits it in
 * place. Tapping a slot records it in selectedPosition and opens the system gallery. The picked
 * image is copied to a file, compressed and handed to the presenter, and onPhotoPicked then puts
 * the returned photo into that slot. Submitting posts the whole list and, on success, restarts the
 * app at SplashScreen.
 */
package com.dalvonex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.adapter.PhotoListAdapter;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.responses.PhotoResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AisleApiService;
import unnamed.BaseActivity;
import unnamed.DragStartListener;
import unnamed.FileUtils;
import unnamed.ItemTouchHelperCallback;
import unnamed.PhotoUploadPresenter;
import unnamed.PhotoView;
import unnamed.PrefsManager;
import unnamed.PromptDialog;

/**
 * Shown while the profile's photos are under review or were found inappropriate: the user sees the
 * photos (images/fetch_images), replaces or adds some from the gallery, and sends them for review
 * again (images/upload_images_v2), after which SplashScreen routes by the new profile state.
 */
public class PhotoActivity extends BaseActivity implements PhotoView, DragStartListener, PhotoListAdapter.PhotoActionListener {
    /**
     * Request code that lets onActivityResult tell the gallery pick apart from other results.
     */
    private static final int PICK_IMAGE = 20001;

    public RelativeLayout rootLayout;
    public Button nextBtn;
    public RecyclerView recyclerView;
    public NestedScrollView scrollView;
    public TextView contactUsButton;
    public TextView attemptsLeftView;
    public ConstraintLayout layoutInternet;

    public PhotoListAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public PhotoUploadPresenter presenter;
    /**
     * The one list shared with the adapter; loadPhotos, onPhotoPicked and onRemoveRequested all
     * change it directly, so the grid always reflects this list.
     */
    public List<Photo> photos = new ArrayList<>();
    /**
     * Grid slot the next picked photo is meant for; -1 means no slot has been chosen yet.
     */
    public int selectedPosition = -1;
    /**
     * Holds the API subscriptions so that onDestroy can drop them before their results reach views
     * that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        presenter = new PhotoUploadPresenter(this);
        adapter = new PhotoListAdapter(this, photos, this, true, false, true);
        adapter.setPhotoActionListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Lets the user reorder photos by dragging; onStartDrag starts a drag on this helper.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        loadPhotos();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and clears the subscriptions first, so no upload or API result
        // arrives after the views are destroyed.
        presenter.detach();
        disposables.clear();
        super.onDestroy();
    }

    private void loadPhotos() {
        disposables.add(AisleApiService.getInstance().getPhotos().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    PhotoResponse body = response.body();
                    // A failed response or an empty body leaves the grid as it is, without any
                    // message.
                    if (!response.isSuccessful() || body == null) return;
                    photos.clear();
                    // A null photo list from the server leaves the grid empty instead of failing.
                    if (body.getPhotos() != null) photos.addAll(body.getPhotos());
                    adapter.notifyDataSetChanged();
                    attemptsLeftView.setText(getString(R.string.j1_attempts_left, body.getAttempts_left()));
                }, e -> showSnackbar(getString(R.string.j1_something_went_wrong))));
    }

    public void nextButtonClicked(View view) {
        // At least two photos are needed; with zero or one, nothing is sent.
        if (photos.size() < 2) {
            showSnackbar(getString(R.string.j1_add_two_photos));
            return;
        }
        PhotoResponse body = new PhotoResponse();
        body.setPhotos(photos);
        // Disabled until the request ends, so a second tap cannot post the list twice; both the
        // success path and the error path enable it again.
        nextBtn.setEnabled(false);
        disposables.add(AisleApiService.getInstance().postPhotos(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    nextBtn.setEnabled(true);
                    // SplashScreen decides where to go next from the new profile state.
                    if (response.isSuccessful()) restartFromSplash();
                    else showSnackbar(getString(R.string.j1_something_went_wrong));
                }, e -> {
                    nextBtn.setEnabled(true);
                    showSnackbar(getString(R.string.j1_something_went_wrong));
                }));
    }

    public void onContactClicked() {
        AppUtils.openSupport(this, "");
    }

    /** The menu of the three dots: log out. */
    public void onDotClicked() {
        PromptDialog dialog = new PromptDialog();
        dialog.setButtons(getString(R.string.j1_log_out), getString(android.R.string.cancel));
        dialog.setListener(() -> {
            // Clears the stored session before the restart, so SplashScreen starts signed out.
            AisleApplication.getInstance().clearSession();
            restartFromSplash();
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void restartFromSplash() {
        Intent intent = new Intent(this, SplashScreen.class);
        // Clearing the task removes this screen from the back stack, so Back cannot return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAddRequested(int position) {
        selectedPosition = position;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick, and a result that carries no image uri.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        File file = copyToFile(data.getData());
        if (file == null) {
            showSnackbar(getString(R.string.j1_something_went_wrong));
            return;
        }
        HashMap<String, Object> upload = new HashMap<>();
        upload.put("file", file.getPath());
        // The presenter gets the local path of the copied file under the key "file".
        presenter.upload(false, upload, null, null, true);
    }

    private File copyToFile(Uri uri) {
        // Copies the picked content uri into a new file named by the current time, then returns
        // the compressed file; any failure gives null.
        File file = FileUtils.createImageFile(this, "aisle_image_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return FileUtils.compressFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPhotoPicked(Photo photo) {
        // Replaces the photo when the slot already holds one, otherwise appends it. With 3 photos,
        // slot 1 is replaced, while slot 3, or -1, adds a fourth photo.
        if (selectedPosition >= 0 && selectedPosition < photos.size()) adapter.replacePhoto(photo, selectedPosition);
        else adapter.addPhoto(photo);
        deselectCurrent();
    }

    @Override
    public void onLimitReached(String limitReachedMessage) {
        showSnackbar(limitReachedMessage);
    }

    @Override
    public void selectCurrent() {
        // Slots 0 to 3 are marked as they are; any other value marks the position after the last
        // photo. With selectedPosition -1 and 2 photos, slot 2 is marked.
        adapter.select(selectedPosition >= 0 && selectedPosition < 4 ? selectedPosition : photos.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deselectCurrent() {
        // Uses the same slot rule as selectCurrent, so it unmarks whichever slot selectCurrent
        // marked.
        adapter.deselect(selectedPosition >= 0 && selectedPosition < 4 ? selectedPosition : photos.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSnackbar(String message) {
        AppUtils.showTemporaryMessage(this, rootLayout, message);
    }

    @Override
    public void onRemoveRequested(int position) {
        // A position at or past the end of the list, such as an empty slot, is ignored.
        if (position < photos.size()) {
            photos.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrderChanged() {
    }

    @Override
    public void openPhoto(int position, String photo, boolean isProfile) {
        // Tapping an existing photo opens the gallery to replace the photo in that slot.
        onAddRequested(position);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
