// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory tree for the whole process, callbacks on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final List<Watch> watches = new ArrayList<>();
    private Object root;

    private static final class Watch {
        final Query query;
        final Object listener;
        Object last;
        boolean active = true;

        Watch(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(new ArrayList<>()).child(path);
    }

    synchronized Object read(Query query) {
        Object node = root;
        for (String key : query.path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return query.filter(copy(node));
    }

    /**
     * Every write is applied at once, with no security rules or server round trip, and listeners
     * in this process see it.
     */
    synchronized void write(List<String> path, Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(Query.split(entry.getKey()));
            root = put(root, target, 0, copy(entry.getValue()));
        }
        for (Watch watch : watches) {
            Object now = read(watch.query);
            if (!Objects.equals(now, watch.last)) {
                deliver(watch, watch.last, now);
                watch.last = now;
            }
        }
    }

    synchronized void listen(Query query, Object listener) {
        Watch watch = new Watch(query, listener);
        watch.last = read(query);
        watches.add(watch);
        deliver(watch, null, watch.last);
    }

    synchronized void unlisten(Query query, Object listener) {
        for (Watch watch : watches) {
            if (watch.listener == listener && watch.query.path.equals(query.path)) watch.active = false;
        }
        watches.removeIf(watch -> !watch.active);
    }

    void once(Query query, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(query.key(), read(query))));
    }

    private void deliver(Watch watch, Object before, Object now) {
        if (watch.listener instanceof ValueEventListener) {
            post(watch, () -> ((ValueEventListener) watch.listener).onDataChange(new DataSnapshot(watch.query.key(), now)));
            return;
        }
        ChildEventListener listener = (ChildEventListener) watch.listener;
        Map<String, Object> old = children(before);
        Map<String, Object> fresh = children(now);
        for (Map.Entry<String, Object> child : old.entrySet()) {
            if (!fresh.containsKey(child.getKey())) {
                post(watch, () -> listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue())));
            }
        }
        for (Map.Entry<String, Object> child : fresh.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            if (!old.containsKey(child.getKey())) {
                // previousChildName is always null here; the SDK passes the key of the sibling
                // ordered before it.
                post(watch, () -> listener.onChildAdded(snapshot, null));
            } else if (!child.getValue().equals(old.get(child.getKey()))) {
                post(watch, () -> listener.onChildChanged(snapshot, null));
            }
        }
    }

    private static void post(Watch watch, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (watch.active) event.run();
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        HashMap<String, Object> map = node instanceof HashMap ? (HashMap<String, Object>) node : new HashMap<>();
        Object child = put(map.get(path.get(index)), path, index + 1, value);
        if (child == null) map.remove(path.get(index));
        else map.put(path.get(index), child);
        return map.isEmpty() ? null : map;
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = copy(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        return value;
    }
}
