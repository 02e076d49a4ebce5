// Stand-in for com.google.firebase.database.ServerValue (firebase-database, not served): the
// placeholder a write uses for "the server's time"; the in-memory tree stores the time of the write.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
