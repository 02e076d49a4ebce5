// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, not served): a path
// in the bucket; putBytes writes the bytes to that path's file.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference getRoot() { return new StorageReference(storage, ""); }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getPath() { return "/" + path; }

    /** Where the uploaded bytes can be read: this path's file. */
    public Task<Uri> getDownloadUrl() { return Tasks.forResult(Uri.fromFile(new File(storage.bucket, path))); }

    public UploadTask putBytes(byte[] bytes) {
        File file = new File(storage.bucket, path);
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
            return new UploadTask(new UploadTask.TaskSnapshot(this), null);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
    }
}
