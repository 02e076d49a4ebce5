// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served): one
// in-memory tree per process, read and written through DatabaseReference.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final DatabaseReference.Node root = new DatabaseReference.Node();

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference() { return new DatabaseReference(this, ""); }
}
