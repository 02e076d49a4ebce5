// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage, not served): the upload has
// finished when the task exists; listeners hear its outcome at once.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class UploadTask {
    public static class TaskSnapshot {
        private final StorageReference reference;

        TaskSnapshot(StorageReference reference) {
            this.reference = reference;
        }

        public StorageReference getStorage() { return reference; }

        public StorageMetadata getMetadata() { return new StorageMetadata(reference.getPath()); }
    }

    private final TaskSnapshot result;
    private final Exception error;

    UploadTask(TaskSnapshot result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /**
     * Listeners run on the calling thread before this returns, where Firebase delivers them later
     * on the main thread.
     */
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        if (error != null) listener.onFailure(error);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<TaskSnapshot> listener) {
        if (result != null) listener.onSuccess(result);
        return this;
    }
}
