// Stand-in for com.google.firebase.database.Query (firebase-database, not served): a view of the
// children of one path of the in-memory tree, ordered by key, optionally ending at a key and limited
// to the last n. Value listeners get the view; child listeners hear each child added or changed.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final String path;
    final String endAtKey;
    final int limitLast;

    Query(FirebaseDatabase db, String path, String endAtKey, int limitLast) {
        this.db = db;
        this.path = path;
        this.endAtKey = endAtKey;
        this.limitLast = limitLast;
    }

    DatabaseReference.Node node() {
        DatabaseReference.Node n = db.root;
        if (path.isEmpty()) return n;
        for (String key : path.split("/")) n = n.children.computeIfAbsent(key, k -> new DatabaseReference.Node());
        return n;
    }

    public Query orderByKey() { return new Query(db, path, endAtKey, limitLast); }

    public Query endAt(String key) { return new Query(db, path, key, limitLast); }

    public Query limitToLast(int limit) { return new Query(db, path, endAtKey, limit); }

    /** The children this query sees, in key order. */
    Map<String, DatabaseReference.Node> view() {
        TreeMap<String, DatabaseReference.Node> sorted = new TreeMap<>(node().children);
        List<String> keys = new ArrayList<>(endAtKey == null ? sorted.keySet() : sorted.headMap(endAtKey, true).keySet());
        if (limitLast > 0 && keys.size() > limitLast) keys = keys.subList(keys.size() - limitLast, keys.size());
        Map<String, DatabaseReference.Node> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, sorted.get(k));
        return out;
    }

    DataSnapshot snapshot() {
        DatabaseReference.Node copy = new DatabaseReference.Node();
        copy.children.putAll(view());
        return new DataSnapshot(path.contains("/") ? path.substring(path.lastIndexOf('/') + 1) : path, copy);
    }

    /** As the SDK raises events: on the main thread, after the call that caused them has returned. */
    static void raise(Runnable event) { new android.os.Handler(android.os.Looper.getMainLooper()).post(event); }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = snapshot();
        raise(() -> listener.onDataChange(snapshot));
    }

    /** Tells the listener of each child already there, then of each one added or changed later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        node().childListeners.add(listener);
        for (Map.Entry<String, DatabaseReference.Node> child : view().entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            raise(() -> listener.onChildAdded(snapshot, null));
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) { node().childListeners.remove(listener); }
}
