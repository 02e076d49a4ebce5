// Stand-in for com.google.firebase.database.DatabaseError (firebase-database, not served). The
// in-memory tree never fails, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {}

    public String getMessage() { return ""; }
}
