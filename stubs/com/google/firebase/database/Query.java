// Stand-in for Firebase Realtime Database's Query: a path in the in-memory tree, optionally ranged by key.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final List<String> path;
    private final String start, end, equal;

    Query(List<String> path, String start, String end, String equal) {
        this.path = path;
        this.start = start;
        this.end = end;
        this.equal = equal;
    }

    public Query orderByKey() {
        // Ordering is always by key here; without orderByKey the SDK orders by priority.
        return this;
    }

    public Query startAt(String key) {
        return new Query(path, key, end, equal);
    }

    public Query endAt(String key) {
        return new Query(path, start, key, equal);
    }

    public Query equalTo(String key) {
        return new Query(path, start, end, key);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().once(this, listener);
    }

    public void addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
    }

    public void addChildEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(this, listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    Object filter(Object node) {
        if (start == null && end == null && equal == null) return node;
        Map<String, Object> kept = FirebaseDatabase.children(node);
        // Keys compare as plain strings; the SDK orders integer-like keys numerically ahead of
        // others, so ranges over numeric keys can differ.
        kept.keySet().removeIf(key -> (start != null && key.compareTo(start) < 0)
                || (end != null && key.compareTo(end) > 0) || (equal != null && !key.equals(equal)));
        return FirebaseDatabase.copy(kept);
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }
}
