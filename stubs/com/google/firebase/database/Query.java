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

    public Query k() {
        return this;
    }

    public Query p(String key) {
        return new Query(path, key, end, equal);
    }

    public Query f(String key) {
        return new Query(path, start, key, equal);
    }

    public Query h(String key) {
        return new Query(path, start, end, key);
    }

    public void c(ValueEventListener listener) {
        FirebaseDatabase.getInstance().once(this, listener);
    }

    public void d(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
    }

    public void a(ChildEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
    }

    public void m(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(this, listener);
    }

    public void l(ChildEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(this, listener);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    Object filter(Object node) {
        if (start == null && end == null && equal == null) return node;
        Map<String, Object> kept = FirebaseDatabase.children(node);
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
