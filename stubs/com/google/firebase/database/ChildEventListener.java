// Stand-in for Firebase Realtime Database's ChildEventListener (d = onChildAdded, b = onChildChanged, c = onChildMoved).
package com.google.firebase.database;

public interface ChildEventListener {
    void d(DataSnapshot snapshot, String previousChildName);

    void b(DataSnapshot snapshot, String previousChildName);

    void c(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
