/*
 * Runs in two steps. onCreate checks the extras and fills a plain list with each prompt's text,
 * and a tap records the prompt and its row in picked and pickedIndex. When is_image_upload is set
 * and an image path is present, the file goes to PhotoUploadPresenter with this activity as its
 * PhotoView. Otherwise onPhotoPicked runs at once with the existing photo. onPhotoPicked applies
 * the recorded prompt to the photo and sends the whole list in one profile edit.
 */
package com.dalvonex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.responses.ProfileModelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.AisleApiService;
import unnamed.BaseActivity;
import unnamed.LegacyCall;
import unnamed.PhotoUploadPresenter;
import unnamed.PhotoView;

/**
 * The edit-profile page's photo prompt picker: lists the image prompts it is given, and the picked one
 * is set on the photo at current_image_position. A new photo (is_image_upload, the cropped file at
 * current_image_url) is uploaded first. The photo list is then saved (user/edit) and returned as
 * edit_photo_list with result 333. The first prompt, or "No prompt", clears the photo's prompt.
 */
public class ImagePromptSelectionActivity extends BaseActivity implements PhotoView {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ArrayList<Photo> photos;
    private int position;
    private ImagePrompt picked;
    private int pickedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_prompt_selection);
        List<ImagePrompt> prompts = getIntent().getParcelableArrayListExtra("com.dalvonex.app.image_prompt");
        photos = getIntent().getParcelableArrayListExtra("edit_photo_list");
        position = getIntent().getIntExtra("current_image_position", 0);
        // Missing lists, or a position outside photos, close the screen, so the later get and set
        // at position stay in range. For example, three photos allow positions 0 to 2.
        if (prompts == null || photos == null || position < 0 || position >= photos.size()) {
            finish();
            return;
        }
        List<String> texts = new ArrayList<>();
        for (ImagePrompt prompt : prompts) texts.add(prompt.getPrompt());
        ListView list = findViewById(R.id.prompt_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        // The row index equals the index into prompts, because texts was built in the same order.
        list.setOnItemClickListener((parent, view, index, id) -> onPromptPicked(prompts.get(index), index));
    }

    private void onPromptPicked(ImagePrompt prompt, int index) {
        picked = prompt;
        pickedIndex = index;
        String image = getIntent().getStringExtra("current_image_url");
        if (getIntent().getBooleanExtra("is_image_upload", false) && image != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("file", Uri.parse(image).getPath());
            new PhotoUploadPresenter(this).upload(false, data, null, null, true);
        } else {
            onPhotoPicked(photos.get(position));
        }
    }

    @Override
    public void onPhotoPicked(Photo photo) {
        // Either check clears the prompt. Row 0 always does, and any other row whose text is
        // exactly No prompt does too.
        boolean none = pickedIndex == 0 || "No prompt".equals(picked.getPrompt());
        photo.setPhotoPrompt(none ? null : picked.getPrompt());
        photo.setPromptId(none ? null : picked.getPrompt_id());
        // Replaces the photo at position, so an uploaded photo takes the old one's place in the
        // list that is saved.
        photos.set(position, photo);
        ProfileModel model = new ProfileModel();
        model.setPhotoList(photos);
        ProfileModelData data = new ProfileModelData();
        data.setProfileModel(model);
        LegacyCall.run(disposables, AisleApiService.getInstance().editUserProfile(data), body -> {
            if (body.getUser() == null) {
                showSnackbar("Something went wrong");
                return;
            }
            // The returned photo list is copied into a new ArrayList for the result extra.
            setResult(333, new Intent().putParcelableArrayListExtra("edit_photo_list", new ArrayList<>(body.getUser().getPhotoList())));
            finish();
        }, this::showSnackbar);
    }

    @Override
    public void onLimitReached(String limitReachedMessage) { showSnackbar(limitReachedMessage); }

    /**
     * Selection callbacks have no effect on this screen.
     */
    @Override
    public void selectCurrent() { }

    @Override
    public void deselectCurrent() { }

    @Override
    public void showSnackbar(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
