// Stand-in for Firebase Realtime Database's DatabaseError (the in-memory tree never cancels a listener).
package com.google.firebase.database;

/**
 * Unlike the SDK's class, this one carries no code, message or toException().
 */
public class DatabaseError {
}
