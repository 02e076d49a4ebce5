/*
 * On each intent, deletes the files directly inside the Aisle/temp folder of external storage and
 * swallows any exception.
 */
package com.dalvonex.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

public class DeleteImagesService extends IntentService {

    public DeleteImagesService() {
        super("DeleteImagesService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        try {

            File dir = new File(Environment.getExternalStorageDirectory()
                    + "/Aisle", "/temp/");
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    // Only immediate children are removed: File.delete fails on a non-empty
                    // subdirectory, and its result is ignored.
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception ignored) {

        }
    }
}
