// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, not served): a path
// in the bucket; putBytes writes the bytes to that path's file.
package com.google.firebase.storage;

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

    public UploadTask putBytes(byte[] bytes) {
        File file = new File(storage.bucket, path);
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
            return new UploadTask(new UploadTask.TaskSnapshot(this, file), null);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
    }
}
