// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served): a path
// in the in-memory tree. setValue stores the value (lists become children "0", "1", ..., maps children by key) and tells
// the value listeners on that path and on every path above it, and the child listeners of its parent;
// as the SDK does, events reach listeners on the main thread after the call that caused them.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    static class Node {
        Object value;
        final Map<String, Node> children = new LinkedHashMap<>();
        final List<ValueEventListener> listeners = new ArrayList<>();
        final List<ChildEventListener> childListeners = new ArrayList<>();
    }

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, 0);
    }

    /** The last part of the path; null at the root. */
    public String getKey() { return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1); }

    /** The in-memory tree is always in sync. */
    public void keepSynced(boolean keepSynced) {}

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

    public Task<Void> setValue(Object value) {
        boolean added = !path.isEmpty() && parentNode().children.get(getKey()) == null;
        Node n = node();
        n.children.clear();
        n.value = null;
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) n.children.computeIfAbsent(String.valueOf(i), k -> new Node()).value = list.get(i);
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) n.children.computeIfAbsent(String.valueOf(e.getKey()), k -> new Node()).value = e.getValue();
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
        for (int i = 0; i < toCall.size(); i++) { ValueEventListener l = toCall.get(i); DataSnapshot snap = snaps.get(i); raise(() -> l.onDataChange(snap)); }
        if (!path.isEmpty()) {
            for (ChildEventListener l : new ArrayList<>(parentNode().childListeners)) {
                DataSnapshot snap = new DataSnapshot(getKey(), n);
                raise(() -> { if (added) l.onChildAdded(snap, null); else l.onChildChanged(snap, null); });
            }
        }
        return Tasks.forResult(null);
    }

    private Node parentNode() {
        String parent = path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "";
        return new DatabaseReference(db, parent).node();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Node n = node();
        n.listeners.add(listener);
        raise(() -> { if (n.listeners.contains(listener)) listener.onDataChange(new DataSnapshot(n)); });
        return listener;
    }

    @Override
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(node());
        raise(() -> listener.onDataChange(snapshot));
    }

    public void removeEventListener(ValueEventListener listener) { node().listeners.remove(listener); }
}
