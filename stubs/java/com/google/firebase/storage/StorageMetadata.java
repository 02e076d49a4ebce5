// Stand-in for com.google.firebase.storage.StorageMetadata (firebase-storage, not served).
package com.google.firebase.storage;

public class StorageMetadata {
    private final String path;

    StorageMetadata(String path) { this.path = path; }

    public String getPath() { return path; }
}
