// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served): one
// in-memory tree per process, read and written through DatabaseReference.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final DatabaseReference.Node root = new DatabaseReference.Node();

    private FirebaseDatabase() {
        // The in-memory tree is always reachable: ".info/connected" reads true.
        getReference(".info/connected").setValue(true);
    }

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference() { return new DatabaseReference(this, ""); }

    public DatabaseReference getReference(String path) { return getReference().child(path); }
}
