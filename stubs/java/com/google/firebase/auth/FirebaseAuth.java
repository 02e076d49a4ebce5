package com.google.firebase.auth;

/** Stands in for com.google.firebase:firebase-auth (not served): only getInstance(). */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }
}
