package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/** Answer of users/firebase_token: a custom token to sign in to Firebase with. */
public class FirebaseCustomToken {
    @SerializedName("firebase_token")
    private String firebaseToken;

    public String getFirebaseToken() { return firebaseToken; }
}
