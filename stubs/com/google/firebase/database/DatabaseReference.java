// Stand-in for Firebase Realtime Database's DatabaseReference: writes to the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null, null, null);
    }

    public DatabaseReference child(String path) {
        List<String> keys = new ArrayList<>(this.path);
        keys.addAll(split(path));
        return new DatabaseReference(keys);
    }

    public void setValue(Object value) {
        // Custom objects are stored as given, not mapped to fields as in the SDK.
        FirebaseDatabase.getInstance().write(path, Collections.singletonMap("", value));
    }

    public void updateChildren(Map<String, Object> values) {
        FirebaseDatabase.getInstance().write(path, values);
    }

    public void removeValue() {
        setValue(null);
    }
}
