package com.dalvonex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.BaseActivity;

/**
 * Takes a photo with the device's camera app and returns it as a file: result 501 with the file's
 * path in "data" (the file is named by the IMAGE_PATH extra). Without a camera app, or when the
 * photo is not taken, the screen closes with RESULT_CANCELED.
 */
public class CameraOptionsActivity extends BaseActivity {
    private static final int CAPTURE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        startActivityForResult(capture, CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        if (requestCode != CAPTURE || resultCode != RESULT_OK || photo == null) {
            finish();
            return;
        }
        String name = getIntent().getStringExtra("IMAGE_PATH");
        File file = new File(getCacheDir(), (name != null ? name : "camera_" + System.currentTimeMillis()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            setResult(501, new Intent().putExtra("data", file.getPath()));
        } catch (Exception ignored) {
        }
        finish();
    }
}
