// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served): a path
// in the in-memory tree. setValue stores the value (lists become children "0", "1", ...) and tells
// the value listeners on that path and on every path above it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    static class Node {
        Object value;
        final Map<String, Node> children = new LinkedHashMap<>();
        final List<ValueEventListener> listeners = new ArrayList<>();
    }

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference getRoot() { return new DatabaseReference(db, ""); }

    public DatabaseReference child(String pathString) {
        String p = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(db, p);
    }

    private static final java.util.concurrent.atomic.AtomicLong PUSH_IDS = new java.util.concurrent.atomic.AtomicLong();

    /** A child under a new key, unique and in the order of the calls. */
    public DatabaseReference push() {
        return child(String.format("-%013d%06d", System.currentTimeMillis(), PUSH_IDS.incrementAndGet() % 1000000));
    }

    private Node node() {
        Node n = db.root;
        if (path.isEmpty()) return n;
        for (String key : path.split("/")) n = n.children.computeIfAbsent(key, k -> new Node());
        return n;
    }

    public Task<Void> setValue(Object value) {
        Node n = node();
        n.children.clear();
        n.value = null;
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) n.children.computeIfAbsent(String.valueOf(i), k -> new Node()).value = list.get(i);
        } else {
            n.value = value;
        }
        Node at = db.root;
        List<ValueEventListener> toCall = new ArrayList<>();
        List<DataSnapshot> snaps = new ArrayList<>();
        String[] keys = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = 0; ; i++) {
            for (ValueEventListener l : at.listeners) { toCall.add(l); snaps.add(new DataSnapshot(at)); }
            if (i == keys.length) break;
            at = at.children.get(keys[i]);
        }
        for (int i = 0; i < toCall.size(); i++) toCall.get(i).onDataChange(snaps.get(i));
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Node n = node();
        n.listeners.add(listener);
        listener.onDataChange(new DataSnapshot(n));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(node()));
    }

    public void removeEventListener(ValueEventListener listener) { node().listeners.remove(listener); }
}
