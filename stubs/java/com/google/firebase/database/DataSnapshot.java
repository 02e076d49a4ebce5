// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served): the data
// at one path of the in-memory tree when a listener was called.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final DatabaseReference.Node node;

    private final String key;

    DataSnapshot(DatabaseReference.Node node) { this(null, node); }

    DataSnapshot(String key, DatabaseReference.Node node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() { return key; }

    /** A node with children reads as an object of the class, its fields taken from the children by name, as the SDK maps them. */
    public <T> T getValue(Class<T> valueType) {
        Object v = node.value;
        if (v == null && hasChildren()) {
            java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>();
            for (java.util.Map.Entry<String, DatabaseReference.Node> child : node.children.entrySet()) fields.put(child.getKey(), child.getValue().value);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            return gson.fromJson(gson.toJsonTree(fields), valueType);
        }
        if (v == null) return null;
        if ((valueType == Long.class || valueType == long.class) && v instanceof Number) v = ((Number) v).longValue();
        else if (valueType == String.class) v = String.valueOf(v);
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }

    public boolean hasChildren() { return !node.children.isEmpty(); }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (java.util.Map.Entry<String, DatabaseReference.Node> child : node.children.entrySet()) list.add(new DataSnapshot(child.getKey(), child.getValue()));
        return list;
    }
}
